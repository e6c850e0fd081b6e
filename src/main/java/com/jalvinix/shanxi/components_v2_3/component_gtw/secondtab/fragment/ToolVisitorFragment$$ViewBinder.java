/*
 * Looks up each required view of a ToolVisitorFragment layout by resource id, casts it to the type
 * of the matching field on the target, and stores it there. It also wires three of those views to
 * the fragment's single onViewClicked handler. bind must run once the layout exists under source,
 * because every lookup is required. unbind undoes only the field assignments, setting each one
 * back to null. The Finder passed in decides how source is searched, so the same steps work for
 * whatever root object the caller supplies.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * Binds views for T, which may be ToolVisitorFragment or a subclass; every field is assigned
 * directly through target, so none of them can be private.
 */
public class ToolVisitorFragment$$ViewBinder<T extends ToolVisitorFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only between a lookup and the click
    // listener attached right after it.
    View view;
    // findRequiredView throws with the quoted description if the id is not found under source, and
    // castView throws the same way if the view is not the field's type; a failure part way through
    // leaves the fields assigned before it in place.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.visitor_off_header_ll, "field 'visitorOffHeaderLl'");
    target.visitorOffHeaderLl = finder.castView(view, R.id.visitor_off_header_ll, "field 'visitorOffHeaderLl'");
    view = finder.findRequiredView(source, R.id.visitor_remain_tv, "field 'visitorRemainTv'");
    target.visitorRemainTv = finder.castView(view, R.id.visitor_remain_tv, "field 'visitorRemainTv'");
    view = finder.findRequiredView(source, R.id.visitor_on_header_ll, "field 'visitorOnHeaderLl'");
    target.visitorOnHeaderLl = finder.castView(view, R.id.visitor_on_header_ll, "field 'visitorOnHeaderLl'");
    view = finder.findRequiredView(source, R.id.visitor_cb, "field 'visitorCb'");
    target.visitorCb = finder.castView(view, R.id.visitor_cb, "field 'visitorCb'");
    view = finder.findRequiredView(source, R.id.visitor_name_tv, "field 'visitorNameTv'");
    target.visitorNameTv = finder.castView(view, R.id.visitor_name_tv, "field 'visitorNameTv'");
    view = finder.findRequiredView(source, R.id.visitor_name_ll, "field 'visitorNameLl'");
    target.visitorNameLl = finder.castView(view, R.id.visitor_name_ll, "field 'visitorNameLl'");
    view = finder.findRequiredView(source, R.id.visitor_key_tv, "field 'visitorKeyTv'");
    target.visitorKeyTv = finder.castView(view, R.id.visitor_key_tv, "field 'visitorKeyTv'");
    // The description names the method as well, so an error for a missing view points at both the
    // field and the click binding.
    view = finder.findRequiredView(source, R.id.config_bind_et_key_eye, "field 'configBindEtKeyEye' and method 'onViewClicked'");
    target.configBindEtKeyEye = finder.castView(view, R.id.config_bind_et_key_eye, "field 'configBindEtKeyEye'");
    // The listener is set on the uncast view, so it does not depend on the field's type;
    // DebouncingOnClickListener ignores rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same method, so the fragment has to tell them apart
        // by the id of p0, for example config_bind_et_key_eye versus visitor_during_ll.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_key_ll, "field 'visitorKeyLl'");
    target.visitorKeyLl = finder.castView(view, R.id.visitor_key_ll, "field 'visitorKeyLl'");
    view = finder.findRequiredView(source, R.id.visitor_during_tv, "field 'visitorDuringTv'");
    target.visitorDuringTv = finder.castView(view, R.id.visitor_during_tv, "field 'visitorDuringTv'");
    // Second clickable view; it gets its own listener instance, but the listener forwards to the
    // same handler.
    view = finder.findRequiredView(source, R.id.visitor_during_ll, "field 'visitorDuringLl' and method 'onViewClicked'");
    target.visitorDuringLl = finder.castView(view, R.id.visitor_during_ll, "field 'visitorDuringLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_ll, "field 'visitorLl'");
    target.visitorLl = finder.castView(view, R.id.visitor_ll, "field 'visitorLl'");
    view = finder.findRequiredView(source, R.id.visitor_data_ll, "field 'visitorDataLl'");
    target.visitorDataLl = finder.castView(view, R.id.visitor_data_ll, "field 'visitorDataLl'");
    view = finder.findRequiredView(source, R.id.visitor_progressbar, "field 'visitorPb'");
    target.visitorPb = finder.castView(view, R.id.visitor_progressbar, "field 'visitorPb'");
    view = finder.findRequiredView(source, R.id.tv_connect_count, "field 'tvConnectCount'");
    target.tvConnectCount = finder.castView(view, R.id.tv_connect_count, "field 'tvConnectCount'");
    // Third and last clickable view; every later lookup only assigns a field.
    view = finder.findRequiredView(source, R.id.ll_connect_equipment, "field 'llConnectEquipment' and method 'onViewClicked'");
    target.llConnectEquipment = finder.castView(view, R.id.ll_connect_equipment, "field 'llConnectEquipment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title views are searched under source as a whole, not under simpleToolbar, so their ids
    // must be reachable from the root that the Finder searches.
    view = finder.findRequiredView(source, R.id.iv_left_title, "field 'ivLeftTitle'");
    target.ivLeftTitle = finder.castView(view, R.id.iv_left_title, "field 'ivLeftTitle'");
    view = finder.findRequiredView(source, R.id.txt_left_title, "field 'txtLeftTitle'");
    target.txtLeftTitle = finder.castView(view, R.id.txt_left_title, "field 'txtLeftTitle'");
    view = finder.findRequiredView(source, R.id.txt_main_title, "field 'txtMainTitle'");
    target.txtMainTitle = finder.castView(view, R.id.txt_main_title, "field 'txtMainTitle'");
    view = finder.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle'");
    target.txtRightTitle = finder.castView(view, R.id.txt_right_title, "field 'txtRightTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle'");
    target.ivRightTitle = finder.castView(view, R.id.iv_right_title, "field 'ivRightTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_title2, "field 'ivRightTitle2'");
    target.ivRightTitle2 = finder.castView(view, R.id.iv_right_title2, "field 'ivRightTitle2'");
    // This is the last lookup, so a missing addgateway_Fl is reported only after every earlier
    // view has already been assigned.
    view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
    target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
  }

  /**
   * Clears, in bind's order, every field that bind set, so the fragment stops referring to these
   * views; the click listeners stay attached to the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.simpleToolbar = null;
    target.visitorOffHeaderLl = null;
    target.visitorRemainTv = null;
    target.visitorOnHeaderLl = null;
    target.visitorCb = null;
    target.visitorNameTv = null;
    target.visitorNameLl = null;
    target.visitorKeyTv = null;
    target.configBindEtKeyEye = null;
    target.visitorKeyLl = null;
    target.visitorDuringTv = null;
    target.visitorDuringLl = null;
    target.visitorLl = null;
    target.visitorDataLl = null;
    target.visitorPb = null;
    target.tvConnectCount = null;
    target.llConnectEquipment = null;
    target.ivLeftTitle = null;
    target.txtLeftTitle = null;
    target.txtMainTitle = null;
    target.txtRightTitle = null;
    target.ivRightTitle = null;
    target.ivRightTitle2 = null;
    target.addgatewayFl = null;
  }
}
