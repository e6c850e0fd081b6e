/*
 * Looks up the header and the three property TextViews of a DeviceMsgActivity by id and stores
 * them in its fields. No click listeners are attached. unbind clears all four fields.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class DeviceMsgActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.DeviceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.dev_msg_type, "field 'devMsgType'");
    // castView converts to TextView; a view of another type fails with the quoted description.
    target.devMsgType = finder.castView(view, R.id.dev_msg_type, "field 'devMsgType'");
    view = finder.findRequiredView(source, R.id.dev_msg_mac, "field 'devMsgMac'");
    target.devMsgMac = finder.castView(view, R.id.dev_msg_mac, "field 'devMsgMac'");
    view = finder.findRequiredView(source, R.id.dev_msg_ip, "field 'devMsgIp'");
    target.devMsgIp = finder.castView(view, R.id.dev_msg_ip, "field 'devMsgIp'");
  }

  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.devMsgType = null;
    target.devMsgMac = null;
    target.devMsgIp = null;
  }
}
