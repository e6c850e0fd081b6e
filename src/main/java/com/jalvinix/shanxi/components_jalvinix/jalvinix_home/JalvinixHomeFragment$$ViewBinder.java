/*
 * Wires the home fragment's six view fields to the views of an inflated layout, and later clears
 * them. bind looks up each id with findRequiredView, passing a field description so a missing id
 * can be reported by name, then casts the view to the field's type. unbind nulls the same six
 * fields so the fragment keeps no view references after its view is gone.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.banner.JalvinixHomeBanner;

public class JalvinixHomeFragment$$ViewBinder<T extends JalvinixHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jalvinix_banner, "field 'jalvinixBanner'");
    target.jalvinixBanner = finder.castView(view, R.id.jalvinix_banner, "field 'jalvinixBanner'");
    view = finder.findRequiredView(source, R.id.huishhome_firstmenu_rv, "field 'huishhomeFirstmenuRv'");
    target.huishhomeFirstmenuRv = finder.castView(view, R.id.huishhome_firstmenu_rv, "field 'huishhomeFirstmenuRv'");
    view = finder.findRequiredView(source, R.id.huishhome_secondmenu_rv, "field 'huishhomeSecondmenuRv'");
    target.huishhomeSecondmenuRv = finder.castView(view, R.id.huishhome_secondmenu_rv, "field 'huishhomeSecondmenuRv'");
    view = finder.findRequiredView(source, R.id.huishhome_secondmenu_iv2, "field 'huishhomeSecondmenuIv2'");
    target.huishhomeSecondmenuIv2 = finder.castView(view, R.id.huishhome_secondmenu_iv2, "field 'huishhomeSecondmenuIv2'");
    // huishhomeWowallet and huishhomeKingCard are declared as plain View, so the found view is
    // stored without a castView step.
    view = finder.findRequiredView(source, R.id.huishhome_wowallet, "field 'huishhomeWowallet'");
    target.huishhomeWowallet = view;
    view = finder.findRequiredView(source, R.id.huishhome_kingcard, "field 'huishhomeKingCard'");
    target.huishhomeKingCard = view;
  }

  @Override
  public void unbind(T target) {
    target.jalvinixBanner = null;
    target.huishhomeFirstmenuRv = null;
    target.huishhomeSecondmenuRv = null;
    target.huishhomeSecondmenuIv2 = null;
    target.huishhomeWowallet = null;
    target.huishhomeKingCard = null;
  }
}
