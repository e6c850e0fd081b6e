/*
 * Connects UserPWDFragment's name field, password field, next button and eye icon to the views
 * with matching ids under a given source, and nulls them again. The fragment reaches this through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * usable only between those two calls. A missing id makes findRequiredView fail with an error
 * naming the quoted field.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class UserPWDFragment$$ViewBinder<T extends com.jalvinix.shanxi.components.config.UserPWDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds error messages; castView converts each view to the field's
    // declared type, such as ClearEditText or ImageView.
    view = finder.findRequiredView(source, R.id.config_usermsg_et_name, "field 'configUsermsgEtName'");
    target.configUsermsgEtName = finder.castView(view, R.id.config_usermsg_et_name, "field 'configUsermsgEtName'");
    view = finder.findRequiredView(source, R.id.config_usermsg_et_key, "field 'configUsermsgEtKey'");
    target.configUsermsgEtKey = finder.castView(view, R.id.config_usermsg_et_key, "field 'configUsermsgEtKey'");
    view = finder.findRequiredView(source, R.id.userpwd_next, "field 'mUserpwdNext'");
    target.mUserpwdNext = finder.castView(view, R.id.userpwd_next, "field 'mUserpwdNext'");
    view = finder.findRequiredView(source, R.id.config_usermsg_et_key_eye, "field 'configUsermsgEtKeyEye'");
    target.configUsermsgEtKeyEye = finder.castView(view, R.id.config_usermsg_et_key_eye, "field 'configUsermsgEtKeyEye'");
  }

  @Override public void unbind(T target) {
    target.configUsermsgEtName = null;
    target.configUsermsgEtKey = null;
    target.mUserpwdNext = null;
    target.configUsermsgEtKeyEye = null;
  }
}
