/*
 * Binds the three views of the wisdom fragment's layout onto the target's fields and clears them
 * again. bind looks up each view by id, throws if one is absent, and casts it where the field type
 * needs it, while unbind nulls the same three fields.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class JalvinixWisdomFragment$$ViewBinder<T extends JalvinixWisdomFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.huishhousehold_el, "field 'huishhouseholdEl'");
        target.huishhouseholdEl = finder.castView(view, R.id.huishhousehold_el, "field 'huishhouseholdEl'");
        view = finder.findRequiredView(source, R.id.household_rv, "field 'householdRv'");
        target.householdRv = finder.castView(view, R.id.household_rv, "field 'householdRv'");
        view = finder.findRequiredView(source, R.id.jalvinix_loading, "field 'jalvinixLoading'");
        // The loading view is stored uncast, as a plain View.
        target.jalvinixLoading = view;
    }

    @Override
    public void unbind(T target) {
        target.huishhouseholdEl = null;
        target.householdRv = null;
        target.jalvinixLoading = null;
    }
}
