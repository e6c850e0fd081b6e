/*
 * Fills the presenter field of a WalterBaseBackMethodsFragment. create pairs an injector for the
 * supertype with a presenter provider, and injectMembers runs the supertype injector before
 * assigning mPresenter.
 */
package com.jalvinix.shanxi.components_v2_3.base.backfragment;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalterBaseBackMethodsFragment_MembersInjector<T1 extends BaseContract.BasePresenter>
    implements MembersInjector<WalterBaseBackMethodsFragment<T1>> {
  private final MembersInjector<WalterBaseBackMethodsFragment<T1>> supertypeInjector;

  private final Provider<T1> mPresenterProvider;

  public WalterBaseBackMethodsFragment_MembersInjector(
      MembersInjector<WalterBaseBackMethodsFragment<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T1 extends BaseContract.BasePresenter> MembersInjector<WalterBaseBackMethodsFragment<T1>> create(
      MembersInjector<WalterBaseBackMethodsFragment<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    return new WalterBaseBackMethodsFragment_MembersInjector<T1>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(WalterBaseBackMethodsFragment<T1> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first. mPresenter is then taken from one provider get() call per
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }
}
