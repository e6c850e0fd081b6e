/*
 * Looks up the order list RecyclerView and the header view in source, stores them on an
 * OrderListActivity, and nulls both on unbind.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class OrderListActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderList_rv, "field 'orderListRv'");
    target.orderListRv = finder.castView(view, R.id.orderList_rv, "field 'orderListRv'");
    // headerView is stored without a cast, so any View type is accepted for this id.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
  }

  @Override public void unbind(T target) {
    target.orderListRv = null;
    target.headerView = null;
  }
}
