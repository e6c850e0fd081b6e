/*
 * Binds the header, image, button and text views of the restore screen from source to the target
 * activity's fields, casting each to its field type. Button clicks go through a debouncing
 * listener to onViewClicked(), and unbind clears the same fields.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolRestoreActivity$$ViewBinder<T extends ToolRestoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.restore_header_iv, "field 'restoreHeaderIv'");
    target.restoreHeaderIv = finder.castView(view, R.id.restore_header_iv, "field 'restoreHeaderIv'");
    // The label names both the field and the handler method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.restore_on_btn, "field 'restoreOnBtn' and method 'onViewClicked'");
    target.restoreOnBtn = finder.castView(view, R.id.restore_on_btn, "field 'restoreOnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.restore_on_tv, "field 'restoreOnTv'");
    target.restoreOnTv = finder.castView(view, R.id.restore_on_tv, "field 'restoreOnTv'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.restoreHeaderIv = null;
    target.restoreOnBtn = null;
    target.restoreOnTv = null;
  }
}
