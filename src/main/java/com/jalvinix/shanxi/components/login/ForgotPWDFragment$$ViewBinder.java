/*
 * Binds the four views of ForgotPWDFragment by resource id and wires the next button to the
 * fragment's click handler. bind must run before any of these fields are read, and unbind clears
 * them again. Each view is looked up as required, and the quoted field names are the labels used
 * in the error raised when a view is missing from the layout.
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

public class ForgotPWDFragment$$ViewBinder<T extends ForgotPWDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_forgotpwd, "field 'mFragmentForgotpwd'");
    target.mFragmentForgotpwd = finder.castView(view, R.id.fragment_forgotpwd, "field 'mFragmentForgotpwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.forgetpwd_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.forgetpwd_phone_error_msg, "field 'mPhoneErrorMsg'");
    target.mPhoneErrorMsg = finder.castView(view, R.id.forgetpwd_phone_error_msg, "field 'mPhoneErrorMsg'");
    // The next button is both stored in a field and given a click listener, which is why its
    // description names the method too.
    view = finder.findRequiredView(source, R.id.forgetpwd_next, "field 'mForgetpwdDone' and method 'onClick'");
    target.mForgetpwdDone = finder.castView(view, R.id.forgetpwd_next, "field 'mForgetpwdDone'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views of a layout that is gone.
   */
  @Override public void unbind(T target) {
    target.mFragmentForgotpwd = null;
    target.mEtPhone = null;
    target.mPhoneErrorMsg = null;
    target.mForgetpwdDone = null;
  }
}
