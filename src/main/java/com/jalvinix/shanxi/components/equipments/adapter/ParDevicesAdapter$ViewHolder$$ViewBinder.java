/*
 * Looks up the type icon and the name text of one device row by id and stores them in a
 * ParDevicesAdapter.ViewHolder. unbind nulls both fields again.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ParDevicesAdapter$ViewHolder$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.adapter.ParDevicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: a missing id or a wrong view type fails with the quoted field name in
   * the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_black_type_iv, "field 'itemBlackTypeIv'");
    target.itemBlackTypeIv = finder.castView(view, R.id.item_black_type_iv, "field 'itemBlackTypeIv'");
    view = finder.findRequiredView(source, R.id.item_black_name_tv, "field 'itemBlackNameTv'");
    target.itemBlackNameTv = finder.castView(view, R.id.item_black_name_tv, "field 'itemBlackNameTv'");
  }

  @Override public void unbind(T target) {
    target.itemBlackTypeIv = null;
    target.itemBlackNameTv = null;
  }
}
