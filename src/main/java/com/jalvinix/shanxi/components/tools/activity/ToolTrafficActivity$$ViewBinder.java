/*
 * Looks up the five views of the traffic screen by resource id in the given source and stores them
 * in the target activity's fields. Each view whose field type is narrower than View is cast first,
 * and unbind clears the same five fields.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import com.jalvinix.shanxi.R;

public class ToolTrafficActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.tools.activity.ToolTrafficActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the failure message when the id is missing from the
    // source. headerView needs no cast because its field is a plain View.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.traffic_chart, "field 'trafficChart'");
    target.trafficChart = finder.castView(view, R.id.traffic_chart, "field 'trafficChart'");
    view = finder.findRequiredView(source, R.id.tool_traffic_time_tv, "field 'toolTrafficTimeTv'");
    target.toolTrafficTimeTv = finder.castView(view, R.id.tool_traffic_time_tv, "field 'toolTrafficTimeTv'");
    view = finder.findRequiredView(source, R.id.tool_traffic_up_tv, "field 'toolTrafficUpTv'");
    target.toolTrafficUpTv = finder.castView(view, R.id.tool_traffic_up_tv, "field 'toolTrafficUpTv'");
    view = finder.findRequiredView(source, R.id.tool_traffic_down_tv, "field 'toolTrafficDownTv'");
    target.toolTrafficDownTv = finder.castView(view, R.id.tool_traffic_down_tv, "field 'toolTrafficDownTv'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.trafficChart = null;
    target.toolTrafficTimeTv = null;
    target.toolTrafficUpTv = null;
    target.toolTrafficDownTv = null;
  }
}
