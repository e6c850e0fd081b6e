/*
 * Generated ButterKnife binder that copies the toolbar and the template list view from the
 * inflated layout into the fragment's package-visible fields, and clears them again on unbind.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * <p> 描述：家长控制</p>
 */
public class ParentsControlFragment$$ViewBinder<T extends ParentsControlFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws with the quoted field description when an id is missing from the
        // layout, so both views must exist.
        View view;
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.par_modeList_rv, "field 'parModeListRv'");
        target.parModeListRv = finder.castView(view, R.id.par_modeList_rv, "field 'parModeListRv'");
    }

    @Override
    public void unbind(T target) {
        target.simpleToolbar = null;
        target.parModeListRv = null;
    }
}
