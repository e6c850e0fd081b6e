/*
 * Butter Knife binder for JalvinixHouseholdFragment. bind looks up each required view in the
 * inflated layout and casts it into the matching fragment field. For seven clickable ids it also
 * installs a debounced listener that forwards to the fragment's single onClick, where a switch on
 * the view id picks the action. The package and wulian ids get only a listener and no field.
 * unbind nulls the nine fields; the listeners set in bind stay on the views.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.banner.JalvinixHomeBanner;

// Generated code from Butter Knife. Do not modify!
public class JalvinixHouseholdFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_household.JalvinixHouseholdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from the source layout,
    // so every id used here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.household_banner, "field 'mBanner'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch, e.g. if the banner id pointed at a plain ImageView.
    target.mBanner = finder.castView(view, R.id.household_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.household_price, "field 'mHouseholdPrice'");
    target.mHouseholdPrice = finder.castView(view, R.id.household_price, "field 'mHouseholdPrice'");
    view = finder.findRequiredView(source, R.id.household_appointment, "field 'mAppointment' and method 'onClick'");
    target.mAppointment = finder.castView(view, R.id.household_appointment, "field 'mAppointment'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.household_zte, "field 'mHouseholdZte' and method 'onClick'");
    target.mHouseholdZte = finder.castView(view, R.id.household_zte, "field 'mHouseholdZte'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.household_365, "field 'mHousehold365' and method 'onClick'");
    target.mHousehold365 = finder.castView(view, R.id.household_365, "field 'mHousehold365'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.household_mi, "field 'mHouseholdMi' and method 'onClick'");
    target.mHouseholdMi = finder.castView(view, R.id.household_mi, "field 'mHouseholdMi'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.household_wo, "field 'mHouseholdWo' and method 'onClick'");
    target.mHouseholdWo = finder.castView(view, R.id.household_wo, "field 'mHouseholdWo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // No field is bound for this id; the view is looked up only to attach its click listener,
    // which goes through the same onClick switch.
    view = finder.findRequiredView(source, R.id.household_package, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.household_wulian, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView; only the view fields are
   * released, and views without fields are not touched.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mHouseholdPrice = null;
    target.mAppointment = null;
    target.mHouseholdZte = null;
    target.mHousehold365 = null;
    target.mHouseholdMi = null;
    target.mHouseholdWo = null;
  }
}
