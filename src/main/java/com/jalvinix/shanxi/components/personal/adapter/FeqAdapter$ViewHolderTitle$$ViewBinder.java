/*
 * Connects a title row holder to its layout: bind finds the required text view by id and stores it
 * in itemFeqTitle, and unbind clears that reference.
 */
package com.jalvinix.shanxi.components.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class FeqAdapter$ViewHolderTitle$$ViewBinder<T extends FeqAdapter.ViewHolderTitle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_feq_title, "field 'itemFeqTitle'");
    target.itemFeqTitle = finder.castView(view, R.id.item_feq_title, "field 'itemFeqTitle'");
  }

  @Override
  public void unbind(final T target) {
    // Dropping the reference keeps the holder from holding on to an old row view.
    target.itemFeqTitle = null;
  }
}
