/*
 * Wires the installation activity's layout into its fields and click handler. bind finds each
 * required view in the source by id, casts it to the field's declared type and stores it on the
 * target. It also attaches a debouncing listener to the time, time-type, city, country and post
 * views, and each of these listeners forwards the click to the target's single onViewClicked
 * method. unbind nulls every field that bind set, so the target holds no view references
 * afterwards. bind must run after the target's layout is inflated, because every lookup is
 * required.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class JalvinixInstallationActivity$$ViewBinder<T extends JalvinixInstallationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying this description text when no view with the id
    // exists. A layout that lacks any of these ids therefore fails at bind time, not later through
    // a null field.
    view = finder.findRequiredView(source, R.id.installation_province_tv, "field 'installationProvinceTv'");
    // castView converts the found view to the field's declared type. The same description labels
    // the error if the view turns out to be of another type.
    target.installationProvinceTv = finder.castView(view, R.id.installation_province_tv, "field 'installationProvinceTv'");
    view = finder.findRequiredView(source, R.id.installation_typeselect_rv, "field 'installationTypeselectRv'");
    target.installationTypeselectRv = finder.castView(view, R.id.installation_typeselect_rv, "field 'installationTypeselectRv'");
    view = finder.findRequiredView(source, R.id.installation_typeselect2_rv, "field 'installationTypeselect2Rv'");
    target.installationTypeselect2Rv = finder.castView(view, R.id.installation_typeselect2_rv, "field 'installationTypeselect2Rv'");
    view = finder.findRequiredView(source, R.id.installation_name_et, "field 'installationNameEt'");
    target.installationNameEt = finder.castView(view, R.id.installation_name_et, "field 'installationNameEt'");
    view = finder.findRequiredView(source, R.id.installation_phone_et, "field 'installationPhoneEt'");
    target.installationPhoneEt = finder.castView(view, R.id.installation_phone_et, "field 'installationPhoneEt'");
    view = finder.findRequiredView(source, R.id.installation_cardmsg_et, "field 'installationCardmsgEt'");
    target.installationCardmsgEt = finder.castView(view, R.id.installation_cardmsg_et, "field 'installationCardmsgEt'");
    view = finder.findRequiredView(source, R.id.installation_timeselect_tv, "field 'installationTimeselectTv' and method 'onViewClicked'");
    target.installationTimeselectTv = finder.castView(view, R.id.installation_timeselect_tv, "field 'installationTimeselectTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. It routes this view
    // to the shared onViewClicked, which tells its sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.installation_timetypeselect_tv, "field 'installationTimetypeselectTv' and method 'onViewClicked'");
    target.installationTimetypeselectTv = finder.castView(view, R.id.installation_timetypeselect_tv, "field 'installationTimetypeselectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city and country views follow the same pattern as the time views: each is stored as a
    // field and also forwards its clicks.
    view = finder.findRequiredView(source, R.id.installation_installcity_tv, "field 'installationInstallcityTv' and method 'onViewClicked'");
    target.installationInstallcityTv = finder.castView(view, R.id.installation_installcity_tv, "field 'installationInstallcityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.installation_installcountry_tv, "field 'installationInstallcountryTv' and method 'onViewClicked'");
    target.installationInstallcountryTv = finder.castView(view, R.id.installation_installcountry_tv, "field 'installationInstallcountryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.installation_locate_et, "field 'installationLocateEt'");
    target.installationLocateEt = finder.castView(view, R.id.installation_locate_et, "field 'installationLocateEt'");
    view = finder.findRequiredView(source, R.id.installation_content_et, "field 'installationContentEt'");
    target.installationContentEt = finder.castView(view, R.id.installation_content_et, "field 'installationContentEt'");
    // headerView and jalvinixLoading are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.jalvinix_loading, "field 'jalvinixLoading'");
    target.jalvinixLoading = view;
    view = finder.findRequiredView(source, R.id.installation_type_ll, "field 'installationTypeLl'");
    target.installationTypeLl = finder.castView(view, R.id.installation_type_ll, "field 'installationTypeLl'");
    view = finder.findRequiredView(source, R.id.installation_type2_ll, "field 'installationType2Ll'");
    target.installationType2Ll = finder.castView(view, R.id.installation_type2_ll, "field 'installationType2Ll'");
    view = finder.findRequiredView(source, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    target.huishtitleRightLl = finder.castView(view, R.id.huishtitle_right_ll, "field 'huishtitleRightLl'");
    // The post button gets only a click listener. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.huishinstallation_post, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the target's references to the views. The listeners set in bind
    // stay attached to the views themselves.
    target.installationProvinceTv = null;
    target.installationTypeselectRv = null;
    target.installationTypeselect2Rv = null;
    target.installationNameEt = null;
    target.installationPhoneEt = null;
    target.installationCardmsgEt = null;
    target.installationTimeselectTv = null;
    target.installationTimetypeselectTv = null;
    target.installationInstallcityTv = null;
    target.installationInstallcountryTv = null;
    target.installationLocateEt = null;
    target.installationContentEt = null;
    target.headerView = null;
    target.jalvinixLoading = null;
    target.installationTypeLl = null;
    target.installationType2Ll = null;
    target.huishtitleRightLl = null;
  }
}
