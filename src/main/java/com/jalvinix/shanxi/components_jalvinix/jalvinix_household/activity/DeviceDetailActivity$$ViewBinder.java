/*
 * Fills DeviceDetailActivity's two view fields from its layout by id and clears both in unbind; no
 * click handlers are attached, and the text view is cast to TextView while headerView stays a
 * plain View.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class DeviceDetailActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.DeviceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    target.headerView = (View) finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    view = (View) finder.findRequiredView(source, R.id.device_detail_tv, "field 'mDeviceDetail'");
    target.mDeviceDetail = (TextView) finder.castView(view, R.id.device_detail_tv, "field 'mDeviceDetail'");
  }

  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.mDeviceDetail = null;
  }
}
