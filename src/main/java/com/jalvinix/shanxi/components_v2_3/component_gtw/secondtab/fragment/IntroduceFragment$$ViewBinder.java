/*
 * Assigns the SubsamplingScaleImageView and the toolbar of IntroduceFragment from source by id. A
 * missing id or a wrong view type makes bind fail, and unbind sets both fields back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class IntroduceFragment$$ViewBinder<T extends IntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (SubsamplingScaleImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    // The id simple_toolbar is bound to the field mSimpleToolbar, so the id and field names differ
    // here.
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = (SimpleToolbar) finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.mSimpleToolbar = null;
  }
}
