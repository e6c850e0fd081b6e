/*
 * Looks up the toolbar and list views of a diagnosis fragment's layout by id, casts them and
 * stores them in the fragment's fields, and unbind later clears the same two fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class ToolDiagnosisFragment$$ViewBinder<T extends ToolDiagnosisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.diagnosis_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.diagnosis_rv, "field 'mRecyclerView'");
  }

  /**
   * Drops both view references so the fragment stops pointing at views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.simpleToolbar = null;
    target.mRecyclerView = null;
  }
}
