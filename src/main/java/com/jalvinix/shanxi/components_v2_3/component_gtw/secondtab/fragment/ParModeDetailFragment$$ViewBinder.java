/*
 * Connects the fragment's layout views to its fields and its click handler, and later clears them
 * again. bind looks up each required view by resource id in source, casts it to the field's
 * declared type and assigns it to target. It also attaches a click listener to the list row.
 * unbind sets the same fields back to null so the fragment keeps no view references after its view
 * is gone. bind must run before the fragment touches any of these fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class ParModeDetailFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParModeDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must be present in the inflated layout. findRequiredView fails when one is missing,
     * and the quoted description names the field or method in the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mode_detail_name_tv, "field 'modeDetailNameTv'");
        // castView converts the found View to the field's declared type, for example TextView
        // here, so a layout element of a different type fails at this point.
        target.modeDetailNameTv = finder.castView(view, R.id.mode_detail_name_tv, "field 'modeDetailNameTv'");
        view = finder.findRequiredView(source, R.id.mode_detail_bw_tv, "field 'modeDetailBwTv'");
        target.modeDetailBwTv = finder.castView(view, R.id.mode_detail_bw_tv, "field 'modeDetailBwTv'");
        view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
        target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
        view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
        target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
        view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
        target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
        view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
        target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
        view = finder.findRequiredView(source, R.id.mode_detail_endtime_tv, "field 'modeDetailEndtimeTv'");
        target.modeDetailEndtimeTv = finder.castView(view, R.id.mode_detail_endtime_tv, "field 'modeDetailEndtimeTv'");
        view = finder.findRequiredView(source, R.id.mode_detail_starttime_tv, "field 'modeDetailStarttimeTv'");
        target.modeDetailStarttimeTv = finder.castView(view, R.id.mode_detail_starttime_tv, "field 'modeDetailStarttimeTv'");
        view = finder.findRequiredView(source, R.id.mode_detail_repeattime_tv, "field 'modeDetailRepeattimeTv'");
        target.modeDetailRepeattimeTv = finder.castView(view, R.id.mode_detail_repeattime_tv, "field 'modeDetailRepeattimeTv'");
        view = finder.findRequiredView(source, R.id.mode_detail_isfilterurl_ll, "field 'modeDetailIsfilterurlLl'");
        target.modeDetailIsfilterurlLl = finder.castView(view, R.id.mode_detail_isfilterurl_ll, "field 'modeDetailIsfilterurlLl'");
        view = finder.findRequiredView(source, R.id.mode_detail_time_ll, "field 'modeDetailTimeLl'");
        target.modeDetailTimeLl = finder.castView(view, R.id.mode_detail_time_ll, "field 'modeDetailTimeLl'");
        view = finder.findRequiredView(source, R.id.mode_detail_enable_tv, "field 'modeDetailEnableTv'");
        target.modeDetailEnableTv = finder.castView(view, R.id.mode_detail_enable_tv, "field 'modeDetailEnableTv'");
        view = finder.findRequiredView(source, R.id.mode_detail_bw_listTv, "field 'modeDetailBwListTv'");
        target.modeDetailBwListTv = finder.castView(view, R.id.mode_detail_bw_listTv, "field 'modeDetailBwListTv'");
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.addmode_devs_rv, "field 'addmodeDevsRv'");
        target.addmodeDevsRv = finder.castView(view, R.id.addmode_devs_rv, "field 'addmodeDevsRv'");
        // This row gets only a click handler and no field, so nothing is stored on target for it
        // and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.mode_detail_bw_ll, "method 'onViewClicked'");
        ((View)view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // The clicked view p0 is ignored; the fragment's handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls all fifteen fields assigned in bind. The click listener stays on the row view itself,
     * and that view is released together with the layout.
     */
    @Override public void unbind(T target) {
        target.modeDetailNameTv = null;
        target.modeDetailBwTv = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.modeDetailEndtimeTv = null;
        target.modeDetailStarttimeTv = null;
        target.modeDetailRepeattimeTv = null;
        target.modeDetailIsfilterurlLl = null;
        target.modeDetailTimeLl = null;
        target.modeDetailEnableTv = null;
        target.modeDetailBwListTv = null;
        target.simpleToolbar = null;
        target.addmodeDevsRv = null;
    }
}
