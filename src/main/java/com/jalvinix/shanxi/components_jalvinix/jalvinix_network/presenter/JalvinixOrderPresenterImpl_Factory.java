/*
 * Dagger factory that constructs a new JalvinixOrderPresenterImpl on each get call. The
 * JalvinixNetworkApi from the provider goes into the constructor, and the members injector is then
 * applied to the result. create returns a new factory built from the same two arguments.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixOrderPresenterImpl_Factory implements Factory<JalvinixOrderPresenterImpl> {
  private final MembersInjector<JalvinixOrderPresenterImpl> membersInjector;

  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixOrderPresenterImpl_Factory(
      MembersInjector<JalvinixOrderPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // These checks only fire when Java assertions are enabled; otherwise null references are
    // accepted and stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixOrderPresenterImpl get() {
    JalvinixOrderPresenterImpl instance = new JalvinixOrderPresenterImpl(jalvinixNetworkApiProvider.get());
    // Injection runs on the already constructed instance, so it cannot happen before the
    // constructor call.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixOrderPresenterImpl> create(
      MembersInjector<JalvinixOrderPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixOrderPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
