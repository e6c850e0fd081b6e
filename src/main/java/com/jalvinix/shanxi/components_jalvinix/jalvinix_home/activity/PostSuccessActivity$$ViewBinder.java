/*
 * Looks up the postsuccess_fl FrameLayout in source, stores it on a PostSuccessActivity, and nulls
 * it on unbind.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class PostSuccessActivity$$ViewBinder<T extends com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.PostSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.postsuccess_fl, "field 'postsuccessFl'");
    target.postsuccessFl = finder.castView(view, R.id.postsuccess_fl, "field 'postsuccessFl'");
  }

  @Override public void unbind(T target) {
    target.postsuccessFl = null;
  }
}
