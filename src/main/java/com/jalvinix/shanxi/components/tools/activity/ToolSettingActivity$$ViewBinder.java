/*
 * Binds the activity's header view and settings grid from the inflated layout by ID, and clears
 * both fields again on unbind.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.MyGridView;

public class ToolSettingActivity$$ViewBinder<T extends ToolSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.headerView = view;
        view = finder.findRequiredView(source, R.id.tools_setting_gridview, "field 'toolsSettingGridview'");
        // The grid is cast to MyGridView through the finder, so a layout element of another type
        // fails here at bind time and not later.
        target.toolsSettingGridview = (MyGridView) finder.castView(view, R.id.tools_setting_gridview, "field 'toolsSettingGridview'");
    }

    @Override public void unbind(T target) {
        target.headerView = null;
        target.toolsSettingGridview = null;
    }
}
