/*
 * Binds and releases the footer holder's add-entry LinearLayout: bind looks it up by id in the
 * source and stores it on the holder, and unbind clears the field.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ParentControlAdapter$FooterViewHolder$$ViewBinder<T extends ParentControlAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.parentscontrol_add_ll, "field 'parentscontrolAddLl'");
    target.parentscontrolAddLl = (LinearLayout) finder.castView(view, R.id.parentscontrol_add_ll, "field 'parentscontrolAddLl'");
  }

  @Override
  public void unbind(T target) {
    target.parentscontrolAddLl = null;
  }
}
