/*
 * Connects the views of an AddGatewayFragment layout to that fragment's fields and sends their
 * clicks to one handler. bind looks up each view by resource id under source through the Butter
 * Knife finder, casts it to the type of the matching field and stores it on target. Eight of those
 * views also get a debouncing click listener that forwards to target.onViewClicked(View). unbind
 * later sets the twenty fields back to null, and bind must run before the fragment uses any of
 * them.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * The bound on T lets this binder write AddGatewayFragment's fields directly, so those fields
 * cannot be private and the binder sits in the fragment's package.
 */
public class AddGatewayFragment$$ViewBinder<T extends AddGatewayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listeners below capture it and call it on every
     * click; source is the object the finder searches for each id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description in its message instead of returning null,
        // so a layout that lacks any of these ids fails at bind time rather than later with a
        // NullPointerException.
        view = finder.findRequiredView(source, R.id.eq_result_iv, "field 'eqResultIv'");
        // castView takes its return type from the field being assigned, so a layout view of a
        // different class fails here instead of at first use.
        target.eqResultIv = finder.castView(view, R.id.eq_result_iv, "field 'eqResultIv'");
        view = finder.findRequiredView(source, R.id.eq_networkTv, "field 'eqNetworkTv'");
        target.eqNetworkTv = finder.castView(view, R.id.eq_networkTv, "field 'eqNetworkTv'");
        // The description names both a field and a method because this view is stored and also
        // wired to the click handler.
        view = finder.findRequiredView(source, R.id.eq_networkBtn, "field 'eqNetworkBtn' and method 'onViewClicked'");
        target.eqNetworkBtn = finder.castView(view, R.id.eq_networkBtn, "field 'eqNetworkBtn'");
        // The listener has to be attached right after this lookup: view is reused for every id, so
        // the next findRequiredView would replace it. DebouncingOnClickListener drops further
        // clicks until it re-enables itself on the main thread, so quick repeated taps reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every listener in this binder calls this same onViewClicked with the clicked
                // view, so that method has to tell the sources apart, for example by view id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.eq_networkLl, "field 'eqNetworkLl'");
        target.eqNetworkLl = finder.castView(view, R.id.eq_networkLl, "field 'eqNetworkLl'");
        view = finder.findRequiredView(source, R.id.addgateway_warn_iv, "field 'addgatewayWarnIv'");
        target.addgatewayWarnIv = finder.castView(view, R.id.addgateway_warn_iv, "field 'addgatewayWarnIv'");
        view = finder.findRequiredView(source, R.id.addgateway_warn, "field 'addgatewayWarn'");
        target.addgatewayWarn = finder.castView(view, R.id.addgateway_warn, "field 'addgatewayWarn'");
        view = finder.findRequiredView(source, R.id.addgateway_key_cet, "field 'addgatewayKeyCet'");
        target.addgatewayKeyCet = finder.castView(view, R.id.addgateway_key_cet, "field 'addgatewayKeyCet'");
        view = finder.findRequiredView(source, R.id.addgateway_eye, "field 'addgatewayEye' and method 'onViewClicked'");
        target.addgatewayEye = finder.castView(view, R.id.addgateway_eye, "field 'addgatewayEye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.addgateway_sign, "field 'addgatewaySign'");
        target.addgatewaySign = finder.castView(view, R.id.addgateway_sign, "field 'addgatewaySign'");
        view = finder.findRequiredView(source, R.id.addgateway_ll, "field 'addgatewayLl'");
        target.addgatewayLl = finder.castView(view, R.id.addgateway_ll, "field 'addgatewayLl'");
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
        target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
        view = finder.findRequiredView(source, R.id.addgateway_nowifi_ll, "field 'addgatewayNowifiLl'");
        target.addgatewayNowifiLl = finder.castView(view, R.id.addgateway_nowifi_ll, "field 'addgatewayNowifiLl'");
        view = finder.findRequiredView(source, R.id.addgateway_connectwifi_btn, "field 'addgatewayConnectwifiBtn' and method 'onViewClicked'");
        target.addgatewayConnectwifiBtn = finder.castView(view, R.id.addgateway_connectwifi_btn, "field 'addgatewayConnectwifiBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_operation_steps_1, "field 'tvOperationSteps1' and method 'onViewClicked'");
        target.tvOperationSteps1 = finder.castView(view, R.id.tv_operation_steps_1, "field 'tvOperationSteps1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_troubles_shooting_1, "field 'tvTroublesShooting1' and method 'onViewClicked'");
        target.tvTroublesShooting1 = finder.castView(view, R.id.tv_troubles_shooting_1, "field 'tvTroublesShooting1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bottom_tips1, "field 'llBottomTips1'");
        target.llBottomTips1 = finder.castView(view, R.id.ll_bottom_tips1, "field 'llBottomTips1'");
        view = finder.findRequiredView(source, R.id.ll_bottom_tips2, "field 'llBottomTips2'");
        target.llBottomTips2 = finder.castView(view, R.id.ll_bottom_tips2, "field 'llBottomTips2'");
        view = finder.findRequiredView(source, R.id.bt_back_home, "field 'btBackHome' and method 'onViewClicked'");
        target.btBackHome = finder.castView(view, R.id.bt_back_home, "field 'btBackHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_operation_steps_2 and tv_troubles_shooting_2 are required and clickable but have no
        // field, so they get no assignment here and no line in unbind; their lookup still throws
        // if the ids are missing.
        view = finder.findRequiredView(source, R.id.tv_operation_steps_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_troubles_shooting_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the twenty fields assigned in bind; the click listeners stay on their views and
     * still hold target.
     */
    @Override public void unbind(T target) {
        target.eqResultIv = null;
        target.eqNetworkTv = null;
        target.eqNetworkBtn = null;
        target.eqNetworkLl = null;
        target.addgatewayWarnIv = null;
        target.addgatewayWarn = null;
        target.addgatewayKeyCet = null;
        target.addgatewayEye = null;
        target.ll = null;
        target.addgatewaySign = null;
        target.addgatewayLl = null;
        target.simpleToolbar = null;
        target.addgatewayFl = null;
        target.addgatewayNowifiLl = null;
        target.addgatewayConnectwifiBtn = null;
        target.tvOperationSteps1 = null;
        target.tvTroublesShooting1 = null;
        target.llBottomTips1 = null;
        target.llBottomTips2 = null;
        target.btBackHome = null;
    }
}
