/*
 * Wires the layout of ToolWifinameActivity into the activity. bind looks up nineteen views by
 * resource id in the given source and stores them in the activity's fields. It also attaches
 * debounced click listeners to eight views, and every one of them forwards to the activity's
 * single onViewClicked handler, which must tell them apart by the clicked view. unbind clears the
 * same nineteen fields again, so any field added to or removed from bind needs the matching change
 * there. bind has to run before the activity touches any of these fields, and after unbind they
 * are null.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolWifinameActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.tools.activity.ToolWifinameActivity> extends Object implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted description when the id is
   * absent from source, so binding stops at that view and fields assigned before it stay set.
   * castView casts to the declared field type, so a layout whose view has a different class fails
   * here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // headerView is assigned without castView, since its field takes a plain View.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.wifi_24_name_tv, "field 'wifi24NameTv'");
    target.wifi24NameTv = finder.castView(view, R.id.wifi_24_name_tv, "field 'wifi24NameTv'");
    view = finder.findRequiredView(source, R.id.wifi_24_addkey_cb, "field 'wifi24AddkeyCb'");
    target.wifi24AddkeyCb = finder.castView(view, R.id.wifi_24_addkey_cb, "field 'wifi24AddkeyCb'");
    view = finder.findRequiredView(source, R.id.wifi_24_key_tv, "field 'wifi24KeyTv'");
    target.wifi24KeyTv = finder.castView(view, R.id.wifi_24_key_tv, "field 'wifi24KeyTv'");
    view = finder.findRequiredView(source, R.id.wifi_5_name_tv, "field 'wifi5NameTv'");
    target.wifi5NameTv = finder.castView(view, R.id.wifi_5_name_tv, "field 'wifi5NameTv'");
    view = finder.findRequiredView(source, R.id.wifi_5_addkey_cb, "field 'wifi5AddkeyCb'");
    target.wifi5AddkeyCb = finder.castView(view, R.id.wifi_5_addkey_cb, "field 'wifi5AddkeyCb'");
    view = finder.findRequiredView(source, R.id.wifi_5_key_tv, "field 'wifi5KeyTv'");
    target.wifi5KeyTv = finder.castView(view, R.id.wifi_5_key_tv, "field 'wifi5KeyTv'");
    view = finder.findRequiredView(source, R.id.wifi_24_ll, "field 'wifi24Ll'");
    target.wifi24Ll = finder.castView(view, R.id.wifi_24_ll, "field 'wifi24Ll'");
    view = finder.findRequiredView(source, R.id.wifi_5_ll, "field 'wifi5Ll'");
    target.wifi5Ll = finder.castView(view, R.id.wifi_5_ll, "field 'wifi5Ll'");
    view = finder.findRequiredView(source, R.id.wifi_sure, "field 'wifiSetSure' and method 'onViewClicked'");
    target.wifiSetSure = finder.castView(view, R.id.wifi_sure, "field 'wifiSetSure'");
    // The listener ignores quick repeat clicks, so a double tap on the confirm view reaches
    // onViewClicked once. p0 is the clicked view, the only way the handler can tell which of the
    // eight sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_24_keyclose_tv, "field 'wifi24KeycloseTv'");
    target.wifi24KeycloseTv = finder.castView(view, R.id.wifi_24_keyclose_tv, "field 'wifi24KeycloseTv'");
    view = finder.findRequiredView(source, R.id.wifi_5_keyclose_tv, "field 'wifi5KeycloseTv'");
    target.wifi5KeycloseTv = finder.castView(view, R.id.wifi_5_keyclose_tv, "field 'wifi5KeycloseTv'");
    // The key row, key icon and name row of both bands all share onViewClicked with the confirm
    // views.
    view = finder.findRequiredView(source, R.id.wifi_24_key_ll, "field 'wifi24KeyLl' and method 'onViewClicked'");
    target.wifi24KeyLl = finder.castView(view, R.id.wifi_24_key_ll, "field 'wifi24KeyLl'");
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
    view = finder.findRequiredView(source, R.id.wifi_24_key_iv, "field 'wifi24KeyIv' and method 'onViewClicked'");
    target.wifi24KeyIv = finder.castView(view, R.id.wifi_24_key_iv, "field 'wifi24KeyIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_key_iv, "field 'wifi5KeyIv' and method 'onViewClicked'");
    target.wifi5KeyIv = finder.castView(view, R.id.wifi_5_key_iv, "field 'wifi5KeyIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.llBanner = finder.castView(view, R.id.ll_banner, "field 'llBanner'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.wifiname_warn_tv, "field 'wifinameWarnTv'");
    target.wifinameWarnTv = finder.castView(view, R.id.wifiname_warn_tv, "field 'wifinameWarnTv'");
    // The next three views are looked up only to attach listeners. No field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.wifi_24_name_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_name_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_5_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field bound above back to null so the activity no longer holds the views. The click
   * listeners stay on the views themselves and still point at target.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.wifi24NameTv = null;
    target.wifi24AddkeyCb = null;
    target.wifi24KeyTv = null;
    target.wifi5NameTv = null;
    target.wifi5AddkeyCb = null;
    target.wifi5KeyTv = null;
    target.wifi24Ll = null;
    target.wifi5Ll = null;
    target.wifiSetSure = null;
    target.wifi24KeycloseTv = null;
    target.wifi5KeycloseTv = null;
    target.wifi24KeyLl = null;
    target.wifi5KeyLl = null;
    target.wifi24KeyIv = null;
    target.wifi5KeyIv = null;
    target.llBanner = null;
    target.banner = null;
    target.wifinameWarnTv = null;
  }
}
