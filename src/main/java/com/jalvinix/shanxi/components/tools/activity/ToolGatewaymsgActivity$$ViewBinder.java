/*
 * Looks up each annotated view of ToolGatewaymsgActivity in a given source and assigns it to the
 * matching field of the target, then clears those same fields on unbind. bind does one required
 * lookup per field, ten in all, and casts the view to the field's type for the nine text fields.
 * unbind resets exactly those ten fields to null, so the target keeps no view references after
 * teardown.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ToolGatewaymsgActivity$$ViewBinder<T extends com.jalvinix.shanxi.components.tools.activity.ToolGatewaymsgActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerView, "field \'headerView\'");
        target.headerView = (View) view;
        view = finder.findRequiredView(source, R.id.gtwmsg_softver, "field \'gtwmsgSoftver\'");
        target.gtwmsgSoftver = finder.castView(view, R.id.gtwmsg_softver, "field \'gtwmsgSoftver\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_type, "field \'gtwmsgType\'");
        target.gtwmsgType = finder.castView(view, R.id.gtwmsg_type, "field \'gtwmsgType\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_hardware, "field \'gtwmsgHardware\'");
        target.gtwmsgHardware = finder.castView(view, R.id.gtwmsg_hardware, "field \'gtwmsgHardware\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_mac, "field \'gtwmsgMac\'");
        target.gtwmsgMac = finder.castView(view, R.id.gtwmsg_mac, "field \'gtwmsgMac\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_cpu, "field \'gtwmsgCpu\'");
        target.gtwmsgCpu = finder.castView(view, R.id.gtwmsg_cpu, "field \'gtwmsgCpu\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_gponsn, "field \'gtwmsgGponsn\'");
        target.gtwmsgGponsn = finder.castView(view, R.id.gtwmsg_gponsn, "field \'gtwmsgGponsn\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_uptype, "field \'gtwmsgUptype\'");
        target.gtwmsgUptype = finder.castView(view, R.id.gtwmsg_uptype, "field \'gtwmsgUptype\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_during, "field \'gtwmsgDuring\'");
        target.gtwmsgDuring = finder.castView(view, R.id.gtwmsg_during, "field \'gtwmsgDuring\'");
        view = finder.findRequiredView(source, R.id.gtwmsg_ram, "field \'gtwmsgRam\'");
        target.gtwmsgRam = finder.castView(view, R.id.gtwmsg_ram, "field \'gtwmsgRam\'");
    }

    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.gtwmsgSoftver = null;
        target.gtwmsgType = null;
        target.gtwmsgHardware = null;
        target.gtwmsgMac = null;
        target.gtwmsgCpu = null;
        target.gtwmsgGponsn = null;
        target.gtwmsgUptype = null;
        target.gtwmsgDuring = null;
        target.gtwmsgRam = null;
    }
}
