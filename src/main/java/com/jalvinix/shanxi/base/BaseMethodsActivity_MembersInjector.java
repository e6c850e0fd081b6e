/*
 * Field injector for BaseMethodsActivity. injectMembers first runs the superclass injector, then
 * writes a value from the provider into mPresenter. Null constructor arguments are caught only
 * when assertions are enabled; a null target always throws NullPointerException.
 */
package com.jalvinix.shanxi.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMethodsActivity_MembersInjector<T1 extends BaseContract.BasePresenter>
    implements MembersInjector<BaseMethodsActivity<T1>> {
  private final MembersInjector<BaseMethodsActivity<T1>> supertypeInjector;

  private final Provider<T1> mPresenterProvider;

  public BaseMethodsActivity_MembersInjector(
      MembersInjector<BaseMethodsActivity<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T1 extends BaseContract.BasePresenter> MembersInjector<BaseMethodsActivity<T1>> create(
      MembersInjector<BaseMethodsActivity<T1>> supertypeInjector, Provider<T1> mPresenterProvider) {
    return new BaseMethodsActivity_MembersInjector<T1>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMethodsActivity<T1> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct field write works because mPresenter is protected and this class shares its
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }
}
