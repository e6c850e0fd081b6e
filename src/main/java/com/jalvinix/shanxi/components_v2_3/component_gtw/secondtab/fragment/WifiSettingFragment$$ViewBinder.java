/*
 * Looks up each required view of a WifiSettingFragment layout by resource id, casts it to the type
 * of its target field, stores it, and attaches the fragment's onViewClicked handler to six of the
 * views. The views form two parallel groups, one under the wifi_24 ids and one under the wifi_5
 * ids. In each group the name row, the key icon and the key row are clickable. bind needs the
 * layout already built under source; unbind only sets the same fields back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * Binds views for T, which may be WifiSettingFragment or a subclass; every field is written
 * directly through target, so none of them can be private.
 */
public class WifiSettingFragment$$ViewBinder<T extends WifiSettingFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted description if the id is absent, and castView
    // throws if the type does not match; the fields assigned before a failure stay set.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.llBanner = finder.castView(view, R.id.ll_banner, "field 'llBanner'");
    view = finder.findRequiredView(source, R.id.wifiname_warn_tv, "field 'wifinameWarnTv'");
    target.wifinameWarnTv = finder.castView(view, R.id.wifiname_warn_tv, "field 'wifinameWarnTv'");
    view = finder.findRequiredView(source, R.id.wifi_24_name_tv, "field 'wifi24NameTv'");
    target.wifi24NameTv = finder.castView(view, R.id.wifi_24_name_tv, "field 'wifi24NameTv'");
    // The first of the six views routed to onViewClicked; the fragment has to branch on the
    // clicked view's id to tell them apart.
    view = finder.findRequiredView(source, R.id.wifi_24_name_ll, "field 'wifi24NameLl' and method 'onViewClicked'");
    target.wifi24NameLl = finder.castView(view, R.id.wifi_24_name_ll, "field 'wifi24NameLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-key checkbox is only assigned to a field; no click binding is attached to it here.
    view = finder.findRequiredView(source, R.id.wifi_24_addkey_cb, "field 'wifi24AddkeyCb'");
    target.wifi24AddkeyCb = finder.castView(view, R.id.wifi_24_addkey_cb, "field 'wifi24AddkeyCb'");
    view = finder.findRequiredView(source, R.id.wifi_24_key_tv, "field 'wifi24KeyTv'");
    target.wifi24KeyTv = finder.castView(view, R.id.wifi_24_key_tv, "field 'wifi24KeyTv'");
    // Both the key icon and its key row get a listener that calls the same method, so a tap on
    // either one reaches onViewClicked with a different p0.
    view = finder.findRequiredView(source, R.id.wifi_24_key_iv, "field 'wifi24KeyIv' and method 'onViewClicked'");
    target.wifi24KeyIv = finder.castView(view, R.id.wifi_24_key_iv, "field 'wifi24KeyIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third clickable view of the wifi_24 group.
    view = finder.findRequiredView(source, R.id.wifi_24_key_ll, "field 'wifi24KeyLl' and method 'onViewClicked'");
    target.wifi24KeyLl = finder.castView(view, R.id.wifi_24_key_ll, "field 'wifi24KeyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_24_ll, "field 'wifi24Ll'");
    target.wifi24Ll = finder.castView(view, R.id.wifi_24_ll, "field 'wifi24Ll'");
    // The wifi_5 group repeats the wifi_24 group's order and clickable set one for one; the two
    // stay symmetric only if both are edited together.
    view = finder.findRequiredView(source, R.id.wifi_5_name_tv, "field 'wifi5NameTv'");
    target.wifi5NameTv = finder.castView(view, R.id.wifi_5_name_tv, "field 'wifi5NameTv'");
    view = finder.findRequiredView(source, R.id.wifi_5_name_ll, "field 'wifi5NameLl' and method 'onViewClicked'");
    target.wifi5NameLl = finder.castView(view, R.id.wifi_5_name_ll, "field 'wifi5NameLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_addkey_cb, "field 'wifi5AddkeyCb'");
    target.wifi5AddkeyCb = finder.castView(view, R.id.wifi_5_addkey_cb, "field 'wifi5AddkeyCb'");
    view = finder.findRequiredView(source, R.id.wifi_5_key_tv, "field 'wifi5KeyTv'");
    target.wifi5KeyTv = finder.castView(view, R.id.wifi_5_key_tv, "field 'wifi5KeyTv'");
    // As in the wifi_24 group, the icon and the row each forward to onViewClicked independently.
    view = finder.findRequiredView(source, R.id.wifi_5_key_iv, "field 'wifi5KeyIv' and method 'onViewClicked'");
    target.wifi5KeyIv = finder.castView(view, R.id.wifi_5_key_iv, "field 'wifi5KeyIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_key_ll, "field 'wifi5KeyLl' and method 'onViewClicked'");
    target.wifi5KeyLl = finder.castView(view, R.id.wifi_5_key_ll, "field 'wifi5KeyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_ll, "field 'wifi5Ll'");
    target.wifi5Ll = finder.castView(view, R.id.wifi_5_ll, "field 'wifi5Ll'");
    // The two switch checkboxes and the two content containers are bound last and without
    // listeners, so a missing one is reported only after both groups have already been assigned.
    view = finder.findRequiredView(source, R.id.wifi_24_switch_cb, "field 'wifi24SwitchCb'");
    target.wifi24SwitchCb = finder.castView(view, R.id.wifi_24_switch_cb, "field 'wifi24SwitchCb'");
    view = finder.findRequiredView(source, R.id.wifi_5_switch_cb, "field 'wifi5SwitchCb'");
    target.wifi5SwitchCb = finder.castView(view, R.id.wifi_5_switch_cb, "field 'wifi5SwitchCb'");
    view = finder.findRequiredView(source, R.id.wifi_24_content_ll, "field 'wifi24ContentLl'");
    target.wifi24ContentLl = finder.castView(view, R.id.wifi_24_content_ll, "field 'wifi24ContentLl'");
    view = finder.findRequiredView(source, R.id.wifi_5_content_ll, "field 'wifi5ContentLl'");
    target.wifi5ContentLl = finder.castView(view, R.id.wifi_5_content_ll, "field 'wifi5ContentLl'");
  }

  /**
   * Nulls every field that bind set, in the same order; the listeners stay on the views, so a
   * click after unbind still calls onViewClicked on the target.
   */
  @Override
  public void unbind(T target) {
    target.simpleToolbar = null;
    target.banner = null;
    target.llBanner = null;
    target.wifinameWarnTv = null;
    target.wifi24NameTv = null;
    target.wifi24NameLl = null;
    target.wifi24AddkeyCb = null;
    target.wifi24KeyTv = null;
    target.wifi24KeyIv = null;
    target.wifi24KeyLl = null;
    target.wifi24Ll = null;
    target.wifi5NameTv = null;
    target.wifi5NameLl = null;
    target.wifi5AddkeyCb = null;
    target.wifi5KeyTv = null;
    target.wifi5KeyIv = null;
    target.wifi5KeyLl = null;
    target.wifi5Ll = null;
    target.wifi24SwitchCb = null;
    target.wifi5SwitchCb = null;
    target.wifi24ContentLl = null;
    target.wifi5ContentLl = null;
  }
}
