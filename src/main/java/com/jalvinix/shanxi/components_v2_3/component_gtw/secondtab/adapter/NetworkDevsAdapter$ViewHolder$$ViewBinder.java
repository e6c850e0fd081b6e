/*
 * Wires the five row views of NetworkDevsAdapter.ViewHolder into its fields and clears them again
 * on unbind. Each field is looked up by its resource ID and then cast to ImageView or TextView.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class NetworkDevsAdapter$ViewHolder$$ViewBinder<T extends NetworkDevsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView are given the field description so a failure can name the
        // field. A missing ID or a wrong view type makes ButterKnife throw, so all five IDs must
        // exist in the row layout with these widget types.
        view = (View) finder.findRequiredView(source, R.id.item_equipment_rv_iv_pic, "field 'itemEquipmentRvIvPic'");
        target.itemEquipmentRvIvPic = (ImageView) finder.castView(view, R.id.item_equipment_rv_iv_pic, "field 'itemEquipmentRvIvPic'");
        view = (View) finder.findRequiredView(source, R.id.item_equipment_rv_tv_phone, "field 'itemEquipmentRvTvPhone'");
        target.itemEquipmentRvTvPhone = (TextView) finder.castView(view, R.id.item_equipment_rv_tv_phone, "field 'itemEquipmentRvTvPhone'");
        view = (View) finder.findRequiredView(source, R.id.item_equipment_rv_tv_time, "field 'itemEquipmentRvTvTime'");
        target.itemEquipmentRvTvTime = (TextView) finder.castView(view, R.id.item_equipment_rv_tv_time, "field 'itemEquipmentRvTvTime'");
        view = (View) finder.findRequiredView(source, R.id.item_equipment_rv_tv_downspeed, "field 'itemEquipmentRvTvDownSpeed'");
        target.itemEquipmentRvTvDownSpeed = (TextView) finder.castView(view, R.id.item_equipment_rv_tv_downspeed, "field 'itemEquipmentRvTvDownSpeed'");
        view = (View) finder.findRequiredView(source, R.id.item_equipment_rv_tv_upspeed, "field 'itemEquipmentRvTvUpSpeed'");
        target.itemEquipmentRvTvUpSpeed = (TextView) finder.castView(view, R.id.item_equipment_rv_tv_upspeed, "field 'itemEquipmentRvTvUpSpeed'");
    }
    
    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the view references held by the holder. The
        // fields cleared here must match those set in bind.
        target.itemEquipmentRvIvPic = null;
        target.itemEquipmentRvTvPhone = null;
        target.itemEquipmentRvTvTime = null;
        target.itemEquipmentRvTvDownSpeed = null;
        target.itemEquipmentRvTvUpSpeed = null;
    }
}
