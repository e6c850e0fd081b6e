/*
 * Wires the two views EditGtwNameFragment uses: bind finds each id under source, casts it to the
 * field's type and assigns it, and it fails when an id is missing or the view has another type.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;

public class EditGtwNameFragment$$ViewBinder<T extends EditGtwNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.editgtwname_input_et, "field 'editgtwnameInputEt'");
    target.editgtwnameInputEt = (ClearEditText) finder.castView(view, R.id.editgtwname_input_et, "field 'editgtwnameInputEt'");
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = (SimpleToolbar) finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  /**
   * Clears both view references so the fragment keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.editgtwnameInputEt = null;
    target.simpleToolbar = null;
  }
}
