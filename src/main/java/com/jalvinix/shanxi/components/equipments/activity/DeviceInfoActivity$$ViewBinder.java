/*
 * Looks up views in a DeviceInfoActivity's layout by id and stores three of them in the activity's
 * fields. It also routes clicks on six row views to the activity's single onClick(View), which
 * tells the rows apart by view id. bind needs the content view already set, because every lookup
 * is required. unbind clears only the three fields; the click listeners stay on the views.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class DeviceInfoActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.DeviceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes ButterKnife fail with the quoted description, so layout ids and field
    // names must stay in step.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.device_info_ll, "field 'deviceInfoLl'");
    // castView converts to the field's declared type, FrameLayout here; a view of another type in
    // the layout fails at this point.
    target.deviceInfoLl = finder.castView(view, R.id.device_info_ll, "field 'deviceInfoLl'");
    view = finder.findRequiredView(source, R.id.dev_msg_isblack, "field 'devMsgIsblack'");
    target.devMsgIsblack = finder.castView(view, R.id.dev_msg_isblack, "field 'devMsgIsblack'");
    view = finder.findRequiredView(source, R.id.dev_speed_ll, "method 'onClick'");
    // DebouncingOnClickListener drops a second click arriving before the first has been handled,
    // on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dev_par_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dev_msg_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dev_black_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dev_splimit_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dev_gtwname_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are released; listeners attached in bind are not removed.
    target.headerView = null;
    target.deviceInfoLl = null;
    target.devMsgIsblack = null;
  }
}
