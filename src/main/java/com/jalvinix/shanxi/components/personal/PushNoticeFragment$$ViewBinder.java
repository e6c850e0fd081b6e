/*
 * Binds the push-notice fragment's four view fields to views in its inflated layout, and clears
 * them again. bind looks up each id and casts it to the field's type. unbind nulls the same four
 * fields, so the fragment keeps no views after its own view is gone.
 */
package com.jalvinix.shanxi.components.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

public class PushNoticeFragment$$ViewBinder<T extends PushNoticeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field the finder reports when a view is missing or has the
   * wrong type. A required view that is absent fails the bind instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.push_notified_sb, "field 'mPushNotifiedSb'");
    target.mPushNotifiedSb = finder.castView(view, R.id.push_notified_sb, "field 'mPushNotifiedSb'");
    view = finder.findRequiredView(source, R.id.notified_ll, "field 'mNotifiedLl'");
    target.mNotifiedLl = finder.castView(view, R.id.notified_ll, "field 'mNotifiedLl'");
    view = finder.findRequiredView(source, R.id.voice_notified_sb, "field 'mVoiceNotifiedSb'");
    target.mVoiceNotifiedSb = finder.castView(view, R.id.voice_notified_sb, "field 'mVoiceNotifiedSb'");
    view = finder.findRequiredView(source, R.id.vibration_notified_sb, "field 'mVibrationNotifiedSb'");
    target.mVibrationNotifiedSb = finder.castView(view, R.id.vibration_notified_sb, "field 'mVibrationNotifiedSb'");
  }

  @Override public void unbind(T target) {
    target.mPushNotifiedSb = null;
    target.mNotifiedLl = null;
    target.mVoiceNotifiedSb = null;
    target.mVibrationNotifiedSb = null;
  }
}
