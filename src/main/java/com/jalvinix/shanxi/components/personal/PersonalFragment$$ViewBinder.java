/*
 * Connects a PersonalFragment to the views of its layout. bind looks up each required view by id
 * and casts it into the matching field of the target. For the seven clickable rows it also
 * installs a debouncing listener, and every one of those listeners forwards to the fragment's
 * single onClick, which tells the rows apart by view id. unbind clears the same nine fields, so
 * the fragment keeps no view references after ButterKnife.unbind runs in its onDestroyView.
 */
package com.jalvinix.shanxi.components.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.CircleImageView;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the description string
    // only serves to name the field in that error. Every id bound here must therefore exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'mPhone'");
    // castView converts to the declared type of the receiving field (TextView here) through
    // generic inference, so the layout's view must actually be of that type.
    target.mPhone = finder.castView(view, R.id.personal_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.my_head_portrait, "field 'mMyHeadPortrait'");
    target.mMyHeadPortrait = finder.castView(view, R.id.my_head_portrait, "field 'mMyHeadPortrait'");
    // The description names both the field and the method because this one lookup feeds the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.personal_tv_faq, "field 'personalTvFaq' and method 'onClick'");
    target.personalTvFaq = finder.castView(view, R.id.personal_tv_faq, "field 'personalTvFaq'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back on the
    // main thread. A fast double tap therefore reaches onClick once and opens one sub-screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_userdata, "field 'mUserdata' and method 'onClick'");
    target.mUserdata = finder.castView(view, R.id.personal_tv_userdata, "field 'mUserdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_pushnotification, "field 'mPushnotification' and method 'onClick'");
    target.mPushnotification = finder.castView(view, R.id.personal_tv_pushnotification, "field 'mPushnotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_msg, "field 'mMsg' and method 'onClick'");
    target.mMsg = finder.castView(view, R.id.personal_tv_msg, "field 'mMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_aboutgateway, "field 'mAboutgateway' and method 'onClick'");
    target.mAboutgateway = finder.castView(view, R.id.personal_tv_aboutgateway, "field 'mAboutgateway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_versionupdate, "field 'mVersionupdate' and method 'onClick'");
    target.mVersionupdate = finder.castView(view, R.id.personal_tv_versionupdate, "field 'mVersionupdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_tv_exitaccount, "field 'mExitaccount' and method 'onClick'");
    target.mExitaccount = finder.castView(view, R.id.personal_tv_exitaccount, "field 'mExitaccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, and in the same order. Listeners stay attached to the
   * views but are dropped together with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mPhone = null;
    target.mMyHeadPortrait = null;
    target.personalTvFaq = null;
    target.mUserdata = null;
    target.mPushnotification = null;
    target.mMsg = null;
    target.mAboutgateway = null;
    target.mVersionupdate = null;
    target.mExitaccount = null;
  }
}
