/*
 * Looks up each view the fragment needs in the inflated layout by id, casts it into the matching
 * fragment field, and gives five of those views a debouncing click listener that forwards to the
 * fragment's onViewClicked. The fragment's call to ButterKnife.bind drives bind, and
 * ButterKnife.unbind drives unbind, which nulls every field set here so the fragment holds no
 * views from a destroyed layout.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class LoIDFragment$$ViewBinder<T extends com.jalvinix.shanxi.components.config.LoIDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup result is cast and stored before the next
    // lookup replaces it.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error, so renaming a layout id without updating the fragment breaks
    // here rather than later.
    view = finder.findRequiredView(source, R.id.province_name, "field 'mProvinceName'");
    target.mProvinceName = finder.castView(view, R.id.province_name, "field 'mProvinceName'");
    view = finder.findRequiredView(source, R.id.change_province, "field 'mChangeProvince' and method 'onViewClicked'");
    target.mChangeProvince = finder.castView(view, R.id.change_province, "field 'mChangeProvince'");
    // The debouncing listener drops rapid repeat clicks, and every click handler here calls the
    // same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_province_ll1, "field 'mChangeProvinceLl1'");
    target.mChangeProvinceLl1 = finder.castView(view, R.id.change_province_ll1, "field 'mChangeProvinceLl1'");
    view = finder.findRequiredView(source, R.id.change_province_1, "field 'mChangeProvince1' and method 'onViewClicked'");
    target.mChangeProvince1 = finder.castView(view, R.id.change_province_1, "field 'mChangeProvince1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_province_ll2, "field 'mChangeProvinceLl2'");
    target.mChangeProvinceLl2 = finder.castView(view, R.id.change_province_ll2, "field 'mChangeProvinceLl2'");
    // The row container, not an inner view, is the click target for starting a QR scan.
    view = finder.findRequiredView(source, R.id.loid_code_ll, "field 'mLoidCodeLl' and method 'onViewClicked'");
    target.mLoidCodeLl = finder.castView(view, R.id.loid_code_ll, "field 'mLoidCodeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loid_nocode, "field 'mLoidNocode'");
    target.mLoidNocode = finder.castView(view, R.id.loid_nocode, "field 'mLoidNocode'");
    view = finder.findRequiredView(source, R.id.config_bind_et_id, "field 'configLoID'");
    target.configLoID = finder.castView(view, R.id.config_bind_et_id, "field 'configLoID'");
    view = finder.findRequiredView(source, R.id.config_bind_et_key, "field 'configLoIDPWD'");
    target.configLoIDPWD = finder.castView(view, R.id.config_bind_et_key, "field 'configLoIDPWD'");
    view = finder.findRequiredView(source, R.id.config_bind_et_key_eye, "field 'mConfigBindEtKeyEye' and method 'onViewClicked'");
    target.mConfigBindEtKeyEye = finder.castView(view, R.id.config_bind_et_key_eye, "field 'mConfigBindEtKeyEye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.config_loid_reset, "field 'mConfigLoidReset' and method 'onViewClicked'");
    target.mConfigLoidReset = finder.castView(view, R.id.config_loid_reset, "field 'mConfigLoidReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to this button here, because the fragment sets its own click
    // listener on it in onViewCreated.
    view = finder.findRequiredView(source, R.id.loid_next, "field 'mLoidNext'");
    target.mLoidNext = finder.castView(view, R.id.loid_next, "field 'mLoidNext'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a field added to bind without a matching null here
    // would keep its view alive after the view is destroyed.
    target.mProvinceName = null;
    target.mChangeProvince = null;
    target.mChangeProvinceLl1 = null;
    target.mChangeProvince1 = null;
    target.mChangeProvinceLl2 = null;
    target.mLoidCodeLl = null;
    target.mLoidNocode = null;
    target.configLoID = null;
    target.configLoIDPWD = null;
    target.mConfigBindEtKeyEye = null;
    target.mConfigLoidReset = null;
    target.mLoidNext = null;
  }
}
