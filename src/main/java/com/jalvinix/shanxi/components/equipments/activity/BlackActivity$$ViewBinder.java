/*
 * Connects BlackActivity's header, blacklist list and empty-state layout to their views by id.
 * bind casts the list and the layout to their field types, and unbind sets all three fields back
 * to null.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BlackActivity$$ViewBinder<T extends BlackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    // A missing id makes the lookup fail, with a message naming the field.
    view = finder.findRequiredView(source, R.id.blacklist_rv, "field 'blacklistRv'");
    target.blacklistRv = finder.castView(view, R.id.blacklist_rv, "field 'blacklistRv'");
    view = finder.findRequiredView(source, R.id.blacklist_nodata, "field 'blackListNodata'");
    target.blackListNodata = finder.castView(view, R.id.blacklist_nodata, "field 'blackListNodata'");
  }

  @Override
  public void unbind(T target) {
    target.headerView = null;
    target.blacklistRv = null;
    target.blackListNodata = null;
  }
}
