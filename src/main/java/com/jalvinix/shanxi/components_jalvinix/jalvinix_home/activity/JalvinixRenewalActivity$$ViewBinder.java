/*
 * Binds the activity's views by resource id into its fields and routes the clicks of four picker
 * fields and the submit view to onViewClicked. Each view is looked up with findRequiredView, so a
 * layout missing any of these ids fails during bind instead of leaving a null field. Clicks go
 * through DebouncingOnClickListener before reaching the activity, which then chooses an action by
 * the view's id. unbind nulls the fields again so the activity no longer holds the views.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * T is bounded by the activity type so the same binder also serves its subclasses, whose inherited
 * fields are assigned directly.
 */
public class JalvinixRenewalActivity$$ViewBinder<T extends JalvinixRenewalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the target in the error raised when the id is absent;
    // headerView is assigned as a plain View, so no castView is needed.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = (View) view;
    view = finder.findRequiredView(source, R.id.renewal_name_et, "field 'renewalNameEt'");
    target.renewalNameEt = finder.castView(view, R.id.renewal_name_et, "field 'renewalNameEt'");
    view = finder.findRequiredView(source, R.id.renewal_phone_et, "field 'renewalPhoneEt'");
    target.renewalPhoneEt = finder.castView(view, R.id.renewal_phone_et, "field 'renewalPhoneEt'");
    view = finder.findRequiredView(source, R.id.renewal_card_et, "field 'renewalCardEt'");
    target.renewalCardEt = finder.castView(view, R.id.renewal_card_et, "field 'renewalCardEt'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.renewal_selectcity_tv, "field 'renewalSelectcityTv' and method 'onViewClicked'");
    target.renewalSelectcityTv = finder.castView(view, R.id.renewal_selectcity_tv, "field 'renewalSelectcityTv'");
    // The anonymous listener captures target and forwards the clicked view, letting one
    // onViewClicked switch on getId() for every picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renewal_selectcountry_tv, "field 'renewalSelectcountryTv' and method 'onViewClicked'");
    target.renewalSelectcountryTv = finder.castView(view, R.id.renewal_selectcountry_tv, "field 'renewalSelectcountryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renewal_locate_et, "field 'renewalLocateEt'");
    target.renewalLocateEt = finder.castView(view, R.id.renewal_locate_et, "field 'renewalLocateEt'");
    view = finder.findRequiredView(source, R.id.renewal_selecttime_tv, "field 'renewalSelecttimeTv' and method 'onViewClicked'");
    target.renewalSelecttimeTv = finder.castView(view, R.id.renewal_selecttime_tv, "field 'renewalSelecttimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renewal_selecttimetype_tv, "field 'renewalSelecttimetypeTv' and method 'onViewClicked'");
    target.renewalSelecttimetypeTv = finder.castView(view, R.id.renewal_selecttimetype_tv, "field 'renewalSelecttimetypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.renewal_content_et, "field 'renewalContentEt'");
    target.renewalContentEt = finder.castView(view, R.id.renewal_content_et, "field 'renewalContentEt'");
    view = finder.findRequiredView(source, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    target.huishtitleRightLl = finder.castView(view, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    // huishrenewal_post has no field in the activity; it is looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.huishrenewal_post, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The eleven bound fields are cleared in bind order; the click listeners set in bind stay on
    // the views.
    target.headerView = null;
    target.renewalNameEt = null;
    target.renewalPhoneEt = null;
    target.renewalCardEt = null;
    target.renewalSelectcityTv = null;
    target.renewalSelectcountryTv = null;
    target.renewalLocateEt = null;
    target.renewalSelecttimeTv = null;
    target.renewalSelecttimetypeTv = null;
    target.renewalContentEt = null;
    target.huishtitleRightLl = null;
  }
}
