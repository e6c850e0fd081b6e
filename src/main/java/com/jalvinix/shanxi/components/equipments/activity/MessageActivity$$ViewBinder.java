/*
 * Finds the message list, its swipe-refresh container and the header view by required id in the
 * given source and assigns them to the activity's fields, casting the first two to their field
 * types; unbind sets all three back to null.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_rv, "field 'msgRv'");
        target.msgRv = finder.castView(view, R.id.msg_rv, "field 'msgRv'");
        view = finder.findRequiredView(source, R.id.msg_swr, "field 'msgSwr'");
        target.msgSwr = finder.castView(view, R.id.msg_swr, "field 'msgSwr'");
        view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.headerView = view;
    }

    @Override
    public void unbind(T target) {
        target.msgRv = null;
        target.msgSwr = null;
        target.headerView = null;
    }
}
