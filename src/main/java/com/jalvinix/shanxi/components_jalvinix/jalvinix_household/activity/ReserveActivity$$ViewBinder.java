/*
 * Connects ReserveActivity's fields to the views in its layout and routes clicks back to the
 * activity. bind looks up each required view by id, casts it to the field's declared type and
 * stores it on the target. The five views whose description mentions onViewClicked also get a
 * debouncing click listener that passes the clicked view to target.onViewClicked. unbind nulls
 * every field that bind set, so the activity keeps no view references afterwards.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ReserveActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.ReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is missing from source, so
    // every view listed here must exist in the layout. headerView is stored as a plain View,
    // without a cast.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.reserve_package, "field 'mReservePackage'");
    target.mReservePackage = finder.castView(view, R.id.reserve_package, "field 'mReservePackage'");
    view = finder.findRequiredView(source, R.id.reserve_name, "field 'mReserveName'");
    target.mReserveName = finder.castView(view, R.id.reserve_name, "field 'mReserveName'");
    view = finder.findRequiredView(source, R.id.reserve_idcard, "field 'mReserveIdcard'");
    target.mReserveIdcard = finder.castView(view, R.id.reserve_idcard, "field 'mReserveIdcard'");
    view = finder.findRequiredView(source, R.id.reserve_city, "field 'mReserveCity' and method 'onViewClicked'");
    target.mReserveCity = finder.castView(view, R.id.reserve_city, "field 'mReserveCity'");
    // DebouncingOnClickListener ignores a click that follows another too closely. All five
    // listeners share the single onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve_country, "field 'mReserveCountry' and method 'onViewClicked'");
    target.mReserveCountry = finder.castView(view, R.id.reserve_country, "field 'mReserveCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve_house, "field 'mReserveHouse'");
    target.mReserveHouse = finder.castView(view, R.id.reserve_house, "field 'mReserveHouse'");
    view = finder.findRequiredView(source, R.id.reserve_phone, "field 'mReservePhone'");
    target.mReservePhone = finder.castView(view, R.id.reserve_phone, "field 'mReservePhone'");
    view = finder.findRequiredView(source, R.id.reserve_time, "field 'mReserveTime' and method 'onViewClicked'");
    target.mReserveTime = finder.castView(view, R.id.reserve_time, "field 'mReserveTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve_day, "field 'mReserveDay' and method 'onViewClicked'");
    target.mReserveDay = finder.castView(view, R.id.reserve_day, "field 'mReserveDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button gets the same forwarding, and onViewClicked adds its own fast-double-click
    // check before posting.
    view = finder.findRequiredView(source, R.id.reserve_post, "field 'mReservePost' and method 'onViewClicked'");
    target.mReservePost = finder.castView(view, R.id.reserve_post, "field 'mReservePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of fields that bind assigned. The listeners stay attached to the views
    // themselves.
    target.headerView = null;
    target.mReservePackage = null;
    target.mReserveName = null;
    target.mReserveIdcard = null;
    target.mReserveCity = null;
    target.mReserveCountry = null;
    target.mReserveHouse = null;
    target.mReservePhone = null;
    target.mReserveTime = null;
    target.mReserveDay = null;
    target.mReservePost = null;
  }
}
