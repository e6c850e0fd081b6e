/*
 * Binds and releases the four view fields of DeviceMsgFragment for ButterKnife. bind looks up each
 * view by id in the source and assigns it, cast to the field's type. unbind sets the same fields
 * back to null so the fragment stops holding the views.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class DeviceMsgFragment$$ViewBinder<T extends DeviceMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.dev_msg_type, "field 'devMsgType'");
    target.devMsgType = finder.castView(view, R.id.dev_msg_type, "field 'devMsgType'");
    view = finder.findRequiredView(source, R.id.dev_msg_mac, "field 'devMsgMac'");
    target.devMsgMac = finder.castView(view, R.id.dev_msg_mac, "field 'devMsgMac'");
    view = finder.findRequiredView(source, R.id.dev_msg_ip, "field 'devMsgIp'");
    target.devMsgIp = finder.castView(view, R.id.dev_msg_ip, "field 'devMsgIp'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.devMsgType = null;
    target.devMsgMac = null;
    target.devMsgIp = null;
    target.simpleToolbar = null;
  }
}
