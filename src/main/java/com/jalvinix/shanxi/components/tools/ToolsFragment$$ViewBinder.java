/*
 * Binds the tools grid view from the inflated layout into the fragment's toolsGridview field,
 * looked up as a required view by its id, and sets that field back to null on unbind.
 */
package com.jalvinix.shanxi.components.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.MyGridView;

public class ToolsFragment$$ViewBinder<T extends ToolsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tools_gridview, "field 'toolsGridview'");
    target.toolsGridview = finder.castView(view, R.id.tools_gridview, "field 'toolsGridview'");
  }

  @Override
  public void unbind(T target) {
    target.toolsGridview = null;
  }
}
