/*
 * Binds the eight views of the WiFi control layout to the fields of a ToolWificontrolActivity.
 * Each id is looked up through the finder, which fails with the quoted field name when the view is
 * absent, and the view is cast to the field's type. No click handlers are attached here, because
 * the activity wires its switches itself. unbind resets the same eight fields to null.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ToolWificontrolActivity$$ViewBinder<T extends ToolWificontrolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // headerView is a plain View field, so it needs no castView call, unlike the typed fields
    // below.
    target.headerView = (View) view;
    view = finder.findRequiredView(source, R.id.wificontrol_24_cb, "field 'wificontrol24Cb'");
    target.wificontrol24Cb = finder.castView(view, R.id.wificontrol_24_cb, "field 'wificontrol24Cb'");
    view = finder.findRequiredView(source, R.id.wificontrol_5_cb, "field 'wificontrol5Cb'");
    target.wificontrol5Cb = finder.castView(view, R.id.wificontrol_5_cb, "field 'wificontrol5Cb'");
    view = finder.findRequiredView(source, R.id.wificontrol_24_ll, "field 'wificontrol24Ll'");
    target.wificontrol24Ll = finder.castView(view, R.id.wificontrol_24_ll, "field 'wificontrol24Ll'");
    view = finder.findRequiredView(source, R.id.wificontrol_5_ll, "field 'wificontrol5Ll'");
    target.wificontrol5Ll = finder.castView(view, R.id.wificontrol_5_ll, "field 'wificontrol5Ll'");
    view = finder.findRequiredView(source, R.id.wificontrol_warn_tv, "field 'wificontrolWarnTv'");
    target.wificontrolWarnTv = finder.castView(view, R.id.wificontrol_warn_tv, "field 'wificontrolWarnTv'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.llBanner = finder.castView(view, R.id.ll_banner, "field 'llBanner'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, in the same order.
    target.headerView = null;
    target.wificontrol24Cb = null;
    target.wificontrol5Cb = null;
    target.wificontrol24Ll = null;
    target.wificontrol5Ll = null;
    target.wificontrolWarnTv = null;
    target.llBanner = null;
    target.banner = null;
  }
}
