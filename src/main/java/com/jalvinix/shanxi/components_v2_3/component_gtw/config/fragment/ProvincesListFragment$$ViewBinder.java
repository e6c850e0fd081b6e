/*
 * Connects a ProvincesListFragment to its layout. bind finds the toolbar, the province ListView,
 * the overlay TextView and the letter bar by id in source, casts each one to its field type and
 * stores it on target, failing if an id is missing. unbind sets those four fields back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.QuicLocationBar;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class ProvincesListFragment$$ViewBinder<T extends ProvincesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = finder.findRequiredView(source, R.id.province_list, "field 'mProvinceList'");
    target.mProvinceList = finder.castView(view, R.id.province_list, "field 'mProvinceList'");
    view = finder.findRequiredView(source, R.id.province_dialog, "field 'overlay'");
    // The overlay field is filled from the view whose id is province_dialog, so the field name and
    // the id name differ here.
    target.overlay = finder.castView(view, R.id.province_dialog, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.province_loactionbar, "field 'mQuicLocationBar'");
    target.mQuicLocationBar = finder.castView(view, R.id.province_loactionbar, "field 'mQuicLocationBar'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleToolbar = null;
    target.mProvinceList = null;
    target.overlay = null;
    target.mQuicLocationBar = null;
  }
}
