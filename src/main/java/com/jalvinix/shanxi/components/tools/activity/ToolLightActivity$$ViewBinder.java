/*
 * Finds the header, lamp image, status text and switch views by resource id in source, casts each
 * to its field type on the target activity and assigns it; unbind clears the same four fields. No
 * click listener is bound here, because the activity sets the switch listener itself.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ToolLightActivity$$ViewBinder<T extends ToolLightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.light_header_iv, "field 'lightHeaderIv'");
    target.lightHeaderIv = finder.castView(view, R.id.light_header_iv, "field 'lightHeaderIv'");
    view = finder.findRequiredView(source, R.id.light_status_tv, "field 'lightStatusTv'");
    target.lightStatusTv = finder.castView(view, R.id.light_status_tv, "field 'lightStatusTv'");
    view = finder.findRequiredView(source, R.id.light_switch_cb, "field 'mLightSwitchCb'");
    target.mLightSwitchCb = finder.castView(view, R.id.light_switch_cb, "field 'mLightSwitchCb'");
  }

  /**
   * Releases the same set of view references that bind filled.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.lightHeaderIv = null;
    target.lightStatusTv = null;
    target.mLightSwitchCb = null;
  }
}
