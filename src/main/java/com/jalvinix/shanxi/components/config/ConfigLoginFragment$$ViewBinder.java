/*
 * ButterKnife view binder for ConfigLoginFragment. bind looks up seven required views by id in the
 * source and casts them into the fragment's fields. Clicks on four of those views go to
 * onViewClicked through debouncing listeners. unbind sets the same seven fields back to null.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.ClearEditText;

public class ConfigLoginFragment$$ViewBinder<T extends ConfigLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws when the view has the wrong type, so the layout must provide all seven ids with the
    // expected types.
    view = finder.findRequiredView(source, R.id.config_username_et, "field 'mConfigUsernameEt'");
    target.mConfigUsernameEt = (ClearEditText) finder.castView(view, R.id.config_username_et, "field 'mConfigUsernameEt'");
    view = finder.findRequiredView(source, R.id.config_pwd_et, "field 'mConfigPwdEt'");
    target.mConfigPwdEt = (ClearEditText) finder.castView(view, R.id.config_pwd_et, "field 'mConfigPwdEt'");
    view = finder.findRequiredView(source, R.id.config_login_pwd_show_img, "field 'mConfigLoginPwdShowImg' and method 'onViewClicked'");
    target.mConfigLoginPwdShowImg = (ImageView) finder.castView(view, R.id.config_login_pwd_show_img, "field 'mConfigLoginPwdShowImg'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.config_ip_et, "field 'mConfigIpEt'");
    target.mConfigIpEt = (ClearEditText) finder.castView(view, R.id.config_ip_et, "field 'mConfigIpEt'");
    // The checkbox, the scan-code text and the login button share this handler, so onViewClicked
    // must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.config_rem_info_cb, "field 'mConfigRemInfoCb' and method 'onViewClicked'");
    target.mConfigRemInfoCb = (CheckBox) finder.castView(view, R.id.config_rem_info_cb, "field 'mConfigRemInfoCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sweep_code_login, "field 'mSweepCodeLogin' and method 'onViewClicked'");
    target.mSweepCodeLogin = (TextView) finder.castView(view, R.id.sweep_code_login, "field 'mSweepCodeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.config_login_btn, "field 'mConfigLoginBtn' and method 'onViewClicked'");
    target.mConfigLoginBtn = (Button) finder.castView(view, R.id.config_login_btn, "field 'mConfigLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mConfigUsernameEt = null;
    target.mConfigPwdEt = null;
    target.mConfigLoginPwdShowImg = null;
    target.mConfigIpEt = null;
    target.mConfigRemInfoCb = null;
    target.mSweepCodeLogin = null;
    target.mConfigLoginBtn = null;
  }
}
