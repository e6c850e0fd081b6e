/*
 * Looks up the diagnosis_name TextView in the row view as a required view, casts it and stores it
 * in the holder's mName field. unbind sets that field back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class Diagnosis1Adapter$DiagnosisViewHolder$$ViewBinder<T extends Diagnosis1Adapter.DiagnosisViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.diagnosis_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.diagnosis_name, "field 'mName'");
  }

  public void unbind(T target) {
    target.mName = null;
  }
}
