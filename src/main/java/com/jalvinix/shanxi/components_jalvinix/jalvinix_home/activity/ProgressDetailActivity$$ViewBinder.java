/*
 * Looks up the header view and the progress detail RecyclerView in source, stores them on a
 * ProgressDetailActivity, and nulls both on unbind. The header view is stored without a cast.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ProgressDetailActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.ProgressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.progress_detail_rv, "field 'progressDetailRv'");
    target.progressDetailRv = finder.castView(view, R.id.progress_detail_rv, "field 'progressDetailRv'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.progressDetailRv = null;
  }
}
