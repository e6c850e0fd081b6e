/*
 * Finds the header view and the speed-up switch by required id in the given source and stores them
 * in the activity's package-visible fields, casting the switch to its field type.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class KeySpeedActivity$$ViewBinder<T extends KeySpeedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.headerView = view;
        view = finder.findRequiredView(source, R.id.keyspeed_sbtn, "field 'keyspeedSbtn'");
        target.keyspeedSbtn = finder.castView(view, R.id.keyspeed_sbtn, "field 'keyspeedSbtn'");
    }

    /**
     * Nulls both fields so the activity stops holding the views.
     */
    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.keyspeedSbtn = null;
    }
}
