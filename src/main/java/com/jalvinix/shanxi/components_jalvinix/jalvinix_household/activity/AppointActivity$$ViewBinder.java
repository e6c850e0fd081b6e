/*
 * Connects AppointActivity's annotated fields and its click handler to the views of its layout.
 * bind looks up each view by id through finder, casts it to the field's type and stores it on
 * target. The four picker fields and the submit view also get a listener that forwards to
 * target.onViewClicked. unbind nulls the same ten fields so the activity keeps no view references
 * afterwards; the submit view has no field, so it is neither stored nor cleared.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class AppointActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup so the click listener goes on the same view that was just cast into
    // the field.
    View view;
    // headerView is declared as a plain View, so no castView step is needed here.
    target.headerView = (View) finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    view = (View) finder.findRequiredView(source, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    target.huishtitleRightLl = (LinearLayout) finder.castView(view, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    view = (View) finder.findRequiredView(source, R.id.appoint_name, "field 'mAppointName'");
    target.mAppointName = (EditText) finder.castView(view, R.id.appoint_name, "field 'mAppointName'");
    view = (View) finder.findRequiredView(source, R.id.appoint_idcard, "field 'mAppointIdcard'");
    target.mAppointIdcard = (EditText) finder.castView(view, R.id.appoint_idcard, "field 'mAppointIdcard'");
    // The description names both the field and the method, and appears in the failure message when
    // the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.appoint_city, "field 'mAppointCity' and method 'onViewClicked'");
    target.mAppointCity = (TextView) finder.castView(view, R.id.appoint_city, "field 'mAppointCity'");
    // The debouncing listener stops rapid repeated taps from all reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener calls the same onViewClicked, which decides what to do from the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.appoint_country, "field 'mAppointCountry' and method 'onViewClicked'");
    target.mAppointCountry = (TextView) finder.castView(view, R.id.appoint_country, "field 'mAppointCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.appoint_house, "field 'mAppointHouse'");
    target.mAppointHouse = (EditText) finder.castView(view, R.id.appoint_house, "field 'mAppointHouse'");
    view = (View) finder.findRequiredView(source, R.id.appoint_phone, "field 'mAppointPhone'");
    target.mAppointPhone = (EditText) finder.castView(view, R.id.appoint_phone, "field 'mAppointPhone'");
    view = (View) finder.findRequiredView(source, R.id.appoint_time, "field 'mAppointTime' and method 'onViewClicked'");
    target.mAppointTime = (TextView) finder.castView(view, R.id.appoint_time, "field 'mAppointTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.appoint_day, "field 'mAppointDay' and method 'onViewClicked'");
    target.mAppointDay = (TextView) finder.castView(view, R.id.appoint_day, "field 'mAppointDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is looked up only to attach its click listener; no field receives it.
    view = (View) finder.findRequiredView(source, R.id.huishappoint_post, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so bind and unbind must be edited together when a
    // bound view is added.
    target.headerView = null;
    target.huishtitleRightLl = null;
    target.mAppointName = null;
    target.mAppointIdcard = null;
    target.mAppointCity = null;
    target.mAppointCountry = null;
    target.mAppointHouse = null;
    target.mAppointPhone = null;
    target.mAppointTime = null;
    target.mAppointDay = null;
  }
}
