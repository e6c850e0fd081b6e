/*
 * Connects the parent-control screen's fields to its inflated views. bind looks up four required
 * views by id through the finder, casts each one to its field's type and assigns it on the target.
 * unbind sets the same four fields back to null.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ParentControlActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.equipments.activity.ParentControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.par_nodata_ll, "field 'parNodataLl'");
    target.parNodataLl = finder.castView(view, R.id.par_nodata_ll, "field 'parNodataLl'");
    view = finder.findRequiredView(source, R.id.par_modeList_rv, "field 'parModeListRv'");
    target.parModeListRv = finder.castView(view, R.id.par_modeList_rv, "field 'parModeListRv'");
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    // headerView is declared as a plain View, so the found view is assigned without a cast.
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.nodata_ll, "field 'nodataLl'");
    target.nodataLl = finder.castView(view, R.id.nodata_ll, "field 'nodataLl'");
  }

  @Override
  public void unbind(T target) {
    target.parNodataLl = null;
    target.parModeListRv = null;
    target.headerView = null;
    target.nodataLl = null;
  }
}
