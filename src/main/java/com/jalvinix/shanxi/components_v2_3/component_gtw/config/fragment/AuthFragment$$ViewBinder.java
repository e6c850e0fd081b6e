/*
 * Binds AuthFragment's views to its fields by resource id and casts each one to its field type.
 * ButterKnife's findRequiredView fails with the quoted field description when an id is absent from
 * the layout. Five of the views (the username clear icon, password show icon, remember checkbox,
 * sweep-code view and done button) also get debouncing click listeners. Each of these forwards to
 * the same onViewClicked method, so the fragment tells them apart by the view it receives. unbind
 * sets all twelve bound fields back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class AuthFragment$$ViewBinder<T extends AuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its field is
    // set, while the local still holds that view.
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = finder.findRequiredView(source, R.id.config_username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.config_username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.config_username_clear_img, "field 'mUsernameClearImg' and method 'onViewClicked'");
    target.mUsernameClearImg = finder.castView(view, R.id.config_username_clear_img, "field 'mUsernameClearImg'");
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the
    // current one has been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_username_error_msg, "field 'mUsernameErrorMsg'");
    target.mUsernameErrorMsg = finder.castView(view, R.id.config_username_error_msg, "field 'mUsernameErrorMsg'");
    view = finder.findRequiredView(source, R.id.config_pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.config_pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.config_pwd_show_img, "field 'mPwdShowImg' and method 'onViewClicked'");
    target.mPwdShowImg = finder.castView(view, R.id.config_pwd_show_img, "field 'mPwdShowImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_pwd_error_msg, "field 'mPwdErrorMsg'");
    target.mPwdErrorMsg = finder.castView(view, R.id.config_pwd_error_msg, "field 'mPwdErrorMsg'");
    view = finder.findRequiredView(source, R.id.config_ip_et, "field 'mIpEt'");
    target.mIpEt = finder.castView(view, R.id.config_ip_et, "field 'mIpEt'");
    // Bound as a field only. This view gets no click listener here, unlike the username clear
    // icon.
    view = finder.findRequiredView(source, R.id.config_ip_clear_img, "field 'mIpClearImg'");
    target.mIpClearImg = finder.castView(view, R.id.config_ip_clear_img, "field 'mIpClearImg'");
    // The description names both the field and onViewClicked, so a missing view is reported as
    // needed for both.
    view = finder.findRequiredView(source, R.id.config_rem_info_cb, "field 'mRemInfoCb' and method 'onViewClicked'");
    target.mRemInfoCb = finder.castView(view, R.id.config_rem_info_cb, "field 'mRemInfoCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sweep_code_login, "field 'mSweepCode' and method 'onViewClicked'");
    target.mSweepCode = finder.castView(view, R.id.sweep_code_login, "field 'mSweepCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done button goes through the same shared onViewClicked as the other four clickable
    // views.
    view = finder.findRequiredView(source, R.id.config_done_btn, "field 'mDoneBtn' and method 'onViewClicked'");
    target.mDoneBtn = finder.castView(view, R.id.config_done_btn, "field 'mDoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, which still
   * point at the target.
   */
  @Override
  public void unbind(T target) {
    target.mSimpleToolbar = null;
    target.mUsernameEt = null;
    target.mUsernameClearImg = null;
    target.mUsernameErrorMsg = null;
    target.mPwdEt = null;
    target.mPwdShowImg = null;
    target.mPwdErrorMsg = null;
    target.mIpEt = null;
    target.mIpClearImg = null;
    target.mRemInfoCb = null;
    target.mSweepCode = null;
    target.mDoneBtn = null;
  }
}
