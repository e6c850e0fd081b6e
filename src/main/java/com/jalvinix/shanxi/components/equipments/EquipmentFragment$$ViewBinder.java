/*
 * Looks up each view the fragment needs by resource id, casts it into the matching field of the
 * target fragment, and wires two views to the fragment's onViewClicked handler. The unbind method
 * clears every field that bind set. bind must run after the fragment's view hierarchy exists,
 * because findRequiredView throws when an id is missing. The description string passed with each
 * lookup only names the field in the error raised when a view is missing or has the wrong type.
 */
package com.jalvinix.shanxi.components.equipments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class EquipmentFragment$$ViewBinder<T extends EquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView reads the view just found before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.eq_rv, "field 'eqRv'");
    target.eqRv = finder.castView(view, R.id.eq_rv, "field 'eqRv'");
    view = finder.findRequiredView(source, R.id.eq_devs_count, "field 'eqDevsCount'");
    target.eqDevsCount = finder.castView(view, R.id.eq_devs_count, "field 'eqDevsCount'");
    view = finder.findRequiredView(source, R.id.eq_devs_up, "field 'eqDevsUp'");
    target.eqDevsUp = finder.castView(view, R.id.eq_devs_up, "field 'eqDevsUp'");
    view = finder.findRequiredView(source, R.id.eq_devs_down, "field 'eqDevsDown'");
    target.eqDevsDown = finder.castView(view, R.id.eq_devs_down, "field 'eqDevsDown'");
    view = finder.findRequiredView(source, R.id.eq_ll, "field 'eqLl'");
    target.eqLl = finder.castView(view, R.id.eq_ll, "field 'eqLl'");
    view = finder.findRequiredView(source, R.id.eq_swr, "field 'eqSwr'");
    target.eqSwr = finder.castView(view, R.id.eq_swr, "field 'eqSwr'");
    view = finder.findRequiredView(source, R.id.eq_result_iv, "field 'eqResultIv'");
    target.eqResultIv = finder.castView(view, R.id.eq_result_iv, "field 'eqResultIv'");
    view = finder.findRequiredView(source, R.id.eq_networkTv, "field 'eqNetworkTv'");
    target.eqNetworkTv = finder.castView(view, R.id.eq_networkTv, "field 'eqNetworkTv'");
    // The network button both fills a field and gets a listener, so the listener goes on the same
    // view that was just cast. The debouncing listener drops rapid repeat clicks before forwarding
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.eq_networkBtn, "field 'eqNetworkBtn' and method 'onViewClicked'");
    target.eqNetworkBtn = finder.castView(view, R.id.eq_networkBtn, "field 'eqNetworkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eq_networkLl, "field 'eqNetworkLl'");
    target.eqNetworkLl = finder.castView(view, R.id.eq_networkLl, "field 'eqNetworkLl'");
    // This field is given the raw View with no cast, so its declared type accepts a plain View.
    view = finder.findRequiredView(source, R.id.eq_fristview, "field 'eqFristview'");
    target.eqFristview = view;
    // This view and the network button both call the same onViewClicked with the clicked view,
    // which is how one handler tells them apart.
    view = finder.findRequiredView(source, R.id.eq_networkerror, "field 'eqNetworkerror' and method 'onViewClicked'");
    target.eqNetworkerror = finder.castView(view, R.id.eq_networkerror, "field 'eqNetworkerror'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to its views, so any field read after
    // unbind is null.
    target.eqRv = null;
    target.eqDevsCount = null;
    target.eqDevsUp = null;
    target.eqDevsDown = null;
    target.eqLl = null;
    target.eqSwr = null;
    target.eqResultIv = null;
    target.eqNetworkTv = null;
    target.eqNetworkBtn = null;
    target.eqNetworkLl = null;
    target.eqFristview = null;
    target.eqNetworkerror = null;
  }
}
