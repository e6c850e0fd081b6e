/*
 * Connects ThirdtabFragment to its layout. bind looks up twenty views by id into the fragment's
 * fields and gives eight views a click listener; unbind clears those twenty fields. Every click
 * listener forwards to the fragment's single onViewClicked, which has to branch on the view id.
 * The popup mask, frame and outer layers are bound as fields with no listener. bind must run
 * before the fragment reads any of these fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * Because of the type bound on T, bind can assign the package-visible fields of ThirdtabFragment,
 * or of a subclass, directly.
 */
public class ThirdtabFragment$$ViewBinder<T extends ThirdtabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in a fixed order, and the first missing id throws with this description string,
    // which names the field and any method that needed it. Fields later in the order stay unset.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
    target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
    view = finder.findRequiredView(source, R.id.iv_right_title2, "field 'ivRightTitle2'");
    // castView throws if the view found is not of the field's declared type, again naming the
    // field.
    target.ivRightTitle2 = finder.castView(view, R.id.iv_right_title2, "field 'ivRightTitle2'");
    view = finder.findRequiredView(source, R.id.network_rv, "field 'networkRv'");
    target.networkRv = finder.castView(view, R.id.network_rv, "field 'networkRv'");
    view = finder.findRequiredView(source, R.id.network_frist_tv, "field 'networkFristTv'");
    target.networkFristTv = finder.castView(view, R.id.network_frist_tv, "field 'networkFristTv'");
    view = finder.findRequiredView(source, R.id.network_frist_iv, "field 'networkFristIv'");
    target.networkFristIv = finder.castView(view, R.id.network_frist_iv, "field 'networkFristIv'");
    view = finder.findRequiredView(source, R.id.network_frist_wifi, "field 'networkFristWifi' and method 'onViewClicked'");
    target.networkFristWifi = finder.castView(view, R.id.network_frist_wifi, "field 'networkFristWifi'");
    // Each listener is its own instance, but the debounce flag is shared, so one click briefly
    // blocks clicks on every debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_frist_distribution, "field 'networkFristDistribution' and method 'onViewClicked'");
    target.networkFristDistribution = finder.castView(view, R.id.network_frist_distribution, "field 'networkFristDistribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_frist_parents, "field 'networkFristParents' and method 'onViewClicked'");
    target.networkFristParents = finder.castView(view, R.id.network_frist_parents, "field 'networkFristParents'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_frist_greennet, "field 'networkFristGreennet' and method 'onViewClicked'");
    target.networkFristGreennet = finder.castView(view, R.id.network_frist_greennet, "field 'networkFristGreennet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.first_ll, "field 'firstLl'");
    target.firstLl = finder.castView(view, R.id.first_ll, "field 'firstLl'");
    view = finder.findRequiredView(source, R.id.network_frist_more, "field 'networkFristMore' and method 'onViewClicked'");
    target.networkFristMore = finder.castView(view, R.id.network_frist_more, "field 'networkFristMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_swr, "field 'networkSwr'");
    target.networkSwr = finder.castView(view, R.id.network_swr, "field 'networkSwr'");
    view = finder.findRequiredView(source, R.id.secondtab_ll, "field 'secondtabLl'");
    target.secondtabLl = finder.castView(view, R.id.secondtab_ll, "field 'secondtabLl'");
    view = finder.findRequiredView(source, R.id.secondtab_pop_bg, "field 'secondtabPopBg'");
    target.secondtabPopBg = finder.castView(view, R.id.secondtab_pop_bg, "field 'secondtabPopBg'");
    view = finder.findRequiredView(source, R.id.secondtab_pop_fl, "field 'secondtabPopFl'");
    target.secondtabPopFl = finder.castView(view, R.id.secondtab_pop_fl, "field 'secondtabPopFl'");
    view = finder.findRequiredView(source, R.id.secondtab_pop, "field 'secondtabPop'");
    target.secondtabPop = finder.castView(view, R.id.secondtab_pop, "field 'secondtabPop'");
    view = finder.findRequiredView(source, R.id.network_gateway, "field 'networkGateway' and method 'onViewClicked'");
    target.networkGateway = finder.castView(view, R.id.network_gateway, "field 'networkGateway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_router, "field 'networkRouter' and method 'onViewClicked'");
    target.networkRouter = finder.castView(view, R.id.network_router, "field 'networkRouter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_no_gateway, "field 'networkNoGateway'");
    target.networkNoGateway = finder.castView(view, R.id.network_no_gateway, "field 'networkNoGateway'");
    view = finder.findRequiredView(source, R.id.network_content_ll, "field 'networkContentLl'");
    target.networkContentLl = finder.castView(view, R.id.network_content_ll, "field 'networkContentLl'");
    // network_router_hw is looked up only to attach a click listener. It has no field, so unbind
    // has nothing to clear for it, and the fragment reaches it only through the view passed to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.network_router_hw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the twenty fields set in bind. The listeners stay on the views and still refer
   * to the target fragment.
   */
  @Override
  public void unbind(T target) {
    target.simpleToolbar = null;
    target.ivRightTitle2 = null;
    target.networkRv = null;
    target.networkFristTv = null;
    target.networkFristIv = null;
    target.networkFristWifi = null;
    target.networkFristDistribution = null;
    target.networkFristParents = null;
    target.networkFristGreennet = null;
    target.firstLl = null;
    target.networkFristMore = null;
    target.networkSwr = null;
    target.secondtabLl = null;
    target.secondtabPopBg = null;
    target.secondtabPopFl = null;
    target.secondtabPop = null;
    target.networkGateway = null;
    target.networkRouter = null;
    target.networkNoGateway = null;
    target.networkContentLl = null;
  }
}
