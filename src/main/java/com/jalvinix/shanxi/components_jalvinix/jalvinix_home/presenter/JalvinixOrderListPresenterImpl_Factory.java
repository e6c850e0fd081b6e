/*
 * Supplies JalvinixOrderListPresenterImpl to dagger: get() builds a new presenter from a net API
 * taken from the provider, then runs the members injector on it before returning it.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixOrderListPresenterImpl_Factory
    implements Factory<JalvinixOrderListPresenterImpl> {
  private final MembersInjector<JalvinixOrderListPresenterImpl> membersInjector;

  private final Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider;

  public JalvinixOrderListPresenterImpl_Factory(
      MembersInjector<JalvinixOrderListPresenterImpl> membersInjector,
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHomeNetApiProvider != null;
    this.jalvinixHomeNetApiProvider = jalvinixHomeNetApiProvider;
  }

  @Override
  public JalvinixOrderListPresenterImpl get() {
    JalvinixOrderListPresenterImpl instance =
        new JalvinixOrderListPresenterImpl(jalvinixHomeNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two arguments in a new factory; it does no caching, so each
   * get() on the result makes a separate presenter.
   */
  public static Factory<JalvinixOrderListPresenterImpl> create(
      MembersInjector<JalvinixOrderListPresenterImpl> membersInjector,
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    return new JalvinixOrderListPresenterImpl_Factory(membersInjector, jalvinixHomeNetApiProvider);
  }
}
