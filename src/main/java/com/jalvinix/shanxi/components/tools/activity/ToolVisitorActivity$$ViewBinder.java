/*
 * Binds the views of the visitor layout to the fields of a ToolVisitorActivity and sends clicks
 * from four of them to its onViewClicked. bind looks up each id through the finder, which fails
 * with the quoted field or method name when a view is missing. It then casts the view to the
 * field's type and stores it. unbind later clears the same eleven fields.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class ToolVisitorActivity$$ViewBinder<T extends ToolVisitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // headerView is declared as a plain View, so a direct cast is enough here, while the typed
    // fields go through castView.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = (View) view;
    view = finder.findRequiredView(source, R.id.visitor_header_iv, "field 'mVisitorHeaderIv'");
    target.mVisitorHeaderIv = finder.castView(view, R.id.visitor_header_iv, "field 'mVisitorHeaderIv'");
    view = finder.findRequiredView(source, R.id.visitor_time, "field 'visitorTime'");
    target.visitorTime = finder.castView(view, R.id.visitor_time, "field 'visitorTime'");
    view = finder.findRequiredView(source, R.id.visitor_cb, "field 'visitorCb'");
    target.visitorCb = finder.castView(view, R.id.visitor_cb, "field 'visitorCb'");
    view = finder.findRequiredView(source, R.id.visitor_name_tv, "field 'visitorNameTv'");
    target.visitorNameTv = finder.castView(view, R.id.visitor_name_tv, "field 'visitorNameTv'");
    view = finder.findRequiredView(source, R.id.visitor_key_tv, "field 'visitorKeyTv'");
    target.visitorKeyTv = finder.castView(view, R.id.visitor_key_tv, "field 'visitorKeyTv'");
    // This view is both stored and made clickable. Its debouncing listener filters rapid repeat
    // clicks and passes the clicked View on, so onViewClicked can tell the four click sources
    // apart by id.
    view = finder.findRequiredView(source, R.id.config_bind_et_key_eye, "field 'configBindEtKeyEye' and method 'onViewClicked'");
    target.configBindEtKeyEye = finder.castView(view, R.id.config_bind_et_key_eye, "field 'configBindEtKeyEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_during_tv, "field 'visitorDuringTv'");
    target.visitorDuringTv = finder.castView(view, R.id.visitor_during_tv, "field 'visitorDuringTv'");
    // visitorDuringLl is handled like configBindEtKeyEye: its field is stored and its clicks are
    // sent to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.visitor_during_ll, "field 'visitorDuringLl' and method 'onViewClicked'");
    target.visitorDuringLl = finder.castView(view, R.id.visitor_during_ll, "field 'visitorDuringLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_ll, "field 'visitorLl'");
    target.visitorLl = finder.castView(view, R.id.visitor_ll, "field 'visitorLl'");
    view = finder.findRequiredView(source, R.id.visitor_data_ll, "field 'visitorDataLl'");
    target.visitorDataLl = finder.castView(view, R.id.visitor_data_ll, "field 'visitorDataLl'");
    // visitor_name_ll and visitor_key_ll are looked up only to attach a click handler. They have
    // no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.visitor_name_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_key_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind so the activity stops holding the views. The click listeners
    // stay on the views themselves.
    target.headerView = null;
    target.mVisitorHeaderIv = null;
    target.visitorTime = null;
    target.visitorCb = null;
    target.visitorNameTv = null;
    target.visitorKeyTv = null;
    target.configBindEtKeyEye = null;
    target.visitorDuringTv = null;
    target.visitorDuringLl = null;
    target.visitorLl = null;
    target.visitorDataLl = null;
  }
}
