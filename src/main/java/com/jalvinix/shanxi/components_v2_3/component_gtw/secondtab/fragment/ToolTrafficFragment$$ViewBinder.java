/*
 * Binds the traffic fragment's layout views into its fields and hooks the two day-arrow icons to
 * the fragment's click handler. bind runs once per created view, looking up eight required views
 * in source, casting them and assigning them to the fragment's package-visible fields. Both arrows
 * get debounced listeners that forward to onViewClicked. unbind undoes the field assignments so
 * the fragment stops referencing a destroyed view tree.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.xChartView.AreaChart04View;

public class ToolTrafficFragment$$ViewBinder<T extends ToolTrafficFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the view up by id in source, failing with the quoted description if it
        // is absent, then casts it to the field's declared type and stores it on the fragment.
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.traffic_chart, "field 'trafficChart'");
        target.trafficChart = finder.castView(view, R.id.traffic_chart, "field 'trafficChart'");
        view = finder.findRequiredView(source, R.id.traffic_lefttime_iv, "field 'trafficLefttimeIv' and method 'onViewClicked'");
        target.trafficLefttimeIv = finder.castView(view, R.id.traffic_lefttime_iv, "field 'trafficLefttimeIv'");
        // Both arrow icons share the fragment's onViewClicked, which tells them apart by view id;
        // the debouncing wrapper drops clicks that follow too quickly after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.traffic_centertime_tv, "field 'trafficCentertimeTv'");
        target.trafficCentertimeTv = finder.castView(view, R.id.traffic_centertime_tv, "field 'trafficCentertimeTv'");
        view = finder.findRequiredView(source, R.id.traffic_righttime_iv, "field 'trafficRighttimeIv' and method 'onViewClicked'");
        target.trafficRighttimeIv = finder.castView(view, R.id.traffic_righttime_iv, "field 'trafficRighttimeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.traffic_devs_rv, "field 'trafficDevsRv'");
        target.trafficDevsRv = finder.castView(view, R.id.traffic_devs_rv, "field 'trafficDevsRv'");
        view = finder.findRequiredView(source, R.id.traffic_rl, "field 'trafficRl'");
        target.trafficRl = finder.castView(view, R.id.traffic_rl, "field 'trafficRl'");
        view = finder.findRequiredView(source, R.id.traffic_devs_showll, "field 'trafficDevsShowll'");
        target.trafficDevsShowll = finder.castView(view, R.id.traffic_devs_showll, "field 'trafficDevsShowll'");
    }

    /**
     * Clears every field set in bind so the fragment keeps no reference to views that are being
     * destroyed.
     */
    @Override public void unbind(T target) {
        target.simpleToolbar = null;
        target.trafficChart = null;
        target.trafficLefttimeIv = null;
        target.trafficCentertimeTv = null;
        target.trafficRighttimeIv = null;
        target.trafficDevsRv = null;
        target.trafficRl = null;
        target.trafficDevsShowll = null;
    }
}
