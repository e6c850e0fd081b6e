/*
 * Binds the speed-test fragment's layout views to its fields and wires the speed button's click to
 * the fragment; unbind later clears those same fields. bind finds each view by resource id in the
 * source, casts it to the field's type and assigns it. unbind must follow bind and sets all
 * thirteen fields back to null, so the fragment stops referencing views of a destroyed layout.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.PointSpeedView;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class ToolSpeedFragment$$ViewBinder<T extends ToolSpeedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: the finder fails with the quoted description when an id is
   * absent, so a layout missing any of these ids breaks binding at this point instead of leaving a
   * field null. The description text only shapes that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.speed_chart, "field 'speedChart'");
    target.speedChart = finder.castView(view, R.id.speed_chart, "field 'speedChart'");
    view = finder.findRequiredView(source, R.id.tools_speed_ll, "field 'toolsSpeedLl'");
    target.toolsSpeedLl = finder.castView(view, R.id.tools_speed_ll, "field 'toolsSpeedLl'");
    view = finder.findRequiredView(source, R.id.tools_speed_ave_ll, "field 'toolsSpeedAveLl'");
    target.toolsSpeedAveLl = finder.castView(view, R.id.tools_speed_ave_ll, "field 'toolsSpeedAveLl'");
    view = finder.findRequiredView(source, R.id.tools_speed_ave_tv, "field 'toolsSpeedAveTv'");
    target.toolsSpeedAveTv = finder.castView(view, R.id.tools_speed_ave_tv, "field 'toolsSpeedAveTv'");
    view = finder.findRequiredView(source, R.id.tools_speed_max_ll, "field 'toolsSpeedMaxLl'");
    target.toolsSpeedMaxLl = finder.castView(view, R.id.tools_speed_max_ll, "field 'toolsSpeedMaxLl'");
    view = finder.findRequiredView(source, R.id.tools_speed_max_tv, "field 'toolsSpeedMaxTv'");
    target.toolsSpeedMaxTv = finder.castView(view, R.id.tools_speed_max_tv, "field 'toolsSpeedMaxTv'");
    // This one view does double duty: it fills mSpeedBtn and also receives the click listener,
    // which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.speed_btn, "field 'mSpeedBtn' and method 'onViewClicked'");
    target.mSpeedBtn = finder.castView(view, R.id.speed_btn, "field 'mSpeedBtn'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, before onViewClicked applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.speed_tv, "field 'mSpeedTv'");
    target.mSpeedTv = finder.castView(view, R.id.speed_tv, "field 'mSpeedTv'");
    view = finder.findRequiredView(source, R.id.speed_reason_ll, "field 'speedReasonLl'");
    target.speedReasonLl = finder.castView(view, R.id.speed_reason_ll, "field 'speedReasonLl'");
    view = finder.findRequiredView(source, R.id.speed_reason_tv, "field 'speedReasonTv'");
    target.speedReasonTv = finder.castView(view, R.id.speed_reason_tv, "field 'speedReasonTv'");
    view = finder.findRequiredView(source, R.id.tools_speed_process, "field 'toolsSpeedProcess'");
    target.toolsSpeedProcess = finder.castView(view, R.id.tools_speed_process, "field 'toolsSpeedProcess'");
    view = finder.findRequiredView(source, R.id.speed_num_tv, "field 'speedNumTv'");
    target.speedNumTv = finder.castView(view, R.id.speed_num_tv, "field 'speedNumTv'");
  }

  /**
   * Releases every view reference assigned in bind; the click listener stays attached to the
   * button view itself.
   */
  @Override
  public void unbind(T target) {
    target.simpleToolbar = null;
    target.speedChart = null;
    target.toolsSpeedLl = null;
    target.toolsSpeedAveLl = null;
    target.toolsSpeedAveTv = null;
    target.toolsSpeedMaxLl = null;
    target.toolsSpeedMaxTv = null;
    target.mSpeedBtn = null;
    target.mSpeedTv = null;
    target.speedReasonLl = null;
    target.speedReasonTv = null;
    target.toolsSpeedProcess = null;
    target.speedNumTv = null;
  }
}
