/*
 * ButterKnife binder for DiagnosisDetailFragment. bind finds the toolbar and content views by id
 * in the source and stores them in the fragment's two fields, and unbind nulls those fields again.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.XRTTextView;

public class DiagnosisDetailFragment$$ViewBinder<T extends DiagnosisDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = finder.findRequiredView(source, R.id.faq_detail_content, "field 'mFaqDetailContent'");
    // castView casts to the field's declared type, so the view with this id must be an
    // XRTTextView.
    target.mFaqDetailContent = finder.castView(view, R.id.faq_detail_content, "field 'mFaqDetailContent'");
  }

  @Override
  public void unbind(T target) {
    target.mSimpleToolbar = null;
    target.mFaqDetailContent = null;
  }
}
