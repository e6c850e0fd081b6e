/*
 * Fills the two view fields of a ConnectEquipAdapter.ConnectEquipViewHolder, the device icon and
 * the name label. Each view is looked up by resource id as a required view and cast to its field's
 * type. unbind sets both fields back to null. The quoted field names only describe a failed
 * lookup.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ConnectEquipAdapter$ConnectEquipViewHolder$$ViewBinder<T extends ConnectEquipAdapter.ConnectEquipViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_connect_equip, "field 'ivConnectEquip'");
    target.ivConnectEquip = (ImageView) finder.castView(view, R.id.iv_connect_equip, "field 'ivConnectEquip'");
    view = (View) finder.findRequiredView(source, R.id.tv_connect_equip_name, "field 'tvConnectEquipName'");
    target.tvConnectEquipName = (TextView) finder.castView(view, R.id.tv_connect_equip_name, "field 'tvConnectEquipName'");
  }

  public void unbind(T target) {
    target.ivConnectEquip = null;
    target.tvConnectEquipName = null;
  }
}
