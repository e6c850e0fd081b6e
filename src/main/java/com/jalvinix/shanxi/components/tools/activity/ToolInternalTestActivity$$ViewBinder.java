/*
 * Looks up each view of the internal test screen by resource id inside source, casts it to the
 * type of the matching field on the target activity and stores it there; unbind clears the same
 * fields. Each lookup passes a label naming the field and, where present, the handler method, so a
 * missing or wrongly typed view reports which binding failed.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolInternalTestActivity$$ViewBinder<T extends ToolInternalTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.intertest_header_iv, "field 'intertestHeaderIv'");
    target.intertestHeaderIv = finder.castView(view, R.id.intertest_header_iv, "field 'intertestHeaderIv'");
    view = finder.findRequiredView(source, R.id.internaltest_ll, "field 'internaltestLl'");
    target.internaltestLl = finder.castView(view, R.id.internaltest_ll, "field 'internaltestLl'");
    view = finder.findRequiredView(source, R.id.intertest_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.intertest_sv, "field 'scrollView'");
    // Only this view gets a listener. Its debouncing wrapper filters rapid repeat clicks and
    // passes the clicked view on to onViewClicked(View).
    view = finder.findRequiredView(source, R.id.internaltest_fl, "field 'internaltestFl' and method 'onViewClicked'");
    target.internaltestFl = finder.castView(view, R.id.internaltest_fl, "field 'internaltestFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.internaltest_tv, "field 'internaltestTv'");
    target.internaltestTv = finder.castView(view, R.id.internaltest_tv, "field 'internaltestTv'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.intertestHeaderIv = null;
    target.internaltestLl = null;
    target.scrollView = null;
    target.internaltestFl = null;
    target.internaltestTv = null;
  }
}
