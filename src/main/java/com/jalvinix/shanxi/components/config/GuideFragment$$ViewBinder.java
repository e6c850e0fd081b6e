/*
 * Wires GuideFragment's two image buttons. bind finds each required view, stores it in the
 * fragment's field and attaches a debouncing click listener that calls guideLogin or
 * guideRegister. unbind, run from ButterKnife.unbind in onDestroyView, nulls both fields.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_login, "field 'mGuideLogin' and method 'guideLogin'");
    target.mGuideLogin = finder.castView(view, R.id.guide_login, "field 'mGuideLogin'");
    // The debouncing listener ignores a further click that arrives while an earlier one is still
    // being dispatched, so a quick double tap does not open LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_register, "field 'mGuideRegister' and method 'guideRegister'");
    target.mGuideRegister = finder.castView(view, R.id.guide_register, "field 'mGuideRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideRegister();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGuideLogin = null;
    target.mGuideRegister = null;
  }
}
