/*
 * Wires one province-selection fragment's views to its fields and routes their clicks to its
 * single click handler, then clears those fields again. bind looks up each view by id in the
 * source and stores it on the target fragment, and unbind nulls the same fields. The fragment
 * binds on view creation and unbinds when its view is destroyed.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * Binder for ProvincesFragment and its subclasses; it writes straight into the fragment's
 * package-private fields, so those fields must stay non-private.
 */
public class ProvincesFragment$$ViewBinder<T extends ProvincesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view; the finder resolves ids against source, which here is the
   * fragment's root view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView call right after its lookup fixes the
    // view's field type.
    View view;
    // findRequiredView throws if the id is absent from the layout, so removing a view from the
    // layout breaks binding for the whole fragment.
    view = finder.findRequiredView(source, R.id.config_bind_et_id, "field 'mConfigBindEtId'");
    target.mConfigBindEtId = finder.castView(view, R.id.config_bind_et_id, "field 'mConfigBindEtId'");
    view = finder.findRequiredView(source, R.id.btn_more, "field 'mBtnMore'");
    target.mBtnMore = finder.castView(view, R.id.btn_more, "field 'mBtnMore'");
    // The description text only feeds the error message; it notes that this view is also a click
    // target.
    view = finder.findRequiredView(source, R.id.set_provinces_01, "field 'mSetProvinces01' and method 'onClick'");
    target.mSetProvinces01 = finder.castView(view, R.id.set_provinces_01, "field 'mSetProvinces01'");
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding one of them to the fragment's onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_02, "field 'mSetProvinces02' and method 'onClick'");
    target.mSetProvinces02 = finder.castView(view, R.id.set_provinces_02, "field 'mSetProvinces02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_03, "field 'mSetProvinces03' and method 'onClick'");
    target.mSetProvinces03 = finder.castView(view, R.id.set_provinces_03, "field 'mSetProvinces03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_04, "field 'mSetProvinces04' and method 'onClick'");
    target.mSetProvinces04 = finder.castView(view, R.id.set_provinces_04, "field 'mSetProvinces04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_05, "field 'mSetProvinces05' and method 'onClick'");
    target.mSetProvinces05 = finder.castView(view, R.id.set_provinces_05, "field 'mSetProvinces05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_06, "field 'mSetProvinces06' and method 'onClick'");
    target.mSetProvinces06 = finder.castView(view, R.id.set_provinces_06, "field 'mSetProvinces06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_07, "field 'mSetProvinces07' and method 'onClick'");
    target.mSetProvinces07 = finder.castView(view, R.id.set_provinces_07, "field 'mSetProvinces07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_08, "field 'mSetProvinces08' and method 'onClick'");
    target.mSetProvinces08 = finder.castView(view, R.id.set_provinces_08, "field 'mSetProvinces08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_provinces_09, "field 'mSetProvinces09' and method 'onClick'");
    target.mSetProvinces09 = finder.castView(view, R.id.set_provinces_09, "field 'mSetProvinces09'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button gets no listener here; the fragment sets its own in onViewCreated, which
    // runs after onCreateView has bound this field.
    view = finder.findRequiredView(source, R.id.provinces_next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.provinces_next, "field 'mNext'");
    // The container row shares the same onClick handler; its id selects the branch that opens the
    // full province list.
    view = finder.findRequiredView(source, R.id.set_provinces_ll, "field 'setProvincesLl' and method 'onClick'");
    target.setProvincesLl = finder.castView(view, R.id.set_provinces_ll, "field 'setProvincesLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference bound above so the fragment does not hold a destroyed view tree;
   * after this, any access to these fields throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mConfigBindEtId = null;
    target.mBtnMore = null;
    target.mSetProvinces01 = null;
    target.mSetProvinces02 = null;
    target.mSetProvinces03 = null;
    target.mSetProvinces04 = null;
    target.mSetProvinces05 = null;
    target.mSetProvinces06 = null;
    target.mSetProvinces07 = null;
    target.mSetProvinces08 = null;
    target.mSetProvinces09 = null;
    target.mNext = null;
    target.setProvincesLl = null;
  }
}
