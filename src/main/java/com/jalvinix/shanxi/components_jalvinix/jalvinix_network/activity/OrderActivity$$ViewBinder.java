/*
 * Connects the order form's layout views to OrderActivity's fields and sends its clicks to the
 * activity. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. It gives eight of those views (city, county, the three package views, date, time slot
 * and the submit button) a debouncing click listener that calls onViewClicked. unbind clears all
 * seventeen fields, so it must run only after the activity is done with its views.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each setOnClickListener call goes onto
    // the view that was just found and cast.
    View view;
    // A required lookup fails with the quoted description when the id is missing from the inflated
    // layout, so a renamed or removed layout id breaks binding for the whole screen.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // The header is stored as a plain View without a cast, because the activity only passes it to
    // the header helper methods.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.order_name, "field 'mOrderName'");
    target.mOrderName = finder.castView(view, R.id.order_name, "field 'mOrderName'");
    view = finder.findRequiredView(source, R.id.order_idcard, "field 'mOrderIdcard'");
    target.mOrderIdcard = finder.castView(view, R.id.order_idcard, "field 'mOrderIdcard'");
    view = finder.findRequiredView(source, R.id.order_city, "field 'mOrderCity' and method 'onViewClicked'");
    target.mOrderCity = finder.castView(view, R.id.order_city, "field 'mOrderCity'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so quick taps on two of these views fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the views apart with a switch on
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_country, "field 'mOrderCountry' and method 'onViewClicked'");
    target.mOrderCountry = finder.castView(view, R.id.order_country, "field 'mOrderCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_house, "field 'mOrderHouse'");
    target.mOrderHouse = finder.castView(view, R.id.order_house, "field 'mOrderHouse'");
    view = finder.findRequiredView(source, R.id.order_package_ll, "field 'mOrderPackageLl' and method 'onViewClicked'");
    target.mOrderPackageLl = finder.castView(view, R.id.order_package_ll, "field 'mOrderPackageLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_package_name, "field 'mOrderPackageName' and method 'onViewClicked'");
    target.mOrderPackageName = finder.castView(view, R.id.order_package_name, "field 'mOrderPackageName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_package, "field 'mOrderPackage' and method 'onViewClicked'");
    target.mOrderPackage = finder.castView(view, R.id.order_package, "field 'mOrderPackage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_phone, "field 'mOrderPhone'");
    target.mOrderPhone = finder.castView(view, R.id.order_phone, "field 'mOrderPhone'");
    view = finder.findRequiredView(source, R.id.order_area, "field 'mOrderArea'");
    target.mOrderArea = finder.castView(view, R.id.order_area, "field 'mOrderArea'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime' and method 'onViewClicked'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_day, "field 'mOrderDay' and method 'onViewClicked'");
    target.mOrderDay = finder.castView(view, R.id.order_day, "field 'mOrderDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_installation_rg, "field 'mOrderInstallationRg'");
    target.mOrderInstallationRg = finder.castView(view, R.id.order_installation_rg, "field 'mOrderInstallationRg'");
    view = finder.findRequiredView(source, R.id.order_isInstallation, "field 'mOrderIsInstallation'");
    target.mOrderIsInstallation = finder.castView(view, R.id.order_isInstallation, "field 'mOrderIsInstallation'");
    view = finder.findRequiredView(source, R.id.order_noInstallation, "field 'mOrderNoInstallation'");
    target.mOrderNoInstallation = finder.castView(view, R.id.order_noInstallation, "field 'mOrderNoInstallation'");
    // The submit button's layout id does not share the order_ prefix, but it still binds to
    // mOrderPost and must match the case label in onViewClicked.
    view = finder.findRequiredView(source, R.id.huishorder_post, "field 'mOrderPost' and method 'onViewClicked'");
    target.mOrderPost = finder.castView(view, R.id.huishorder_post, "field 'mOrderPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views, which go away
    // with the activity's layout.
    target.headerView = null;
    target.mOrderName = null;
    target.mOrderIdcard = null;
    target.mOrderCity = null;
    target.mOrderCountry = null;
    target.mOrderHouse = null;
    target.mOrderPackageLl = null;
    target.mOrderPackageName = null;
    target.mOrderPackage = null;
    target.mOrderPhone = null;
    target.mOrderArea = null;
    target.mOrderTime = null;
    target.mOrderDay = null;
    target.mOrderInstallationRg = null;
    target.mOrderIsInstallation = null;
    target.mOrderNoInstallation = null;
    target.mOrderPost = null;
  }
}
