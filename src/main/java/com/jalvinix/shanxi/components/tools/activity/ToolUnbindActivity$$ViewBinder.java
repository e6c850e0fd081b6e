/*
 * Binds the five views of the unbind screen by resource id into the target activity's fields,
 * casting each one whose field is narrower than View. A click on the unbind button calls the
 * target's onViewClicked, and unbind nulls the same five fields again.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import com.jalvinix.shanxi.R;

public class ToolUnbindActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.tools.activity.ToolUnbindActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.unbind_header_iv, "field 'unbindHeaderIv'");
    target.unbindHeaderIv = finder.castView(view, R.id.unbind_header_iv, "field 'unbindHeaderIv'");
    view = finder.findRequiredView(source, R.id.unbind_header_tv, "field 'unbindHeaderTv'");
    target.unbindHeaderTv = finder.castView(view, R.id.unbind_header_tv, "field 'unbindHeaderTv'");
    // The same view is both stored in the field and given the click listener.
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.unbind_on_btn, "field 'unbindOnBtn' and method 'onViewClicked'");
    target.unbindOnBtn = finder.castView(view, R.id.unbind_on_btn, "field 'unbindOnBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.unbind_on_tv, "field 'unbindOnTv'");
    target.unbindOnTv = finder.castView(view, R.id.unbind_on_tv, "field 'unbindOnTv'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.unbindHeaderIv = null;
    target.unbindHeaderTv = null;
    target.unbindOnBtn = null;
    target.unbindOnTv = null;
  }
}
