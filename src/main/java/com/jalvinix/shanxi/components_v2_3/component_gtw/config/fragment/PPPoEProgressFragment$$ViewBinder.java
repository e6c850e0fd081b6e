/*
 * Connects a PPPoEProgressFragment to its layout. bind finds the toolbar, progress bar, progress
 * text and rotating image by id in source, casts each one to its field type and stores it on
 * target, failing if an id is missing. unbind nulls the same four fields. No click listeners are
 * attached.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.BGAProgressBar;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class PPPoEProgressFragment$$ViewBinder<T extends PPPoEProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    target.mSimpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'mSimpleToolbar'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.regist_progress_info, "field 'mRegistProgressInfo'");
    target.mRegistProgressInfo = finder.castView(view, R.id.regist_progress_info, "field 'mRegistProgressInfo'");
    view = finder.findRequiredView(source, R.id.rotate_img, "field 'mRotateImg'");
    target.mRotateImg = finder.castView(view, R.id.rotate_img, "field 'mRotateImg'");
  }

  @Override
  public void unbind(T target) {
    // The four fields stay null after this, so code that runs after the view is torn down must not
    // use them until bind runs again.
    target.mSimpleToolbar = null;
    target.mProgressbar = null;
    target.mRegistProgressInfo = null;
    target.mRotateImg = null;
  }
}
