/*
 * Connects the three @Bind fields of AddBlackFragment to their views. bind looks up each required
 * view by id in the source and casts it into the matching field, and unbind sets the fields back
 * to null so the fragment no longer holds the views.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class AddBlackFragment$$ViewBinder<T extends AddBlackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so binding
    // fails as soon as the layout lacks any of the three ids.
    view = finder.findRequiredView(source, R.id.addblack_devs_rv, "field 'addblackDevsRv'");
    target.addblackDevsRv = finder.castView(view, R.id.addblack_devs_rv, "field 'addblackDevsRv'");
    view = finder.findRequiredView(source, R.id.addblack_devs_msg, "field 'addblackDevsMsg'");
    target.addblackDevsMsg = finder.castView(view, R.id.addblack_devs_msg, "field 'addblackDevsMsg'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.addblackDevsRv = null;
    target.addblackDevsMsg = null;
    target.simpleToolbar = null;
  }
}
