/*
 * Binds a FaqFragment's list view: bind looks up the view with id faq_rv in the source, which must
 * exist, and stores it in faqRv, while unbind clears that field again.
 */
package com.jalvinix.shanxi.components.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class FaqFragment$$ViewBinder<T extends FaqFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_rv, "field 'faqRv'");
    target.faqRv = finder.castView(view, R.id.faq_rv, "field 'faqRv'");
  }

  @Override public void unbind(T target) {
    target.faqRv = null;
  }
}
