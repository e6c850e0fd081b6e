/*
 * Binds AddTimeSetActivity's header and its three time and repeat-day text views, and routes taps
 * on the three matching rows to the activity's onViewClicked, which switches on the view id. Each
 * lookup is required, so bind fails if the layout lacks any of these ids.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class AddTimeSetActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.AddTimeSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.time_off_tv, "field 'timeOffTv'");
    // castView converts the required View to the TextView field type and names the field in the
    // error if the cast fails.
    target.timeOffTv = finder.castView(view, R.id.time_off_tv, "field 'timeOffTv'");
    view = finder.findRequiredView(source, R.id.time_on_tv, "field 'timeOnTv'");
    target.timeOnTv = finder.castView(view, R.id.time_on_tv, "field 'timeOnTv'");
    view = finder.findRequiredView(source, R.id.time_repeat_tv, "field 'timeRepeatTv'");
    target.timeRepeatTv = finder.castView(view, R.id.time_repeat_tv, "field 'timeRepeatTv'");
    // The rows are not stored; they are looked up here only to receive the debounced click
    // handler.
    view = finder.findRequiredView(source, R.id.time_off_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_on_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_repeat_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the listeners set in bind
    // stay on the views.
    target.headerView = null;
    target.timeOffTv = null;
    target.timeOnTv = null;
    target.timeRepeatTv = null;
  }
}
