/*
 * Connects SignalStrengthSetActivity to its layout: bind looks up the header view and the
 * RecyclerView by ID in source and stores them on the activity, and unbind sets both fields back
 * to null.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class SignalStrengthSetActivity$$ViewBinder<T extends SignalStrengthSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field if the ID is missing, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.signal_rv, "field 'signalRv'");
    target.signalRv = (RecyclerView) finder.castView(view, R.id.signal_rv, "field 'signalRv'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.signalRv = null;
  }
}
