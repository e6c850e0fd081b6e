/*
 * Binds a FeqDetailFragment's two text views: bind looks up faq_detail_title and
 * faq_detail_content, both required, and stores them in faqDetailTitle and faqDetailContent, while
 * unbind sets both fields back to null.
 */
package com.jalvinix.shanxi.components.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class FeqDetailFragment$$ViewBinder<T extends FeqDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq_detail_title, "field 'faqDetailTitle'");
    target.faqDetailTitle = finder.castView(view, R.id.faq_detail_title, "field 'faqDetailTitle'");
    view = finder.findRequiredView(source, R.id.faq_detail_content, "field 'faqDetailContent'");
    target.faqDetailContent = finder.castView(view, R.id.faq_detail_content, "field 'faqDetailContent'");
  }

  @Override public void unbind(T target) {
    target.faqDetailTitle = null;
    target.faqDetailContent = null;
  }
}
