/*
 * Looks up the six views of one mode row by id, including the swipe container and its right
 * button, and stores them in a ParentControlAdapter.ViewHolder. unbind nulls all six fields again.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class ParentControlAdapter$ViewHolder$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.adapter.ParentControlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type fails with the quoted field
   * name in the message. swipe_layout must be a SwipeMenuLayout, because the adapter calls
   * smoothCloseRightMenu on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_mode_tv, "field 'itemModeTv'");
    target.itemModeTv = finder.castView(view, R.id.item_mode_tv, "field 'itemModeTv'");
    view = finder.findRequiredView(source, R.id.item_mode_rl, "field 'itemModeRl'");
    target.itemModeRl = finder.castView(view, R.id.item_mode_rl, "field 'itemModeRl'");
    view = finder.findRequiredView(source, R.id.item_mode_cv, "field 'itemModeCv'");
    target.itemModeCv = finder.castView(view, R.id.item_mode_cv, "field 'itemModeCv'");
    view = finder.findRequiredView(source, R.id.item_mode_tv_status, "field 'itemModeTvStatus'");
    target.itemModeTvStatus = finder.castView(view, R.id.item_mode_tv_status, "field 'itemModeTvStatus'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeMenuLayout'");
  }

  /**
   * After this runs, writes through these fields throw until bind runs again.
   */
  @Override public void unbind(T target) {
    target.itemModeTv = null;
    target.itemModeRl = null;
    target.itemModeCv = null;
    target.itemModeTvStatus = null;
    target.rightView = null;
    target.swipeMenuLayout = null;
  }
}
