/*
 * Copies the four views of one signal-set row onto a SignalSetAdapter.ViewHolder and clears them
 * again. bind finds each view by id in source with findRequiredView, whose last argument names the
 * field in the error raised when that id is absent. castView then converts the view to the field's
 * type. unbind sets the same four fields back to null so the holder stops referencing the row's
 * views.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class SignalSetAdapter$ViewHolder$$ViewBinder<T extends SignalSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signalset_iv, "field 'signalsetIv'");
    target.signalsetIv = (ImageView) finder.castView(view, R.id.signalset_iv, "field 'signalsetIv'");
    view = finder.findRequiredView(source, R.id.signalset_tv, "field 'signalsetTv'");
    target.signalsetTv = (TextView) finder.castView(view, R.id.signalset_tv, "field 'signalsetTv'");
    view = finder.findRequiredView(source, R.id.signalset_select_iv, "field 'signalsetSelectIv'");
    target.signalsetSelectIv = (ImageView) finder.castView(view, R.id.signalset_select_iv, "field 'signalsetSelectIv'");
    view = finder.findRequiredView(source, R.id.signalset_select_ll, "field 'signalsetSelectLl'");
    target.signalsetSelectLl = (LinearLayout) finder.castView(view, R.id.signalset_select_ll, "field 'signalsetSelectLl'");
  }

  @Override public void unbind(T target) {
    target.signalsetIv = null;
    target.signalsetTv = null;
    target.signalsetSelectIv = null;
    target.signalsetSelectLl = null;
  }
}
