/*
 * Finds the four views of a WowallAdapter item by resource id: the container layout and the title,
 * content and label text views. Each one is assigned to the matching holder field after castView
 * narrows it to that field's type. A missing id makes findRequiredView throw, with the field name
 * from the description string in its message. unbind nulls all four fields.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class WowallAdapter$ViewHolder$$ViewBinder<T extends WowallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huishwowallet_rl, "field 'huishwowalletRl'");
    target.huishwowalletRl = finder.castView(view, R.id.huishwowallet_rl, "field 'huishwowalletRl'");
    view = finder.findRequiredView(source, R.id.huishwowallet_title, "field 'huishwowalletTitle'");
    target.huishwowalletTitle = finder.castView(view, R.id.huishwowallet_title, "field 'huishwowalletTitle'");
    view = finder.findRequiredView(source, R.id.huishwowallet_content, "field 'huishwowalletContent'");
    target.huishwowalletContent = finder.castView(view, R.id.huishwowallet_content, "field 'huishwowalletContent'");
    view = finder.findRequiredView(source, R.id.huishwowallet_label, "field 'huishwowalletLabel'");
    target.huishwowalletLabel = finder.castView(view, R.id.huishwowallet_label, "field 'huishwowalletLabel'");
  }

  /**
   * Drops every view reference so the holder keeps none of the item's views after unbinding.
   */
  public void unbind(T target) {
    target.huishwowalletRl = null;
    target.huishwowalletTitle = null;
    target.huishwowalletContent = null;
    target.huishwowalletLabel = null;
  }
}
