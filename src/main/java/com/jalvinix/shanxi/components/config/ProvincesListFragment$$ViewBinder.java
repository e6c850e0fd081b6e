/*
 * Connects ProvincesListFragment's three view fields to the views with matching ids under a given
 * source, and clears them again. ButterKnife.bind in the fragment's onCreateView leads to bind
 * here, and ButterKnife.unbind in onDestroyView leads to unbind, so the fields hold views only
 * between those two calls.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ProvincesListFragment$$ViewBinder<T extends com.jalvinix.shanxi.components.config.ProvincesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.province_list, "field 'mProvinceList'");
    target.mProvinceList = finder.castView(view, R.id.province_list, "field 'mProvinceList'");
    view = finder.findRequiredView(source, R.id.province_dialog, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.province_dialog, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.province_loactionbar, "field 'mQuicLocationBar'");
    target.mQuicLocationBar = finder.castView(view, R.id.province_loactionbar, "field 'mQuicLocationBar'");
  }

  @Override public void unbind(T target) {
    // Dropping these references leaves the fragment holding no views from the destroyed hierarchy.
    target.mProvinceList = null;
    target.overlay = null;
    target.mQuicLocationBar = null;
  }
}
