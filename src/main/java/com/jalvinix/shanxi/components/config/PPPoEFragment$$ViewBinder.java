/*
 * Looks up each widget of a PPPoE settings layout by resource id, stores it in the matching field
 * of a PPPoEFragment, and sends clicks from four of those widgets to the fragment's single
 * onViewClicked method. bind must run before the fragment touches any of these fields. unbind
 * clears the same twelve fields afterwards, so the fragment must not use them again until the next
 * bind.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class PPPoEFragment$$ViewBinder<T extends PPPoEFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by its cast
        // and assignment, so each field gets the view found just before it.
        View view;
        // findRequiredView fails with an error that includes the quoted description if the id is
        // absent from source, so a layout without any of these ids stops binding there.
        view = (View) finder.findRequiredView(source, R.id.broadband_et_account, "field 'broadbandEtAccount'");
        // castView converts the found view to the field's declared type and reports the same
        // description if the types don't match.
        target.broadbandEtAccount = finder.castView(view, R.id.broadband_et_account, "field 'broadbandEtAccount'");
        view = (View) finder.findRequiredView(source, R.id.pppoe_code_ll, "field 'mPppoeCodeLl' and method 'onViewClicked'");
        target.mPppoeCodeLl = finder.castView(view, R.id.pppoe_code_ll, "field 'mPppoeCodeLl'");
        // The debouncing listener drops repeated clicks that come in quick succession, so a fast
        // double tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // The code row, connect, disconnect and password-eye views all call this same
                // method with the clicked view, so onViewClicked has to tell them apart, for
                // example by v's id.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pppoe_nocode, "field 'mPppoeNoCode'");
        target.mPppoeNoCode = finder.castView(view, R.id.pppoe_nocode, "field 'mPppoeNoCode'");
        view = (View) finder.findRequiredView(source, R.id.dial_ondemand_ll, "field 'mDialOndemandLl'");
        target.mDialOndemandLl = finder.castView(view, R.id.dial_ondemand_ll, "field 'mDialOndemandLl'");
        view = (View) finder.findRequiredView(source, R.id.btn_connect, "field 'mBtnConnect' and method 'onViewClicked'");
        target.mBtnConnect = finder.castView(view, R.id.btn_connect, "field 'mBtnConnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_disconnect, "field 'mBtnDisconnect' and method 'onViewClicked'");
        target.mBtnDisconnect = finder.castView(view, R.id.btn_disconnect, "field 'mBtnDisconnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.dial_manual_ll, "field 'mDialManualLl'");
        target.mDialManualLl = finder.castView(view, R.id.dial_manual_ll, "field 'mDialManualLl'");
        view = (View) finder.findRequiredView(source, R.id.broadband_et_key, "field 'broadbandEtKey'");
        target.broadbandEtKey = finder.castView(view, R.id.broadband_et_key, "field 'broadbandEtKey'");
        view = (View) finder.findRequiredView(source, R.id.pppoe_dialmode, "field 'mPppoeDialmode'");
        target.mPppoeDialmode = finder.castView(view, R.id.pppoe_dialmode, "field 'mPppoeDialmode'");
        view = (View) finder.findRequiredView(source, R.id.pppoe_idleTime, "field 'mPppoeIdleTime'");
        target.mPppoeIdleTime = finder.castView(view, R.id.pppoe_idleTime, "field 'mPppoeIdleTime'");
        view = (View) finder.findRequiredView(source, R.id.pppoe_next, "field 'mPppoeNext'");
        target.mPppoeNext = finder.castView(view, R.id.pppoe_next, "field 'mPppoeNext'");
        view = (View) finder.findRequiredView(source, R.id.broadband_et_key_eye, "field 'broadbandEtKeyEye' and method 'onViewClicked'");
        target.broadbandEtKeyEye = finder.castView(view, R.id.broadband_et_key_eye, "field 'broadbandEtKeyEye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here; the click listeners set in bind stay on their
        // views and still hold target.
        target.broadbandEtAccount = null;
        target.mPppoeCodeLl = null;
        target.mPppoeNoCode = null;
        target.mDialOndemandLl = null;
        target.mBtnConnect = null;
        target.mBtnDisconnect = null;
        target.mDialManualLl = null;
        target.broadbandEtKey = null;
        target.mPppoeDialmode = null;
        target.mPppoeIdleTime = null;
        target.mPppoeNext = null;
        target.broadbandEtKeyEye = null;
    }
}
