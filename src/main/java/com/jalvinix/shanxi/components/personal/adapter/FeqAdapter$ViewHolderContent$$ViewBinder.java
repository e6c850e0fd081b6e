/*
 * Connects a content row holder to its layout: bind finds the required text view by id and stores
 * it in itemFeqContent, and unbind clears that reference again.
 */
package com.jalvinix.shanxi.components.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class FeqAdapter$ViewHolderContent$$ViewBinder<T extends FeqAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_feq_content, "field 'itemFeqContent'");
    target.itemFeqContent = finder.castView(view, R.id.item_feq_content, "field 'itemFeqContent'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the field lets the row's view be released once the holder is unbound.
    target.itemFeqContent = null;
  }
}
