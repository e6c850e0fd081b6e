/*
 * Fills the three view fields of an AddParModeDevsAdapter.ViewHolder from the row view passed as
 * source, and clears them again on unbind. bind looks up each view by resource id as a required
 * view and casts it to the field's declared type. The quoted field name is used only to describe a
 * failed lookup or cast. unbind sets the same three fields back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class AddParModeDevsAdapter$ViewHolder$$ViewBinder<T extends AddParModeDevsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_traffic_devs_iv, "field 'itemTrafficDevsIv'");
        target.itemTrafficDevsIv = (ImageView) finder.castView(view, R.id.item_traffic_devs_iv, "field 'itemTrafficDevsIv'");
        view = (View) finder.findRequiredView(source, R.id.item_traffic_devs_name_tv, "field 'itemTrafficDevsNameTv'");
        target.itemTrafficDevsNameTv = (TextView) finder.castView(view, R.id.item_traffic_devs_name_tv, "field 'itemTrafficDevsNameTv'");
        view = (View) finder.findRequiredView(source, R.id.item_traffic_devs_isadd, "field 'itemTrafficDevsIsadd'");
        target.itemTrafficDevsIsadd = (TextView) finder.castView(view, R.id.item_traffic_devs_isadd, "field 'itemTrafficDevsIsadd'");
    }

    public void unbind(T target) {
        target.itemTrafficDevsIv = null;
        target.itemTrafficDevsNameTv = null;
        target.itemTrafficDevsIsadd = null;
    }
}
