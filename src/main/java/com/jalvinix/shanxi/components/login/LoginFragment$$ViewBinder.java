package com.jalvinix.shanxi.components.login;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class LoginFragment$$ViewBinder<T extends com.jalvinix.shanxi.components.login.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
    view = finder.findRequiredView(source, R.id.login_et_phone, "field 'loginEtPhone'");
    target.loginEtPhone = finder.castView(view, R.id.login_et_phone, "field 'loginEtPhone'");
    view = finder.findRequiredView(source, R.id.login_phone_clear_img, "field 'mLoginPhoneClearImg' and method 'onClick'");
    target.mLoginPhoneClearImg = finder.castView(view, R.id.login_phone_clear_img, "field 'mLoginPhoneClearImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone_error_msg, "field 'mPhoneErrorMsg'");
    target.mPhoneErrorMsg = finder.castView(view, R.id.login_phone_error_msg, "field 'mPhoneErrorMsg'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'loginEtPwd'");
    target.loginEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'loginEtPwd'");
    view = finder.findRequiredView(source, R.id.login_pwd_show_img, "field 'mPwdShowImg' and method 'onClick'");
    target.mPwdShowImg = finder.castView(view, R.id.login_pwd_show_img, "field 'mPwdShowImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_pwd_error_msg, "field 'mPwdErrorMsg'");
    target.mPwdErrorMsg = finder.castView(view, R.id.login_pwd_error_msg, "field 'mPwdErrorMsg'");
    view = finder.findRequiredView(source, R.id.login_btn_done, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = finder.castView(view, R.id.login_btn_done, "field 'loginBtnLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tv_forget, "field 'loginTvForgetkey' and method 'onClick'");
    target.loginTvForgetkey = finder.castView(view, R.id.login_tv_forget, "field 'loginTvForgetkey'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.login_sv, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.activityLogin = null;
    target.loginEtPhone = null;
    target.mLoginPhoneClearImg = null;
    target.mPhoneErrorMsg = null;
    target.loginEtPwd = null;
    target.mPwdShowImg = null;
    target.mPwdErrorMsg = null;
    target.loginBtnLogin = null;
    target.loginTvForgetkey = null;
    target.scrollView = null;
  }
}
