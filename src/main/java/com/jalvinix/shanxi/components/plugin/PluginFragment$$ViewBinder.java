/*
 * Binds fifteen PluginFragment fields to views in its layout, and wires four of those views to the
 * fragment's single onViewClicked method. Each view is looked up as required, so a missing id or a
 * view of the wrong type fails at bind time, with the quoted field label in the message. unbind
 * sets all fifteen fields back to null.
 */
package com.jalvinix.shanxi.components.plugin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class PluginFragment$$ViewBinder<T extends PluginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // The view with id plugin_uninstalled_rv is stored in the field pluginInstalledRv.
    view = finder.findRequiredView(source, R.id.plugin_uninstalled_rv, "field 'pluginInstalledRv'");
    target.pluginInstalledRv = finder.castView(view, R.id.plugin_uninstalled_rv, "field 'pluginInstalledRv'");
    view = finder.findRequiredView(source, R.id.plugin_detail_tv, "field 'pluginDetailTv'");
    target.pluginDetailTv = finder.castView(view, R.id.plugin_detail_tv, "field 'pluginDetailTv'");
    view = finder.findRequiredView(source, R.id.plugin_btn_fl, "field 'pluginBtnFl'");
    target.pluginBtnFl = finder.castView(view, R.id.plugin_btn_fl, "field 'pluginBtnFl'");
    view = finder.findRequiredView(source, R.id.plugin_runstatus_tv, "field 'pluginRunstatusTv' and method 'onViewClicked'");
    target.pluginRunstatusTv = finder.castView(view, R.id.plugin_runstatus_tv, "field 'pluginRunstatusTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // re-enable, so a double tap within the same frame calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked has to tell the four views apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plugin_stopstatus_tv, "field 'pluginStopstatusTv' and method 'onViewClicked'");
    // Uses the same shared click handler as the run-status view.
    target.pluginStopstatusTv = finder.castView(view, R.id.plugin_stopstatus_tv, "field 'pluginStopstatusTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress view is clickable too, and is routed to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.plugin_progress, "field 'pluginProgress' and method 'onViewClicked'");
    target.pluginProgress = finder.castView(view, R.id.plugin_progress, "field 'pluginProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plugin_tv, "field 'pluginTv'");
    target.pluginTv = finder.castView(view, R.id.plugin_tv, "field 'pluginTv'");
    view = finder.findRequiredView(source, R.id.plugin_detail_version_tv, "field 'pluginDetailVersionTv' and method 'onViewClicked'");
    // The version text is the fourth and last view that gets the shared click handler.
    target.pluginDetailVersionTv = finder.castView(view, R.id.plugin_detail_version_tv, "field 'pluginDetailVersionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without click handling.
    view = finder.findRequiredView(source, R.id.plugin_nodata_tv, "field 'pluginNodataTv'");
    target.pluginNodataTv = finder.castView(view, R.id.plugin_nodata_tv, "field 'pluginNodataTv'");
    view = finder.findRequiredView(source, R.id.plugin_nodata_ll, "field 'pluginNodataLl'");
    target.pluginNodataLl = finder.castView(view, R.id.plugin_nodata_ll, "field 'pluginNodataLl'");
    view = finder.findRequiredView(source, R.id.plugin_bottom_tv, "field 'pluginBottomTv'");
    target.pluginBottomTv = finder.castView(view, R.id.plugin_bottom_tv, "field 'pluginBottomTv'");
    view = finder.findRequiredView(source, R.id.plugin_title, "field 'pluginTitle'");
    target.pluginTitle = finder.castView(view, R.id.plugin_title, "field 'pluginTitle'");
    view = finder.findRequiredView(source, R.id.plugin_ll, "field 'pluginLl'");
    target.pluginLl = finder.castView(view, R.id.plugin_ll, "field 'pluginLl'");
    view = finder.findRequiredView(source, R.id.plugin_nodata_iv, "field 'pluginNodataIv'");
    target.pluginNodataIv = finder.castView(view, R.id.plugin_nodata_iv, "field 'pluginNodataIv'");
    view = finder.findRequiredView(source, R.id.plugin_hasdata_ll, "field 'pluginHasdataLl'");
    target.pluginHasdataLl = finder.castView(view, R.id.plugin_hasdata_ll, "field 'pluginHasdataLl'");
  }

  @Override
  public void unbind(final T target) {
    // Clears every field that bind set, in the same order, so the fragment holds no views after
    // its view is destroyed.
    target.pluginInstalledRv = null;
    target.pluginDetailTv = null;
    target.pluginBtnFl = null;
    target.pluginRunstatusTv = null;
    target.pluginStopstatusTv = null;
    target.pluginProgress = null;
    target.pluginTv = null;
    target.pluginDetailVersionTv = null;
    target.pluginNodataTv = null;
    target.pluginNodataLl = null;
    target.pluginBottomTv = null;
    target.pluginTitle = null;
    target.pluginLl = null;
    target.pluginNodataIv = null;
    target.pluginHasdataLl = null;
  }
}
