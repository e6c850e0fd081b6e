/*
 * Fills the four view fields of a BlackAdapter.ViewHolder from the row view passed as source, and
 * clears them on unbind. Each view is looked up by resource id as a required view and cast to its
 * field's type: an ImageView for the device type, a TextView for the name, the Button in the swipe
 * menu, and the SwipeMenuLayout that holds the row. The quoted field names only describe a failed
 * lookup.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class BlackAdapter$ViewHolder$$ViewBinder<T extends BlackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_black_type_iv, "field 'itemBlackTypeIv'");
    target.itemBlackTypeIv = (ImageView) finder.castView(view, R.id.item_black_type_iv, "field 'itemBlackTypeIv'");
    view = (View) finder.findRequiredView(source, R.id.item_black_name_tv, "field 'itemBlackNameTv'");
    target.itemBlackNameTv = (TextView) finder.castView(view, R.id.item_black_name_tv, "field 'itemBlackNameTv'");
    view = (View) finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = (Button) finder.castView(view, R.id.right_view, "field 'rightView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = (SwipeMenuLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeMenuLayout'");
  }

  public void unbind(T target) {
    target.itemBlackTypeIv = null;
    target.itemBlackNameTv = null;
    target.rightView = null;
    target.swipeMenuLayout = null;
  }
}
