/*
 * Connects 22 views of the DeviceInfoFragment layout to the fragment's fields and sends clicks on
 * four row layouts to one handler. Those rows are dev_msg, dev_splimit, dev_parcontrol and
 * dev_timenet. bind finds each id under source, casts the view to the field's type and stores it.
 * It attaches a click listener to each of the four rows. unbind sets all 22 fields back to null.
 * Because every row calls the same onViewClicked, that method must branch on the id of the view it
 * receives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

public class DeviceInfoFragment$$ViewBinder<T extends com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from the layout, findRequiredView throws, so binding stops at the first
    // missing view. The quoted text only serves that error message.
    view = finder.findRequiredView(source, R.id.deviceinfo_header_iv, "field 'deviceinfoHeaderIv'");
    target.deviceinfoHeaderIv = finder.castView(view, R.id.deviceinfo_header_iv, "field 'deviceinfoHeaderIv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.deviceinfo_header_total_tv, "field 'deviceinfoHeaderTotalTv'");
    target.deviceinfoHeaderTotalTv = finder.castView(view, R.id.deviceinfo_header_total_tv, "field 'deviceinfoHeaderTotalTv'");
    view = finder.findRequiredView(source, R.id.deviceinfo_header_updown_tv, "field 'deviceinfoHeaderUpdownTv'");
    target.deviceinfoHeaderUpdownTv = finder.castView(view, R.id.deviceinfo_header_updown_tv, "field 'deviceinfoHeaderUpdownTv'");
    view = finder.findRequiredView(source, R.id.tv_add_black_tips, "field 'tvAddBlackTips'");
    target.tvAddBlackTips = finder.castView(view, R.id.tv_add_black_tips, "field 'tvAddBlackTips'");
    view = finder.findRequiredView(source, R.id.switch_add_black, "field 'switchAddBlack'");
    // The switch is only bound here. Its change handling, if any, is left to the fragment.
    target.switchAddBlack = finder.castView(view, R.id.switch_add_black, "field 'switchAddBlack'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.dev_msg_ll, "field 'devMsgLl' and method 'onViewClicked'");
    target.devMsgLl = finder.castView(view, R.id.dev_msg_ll, "field 'devMsgLl'");
    // The debouncing listener drops a second click that comes before the main thread resets it. A
    // quick double tap on the row then runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Passes the clicked row itself, so the handler can tell this row from the other three
          // by its id.
          target.onViewClicked(p0);
        }
      });
    // This view sits between two clickable rows but gets no listener.
    view = finder.findRequiredView(source, R.id.deviceinfo_islimit, "field 'deviceinfoIslimit'");
    target.deviceinfoIslimit = finder.castView(view, R.id.deviceinfo_islimit, "field 'deviceinfoIslimit'");
    view = finder.findRequiredView(source, R.id.dev_splimit_ll, "field 'devSplimitLl' and method 'onViewClicked'");
    target.devSplimitLl = finder.castView(view, R.id.dev_splimit_ll, "field 'devSplimitLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Same find, cast and listener pattern as the rows above, sending clicks to the same handler.
    view = finder.findRequiredView(source, R.id.dev_parcontrol_ll, "field 'devParcontrolLl' and method 'onViewClicked'");
    target.devParcontrolLl = finder.castView(view, R.id.dev_parcontrol_ll, "field 'devParcontrolLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This is the last of the four rows that route clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.dev_timenet_ll, "field 'devTimenetLl' and method 'onViewClicked'");
    target.devTimenetLl = finder.castView(view, R.id.dev_timenet_ll, "field 'devTimenetLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The toolbar's child views are bound one by one as separate fields, in addition to the
    // toolbar itself further down.
    view = finder.findRequiredView(source, R.id.iv_left_title, "field 'ivLeftTitle'");
    target.ivLeftTitle = finder.castView(view, R.id.iv_left_title, "field 'ivLeftTitle'");
    view = finder.findRequiredView(source, R.id.txt_left_title, "field 'txtLeftTitle'");
    target.txtLeftTitle = finder.castView(view, R.id.txt_left_title, "field 'txtLeftTitle'");
    view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'");
    target.leftLl = finder.castView(view, R.id.left_ll, "field 'leftLl'");
    view = finder.findRequiredView(source, R.id.txt_main_title, "field 'txtMainTitle'");
    target.txtMainTitle = finder.castView(view, R.id.txt_main_title, "field 'txtMainTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_title2, "field 'ivRightTitle2'");
    target.ivRightTitle2 = finder.castView(view, R.id.iv_right_title2, "field 'ivRightTitle2'");
    view = finder.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle'");
    target.ivRightTitle = finder.castView(view, R.id.iv_right_title, "field 'ivRightTitle'");
    view = finder.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle'");
    target.txtRightTitle = finder.castView(view, R.id.txt_right_title, "field 'txtRightTitle'");
    view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'");
    target.rightLl = finder.castView(view, R.id.right_ll, "field 'rightLl'");
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    // viewTitleBaseLine is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.view_title_base_line, "field 'viewTitleBaseLine'");
    target.viewTitleBaseLine = view;
    view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
    target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
  }

  /**
   * Clears all 22 fields that bind set. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.deviceinfoHeaderIv = null;
    target.tv1 = null;
    target.deviceinfoHeaderTotalTv = null;
    target.deviceinfoHeaderUpdownTv = null;
    target.tvAddBlackTips = null;
    target.switchAddBlack = null;
    target.devMsgLl = null;
    target.deviceinfoIslimit = null;
    target.devSplimitLl = null;
    target.devParcontrolLl = null;
    target.devTimenetLl = null;
    target.ivLeftTitle = null;
    target.txtLeftTitle = null;
    target.leftLl = null;
    target.txtMainTitle = null;
    target.ivRightTitle2 = null;
    target.ivRightTitle = null;
    target.txtRightTitle = null;
    target.rightLl = null;
    target.simpleToolbar = null;
    target.viewTitleBaseLine = null;
    target.addgatewayFl = null;
  }
}
