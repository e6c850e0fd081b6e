/*
 * Connects BandwidthSetActivity's annotated fields and its click handler to views in the layout.
 * bind looks up each required view by id, casts the three text views to their field types, and
 * sends clicks on both bandwidth rows to the single onClick method; unbind clears the four fields.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class BandwidthSetActivity$$ViewBinder<T extends BandwidthSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not in the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.band_up_tv, "field 'bandUpTv'");
    target.bandUpTv = finder.castView(view, R.id.band_up_tv, "field 'bandUpTv'");
    view = finder.findRequiredView(source, R.id.band_down_tv, "field 'bandDownTv'");
    target.bandDownTv = finder.castView(view, R.id.band_down_tv, "field 'bandDownTv'");
    view = finder.findRequiredView(source, R.id.bandwidth_set_name, "field 'bandwidthSetName'");
    target.bandwidthSetName = finder.castView(view, R.id.bandwidth_set_name, "field 'bandwidthSetName'");
    view = finder.findRequiredView(source, R.id.band_up_ll, "method 'onClick'");
    // Both rows share target.onClick, which tells them apart by view id; the debouncing wrapper
    // drops repeat clicks that arrive too quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.band_down_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the row views.
    target.headerView = null;
    target.bandUpTv = null;
    target.bandDownTv = null;
    target.bandwidthSetName = null;
  }
}
