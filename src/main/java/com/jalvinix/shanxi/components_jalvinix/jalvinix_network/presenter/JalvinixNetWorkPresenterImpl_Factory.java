/*
 * Dagger factory that returns a new JalvinixNetWorkPresenterImpl from each get call. The presenter
 * is built with the JalvinixNetworkApi taken from the provider, after which the members injector
 * processes it. create builds the factory from the same two arguments.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixNetWorkPresenterImpl_Factory implements Factory<JalvinixNetWorkPresenterImpl> {
  private final MembersInjector<JalvinixNetWorkPresenterImpl> membersInjector;

  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixNetWorkPresenterImpl_Factory(
      MembersInjector<JalvinixNetWorkPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // Assert statements are skipped unless assertions are enabled, so at run time these checks
    // usually do nothing.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixNetWorkPresenterImpl get() {
    JalvinixNetWorkPresenterImpl instance = new JalvinixNetWorkPresenterImpl(jalvinixNetworkApiProvider.get());
    // Injection must come after construction because it operates on the instance the constructor
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixNetWorkPresenterImpl> create(
      MembersInjector<JalvinixNetWorkPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixNetWorkPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
