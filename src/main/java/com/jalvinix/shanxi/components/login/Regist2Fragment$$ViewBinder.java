/*
 * Wires the registration fragment's layout views into its fields and sends three of their clicks
 * to its handler. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. The code-request text, the password-visibility icon
 * and the done button each also get a listener that forwards to target.onClick, which then
 * branches on the view id. unbind reverses only the field assignments.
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

public class Regist2Fragment$$ViewBinder<T extends Regist2Fragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is a required one. If an id is absent from the source, findRequiredView fails
     * with the quoted description naming the field, so the layout must contain all nine ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_regist, "field 'mFragmentRegist'");
        target.mFragmentRegist = (LinearLayout) finder.castView(view, R.id.fragment_regist, "field 'mFragmentRegist'");
        view = finder.findRequiredView(source, R.id.regist_get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = (TextView) finder.castView(view, R.id.regist_get_code, "field 'mGetCode'");
        // DebouncingOnClickListener passes a click on through doClick and drops clicks that arrive
        // in quick succession, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.regist_et_code, "field 'mRegistEtCode'");
        target.mRegistEtCode = (ClearEditText) finder.castView(view, R.id.regist_et_code, "field 'mRegistEtCode'");
        view = finder.findRequiredView(source, R.id.regist_code_error_msg, "field 'mRegistCodeErrorMsg'");
        target.mRegistCodeErrorMsg = (TextView) finder.castView(view, R.id.regist_code_error_msg, "field 'mRegistCodeErrorMsg'");
        view = finder.findRequiredView(source, R.id.regist_et_pwd, "field 'mRegistEtPwd'");
        target.mRegistEtPwd = (ClearEditText) finder.castView(view, R.id.regist_et_pwd, "field 'mRegistEtPwd'");
        view = finder.findRequiredView(source, R.id.regist_pwd_error_msg, "field 'mRegistPwdErrorMsg'");
        target.mRegistPwdErrorMsg = (TextView) finder.castView(view, R.id.regist_pwd_error_msg, "field 'mRegistPwdErrorMsg'");
        view = finder.findRequiredView(source, R.id.regist_pwd_show_img, "field 'mPwdShowImg' and method 'onClick'");
        target.mPwdShowImg = (ImageView) finder.castView(view, R.id.regist_pwd_show_img, "field 'mPwdShowImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.regist_btn_login, "field 'mBtnDone' and method 'onClick'");
        target.mBtnDone = (Button) finder.castView(view, R.id.regist_btn_login, "field 'mBtnDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the only bound view that displays data without a listener; onResume writes the
        // formatted phone number into it.
        view = finder.findRequiredView(source, R.id.regist_phone, "field 'mRegistPhone'");
        target.mRegistPhone = (TextView) finder.castView(view, R.id.regist_phone, "field 'mRegistPhone'");
    }

    /**
     * Sets back to null exactly the nine fields that bind filled. The click listeners stay on the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mFragmentRegist = null;
        target.mGetCode = null;
        target.mRegistEtCode = null;
        target.mRegistCodeErrorMsg = null;
        target.mRegistEtPwd = null;
        target.mRegistPwdErrorMsg = null;
        target.mPwdShowImg = null;
        target.mBtnDone = null;
        target.mRegistPhone = null;
    }
}
