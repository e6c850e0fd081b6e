/*
 * Field injector for BaseMethodsFragment with the same order as the activity injector: the
 * superclass injector runs first, then mPresenter is assigned from the provider. Constructor null
 * checks are assertions and apply only when assertions are enabled, while a null target always
 * throws NullPointerException.
 */
package com.jalvinix.shanxi.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMethodsFragment_MembersInjector<T1 extends BaseContract.BasePresenter>
    implements MembersInjector<BaseMethodsFragment<T1>> {
  private final MembersInjector<BaseMethodsFragment<T1>> supertypeInjector;

  private final Provider<T1> mPresenterProvider;

  public BaseMethodsFragment_MembersInjector(
      MembersInjector<BaseMethodsFragment<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T1 extends BaseContract.BasePresenter> MembersInjector<BaseMethodsFragment<T1>> create(
      MembersInjector<BaseMethodsFragment<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    return new BaseMethodsFragment_MembersInjector<T1>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMethodsFragment<T1> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injectMembers call.
    instance.mPresenter = mPresenterProvider.get();
  }
}
