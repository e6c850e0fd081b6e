/*
 * Binds the add-gateway screen's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it to its field's type and stores it on the target. It also wires the two
 * clickable views to the target's onViewClicked through debounced listeners. unbind clears the
 * same twelve fields so the target no longer holds the views.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class AddGatewayActivity$$ViewBinder<T extends AddGatewayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its own
    // view is found and before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.addgateway_key_cet, "field 'addgatewayKeyCet'");
    target.addgatewayKeyCet = finder.castView(view, R.id.addgateway_key_cet, "field 'addgatewayKeyCet'");
    view = finder.findRequiredView(source, R.id.eq_networkTv, "field 'eqNetworkTv'");
    target.eqNetworkTv = finder.castView(view, R.id.eq_networkTv, "field 'eqNetworkTv'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.eq_networkBtn, "field 'eqNetworkBtn' and method 'onViewClicked'");
    target.eqNetworkBtn = finder.castView(view, R.id.eq_networkBtn, "field 'eqNetworkBtn'");
    // ButterKnife's debouncing listener drops further clicks that arrive while one is still being
    // handled, then forwards the accepted click unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eq_networkLl, "field 'eqNetworkLl'");
    target.eqNetworkLl = finder.castView(view, R.id.eq_networkLl, "field 'eqNetworkLl'");
    view = finder.findRequiredView(source, R.id.addgateway_ll, "field 'addgatewayLl'");
    target.addgatewayLl = finder.castView(view, R.id.addgateway_ll, "field 'addgatewayLl'");
    view = finder.findRequiredView(source, R.id.addgateway_warn, "field 'addgatewayWarn'");
    target.addgatewayWarn = finder.castView(view, R.id.addgateway_warn, "field 'addgatewayWarn'");
    // Same pattern as the network button: both views share onViewClicked, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.addgateway_eye, "field 'addgatewayEye' and method 'onViewClicked'");
    target.addgatewayEye = finder.castView(view, R.id.addgateway_eye, "field 'addgatewayEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eq_result_iv, "field 'eqResultIv'");
    target.eqResultIv = finder.castView(view, R.id.eq_result_iv, "field 'eqResultIv'");
    view = finder.findRequiredView(source, R.id.addgateway_warn_iv, "field 'addgatewayWarnIv'");
    target.addgatewayWarnIv = finder.castView(view, R.id.addgateway_warn_iv, "field 'addgatewayWarnIv'");
    view = finder.findRequiredView(source, R.id.addgateway_sign, "field 'addgateway_sign'");
    target.addgateway_sign = finder.castView(view, R.id.addgateway_sign, "field 'addgateway_sign'");
    view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
    target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the target drop its view references after unbinding.
    target.headerView = null;
    target.addgatewayKeyCet = null;
    target.eqNetworkTv = null;
    target.eqNetworkBtn = null;
    target.eqNetworkLl = null;
    target.addgatewayLl = null;
    target.addgatewayWarn = null;
    target.addgatewayEye = null;
    target.eqResultIv = null;
    target.addgatewayWarnIv = null;
    target.addgateway_sign = null;
    target.addgatewayFl = null;
  }
}
