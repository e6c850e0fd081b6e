/*
 * Binds the activity's progress bar, web view and header view from the inflated layout into its
 * fields, and clears all three on unbind.
 */
package com.jalvinix.shanxi.components.wisdom;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class WisdomH5Activity$$ViewBinder<T extends WisdomH5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails the bind with the quoted field name; headerView
   * is stored as a plain View without a cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.h5_pg, "field 'pg1'");
    target.pg1 = finder.castView(view, R.id.h5_pg, "field 'pg1'");
    view = finder.findRequiredView(source, R.id.h5_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.h5_webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.pg1 = null;
    target.webview = null;
    target.headerView = null;
  }
}
