/*
 * Binds ToolGatewaynameActivity's header view and name text field, and wires a click on
 * gatewayname_ll to the activity's onViewClicked.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolGatewaynameActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.tools.activity.ToolGatewaynameActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerView, "field \'headerView\'");
        target.headerView = (View) view;
        view = finder.findRequiredView(source, R.id.gatewayname_tv, "field \'gatewaynameTv\'");
        target.gatewaynameTv = finder.castView(view, R.id.gatewayname_tv, "field \'gatewaynameTv\'");
        // This view is only used to attach the listener and is not stored, so unbind has nothing
        // to clear for it. DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession.
        view = finder.findRequiredView(source, R.id.gatewayname_ll, "method \'onViewClicked\'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.gatewaynameTv = null;
    }
}
