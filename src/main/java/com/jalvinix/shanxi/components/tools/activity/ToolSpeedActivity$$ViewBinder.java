/*
 * Connects the speed test screen's layout views to the activity's fields and routes the speed
 * button's clicks to onViewClicked, then clears those fields again on unbind. bind must run after
 * the layout is set, since every lookup is required and each id must already exist in the view
 * tree.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.NetSpeedChartView;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;

public class ToolSpeedActivity$$ViewBinder<T extends ToolSpeedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up by id in source and then cast to its field's type. The quoted
        // description only names the field in the error raised when the id is absent or the type
        // does not match.
        View view;
        view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.headerView = view;
        view = finder.findRequiredView(source, R.id.speed_chart, "field 'speedChart'");
        target.speedChart = (NetSpeedChartView) finder.castView(view, R.id.speed_chart, "field 'speedChart'");
        view = finder.findRequiredView(source, R.id.tools_speed_ave_tv, "field 'toolsSpeedAveTv'");
        target.toolsSpeedAveTv = (TextView) finder.castView(view, R.id.tools_speed_ave_tv, "field 'toolsSpeedAveTv'");
        view = finder.findRequiredView(source, R.id.tools_speed_max_tv, "field 'toolsSpeedMaxTv'");
        target.toolsSpeedMaxTv = (TextView) finder.castView(view, R.id.tools_speed_max_tv, "field 'toolsSpeedMaxTv'");
        view = finder.findRequiredView(source, R.id.tools_speed_ave_ll, "field 'toolsSpeedAveLl'");
        target.toolsSpeedAveLl = (LinearLayout) finder.castView(view, R.id.tools_speed_ave_ll, "field 'toolsSpeedAveLl'");
        view = finder.findRequiredView(source, R.id.tools_speed_max_ll, "field 'toolsSpeedMaxLl'");
        target.toolsSpeedMaxLl = (LinearLayout) finder.castView(view, R.id.tools_speed_max_ll, "field 'toolsSpeedMaxLl'");
        // The speed button is bound once but serves both a field and a click handler, so its
        // description names both.
        view = finder.findRequiredView(source, R.id.speed_btn, "field 'mSpeedBtn' and method 'onViewClicked'");
        target.mSpeedBtn = (FloatingActionButton) finder.castView(view, R.id.speed_btn, "field 'mSpeedBtn'");
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one. It is a first guard in front of the fast double click check in
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.speed_tv, "field 'mSpeedTv'");
        target.mSpeedTv = (TextView) finder.castView(view, R.id.speed_tv, "field 'mSpeedTv'");
        view = finder.findRequiredView(source, R.id.speed_reason_tv, "field 'speedReasonTv'");
        target.speedReasonTv = (TextView) finder.castView(view, R.id.speed_reason_tv, "field 'speedReasonTv'");
        view = finder.findRequiredView(source, R.id.speed_reason_ll, "field 'speedReasonLl'");
        target.speedReasonLl = (LinearLayout) finder.castView(view, R.id.speed_reason_ll, "field 'speedReasonLl'");
        view = finder.findRequiredView(source, R.id.tools_speed_process, "field 'toolsSpeedProcess'");
        target.toolsSpeedProcess = (TextView) finder.castView(view, R.id.tools_speed_process, "field 'toolsSpeedProcess'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eleven fields that bind set, so the activity holds no views after
        // unbinding. A field added to bind must be cleared here too.
        target.headerView = null;
        target.speedChart = null;
        target.toolsSpeedAveTv = null;
        target.toolsSpeedMaxTv = null;
        target.toolsSpeedAveLl = null;
        target.toolsSpeedMaxLl = null;
        target.mSpeedBtn = null;
        target.mSpeedTv = null;
        target.speedReasonTv = null;
        target.speedReasonLl = null;
        target.toolsSpeedProcess = null;
    }
}
