/*
 * Binds the wallet screen's list and header views to the activity's fields, and unbind clears
 * both.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class WowallActivity$$ViewBinder<T extends WowallActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wowall_rv, "field 'wowallRv'");
		target.wowallRv = finder.castView(view, R.id.wowall_rv, "field 'wowallRv'");
		view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
		// The header field is a plain View, so no cast is needed.
		target.headerView = view;
	}

	@Override
	public void unbind(T target) {
		target.wowallRv = null;
		target.headerView = null;
	}
}
