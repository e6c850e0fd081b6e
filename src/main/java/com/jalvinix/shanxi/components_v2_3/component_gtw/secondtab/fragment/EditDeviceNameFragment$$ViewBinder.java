/*
 * ButterKnife binder for EditDeviceNameFragment. bind looks up the name input and the toolbar by
 * id in the source and assigns them to the fragment's fields, and unbind clears both fields to
 * null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;

public class EditDeviceNameFragment$$ViewBinder<T extends EditDeviceNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editdevname_input_et, "field 'editdevnameInputEt'");
    // castView casts to the field's type, so the view with this id must be a ClearEditText.
    target.editdevnameInputEt = finder.castView(view, R.id.editdevname_input_et, "field 'editdevnameInputEt'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.editdevnameInputEt = null;
    target.simpleToolbar = null;
  }
}
