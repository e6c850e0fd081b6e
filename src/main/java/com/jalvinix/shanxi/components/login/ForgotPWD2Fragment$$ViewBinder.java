/*
 * Connects ForgotPWD2Fragment's twelve view fields to the views with matching resource ids, and
 * routes clicks on four of them to the fragment's single onClick. bind goes through the ids in
 * turn. findRequiredView fails with an error naming the field if an id is absent from the layout.
 * castView converts the found view to the field's type, and the clickable views each get a
 * debouncing listener. unbind clears every field bound here, so the fragment holds no views once
 * its layout is gone.
 */
package com.jalvinix.shanxi.components.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.ClearEditText;

/**
 * The generic T lets this binder assign fields directly on ForgotPWD2Fragment or a subclass. Those
 * fields must not be private, or the assignments below would not compile.
 */
public class ForgotPWD2Fragment$$ViewBinder<T extends com.jalvinix.shanxi.components.login.ForgotPWD2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and, where there is one, the method; it appears only in the
    // failure message for a missing view.
    view = finder.findRequiredView(source, R.id.fragment_forgotpwd, "field 'mFragmentForgotpwd'");
    // castView checks the type, so if the view under this id does not match what the field
    // declares, binding fails here instead of later.
    target.mFragmentForgotpwd = finder.castView(view, R.id.fragment_forgotpwd, "field 'mFragmentForgotpwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_get_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = finder.castView(view, R.id.forgetpwd_get_code, "field 'mBtnCode'");
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which has to tell the views apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.forgetpwd_et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.forgetpwd_code_error_msg, "field 'mCodeErrorMsg'");
    target.mCodeErrorMsg = finder.castView(view, R.id.forgetpwd_code_error_msg, "field 'mCodeErrorMsg'");
    view = finder.findRequiredView(source, R.id.forgetpwd_et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.forgetpwd_et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_pwd_show_img, "field 'mPwdShowImg' and method 'onClick'");
    target.mPwdShowImg = finder.castView(view, R.id.forgetpwd_pwd_show_img, "field 'mPwdShowImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_pwd_error_msg, "field 'mPwdErrorMsg'");
    target.mPwdErrorMsg = finder.castView(view, R.id.forgetpwd_pwd_error_msg, "field 'mPwdErrorMsg'");
    view = finder.findRequiredView(source, R.id.forgetpwd_et_pwd_second, "field 'mEtPwdSecond'");
    target.mEtPwdSecond = finder.castView(view, R.id.forgetpwd_et_pwd_second, "field 'mEtPwdSecond'");
    view = finder.findRequiredView(source, R.id.forgetpwd_pwd_second_show_img, "field 'mPwdsShowImg' and method 'onClick'");
    target.mPwdsShowImg = finder.castView(view, R.id.forgetpwd_pwd_second_show_img, "field 'mPwdsShowImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_pwd_second_error_msg, "field 'mPwdSecondErrorMsg'");
    target.mPwdSecondErrorMsg = finder.castView(view, R.id.forgetpwd_pwd_second_error_msg, "field 'mPwdSecondErrorMsg'");
    view = finder.findRequiredView(source, R.id.forgetpwd_done, "field 'mForgetpwdDone' and method 'onClick'");
    target.mForgetpwdDone = finder.castView(view, R.id.forgetpwd_done, "field 'mForgetpwdDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_phone, "field 'mForgetpwdPhone'");
    target.mForgetpwdPhone = finder.castView(view, R.id.forgetpwd_phone, "field 'mForgetpwdPhone'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of fields that bind fills; any field added to bind must also be cleared
    // here.
    target.mFragmentForgotpwd = null;
    target.mBtnCode = null;
    target.mEtCode = null;
    target.mCodeErrorMsg = null;
    target.mEtPwd = null;
    target.mPwdShowImg = null;
    target.mPwdErrorMsg = null;
    target.mEtPwdSecond = null;
    target.mPwdsShowImg = null;
    target.mPwdSecondErrorMsg = null;
    target.mForgetpwdDone = null;
    target.mForgetpwdPhone = null;
  }
}
