/*
 * Wires the gateway-info fragment's nine text fields and its toolbar to views in the inflated
 * layout. bind looks up each id in the source view, casts the view to the field's type and assigns
 * it. unbind nulls the same ten fields. The fragment calls ButterKnife.bind right after inflating,
 * so all text views exist before any presenter result is written into them.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class TooGatewaymsgFragment$$ViewBinder<T extends TooGatewaymsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is absent from the source layout, and the quoted name identifies
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.gtwmsg_softver, "field 'gtwmsgSoftver'");
    target.gtwmsgSoftver = finder.castView(view, R.id.gtwmsg_softver, "field 'gtwmsgSoftver'");
    view = finder.findRequiredView(source, R.id.gtwmsg_type, "field 'gtwmsgType'");
    target.gtwmsgType = finder.castView(view, R.id.gtwmsg_type, "field 'gtwmsgType'");
    view = finder.findRequiredView(source, R.id.gtwmsg_hardware, "field 'gtwmsgHardware'");
    target.gtwmsgHardware = finder.castView(view, R.id.gtwmsg_hardware, "field 'gtwmsgHardware'");
    view = finder.findRequiredView(source, R.id.gtwmsg_mac, "field 'gtwmsgMac'");
    target.gtwmsgMac = finder.castView(view, R.id.gtwmsg_mac, "field 'gtwmsgMac'");
    view = finder.findRequiredView(source, R.id.gtwmsg_cpu, "field 'gtwmsgCpu'");
    target.gtwmsgCpu = finder.castView(view, R.id.gtwmsg_cpu, "field 'gtwmsgCpu'");
    view = finder.findRequiredView(source, R.id.gtwmsg_gponsn, "field 'gtwmsgGponsn'");
    target.gtwmsgGponsn = finder.castView(view, R.id.gtwmsg_gponsn, "field 'gtwmsgGponsn'");
    view = finder.findRequiredView(source, R.id.gtwmsg_uptype, "field 'gtwmsgUptype'");
    target.gtwmsgUptype = finder.castView(view, R.id.gtwmsg_uptype, "field 'gtwmsgUptype'");
    view = finder.findRequiredView(source, R.id.gtwmsg_during, "field 'gtwmsgDuring'");
    target.gtwmsgDuring = finder.castView(view, R.id.gtwmsg_during, "field 'gtwmsgDuring'");
    view = finder.findRequiredView(source, R.id.gtwmsg_ram, "field 'gtwmsgRam'");
    target.gtwmsgRam = finder.castView(view, R.id.gtwmsg_ram, "field 'gtwmsgRam'");
    // The toolbar is found inside this fragment's own layout, so the id only needs to be unique
    // within that layout.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears all ten fields bound above, so the fragment keeps no view references after unbinding.
    target.gtwmsgSoftver = null;
    target.gtwmsgType = null;
    target.gtwmsgHardware = null;
    target.gtwmsgMac = null;
    target.gtwmsgCpu = null;
    target.gtwmsgGponsn = null;
    target.gtwmsgUptype = null;
    target.gtwmsgDuring = null;
    target.gtwmsgRam = null;
    target.simpleToolbar = null;
  }
}
