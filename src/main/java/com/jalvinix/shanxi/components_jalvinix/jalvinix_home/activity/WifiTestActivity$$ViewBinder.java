/*
 * Connects the Wi-Fi test screen's layout views to the activity's fields and wires up its two
 * buttons. bind looks up each view by id through the ButterKnife finder, casts it to the field's
 * type and stores it on the target. The name button and the appointment button both get a
 * debouncing listener that forwards to the target's onViewClicked. unbind clears the same seven
 * fields that bind filled.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class WifiTestActivity$$ViewBinder<T extends WifiTestActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.huishwifitest_chartdv, "field 'huishwifitestChartdv'");
		target.huishwifitestChartdv = finder.castView(view, R.id.huishwifitest_chartdv, "field 'huishwifitestChartdv'");
		view = finder.findRequiredView(source, R.id.huishtitle_rl, "field 'huishtitleRl'");
		target.huishtitleRl = finder.castView(view, R.id.huishtitle_rl, "field 'huishtitleRl'");
		view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
		// headerView is declared as a plain View, so it is stored without a cast.
		target.headerView = view;
		view = finder.findRequiredView(source, R.id.huishwifitest_prompt, "field 'huishwifitestPrompt'");
		target.huishwifitestPrompt = finder.castView(view, R.id.huishwifitest_prompt, "field 'huishwifitestPrompt'");
		view = finder.findRequiredView(source, R.id.huishwifitest_name_btn, "field 'huishwifitestNameBtn' and method 'onViewClicked'");
		target.huishwifitestNameBtn = finder.castView(view, R.id.huishwifitest_name_btn, "field 'huishwifitestNameBtn'");
		// The debouncing listener filters rapid repeat clicks before passing the view on, and
		// onViewClicked tells the two buttons apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.huishwifitest_advice, "field 'huishwifitestAdvice'");
		target.huishwifitestAdvice = finder.castView(view, R.id.huishwifitest_advice, "field 'huishwifitestAdvice'");
		view = finder.findRequiredView(source, R.id.huishwifitest_appointment_btn, "field 'huishwifitestAppointmentBtn' and method 'onViewClicked'");
		target.huishwifitestAppointmentBtn = finder.castView(view, R.id.huishwifitest_appointment_btn, "field 'huishwifitestAppointmentBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are released here; the click listeners set in bind stay attached to the
		// views.
		target.huishwifitestChartdv = null;
		target.huishtitleRl = null;
		target.headerView = null;
		target.huishwifitestPrompt = null;
		target.huishwifitestNameBtn = null;
		target.huishwifitestAdvice = null;
		target.huishwifitestAppointmentBtn = null;
	}
}
