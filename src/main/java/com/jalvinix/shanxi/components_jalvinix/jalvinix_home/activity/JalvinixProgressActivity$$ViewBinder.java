/*
 * Binds the progress-query activity's views to its fields and routes clicks on the type text, the
 * code-refresh text and the post button to the target's onViewClicked through debouncing
 * listeners. Every lookup is required, so a missing id fails bind immediately. unbind clears the
 * seven fields that bind assigned.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class JalvinixProgressActivity$$ViewBinder<T extends JalvinixProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // progressTypeTv is both stored and clickable, so the one found view receives both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.progress_type_tv, "field 'progressTypeTv' and method 'onViewClicked'");
    target.progressTypeTv = finder.castView(view, R.id.progress_type_tv, "field 'progressTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_name_et, "field 'progressNameEt'");
    target.progressNameEt = finder.castView(view, R.id.progress_name_et, "field 'progressNameEt'");
    view = finder.findRequiredView(source, R.id.progress_phone_et, "field 'progressPhoneEt'");
    target.progressPhoneEt = finder.castView(view, R.id.progress_phone_et, "field 'progressPhoneEt'");
    view = finder.findRequiredView(source, R.id.progress_verifycode_et, "field 'progressVerifycodeEt'");
    target.progressVerifycodeEt = finder.castView(view, R.id.progress_verifycode_et, "field 'progressVerifycodeEt'");
    // The view is cast to the activity's VerifyCodeView type. The activity's refresh and
    // code-comparison calls depend on that type.
    view = finder.findRequiredView(source, R.id.progress_verifycode_view, "field 'verifycodeView'");
    target.verifycodeView = finder.castView(view, R.id.progress_verifycode_view, "field 'verifycodeView'");
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    target.huishtitleRightLl = finder.castView(view, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    // The replace-code text and the post button are click-only. With no field behind them, unbind
    // leaves them untouched.
    view = finder.findRequiredView(source, R.id.progress_replacecode_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.huishprogress_post, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field bind assigned is nulled here, so the target no longer refers to its views once
    // unbound.
    target.progressTypeTv = null;
    target.progressNameEt = null;
    target.progressPhoneEt = null;
    target.progressVerifycodeEt = null;
    target.verifycodeView = null;
    target.headerView = null;
    target.huishtitleRightLl = null;
  }
}
