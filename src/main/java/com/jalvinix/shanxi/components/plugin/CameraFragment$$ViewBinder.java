/*
 * Binds the camera screen's four views into CameraFragment fields once its layout is inflated, and
 * nulls them again on unbind. Each lookup requires the view to exist, and the quoted field name is
 * the label used in the error if the view is missing or has the wrong type.
 */
package com.jalvinix.shanxi.components.plugin;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class CameraFragment$$ViewBinder<T extends CameraFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_nodata_ll, "field 'cameraNodataLl'");
    target.cameraNodataLl = finder.castView(view, R.id.camera_nodata_ll, "field 'cameraNodataLl'");
    view = finder.findRequiredView(source, R.id.camera_loading_iv, "field 'cameraLoadingIv'");
    target.cameraLoadingIv = finder.castView(view, R.id.camera_loading_iv, "field 'cameraLoadingIv'");
    view = finder.findRequiredView(source, R.id.eq_rv, "field 'eqRv'");
    target.eqRv = finder.castView(view, R.id.eq_rv, "field 'eqRv'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(final T target) {
    // Runs when the fragment's view is torn down, so the fields stop pointing at old views.
    target.cameraNodataLl = null;
    target.cameraLoadingIv = null;
    target.eqRv = null;
    target.banner = null;
  }
}
