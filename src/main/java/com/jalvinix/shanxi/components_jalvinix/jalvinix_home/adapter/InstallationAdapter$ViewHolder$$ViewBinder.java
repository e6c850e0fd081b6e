/*
 * Looks up the three views of an InstallationAdapter item by resource id and stores them in the
 * holder's fields, casting each to the field's declared type. On unbind it clears those fields
 * again. findRequiredView throws when an id is absent from the item view, so an item layout
 * missing any of these ids cannot be bound.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class InstallationAdapter$ViewHolder$$ViewBinder<T extends InstallationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, so a failure message
   * points at the field whose view was not found.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.installation_price_itemtv, "field 'installationPriceItemtv'");
    target.installationPriceItemtv = finder.castView(view, R.id.installation_price_itemtv, "field 'installationPriceItemtv'");
    view = finder.findRequiredView(source, R.id.installation_detail_itemtv, "field 'installationDetailItemtv'");
    target.installationDetailItemtv = finder.castView(view, R.id.installation_detail_itemtv, "field 'installationDetailItemtv'");
    view = finder.findRequiredView(source, R.id.installation_rl, "field 'installationRl'");
    target.installationRl = finder.castView(view, R.id.installation_rl, "field 'installationRl'");
  }

  /**
   * Nulls each bound field so the holder keeps no reference to the views of an item it no longer
   * shows.
   */
  public void unbind(T target) {
    target.installationPriceItemtv = null;
    target.installationDetailItemtv = null;
    target.installationRl = null;
  }
}
