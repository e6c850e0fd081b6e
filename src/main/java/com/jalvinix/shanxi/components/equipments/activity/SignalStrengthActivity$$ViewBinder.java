/*
 * Looks up each required view of a SignalStrengthActivity by resource id, casts it to its field's
 * type and stores it in the matching field. Unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import com.jalvinix.shanxi.R;

public class SignalStrengthActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.SignalStrengthActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout, so
   * every id here must exist; headerView is stored uncast because its field is a plain View.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.llBanner = finder.castView(view, R.id.ll_banner, "field 'llBanner'");
    view = finder.findRequiredView(source, R.id.signal24_rv, "field 'signal24Rv'");
    target.signal24Rv = finder.castView(view, R.id.signal24_rv, "field 'signal24Rv'");
    view = finder.findRequiredView(source, R.id.signal5_rv, "field 'signal5Rv'");
    target.signal5Rv = finder.castView(view, R.id.signal5_rv, "field 'signal5Rv'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.banner = null;
    target.llBanner = null;
    target.signal24Rv = null;
    target.signal5Rv = null;
  }
}
