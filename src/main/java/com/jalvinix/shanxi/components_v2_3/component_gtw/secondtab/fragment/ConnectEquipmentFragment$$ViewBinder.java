/*
 * Resolves ten views of the ConnectEquipmentFragment layout into the fragment's fields, with no
 * click handling. bind runs a find step and a cast step for each id against source, and unbind
 * sets all ten fields back to null. The fields it fills are the ones the fragment marks with
 * @Bind. They hold views only between bind and unbind.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ConnectEquipmentFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ConnectEquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to the declared field type. If the layout holds a view of
    // another class under this id, castView throws an error that names the field instead of
    // leaving a wrong type in it.
    view = finder.findRequiredView(source, R.id.iv_left_title, "field 'ivLeftTitle'");
    target.ivLeftTitle = finder.castView(view, R.id.iv_left_title, "field 'ivLeftTitle'");
    view = finder.findRequiredView(source, R.id.txt_left_title, "field 'txtLeftTitle'");
    target.txtLeftTitle = finder.castView(view, R.id.txt_left_title, "field 'txtLeftTitle'");
    view = finder.findRequiredView(source, R.id.txt_main_title, "field 'txtMainTitle'");
    target.txtMainTitle = finder.castView(view, R.id.txt_main_title, "field 'txtMainTitle'");
    view = finder.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle'");
    target.txtRightTitle = finder.castView(view, R.id.txt_right_title, "field 'txtRightTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle'");
    target.ivRightTitle = finder.castView(view, R.id.iv_right_title, "field 'ivRightTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_title2, "field 'ivRightTitle2'");
    target.ivRightTitle2 = finder.castView(view, R.id.iv_right_title2, "field 'ivRightTitle2'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
    target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
    // Only the view is stored here. The fragment sets its layout manager and adapter later.
    view = finder.findRequiredView(source, R.id.rv_connect_equip, "field 'rvConnectEquip'");
    target.rvConnectEquip = finder.castView(view, R.id.rv_connect_equip, "field 'rvConnectEquip'");
    // The fragment shows or hides this empty-state layout depending on whether it received any
    // devices.
    view = finder.findRequiredView(source, R.id.connect_net_nodata_ll, "field 'connectNetNodataLl'");
    target.connectNetNodataLl = finder.castView(view, R.id.connect_net_nodata_ll, "field 'connectNetNodataLl'");
  }

  /**
   * Clears the references so the fragment no longer holds views from a layout that has been torn
   * down.
   */
  @Override public void unbind(T target) {
    target.ivLeftTitle = null;
    target.txtLeftTitle = null;
    target.txtMainTitle = null;
    target.txtRightTitle = null;
    target.ivRightTitle = null;
    target.ivRightTitle2 = null;
    target.simpleToolbar = null;
    target.addgatewayFl = null;
    target.rvConnectEquip = null;
    target.connectNetNodataLl = null;
  }
}
