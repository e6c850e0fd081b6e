/*
 * Connects NetDistributionFragment's view fields to its inflated layout through ButterKnife. bind
 * finds each required view by id and casts it into the matching field, and unbind sets the same
 * three fields back to null, so bind must run before any of these fields is read.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class NetDistributionFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.NetDistributionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source and names the quoted field in the
    // message, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field \'simpleToolbar\'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field \'simpleToolbar\'");
    view = finder.findRequiredView(source, R.id.huishhousehold_el, "field \'huishhouseholdEl\'");
    target.huishhouseholdEl = finder.castView(view, R.id.huishhousehold_el, "field \'huishhouseholdEl\'");
    view = finder.findRequiredView(source, R.id.distribution_net_nodata_ll, "field \'distributionNetNodataLl\'");
    target.distributionNetNodataLl = finder.castView(view, R.id.distribution_net_nodata_ll, "field \'distributionNetNodataLl\'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the detached views be released while the fragment object itself
    // lives on.
    target.simpleToolbar = null;
    target.huishhouseholdEl = null;
    target.distributionNetNodataLl = null;
  }
}
