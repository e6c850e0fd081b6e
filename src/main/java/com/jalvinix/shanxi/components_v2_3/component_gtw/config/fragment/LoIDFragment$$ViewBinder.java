/*
 * Connects the views of the LoIDFragment layout to the target fragment's fields and routes their
 * clicks to it. `bind` finds each required view in `source`, casts it to the field's declared
 * widget type, and stores it on `target`. Seven of the views also get a debouncing click listener,
 * and every listener calls the same `target.onViewClicked`, which tells them apart by view id.
 * `unbind` sets every field assigned in `bind` back to null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

/**
 * `T` is limited to `LoIDFragment` or a subclass, so every assignment below can write straight
 * into that fragment's package-visible fields.
 */
public class LoIDFragment$$ViewBinder<T extends LoIDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` locates the view by id. The quoted text names the field (and method) in
    // the error raised when the view is missing. `castView` then checks that the view's type
    // matches the field.
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = (SimpleToolbar) finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = (View) finder.findRequiredView(source, R.id.province_name, "field 'mProvinceName'");
    target.mProvinceName = (TextView) finder.castView(view, R.id.province_name, "field 'mProvinceName'");
    view = (View) finder.findRequiredView(source, R.id.change_province, "field 'mChangeProvince' and method 'onViewClicked'");
    target.mChangeProvince = (TextView) finder.castView(view, R.id.change_province, "field 'mChangeProvince'");
    // Every listener forwards the clicked view to the one `onViewClicked` handler. Renaming that
    // method or changing its parameter means changing each of these calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.change_province_ll1, "field 'mChangeProvinceLl1'");
    target.mChangeProvinceLl1 = (LinearLayout) finder.castView(view, R.id.change_province_ll1, "field 'mChangeProvinceLl1'");
    view = (View) finder.findRequiredView(source, R.id.change_province_1, "field 'mChangeProvince1' and method 'onViewClicked'");
    target.mChangeProvince1 = (TextView) finder.castView(view, R.id.change_province_1, "field 'mChangeProvince1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.change_province_ll2, "field 'mChangeProvinceLl2'");
    target.mChangeProvinceLl2 = (LinearLayout) finder.castView(view, R.id.change_province_ll2, "field 'mChangeProvinceLl2'");
    view = (View) finder.findRequiredView(source, R.id.loid_code_ll, "field 'mLoidCodeLl' and method 'onViewClicked'");
    target.mLoidCodeLl = (LinearLayout) finder.castView(view, R.id.loid_code_ll, "field 'mLoidCodeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.loid_nocode, "field 'mLoidNocode'");
    target.mLoidNocode = (ImageView) finder.castView(view, R.id.loid_nocode, "field 'mLoidNocode'");
    // This view and the `config_bind_et_key` view get no listener: the fragment reads and watches
    // their text directly.
    view = (View) finder.findRequiredView(source, R.id.config_bind_et_id, "field 'configLoID'");
    target.configLoID = (EditText) finder.castView(view, R.id.config_bind_et_id, "field 'configLoID'");
    view = (View) finder.findRequiredView(source, R.id.config_loid_clear_img, "field 'mLoidClearImg' and method 'onViewClicked'");
    target.mLoidClearImg = (ImageView) finder.castView(view, R.id.config_loid_clear_img, "field 'mLoidClearImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.config_bind_et_key, "field 'configLoIDPWD'");
    target.configLoIDPWD = (EditText) finder.castView(view, R.id.config_bind_et_key, "field 'configLoIDPWD'");
    view = (View) finder.findRequiredView(source, R.id.config_bind_et_key_eye, "field 'mConfigBindEtKeyEye' and method 'onViewClicked'");
    target.mConfigBindEtKeyEye = (ImageView) finder.castView(view, R.id.config_bind_et_key_eye, "field 'mConfigBindEtKeyEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.config_loid_reset, "field 'mConfigLoidReset' and method 'onViewClicked'");
    target.mConfigLoidReset = (TextView) finder.castView(view, R.id.config_loid_reset, "field 'mConfigLoidReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.loid_next, "field 'mLoidNext' and method 'onViewClicked'");
    target.mLoidNext = (Button) finder.castView(view, R.id.loid_next, "field 'mLoidNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in `bind` stay attached to the
    // views.
    target.mSimpleToolbar = null;
    target.mProvinceName = null;
    target.mChangeProvince = null;
    target.mChangeProvinceLl1 = null;
    target.mChangeProvince1 = null;
    target.mChangeProvinceLl2 = null;
    target.mLoidCodeLl = null;
    target.mLoidNocode = null;
    target.configLoID = null;
    target.mLoidClearImg = null;
    target.configLoIDPWD = null;
    target.mConfigBindEtKeyEye = null;
    target.mConfigLoidReset = null;
    target.mLoidNext = null;
  }
}
