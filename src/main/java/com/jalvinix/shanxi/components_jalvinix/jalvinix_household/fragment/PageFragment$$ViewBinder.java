/*
 * Wires PageFragment's two bound fields. bind looks up the loading view and the RecyclerView by id
 * in the given source, and a missing view makes findRequiredView fail. unbind sets both fields to
 * null.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class PageFragment$$ViewBinder<T extends PageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.jalvinix_loading, "field 'jalvinixLoading'");
    target.jalvinixLoading = view;
    view = (View) finder.findRequiredView(source, R.id.household_rv, "field 'mRecyclerView'");
    // castView converts the found view to RecyclerView before it is assigned, so a view of another
    // type under this id fails here.
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.household_rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.jalvinixLoading = null;
    target.mRecyclerView = null;
  }
}
