/*
 * Fills the fourteen @Bind fields of OperationH5Fragment from the view passed as source, and
 * clears them again. ButterKnife.bind(this, baseView) in onCreateView reaches this binder's bind
 * method. Every lookup is required, so binding stops at the first id the layout lacks. unbind
 * nulls exactly the fields bound above, one for one, so the fragment object no longer points into
 * that view tree.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class OperationH5Fragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.OperationH5Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then uses castView to convert it to the field's
    // declared type. castView fails with the quoted field name if the view's real type does not
    // match.
    view = finder.findRequiredView(source, R.id.iv_left_title, "field \'ivLeftTitle\'");
    target.ivLeftTitle = finder.castView(view, R.id.iv_left_title, "field \'ivLeftTitle\'");
    view = finder.findRequiredView(source, R.id.txt_left_title, "field \'txtLeftTitle\'");
    target.txtLeftTitle = finder.castView(view, R.id.txt_left_title, "field \'txtLeftTitle\'");
    view = finder.findRequiredView(source, R.id.left_ll, "field \'leftLl\'");
    target.leftLl = finder.castView(view, R.id.left_ll, "field \'leftLl\'");
    view = finder.findRequiredView(source, R.id.txt_main_title, "field \'txtMainTitle\'");
    target.txtMainTitle = finder.castView(view, R.id.txt_main_title, "field \'txtMainTitle\'");
    view = finder.findRequiredView(source, R.id.iv_right_title2, "field \'ivRightTitle2\'");
    target.ivRightTitle2 = finder.castView(view, R.id.iv_right_title2, "field \'ivRightTitle2\'");
    view = finder.findRequiredView(source, R.id.iv_right_title, "field \'ivRightTitle\'");
    target.ivRightTitle = finder.castView(view, R.id.iv_right_title, "field \'ivRightTitle\'");
    view = finder.findRequiredView(source, R.id.txt_right_title, "field \'txtRightTitle\'");
    target.txtRightTitle = finder.castView(view, R.id.txt_right_title, "field \'txtRightTitle\'");
    view = finder.findRequiredView(source, R.id.right_ll, "field \'rightLl\'");
    target.rightLl = finder.castView(view, R.id.right_ll, "field \'rightLl\'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field \'simpleToolbar\'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field \'simpleToolbar\'");
    view = finder.findRequiredView(source, R.id.view_title_base_line, "field \'viewTitleBaseLine\'");
    // No cast is needed here because viewTitleBaseLine is declared as a plain View, so the found
    // view is stored as it is.
    target.viewTitleBaseLine = view;
    view = finder.findRequiredView(source, R.id.addgateway_Fl, "field \'addgatewayFl\'");
    target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field \'addgatewayFl\'");
    view = finder.findRequiredView(source, R.id.progressBar, "field \'progressBar\'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field \'progressBar\'");
    view = finder.findRequiredView(source, R.id.web_layout, "field \'webLayout\'");
    target.webLayout = finder.castView(view, R.id.web_layout, "field \'webLayout\'");
    view = finder.findRequiredView(source, R.id.webview, "field \'webview\'");
    target.webview = finder.castView(view, R.id.webview, "field \'webview\'");
  }

  @Override
  public void unbind(T target) {
    // Runs in the same order as bind and touches only the fields. The views themselves are neither
    // detached nor destroyed here.
    target.ivLeftTitle = null;
    target.txtLeftTitle = null;
    target.leftLl = null;
    target.txtMainTitle = null;
    target.ivRightTitle2 = null;
    target.ivRightTitle = null;
    target.txtRightTitle = null;
    target.rightLl = null;
    target.simpleToolbar = null;
    target.viewTitleBaseLine = null;
    target.addgatewayFl = null;
    target.progressBar = null;
    target.webLayout = null;
    target.webview = null;
  }
}
