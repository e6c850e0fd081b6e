/*
 * Binds the views of AddParModeActivity's layout to its fields and wires its clickable rows to the
 * activity's onViewClicked handler. bind must run after the layout is set on the source, because
 * each lookup is required and fails if the id is absent. unbind later clears the view fields so
 * the activity no longer holds them. All five click targets share one handler, which tells them
 * apart by view id.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.SwitchButton;

public class AddParModeActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.AddParModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value is only needed until it is stored in a field or given a
    // listener.
    View view;
    // headerView is stored as a plain View, so it needs no cast, unlike the typed fields below.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.addmode_name_tv, "field 'addmodeNameTv'");
    // castView converts the found View to the field's declared type; the quoted text only names
    // the field in the error reported when lookup or cast fails.
    target.addmodeNameTv = finder.castView(view, R.id.addmode_name_tv, "field 'addmodeNameTv'");
    view = finder.findRequiredView(source, R.id.addmode_url_cb, "field 'addmodeUrlCb'");
    target.addmodeUrlCb = finder.castView(view, R.id.addmode_url_cb, "field 'addmodeUrlCb'");
    view = finder.findRequiredView(source, R.id.addmode_bw_tv, "field 'addmodeBwTv'");
    target.addmodeBwTv = finder.castView(view, R.id.addmode_bw_tv, "field 'addmodeBwTv'");
    view = finder.findRequiredView(source, R.id.addmode_addbw_tv1, "field 'addmodeAddbwTv1'");
    target.addmodeAddbwTv1 = finder.castView(view, R.id.addmode_addbw_tv1, "field 'addmodeAddbwTv1'");
    view = finder.findRequiredView(source, R.id.addmode_addbw_tv2, "field 'addmodeAddbwTv2'");
    target.addmodeAddbwTv2 = finder.castView(view, R.id.addmode_addbw_tv2, "field 'addmodeAddbwTv2'");
    view = finder.findRequiredView(source, R.id.addmode_time_rv, "field 'addmodeTimeRv'");
    target.addmodeTimeRv = finder.castView(view, R.id.addmode_time_rv, "field 'addmodeTimeRv'");
    view = finder.findRequiredView(source, R.id.addmode_urlopen_ll, "field 'addmodeUrlopenLl'");
    target.addmodeUrlopenLl = finder.castView(view, R.id.addmode_urlopen_ll, "field 'addmodeUrlopenLl'");
    // The row itself is not kept in a field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.addmode_name_ll, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addmode_bw_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addmode_addbw_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addmode_timedel_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addmode_timeadd_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.headerView = null;
    target.addmodeNameTv = null;
    target.addmodeUrlCb = null;
    target.addmodeBwTv = null;
    target.addmodeAddbwTv1 = null;
    target.addmodeAddbwTv2 = null;
    target.addmodeTimeRv = null;
    target.addmodeUrlopenLl = null;
  }
}
