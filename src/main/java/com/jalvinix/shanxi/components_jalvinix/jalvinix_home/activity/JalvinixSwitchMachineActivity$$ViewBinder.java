/*
 * Connects the switch-machine form's views to a JalvinixSwitchMachineActivity instance. bind looks
 * up each view in source by resource id, casts it to its field's type and stores it on target. For
 * the old and new city and country fields, the time and time-type fields and the post button, it
 * also adds a click listener that calls target.onViewClicked. unbind sets every field that bind
 * filled back to null, but it leaves the listeners on the views. bind must run before any of these
 * fields is read.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class JalvinixSwitchMachineActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixSwitchMachineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not in source, and the quoted description goes into that
   * error. So a layout without one of these ids fails here, not later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // headerView is assigned without castView, so the target's field must accept a plain View.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.switchma_name_et, "field 'switchmaNameEt'");
    target.switchmaNameEt = finder.castView(view, R.id.switchma_name_et, "field 'switchmaNameEt'");
    view = finder.findRequiredView(source, R.id.switchma_phone_et, "field 'switchmaPhoneEt'");
    target.switchmaPhoneEt = finder.castView(view, R.id.switchma_phone_et, "field 'switchmaPhoneEt'");
    view = finder.findRequiredView(source, R.id.switchma_card_et, "field 'switchmaCardEt'");
    target.switchmaCardEt = finder.castView(view, R.id.switchma_card_et, "field 'switchmaCardEt'");
    // This view is both a field and a click target. That is why its description names the field
    // and onViewClicked, and the returned view gets a listener right after the cast.
    view = finder.findRequiredView(source, R.id.switchma_oldcity_et, "field 'switchmaOldcityEt' and method 'onViewClicked'");
    target.switchmaOldcityEt = finder.castView(view, R.id.switchma_oldcity_et, "field 'switchmaOldcityEt'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in before the previous one
    // has been handled. doClick then runs only for the first of a rapid burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Each clickable view here goes to the same onViewClicked, so the target has to tell
          // them apart by p0's id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switchma_oldcountry_et, "field 'switchmaOldcountryEt' and method 'onViewClicked'");
    target.switchmaOldcountryEt = finder.castView(view, R.id.switchma_oldcountry_et, "field 'switchmaOldcountryEt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The old locate, new locate and content fields are bound only as fields and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.switchma_oldlocate_et, "field 'switchmaOldlocateEt'");
    target.switchmaOldlocateEt = finder.castView(view, R.id.switchma_oldlocate_et, "field 'switchmaOldlocateEt'");
    view = finder.findRequiredView(source, R.id.switchma_newcity_et, "field 'switchmaNewcityEt' and method 'onViewClicked'");
    target.switchmaNewcityEt = finder.castView(view, R.id.switchma_newcity_et, "field 'switchmaNewcityEt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switchma_newcountry_et, "field 'switchmaNewcountryEt' and method 'onViewClicked'");
    target.switchmaNewcountryEt = finder.castView(view, R.id.switchma_newcountry_et, "field 'switchmaNewcountryEt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switchma_newlocate_et, "field 'switchmaNewlocateEt'");
    target.switchmaNewlocateEt = finder.castView(view, R.id.switchma_newlocate_et, "field 'switchmaNewlocateEt'");
    view = finder.findRequiredView(source, R.id.switchma_time_et, "field 'switchmaTimeEt' and method 'onViewClicked'");
    target.switchmaTimeEt = finder.castView(view, R.id.switchma_time_et, "field 'switchmaTimeEt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switchma_timetype_et, "field 'switchmaTimetypeEt' and method 'onViewClicked'");
    target.switchmaTimetypeEt = finder.castView(view, R.id.switchma_timetype_et, "field 'switchmaTimetypeEt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.switchma_content_et, "field 'switchmaContentEt'");
    target.switchmaContentEt = finder.castView(view, R.id.switchma_content_et, "field 'switchmaContentEt'");
    view = finder.findRequiredView(source, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    target.huishtitleRightLl = finder.castView(view, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    // The post button is looked up only to attach its listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.huishswitchmachine_post, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * unbind clears the fourteen fields that bind set, in the same order. The listeners stay on the
   * views, so they can still call target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.switchmaNameEt = null;
    target.switchmaPhoneEt = null;
    target.switchmaCardEt = null;
    target.switchmaOldcityEt = null;
    target.switchmaOldcountryEt = null;
    target.switchmaOldlocateEt = null;
    target.switchmaNewcityEt = null;
    target.switchmaNewcountryEt = null;
    target.switchmaNewlocateEt = null;
    target.switchmaTimeEt = null;
    target.switchmaTimetypeEt = null;
    target.switchmaContentEt = null;
    target.huishtitleRightLl = null;
  }
}
