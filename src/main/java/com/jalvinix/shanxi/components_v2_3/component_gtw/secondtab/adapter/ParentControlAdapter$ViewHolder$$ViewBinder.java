/*
 * Fills the six view fields of a content-row holder from its inflated row, and clears them again
 * on unbind. bind resolves each id in the source with findRequiredView, then castView checks the
 * field's expected type. A missing id or a view of the wrong class therefore fails at bind time
 * and quotes the field name.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.InterceptRecycleView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

public class ParentControlAdapter$ViewHolder$$ViewBinder<T extends ParentControlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_mode_tv, "field 'itemModeTv'");
    target.itemModeTv = (TextView) finder.castView(view, R.id.item_mode_tv, "field 'itemModeTv'");
    view = (View) finder.findRequiredView(source, R.id.item_mode_rl, "field 'itemModeRl'");
    target.itemModeRl = (RelativeLayout) finder.castView(view, R.id.item_mode_rl, "field 'itemModeRl'");
    view = (View) finder.findRequiredView(source, R.id.item_mode_cv, "field 'itemModeCv'");
    target.itemModeCv = (FrameLayout) finder.castView(view, R.id.item_mode_cv, "field 'itemModeCv'");
    view = (View) finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = (Button) finder.castView(view, R.id.right_view, "field 'rightView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeMenuLayout'");
    // The swipe container is stored so the adapter can close the row's right-hand menu after the
    // menu button is pressed.
    target.swipeMenuLayout = (SwipeMenuLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeMenuLayout'");
    view = (View) finder.findRequiredView(source, R.id.item_mode_devs_rv, "field 'itemModeDevsRv'");
    target.itemModeDevsRv = (InterceptRecycleView) finder.castView(view, R.id.item_mode_devs_rv, "field 'itemModeDevsRv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views, so the holder must be
    // bound again before these fields are read.
    target.itemModeTv = null;
    target.itemModeRl = null;
    target.itemModeCv = null;
    target.rightView = null;
    target.swipeMenuLayout = null;
    target.itemModeDevsRv = null;
  }
}
