/*
 * Finds the device list, the header view and the empty-state layout by required id in the given
 * source, casting the list and layout to their field types, and assigns them to the activity's
 * fields; unbind clears all three to null.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ParDevicesActivity$$ViewBinder<T extends ParDevicesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pardevs_rv, "field 'pardevsRv'");
        target.pardevsRv = finder.castView(view, R.id.pardevs_rv, "field 'pardevsRv'");
        view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.headerView = view;
        view = finder.findRequiredView(source, R.id.bw_nodata_ll, "field 'bwNodataLl'");
        target.bwNodataLl = finder.castView(view, R.id.bw_nodata_ll, "field 'bwNodataLl'");
    }

    @Override
    public void unbind(T target) {
        target.pardevsRv = null;
        target.headerView = null;
        target.bwNodataLl = null;
    }
}
