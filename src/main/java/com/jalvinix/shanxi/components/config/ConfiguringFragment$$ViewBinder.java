/*
 * Copies ConfiguringFragment's three spinner image views from its inflated layout into the
 * fragment's fields, and clears them again. ButterKnife.bind in onCreateView drives bind, and
 * ButterKnife.unbind in onDestroyView drives unbind.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ConfiguringFragment$$ViewBinder<T extends ConfiguringFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.chi_l, "field 'chiL'");
    target.chiL = finder.castView(view, R.id.chi_l, "field 'chiL'");
    view = finder.findRequiredView(source, R.id.chi_m, "field 'chiM'");
    target.chiM = finder.castView(view, R.id.chi_m, "field 'chiM'");
    view = finder.findRequiredView(source, R.id.chi_s, "field 'chiS'");
    target.chiS = finder.castView(view, R.id.chi_s, "field 'chiS'");
  }

  @Override
  public void unbind(T target) {
    target.chiL = null;
    target.chiM = null;
    target.chiS = null;
  }
}
