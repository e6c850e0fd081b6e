/*
 * Connects AddFirstGtwFragment to its inflated layout. bind looks up seven views by id and stores
 * each in the fragment's matching field. It routes clicks on the intro text, the config link and
 * the add button to the fragment's single onViewClicked, which tells them apart by view id. unbind
 * clears the same seven fields, so the fragment stops referring to views of a discarded layout.
 * bind must run before any of those fields is read.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class AddFirstGtwFragment$$ViewBinder<T extends AddFirstGtwFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception built from this description string when the id is
    // absent from source, so binding stops at that view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.gtw_intro_tv, "field 'mGtwIntroTv' and method 'onViewClicked'");
    target.mGtwIntroTv = finder.castView(view, R.id.gtw_intro_tv, "field 'mGtwIntroTv'");
    // A debouncing listener ignores later clicks on any debounced view until a reset it posts has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.configgtw_btn, "field 'mConfiggtwBtn' and method 'onViewClicked'");
    target.mConfiggtwBtn = finder.castView(view, R.id.configgtw_btn, "field 'mConfiggtwBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addfirstgtw_btn, "field 'addfirstgtwBtn' and method 'onViewClicked'");
    target.addfirstgtwBtn = finder.castView(view, R.id.addfirstgtw_btn, "field 'addfirstgtwBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.secondtab_pop_bg, "field 'secondtabPopBg'");
    target.secondtabPopBg = finder.castView(view, R.id.secondtab_pop_bg, "field 'secondtabPopBg'");
    view = finder.findRequiredView(source, R.id.secondtab_pop_fl, "field 'secondtabPopFl'");
    target.secondtabPopFl = finder.castView(view, R.id.secondtab_pop_fl, "field 'secondtabPopFl'");
    view = finder.findRequiredView(source, R.id.secondtab_pop, "field 'secondtabPop'");
    target.secondtabPop = finder.castView(view, R.id.secondtab_pop, "field 'secondtabPop'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mGtwIntroTv = null;
    target.mConfiggtwBtn = null;
    target.addfirstgtwBtn = null;
    target.simpleToolbar = null;
    target.secondtabPopBg = null;
    target.secondtabPopFl = null;
    target.secondtabPop = null;
  }
}
