/*
 * ButterKnife binder for JalvinixNetworkFragment. bind finds the required RecyclerView by id and
 * assigns it to mRecyclerView, and fails with the field name if the view is missing. unbind clears
 * that reference.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class JalvinixNetworkFragment$$ViewBinder<T extends JalvinixNetworkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.jalvinix_network_rv, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.jalvinix_network_rv, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
