/*
 * Binds the internal-test fragment's view fields to its layout through ButterKnife and attaches
 * one click handler. bind looks up twelve views by resource id and casts each to its field's type.
 * For the view with id internaltest_fl, it also routes clicks to the fragment's onViewClicked.
 * unbind nulls the same twelve fields, so any read of them after unbind and before the next bind
 * sees null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.InterTestLineLayout;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SlowScrollView;
import com.jalvinix.shanxi.view.MaterialRatingBar.MaterialRatingBar;

public class ToolInternalTestFragment$$ViewBinder<T extends ToolInternalTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // target is declared final because the anonymous click listener created below captures it and
    // calls back into it.
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.intertest_header_iv, "field 'intertestHeaderIv'");
    target.intertestHeaderIv = finder.castView(view, R.id.intertest_header_iv, "field 'intertestHeaderIv'");
    view = finder.findRequiredView(source, R.id.internaltest_ll, "field 'internaltestLl'");
    target.internaltestLl = finder.castView(view, R.id.internaltest_ll, "field 'internaltestLl'");
    // The field is scrollView although the id is intertest_sv; the error text uses the field name,
    // so a failure here mentions scrollView rather than the id.
    view = finder.findRequiredView(source, R.id.intertest_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.intertest_sv, "field 'scrollView'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.internaltest_fl, "field 'internaltestFl' and method 'onViewClicked'");
    target.internaltestFl = finder.castView(view, R.id.internaltest_fl, "field 'internaltestFl'");
    // The listener has to be attached here, while view still holds the internaltest_fl lookup,
    // because the next line reassigns view. DebouncingOnClickListener drops a click that follows
    // another too quickly, so doClick forwards only accepted clicks, with the clicked view, to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.internaltest_tv, "field 'internaltestTv'");
    target.internaltestTv = finder.castView(view, R.id.internaltest_tv, "field 'internaltestTv'");
    view = finder.findRequiredView(source, R.id.intertest_header_tv, "field 'intertestHeaderTv'");
    target.intertestHeaderTv = finder.castView(view, R.id.intertest_header_tv, "field 'intertestHeaderTv'");
    view = finder.findRequiredView(source, R.id.intertest_header_init_ll, "field 'intertestHeaderInitLl'");
    target.intertestHeaderInitLl = finder.castView(view, R.id.intertest_header_init_ll, "field 'intertestHeaderInitLl'");
    view = finder.findRequiredView(source, R.id.ratingbar_dialog_pc, "field 'ratingbarDialogPc'");
    target.ratingbarDialogPc = finder.castView(view, R.id.ratingbar_dialog_pc, "field 'ratingbarDialogPc'");
    view = finder.findRequiredView(source, R.id.ratingbar_dialog_ratingbar, "field 'ratingbarDialogRatingbar'");
    target.ratingbarDialogRatingbar = finder.castView(view, R.id.ratingbar_dialog_ratingbar, "field 'ratingbarDialogRatingbar'");
    view = finder.findRequiredView(source, R.id.ratingbar_dialog_msg, "field 'ratingbarDialogMsg'");
    target.ratingbarDialogMsg = finder.castView(view, R.id.ratingbar_dialog_msg, "field 'ratingbarDialogMsg'");
    view = finder.findRequiredView(source, R.id.intertest_header_result_ll, "field 'intertestHeaderResultLl'");
    target.intertestHeaderResultLl = finder.castView(view, R.id.intertest_header_result_ll, "field 'intertestHeaderResultLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener attached in bind stays on its view and
    // still holds a reference to the target.
    target.simpleToolbar = null;
    target.intertestHeaderIv = null;
    target.internaltestLl = null;
    target.scrollView = null;
    target.internaltestFl = null;
    target.internaltestTv = null;
    target.intertestHeaderTv = null;
    target.intertestHeaderInitLl = null;
    target.ratingbarDialogPc = null;
    target.ratingbarDialogRatingbar = null;
    target.ratingbarDialogMsg = null;
    target.intertestHeaderResultLl = null;
  }
}
