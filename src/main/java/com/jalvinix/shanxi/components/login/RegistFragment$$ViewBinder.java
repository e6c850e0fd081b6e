/*
 * Connects RegistFragment's layout views to its fields and sends taps on the submit button and the
 * agreement text to the fragment's onClick. bind must run once the view exists and before any
 * field is read. unbind clears the same five fields so the fragment no longer holds the views.
 */
package com.jalvinix.shanxi.components.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.ClearEditText;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView looks up an id in source and fails with the quoted field description if
   * it is absent; castView then checks the view's type before it is stored on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_regist, "field 'mFragmentRegist'");
    target.mFragmentRegist = (LinearLayout) finder.castView(view, R.id.fragment_regist, "field 'mFragmentRegist'");
    view = finder.findRequiredView(source, R.id.regist_et_phone, "field 'mRegistEtPhone'");
    target.mRegistEtPhone = (ClearEditText) finder.castView(view, R.id.regist_et_phone, "field 'mRegistEtPhone'");
    view = finder.findRequiredView(source, R.id.regist_phone_error_msg, "field 'mPhoneErrorMsg'");
    target.mPhoneErrorMsg = (TextView) finder.castView(view, R.id.regist_phone_error_msg, "field 'mPhoneErrorMsg'");
    view = finder.findRequiredView(source, R.id.regist_btn_login, "field 'mBtnDone' and method 'onClick'");
    target.mBtnDone = (Button) finder.castView(view, R.id.regist_btn_login, "field 'mBtnDone'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on
    // submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_tv_agreement, "field 'mRegistTvAgreement' and method 'onClick'");
    target.mRegistTvAgreement = (TextView) finder.castView(view, R.id.regist_tv_agreement, "field 'mRegistTvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, so no view outlives the fragment's layout.
   */
  @Override public void unbind(T target) {
    target.mFragmentRegist = null;
    target.mRegistEtPhone = null;
    target.mPhoneErrorMsg = null;
    target.mBtnDone = null;
    target.mRegistTvAgreement = null;
  }
}
