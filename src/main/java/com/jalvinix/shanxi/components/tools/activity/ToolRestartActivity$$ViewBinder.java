/*
 * Binds the header, image, text and button views of the restart screen from source to the target
 * activity's fields, casting each to its field type. A click on the button calls onViewClicked
 * with no arguments, and unbind clears the four fields.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolRestartActivity$$ViewBinder<T extends ToolRestartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.gtwrestart_header_iv, "field 'gtwrestartHeaderIv'");
    target.gtwrestartHeaderIv = finder.castView(view, R.id.gtwrestart_header_iv, "field 'gtwrestartHeaderIv'");
    view = finder.findRequiredView(source, R.id.gtwrestart_on_tv, "field 'gtwrestartOnTv'");
    target.gtwrestartOnTv = finder.castView(view, R.id.gtwrestart_on_tv, "field 'gtwrestartOnTv'");
    view = finder.findRequiredView(source, R.id.gtwrestart_on_btn, "field 'gtwrestartOnBtn' and method 'onViewClicked'");
    target.gtwrestartOnBtn = finder.castView(view, R.id.gtwrestart_on_btn, "field 'gtwrestartOnBtn'");
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // also applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.gtwrestartHeaderIv = null;
    target.gtwrestartOnTv = null;
    target.gtwrestartOnBtn = null;
  }
}
