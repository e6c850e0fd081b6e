/*
 * Looks up the five views of one equipment row by their resource ids and stores them in the
 * matching fields of an EquipmentDevsAdapter.ViewHolder. unbind clears those fields again. bind
 * must run before the adapter writes to the fields, and after unbind the fields are null until
 * bind runs again.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class EquipmentDevsAdapter$ViewHolder$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.adapter.EquipmentDevsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. findRequiredView fails with the quoted field name in its message if
   * the id is missing from the row layout. castView fails the same way if the view does not match
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_equipment_rv_iv_pic, "field 'itemEquipmentRvIvPic'");
    target.itemEquipmentRvIvPic = finder.castView(view, R.id.item_equipment_rv_iv_pic, "field 'itemEquipmentRvIvPic'");
    view = finder.findRequiredView(source, R.id.item_equipment_rv_tv_phone, "field 'itemEquipmentRvTvPhone'");
    target.itemEquipmentRvTvPhone = finder.castView(view, R.id.item_equipment_rv_tv_phone, "field 'itemEquipmentRvTvPhone'");
    view = finder.findRequiredView(source, R.id.item_equipment_rv_tv_time, "field 'itemEquipmentRvTvTime'");
    target.itemEquipmentRvTvTime = finder.castView(view, R.id.item_equipment_rv_tv_time, "field 'itemEquipmentRvTvTime'");
    view = finder.findRequiredView(source, R.id.item_equipment_rv_tv_downspeed, "field 'itemEquipmentRvTvDownSpeed'");
    target.itemEquipmentRvTvDownSpeed = finder.castView(view, R.id.item_equipment_rv_tv_downspeed, "field 'itemEquipmentRvTvDownSpeed'");
    view = finder.findRequiredView(source, R.id.item_equipment_rv_tv_upspeed, "field 'itemEquipmentRvTvUpSpeed'");
    target.itemEquipmentRvTvUpSpeed = finder.castView(view, R.id.item_equipment_rv_tv_upspeed, "field 'itemEquipmentRvTvUpSpeed'");
  }

  @Override public void unbind(T target) {
    target.itemEquipmentRvIvPic = null;
    target.itemEquipmentRvTvPhone = null;
    target.itemEquipmentRvTvTime = null;
    target.itemEquipmentRvTvDownSpeed = null;
    target.itemEquipmentRvTvUpSpeed = null;
  }
}
