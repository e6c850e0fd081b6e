/*
 * Looks up the header view, the WPS switch and the countdown text in the given source and assigns
 * them to the activity's fields, with findRequiredView failing when a view is absent. unbind nulls
 * the same three fields so the activity drops its view references.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.SwitchButton;

public class ToolWpsActivity$$ViewBinder<T extends ToolWpsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.wps_sb, "field 'wpsSb'");
    target.wpsSb = finder.castView(view, R.id.wps_sb, "field 'wpsSb'");
    view = finder.findRequiredView(source, R.id.wps_time, "field 'wpsTime'");
    target.wpsTime = finder.castView(view, R.id.wps_time, "field 'wpsTime'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.wpsSb = null;
    target.wpsTime = null;
  }
}
