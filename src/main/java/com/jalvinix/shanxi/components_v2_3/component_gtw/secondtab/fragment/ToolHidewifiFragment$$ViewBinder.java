/*
 * Wires the hide-wifi fragment's view fields to views in its inflated layout through ButterKnife,
 * then clears them again. bind resolves nine fields by resource id and casts each to its declared
 * type; unbind sets the same nine fields back to null, so it belongs after bind, once the views
 * are no longer in use.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.banner.CommonBanner;

public class ToolHidewifiFragment$$ViewBinder<T extends ToolHidewifiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails at bind time when the id is absent from source instead of leaving a
    // null field; the quoted text names the field in that error, and castView reports it too on a
    // type mismatch.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.hidewifi_24_btn, "field 'hidewifi24Btn'");
    target.hidewifi24Btn = finder.castView(view, R.id.hidewifi_24_btn, "field 'hidewifi24Btn'");
    view = finder.findRequiredView(source, R.id.hidewifi_5_btn, "field 'hidewifi5Btn'");
    target.hidewifi5Btn = finder.castView(view, R.id.hidewifi_5_btn, "field 'hidewifi5Btn'");
    view = finder.findRequiredView(source, R.id.hidewifi_24_fl, "field 'hidewifi24Fl'");
    target.hidewifi24Fl = finder.castView(view, R.id.hidewifi_24_fl, "field 'hidewifi24Fl'");
    view = finder.findRequiredView(source, R.id.hidewifi_5_fl, "field 'hidewifi5Fl'");
    target.hidewifi5Fl = finder.castView(view, R.id.hidewifi_5_fl, "field 'hidewifi5Fl'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.llBanner = finder.castView(view, R.id.ll_banner, "field 'llBanner'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.wifihide24_warn_tv, "field 'wifihide24WarnTv'");
    target.wifihide24WarnTv = finder.castView(view, R.id.wifihide24_warn_tv, "field 'wifihide24WarnTv'");
    view = finder.findRequiredView(source, R.id.wifihide5_warn_tv, "field 'wifihide5WarnTv'");
    target.wifihide5WarnTv = finder.castView(view, R.id.wifihide5_warn_tv, "field 'wifihide5WarnTv'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the fragment holds no view references, and the fields must not be
    // read until bind runs again.
    target.simpleToolbar = null;
    target.hidewifi24Btn = null;
    target.hidewifi5Btn = null;
    target.hidewifi24Fl = null;
    target.hidewifi5Fl = null;
    target.llBanner = null;
    target.banner = null;
    target.wifihide24WarnTv = null;
    target.wifihide5WarnTv = null;
  }
}
