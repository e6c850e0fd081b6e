/*
 * Binds the black-list screen's views into a ToolBlackFragment. bind looks up four required views
 * in the source by resource id and casts each one into the matching target field. It also routes
 * taps on the add row to onViewClicked. unbind clears the same four fields so the fragment no
 * longer holds the views.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ToolBlackFragment$$ViewBinder<T extends ToolBlackFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.blacklist_msg_tv, "field 'blacklistMsgTv'");
        target.blacklistMsgTv = finder.castView(view, R.id.blacklist_msg_tv, "field 'blacklistMsgTv'");
        view = finder.findRequiredView(source, R.id.blacklist_rv, "field 'blacklistRv'");
        target.blacklistRv = finder.castView(view, R.id.blacklist_rv, "field 'blacklistRv'");
        // The description names both the field and the click method, so a missing view fails with
        // a message that points at both uses.
        view = finder.findRequiredView(source, R.id.black_add_ll, "field 'blackAddLl' and method 'onViewClicked'");
        target.blackAddLl = finder.castView(view, R.id.black_add_ll, "field 'blackAddLl'");
        // ButterKnife's debouncing listener drops rapid repeated taps, so one burst of taps opens
        // the add page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * This clears exactly the fields that bind set.
     */
    @Override public void unbind(T target) {
        target.simpleToolbar = null;
        target.blacklistMsgTv = null;
        target.blacklistRv = null;
        target.blackAddLl = null;
    }
}
