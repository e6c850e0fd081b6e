/*
 * Connects a PluginAdapter.ViewHolder to the views of its row layout. bind finds five views by
 * resource ID inside the source view and stores each in the matching holder field, and unbind
 * clears those same fields.
 */
package com.jalvinix.shanxi.components.plugin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class PluginAdapter$ViewHolder$$ViewBinder<T extends PluginAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with an error naming the quoted field if the
    // ID is absent from the layout. A row layout missing any of these five IDs therefore breaks
    // binding instead of leaving a null field. castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tools_grid_item_rl, "field 'toolsGridItemRl'");
    target.toolsGridItemRl = finder.castView(view, R.id.tools_grid_item_rl, "field 'toolsGridItemRl'");
    view = finder.findRequiredView(source, R.id.publishGv_iv_item, "field 'publishGvIvItem'");
    target.publishGvIvItem = finder.castView(view, R.id.publishGv_iv_item, "field 'publishGvIvItem'");
    view = finder.findRequiredView(source, R.id.publishGv_tv_item, "field 'publishGvTvItem'");
    target.publishGvTvItem = finder.castView(view, R.id.publishGv_tv_item, "field 'publishGvTvItem'");
    view = finder.findRequiredView(source, R.id.publishGv_iv_item_seletor, "field 'publishGvIvItemSeletor'");
    target.publishGvIvItemSeletor = finder.castView(view, R.id.publishGv_iv_item_seletor, "field 'publishGvIvItemSeletor'");
    view = finder.findRequiredView(source, R.id.plugin_isinstall, "field 'pluginIsinstall'");
    target.pluginIsinstall = finder.castView(view, R.id.plugin_isinstall, "field 'pluginIsinstall'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null drops the holder's references to the row's views; the
    // fields must not be used again until bind runs.
    target.toolsGridItemRl = null;
    target.publishGvIvItem = null;
    target.publishGvTvItem = null;
    target.publishGvIvItemSeletor = null;
    target.pluginIsinstall = null;
  }
}
