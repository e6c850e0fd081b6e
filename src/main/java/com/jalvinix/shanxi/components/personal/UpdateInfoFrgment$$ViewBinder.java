/*
 * Connects the profile-editing fragment to its layout. It stores six views in fields and routes
 * clicks on five row views to the fragment's single onClick method. Each listener is a
 * DebouncingOnClickListener, which drops a click that arrives too soon after one already handled,
 * so rapid taps do not run onClick twice. unbind nulls only the six fields; the click listeners
 * stay on their views.
 */
package com.jalvinix.shanxi.components.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class UpdateInfoFrgment$$ViewBinder<T extends UpdateInfoFrgment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws at bind time, and the error names the field or method given in the
   * description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_info_ll, "field 'mUpdateInfoLl'");
    target.mUpdateInfoLl = finder.castView(view, R.id.update_info_ll, "field 'mUpdateInfoLl'");
    view = finder.findRequiredView(source, R.id.myprofile_head_portrait, "field 'mMyprofileHeadPortrait'");
    target.mMyprofileHeadPortrait = finder.castView(view, R.id.myprofile_head_portrait, "field 'mMyprofileHeadPortrait'");
    view = finder.findRequiredView(source, R.id.myprofile_tv_key, "field 'mMyprofileTvKey'");
    target.mMyprofileTvKey = finder.castView(view, R.id.myprofile_tv_key, "field 'mMyprofileTvKey'");
    view = finder.findRequiredView(source, R.id.myprofile_tv_phone, "field 'mMyprofileTvPhone'");
    target.mMyprofileTvPhone = finder.castView(view, R.id.myprofile_tv_phone, "field 'mMyprofileTvPhone'");
    view = finder.findRequiredView(source, R.id.myprofile_tv_email, "field 'mMyprofileTvEmail'");
    target.mMyprofileTvEmail = finder.castView(view, R.id.myprofile_tv_email, "field 'mMyprofileTvEmail'");
    view = finder.findRequiredView(source, R.id.myprofile_tv_name, "field 'mMyprofileTvName'");
    target.mMyprofileTvName = finder.castView(view, R.id.myprofile_tv_name, "field 'mMyprofileTvName'");
    // Click-only rows are looked up but not stored. onClick receives the clicked view, so the
    // fragment tells the five rows apart by its id.
    view = finder.findRequiredView(source, R.id.myprofile_ll_avatar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myprofile_ll_key, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myprofile_ll_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myprofile_ll_email, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myprofile_ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are not removed here; they go away with the views themselves.
   */
  @Override public void unbind(T target) {
    target.mUpdateInfoLl = null;
    target.mMyprofileHeadPortrait = null;
    target.mMyprofileTvKey = null;
    target.mMyprofileTvPhone = null;
    target.mMyprofileTvEmail = null;
    target.mMyprofileTvName = null;
  }
}
