/*
 * Connects the views of a ToolTimeActivity layout to the activity's fields and routes clicks on
 * two rows to its onViewClicked. bind looks up each view by id through the Finder, casts it to the
 * field's type and stores it on the target. It then attaches click listeners to the off-time and
 * on-time rows. unbind sets the seven view fields back to null so the activity stops holding the
 * views.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.SwitchButton;

public class ToolTimeActivity$$ViewBinder<T extends ToolTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // No cast here because headerView is declared as a plain View.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.time_header_iv, "field 'mTimeHeaderIv'");
    target.mTimeHeaderIv = finder.castView(view, R.id.time_header_iv, "field 'mTimeHeaderIv'");
    view = finder.findRequiredView(source, R.id.time_cb, "field 'timeCb'");
    target.timeCb = finder.castView(view, R.id.time_cb, "field 'timeCb'");
    view = finder.findRequiredView(source, R.id.time_off_tv, "field 'timeOffTv'");
    target.timeOffTv = finder.castView(view, R.id.time_off_tv, "field 'timeOffTv'");
    view = finder.findRequiredView(source, R.id.time_on_tv, "field 'timeOnTv'");
    target.timeOnTv = finder.castView(view, R.id.time_on_tv, "field 'timeOnTv'");
    view = finder.findRequiredView(source, R.id.time_ll, "field 'timeLl'");
    target.timeLl = finder.castView(view, R.id.time_ll, "field 'timeLl'");
    view = finder.findRequiredView(source, R.id.time_warn, "field 'timeWarn'");
    target.timeWarn = finder.castView(view, R.id.time_warn, "field 'timeWarn'");
    // The two rows are not kept in fields; they are looked up only to receive a click listener.
    view = finder.findRequiredView(source, R.id.time_off_ll, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives too soon after another, before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_on_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the listeners on the two rows stay attached to
    // their views.
    target.headerView = null;
    target.mTimeHeaderIv = null;
    target.timeCb = null;
    target.timeOffTv = null;
    target.timeOnTv = null;
    target.timeLl = null;
    target.timeWarn = null;
  }
}
