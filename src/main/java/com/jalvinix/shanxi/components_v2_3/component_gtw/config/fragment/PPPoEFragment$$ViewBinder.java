/*
 * Connects a PPPoEFragment to its inflated layout. bind finds nine views by resource id in source,
 * casts each one to the type of the matching field on target and stores it there. unbind later
 * sets those same nine fields back to null. Three of the views are the clear icon, the next button
 * and the password eye icon. Each also gets a click listener that forwards to the single
 * target.onViewClicked method, so that method must tell the three apart by the view it receives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class PPPoEFragment$$ViewBinder<T extends PPPoEFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from source, and
    // the quoted text names the field so the failure points at it. castView then casts to the
    // field's declared type, so a widget of the wrong class in the layout also fails here.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = finder.findRequiredView(source, R.id.broadband_et_account, "field 'broadbandEtAccount'");
    target.broadbandEtAccount = finder.castView(view, R.id.broadband_et_account, "field 'broadbandEtAccount'");
    view = finder.findRequiredView(source, R.id.config_pppoe_clear_img, "field 'mPppoeClearImg' and method 'onViewClicked'");
    target.mPppoeClearImg = finder.castView(view, R.id.config_pppoe_clear_img, "field 'mPppoeClearImg'");
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.broadband_et_key, "field 'broadbandEtKey'");
    target.broadbandEtKey = finder.castView(view, R.id.broadband_et_key, "field 'broadbandEtKey'");
    view = finder.findRequiredView(source, R.id.pppoe_dialmode, "field 'mPppoeDialmode'");
    target.mPppoeDialmode = finder.castView(view, R.id.pppoe_dialmode, "field 'mPppoeDialmode'");
    view = finder.findRequiredView(source, R.id.dial_ondemand_ll, "field 'mDialOndemandLl'");
    target.mDialOndemandLl = finder.castView(view, R.id.dial_ondemand_ll, "field 'mDialOndemandLl'");
    view = finder.findRequiredView(source, R.id.pppoe_idleTime, "field 'mPppoeIdleTime'");
    target.mPppoeIdleTime = finder.castView(view, R.id.pppoe_idleTime, "field 'mPppoeIdleTime'");
    view = finder.findRequiredView(source, R.id.pppoe_next, "field 'mPppoeNext' and method 'onViewClicked'");
    target.mPppoeNext = finder.castView(view, R.id.pppoe_next, "field 'mPppoeNext'");
    // Same forwarding as the clear icon; here p0 is the next button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.broadband_et_key_eye, "field 'broadbandEtKeyEye' and method 'onViewClicked'");
    target.broadbandEtKeyEye = finder.castView(view, R.id.broadband_et_key_eye, "field 'broadbandEtKeyEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this every bound field is null until bind runs again, so nothing may touch these views
   * once the fragment's view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mSimpleToolbar = null;
    target.broadbandEtAccount = null;
    target.mPppoeClearImg = null;
    target.broadbandEtKey = null;
    target.mPppoeDialmode = null;
    target.mDialOndemandLl = null;
    target.mPppoeIdleTime = null;
    target.mPppoeNext = null;
    target.broadbandEtKeyEye = null;
  }
}
