/*
 * Wires a gateway settings fragment to its layout: the toolbar, a name text view and a light
 * switch are only stored, while five rows (name, message, restart, unbind, restore) are stored and
 * also given click listeners. Every listener forwards to the same target.onViewClicked, which
 * receives the clicked view and so must tell the rows apart by it. unbind nulls all eight fields
 * but leaves the listeners on the views.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SwitchButton;

public class ToolGatewaysettingFragment$$ViewBinder<T extends ToolGatewaysettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.gatewayname_tv, "field 'gatewaynameTv'");
    target.gatewaynameTv = finder.castView(view, R.id.gatewayname_tv, "field 'gatewaynameTv'");
    // When a row is missing, the error text names both the field and the click method that depend
    // on it.
    view = finder.findRequiredView(source, R.id.gateway_name_ll, "field 'gatewayNameLl' and method 'onViewClicked'");
    target.gatewayNameLl = finder.castView(view, R.id.gateway_name_ll, "field 'gatewayNameLl'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a fast
    // double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, the only thing onViewClicked gets for choosing an action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gateway_msg_ll, "field 'gatewayMsgLl' and method 'onViewClicked'");
    target.gatewayMsgLl = finder.castView(view, R.id.gateway_msg_ll, "field 'gatewayMsgLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is bound to the switch here, unlike the rows around it.
    view = finder.findRequiredView(source, R.id.light_switch_cb, "field 'mLightSwitchCb'");
    target.mLightSwitchCb = finder.castView(view, R.id.light_switch_cb, "field 'mLightSwitchCb'");
    view = finder.findRequiredView(source, R.id.gatewayname_restart_ll, "field 'gatewaynameRestartLl' and method 'onViewClicked'");
    target.gatewaynameRestartLl = finder.castView(view, R.id.gatewayname_restart_ll, "field 'gatewaynameRestartLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gatewayname_unbind_ll, "field 'gatewaynameUnbindLl' and method 'onViewClicked'");
    target.gatewaynameUnbindLl = finder.castView(view, R.id.gatewayname_unbind_ll, "field 'gatewaynameUnbindLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gatewayname_restore_ll, "field 'gatewaynameRestoreLl' and method 'onViewClicked'");
    target.gatewaynameRestoreLl = finder.castView(view, R.id.gatewayname_restore_ll, "field 'gatewaynameRestoreLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the eight fields set in bind.
   */
  @Override public void unbind(T target) {
    target.simpleToolbar = null;
    target.gatewaynameTv = null;
    target.gatewayNameLl = null;
    target.gatewayMsgLl = null;
    target.mLightSwitchCb = null;
    target.gatewaynameRestartLl = null;
    target.gatewaynameUnbindLl = null;
    target.gatewaynameRestoreLl = null;
  }
}
