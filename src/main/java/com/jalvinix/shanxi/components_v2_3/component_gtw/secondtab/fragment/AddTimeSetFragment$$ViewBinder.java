/*
 * Connects the views of an AddTimeSetFragment layout to that fragment's fields and sends clicks on
 * three row layouts to one handler. bind looks up each id in source, casts the view to the field's
 * type and stores it. It attaches a click listener to each of the time_off, time_on and
 * time_repeat rows. unbind clears the same seven fields. Because all three rows call the same
 * onViewClicked, the handler has to tell them apart by the view it receives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class AddTimeSetFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddTimeSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source. The quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.time_off_tv, "field 'timeOffTv'");
    target.timeOffTv = finder.castView(view, R.id.time_off_tv, "field 'timeOffTv'");
    view = finder.findRequiredView(source, R.id.time_off_ll, "field 'timeOffLl' and method 'onViewClicked'");
    target.timeOffLl = finder.castView(view, R.id.time_off_ll, "field 'timeOffLl'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has run
    // the reset it posts after the first click. A quick double tap on a row therefore reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged, so onViewClicked can branch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_on_tv, "field 'timeOnTv'");
    target.timeOnTv = finder.castView(view, R.id.time_on_tv, "field 'timeOnTv'");
    view = finder.findRequiredView(source, R.id.time_on_ll, "field 'timeOnLl' and method 'onViewClicked'");
    target.timeOnLl = finder.castView(view, R.id.time_on_ll, "field 'timeOnLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_repeat_tv, "field 'timeRepeatTv'");
    target.timeRepeatTv = finder.castView(view, R.id.time_repeat_tv, "field 'timeRepeatTv'");
    view = finder.findRequiredView(source, R.id.time_repeat_ll, "field 'timeRepeatLl' and method 'onViewClicked'");
    target.timeRepeatLl = finder.castView(view, R.id.time_repeat_ll, "field 'timeRepeatLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The toolbar is bound without a listener. Its actions are set up by the fragment.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  /**
   * Only the fields are cleared here. The listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.timeOffTv = null;
    target.timeOffLl = null;
    target.timeOnTv = null;
    target.timeOnLl = null;
    target.timeRepeatTv = null;
    target.timeRepeatLl = null;
    target.simpleToolbar = null;
  }
}
