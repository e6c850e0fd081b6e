/*
 * Binds the views of GreenNetFragment. bind looks up 22 ids under source in a fixed order, casts
 * each view to its field's type and stores it on the fragment. It also attaches click handling to
 * four layouts, and all four forward to onViewClicked. unbind clears the same 22 fields. A missing
 * id or a mismatched type throws from findRequiredView or castView, which leaves the fields bound
 * before that point assigned and the later ones unset.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SwitchButton;

/**
 * The type parameter lets this binder serve GreenNetFragment and any subclass, since target is
 * typed as T.
 */
public class GreenNetFragment$$ViewBinder<T extends GreenNetFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows one pattern: findRequiredView locates the id, then castView
    // checks the view against the field's declared type; the quoted text only names the field in
    // the error message.
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = (SimpleToolbar) finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = (View) finder.findRequiredView(source, R.id.greennet_sign_24_tv, "field 'greennetSign24Tv'");
    target.greennetSign24Tv = (TextView) finder.castView(view, R.id.greennet_sign_24_tv, "field 'greennetSign24Tv'");
    // greennetSign24Ll is both stored and made clickable, and its description also names
    // onViewClicked, so a failure here reports the click binding as well.
    view = (View) finder.findRequiredView(source, R.id.greennet_sign_24_ll, "field 'greennetSign24Ll' and method 'onViewClicked'");
    target.greennetSign24Ll = (LinearLayout) finder.castView(view, R.id.greennet_sign_24_ll, "field 'greennetSign24Ll'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession, and doClick passes
    // the tapped view so the shared onViewClicked can tell which layout was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.greennet_sign_5_tv, "field 'greennetSign5Tv'");
    target.greennetSign5Tv = (TextView) finder.castView(view, R.id.greennet_sign_5_tv, "field 'greennetSign5Tv'");
    // Same wiring as greennetSign24Ll: a stored field plus a debounced click forwarded to
    // onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.greennet_sign_5_ll, "field 'greennetSign5Ll' and method 'onViewClicked'");
    target.greennetSign5Ll = (LinearLayout) finder.castView(view, R.id.greennet_sign_5_ll, "field 'greennetSign5Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // greennetSign5Basell is only stored, with no listener, unlike greennetSign5Ll.
    view = (View) finder.findRequiredView(source, R.id.greennet_sign_5_basell, "field 'greennetSign5Basell'");
    target.greennetSign5Basell = (LinearLayout) finder.castView(view, R.id.greennet_sign_5_basell, "field 'greennetSign5Basell'");
    // timeCb is cast to the project's SwitchButton, and no click handler is attached here.
    view = (View) finder.findRequiredView(source, R.id.time_cb, "field 'timeCb'");
    target.timeCb = (SwitchButton) finder.castView(view, R.id.time_cb, "field 'timeCb'");
    view = (View) finder.findRequiredView(source, R.id.time_off_tv, "field 'timeOffTv'");
    target.timeOffTv = (TextView) finder.castView(view, R.id.time_off_tv, "field 'timeOffTv'");
    // timeOffLl and timeOnLl are the other two clickable layouts, again routed to onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.time_off_ll, "field 'timeOffLl' and method 'onViewClicked'");
    target.timeOffLl = (LinearLayout) finder.castView(view, R.id.time_off_ll, "field 'timeOffLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.time_on_tv, "field 'timeOnTv'");
    target.timeOnTv = (TextView) finder.castView(view, R.id.time_on_tv, "field 'timeOnTv'");
    view = (View) finder.findRequiredView(source, R.id.time_on_ll, "field 'timeOnLl' and method 'onViewClicked'");
    target.timeOnLl = (LinearLayout) finder.castView(view, R.id.time_on_ll, "field 'timeOnLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, every view is only looked up and stored; no further listeners are attached.
    view = (View) finder.findRequiredView(source, R.id.time_ll, "field 'timeLl'");
    target.timeLl = (LinearLayout) finder.castView(view, R.id.time_ll, "field 'timeLl'");
    view = (View) finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
    target.addgatewayFl = (FrameLayout) finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
    // The title views below are looked up under the same source as the rest, so each id must exist
    // in the inflated hierarchy for bind to succeed.
    view = (View) finder.findRequiredView(source, R.id.tv_sign_24G, "field 'tvSign24G'");
    target.tvSign24G = (TextView) finder.castView(view, R.id.tv_sign_24G, "field 'tvSign24G'");
    view = (View) finder.findRequiredView(source, R.id.iv_left_title, "field 'ivLeftTitle'");
    target.ivLeftTitle = (ImageView) finder.castView(view, R.id.iv_left_title, "field 'ivLeftTitle'");
    view = (View) finder.findRequiredView(source, R.id.txt_left_title, "field 'txtLeftTitle'");
    target.txtLeftTitle = (TextView) finder.castView(view, R.id.txt_left_title, "field 'txtLeftTitle'");
    view = (View) finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'");
    target.leftLl = (LinearLayout) finder.castView(view, R.id.left_ll, "field 'leftLl'");
    view = (View) finder.findRequiredView(source, R.id.txt_main_title, "field 'txtMainTitle'");
    target.txtMainTitle = (TextView) finder.castView(view, R.id.txt_main_title, "field 'txtMainTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_title2, "field 'ivRightTitle2'");
    target.ivRightTitle2 = (ImageView) finder.castView(view, R.id.iv_right_title2, "field 'ivRightTitle2'");
    view = (View) finder.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle'");
    target.ivRightTitle = (ImageView) finder.castView(view, R.id.iv_right_title, "field 'ivRightTitle'");
    view = (View) finder.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle'");
    target.txtRightTitle = (TextView) finder.castView(view, R.id.txt_right_title, "field 'txtRightTitle'");
    view = (View) finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'");
    target.rightLl = (LinearLayout) finder.castView(view, R.id.right_ll, "field 'rightLl'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.simpleToolbar = null;
    target.greennetSign24Tv = null;
    target.greennetSign24Ll = null;
    target.greennetSign5Tv = null;
    target.greennetSign5Ll = null;
    target.greennetSign5Basell = null;
    target.timeCb = null;
    target.timeOffTv = null;
    target.timeOffLl = null;
    target.timeOnTv = null;
    target.timeOnLl = null;
    target.timeLl = null;
    target.addgatewayFl = null;
    target.tvSign24G = null;
    target.ivLeftTitle = null;
    target.txtLeftTitle = null;
    target.leftLl = null;
    target.txtMainTitle = null;
    target.ivRightTitle2 = null;
    target.ivRightTitle = null;
    target.txtRightTitle = null;
    target.rightLl = null;
  }
}
