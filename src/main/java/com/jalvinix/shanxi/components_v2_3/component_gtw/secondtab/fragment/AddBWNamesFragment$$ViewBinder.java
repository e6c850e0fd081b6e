/*
 * Copies the fragment's layout views into its fields and wires the confirm button's clicks to the
 * fragment. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. unbind nulls the same twelve fields so the fragment
 * stops holding them once its view is gone. bind must run on the inflated layout before the
 * fragment touches any of these fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;

public class AddBWNamesFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddBWNamesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from the source view; the
    // description string names the field in that error message.
    view = (View) finder.findRequiredView(source, R.id.bw_nodata_tv, "field 'bwNodataTv'");
    target.bwNodataTv = (TextView) finder.castView(view, R.id.bw_nodata_tv, "field 'bwNodataTv'");
    view = (View) finder.findRequiredView(source, R.id.bw_nodata_ll, "field 'bwNodataLl'");
    target.bwNodataLl = (LinearLayout) finder.castView(view, R.id.bw_nodata_ll, "field 'bwNodataLl'");
    view = (View) finder.findRequiredView(source, R.id.bwnames_bw_tv, "field 'bwnamesBwTv'");
    target.bwnamesBwTv = (TextView) finder.castView(view, R.id.bwnames_bw_tv, "field 'bwnamesBwTv'");
    view = (View) finder.findRequiredView(source, R.id.bwnames_input_et, "field 'bwnamesInputEt'");
    target.bwnamesInputEt = (ClearEditText) finder.castView(view, R.id.bwnames_input_et, "field 'bwnamesInputEt'");
    view = (View) finder.findRequiredView(source, R.id.bwnames_et_ll, "field 'bwnamesEtLl'");
    target.bwnamesEtLl = (LinearLayout) finder.castView(view, R.id.bwnames_et_ll, "field 'bwnamesEtLl'");
    // The description names both the field and the method because this one view also receives the
    // click binding below.
    view = (View) finder.findRequiredView(source, R.id.bwnames_sure, "field 'bwnamesSure' and method 'onViewClicked'");
    target.bwnamesSure = (Button) finder.castView(view, R.id.bwnames_sure, "field 'bwnamesSure'");
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching. It then forwards the clicked view to onViewClicked, which switches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bwnames_rv, "field 'bwnamesRv'");
    target.bwnamesRv = (RecyclerView) finder.castView(view, R.id.bwnames_rv, "field 'bwnamesRv'");
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = (SimpleToolbar) finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = (View) finder.findRequiredView(source, R.id.addbwnames_showtv, "field 'addbwnamesShowtv'");
    target.addbwnamesShowtv = (TextView) finder.castView(view, R.id.addbwnames_showtv, "field 'addbwnamesShowtv'");
    view = (View) finder.findRequiredView(source, R.id.addbwnames_delete_tv, "field 'addbwnamesDeleteTv'");
    target.addbwnamesDeleteTv = (TextView) finder.castView(view, R.id.addbwnames_delete_tv, "field 'addbwnamesDeleteTv'");
    view = (View) finder.findRequiredView(source, R.id.addbwnames_showLl, "field 'addbwnamesShowll'");
    target.addbwnamesShowll = (LinearLayout) finder.castView(view, R.id.addbwnames_showLl, "field 'addbwnamesShowll'");
    view = (View) finder.findRequiredView(source, R.id.addbwnames_isshowll, "field 'addbwnamesIsshowll'");
    target.addbwnamesIsshowll = (LinearLayout) finder.castView(view, R.id.addbwnames_isshowll, "field 'addbwnamesIsshowll'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays attached to
    // the button view itself.
    target.bwNodataTv = null;
    target.bwNodataLl = null;
    target.bwnamesBwTv = null;
    target.bwnamesInputEt = null;
    target.bwnamesEtLl = null;
    target.bwnamesSure = null;
    target.bwnamesRv = null;
    target.simpleToolbar = null;
    target.addbwnamesShowtv = null;
    target.addbwnamesDeleteTv = null;
    target.addbwnamesShowll = null;
    target.addbwnamesIsshowll = null;
  }
}
