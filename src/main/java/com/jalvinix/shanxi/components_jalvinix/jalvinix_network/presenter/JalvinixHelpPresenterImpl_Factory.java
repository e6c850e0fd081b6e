/*
 * Dagger factory that creates a new JalvinixHelpPresenterImpl each time get is called. It passes
 * the JalvinixNetworkApi from its provider to the constructor, then lets the members injector fill
 * in the new instance. The static create method only wraps the constructor.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixHelpPresenterImpl_Factory implements Factory<JalvinixHelpPresenterImpl> {
  private final MembersInjector<JalvinixHelpPresenterImpl> membersInjector;

  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixHelpPresenterImpl_Factory(
      MembersInjector<JalvinixHelpPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // The null checks here run only when Java assertions are enabled; without them the given
    // references are kept as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixHelpPresenterImpl get() {
    JalvinixHelpPresenterImpl instance = new JalvinixHelpPresenterImpl(jalvinixNetworkApiProvider.get());
    // Injection has to follow construction, because the members injector works on an instance that
    // already exists.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixHelpPresenterImpl> create(
      MembersInjector<JalvinixHelpPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixHelpPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
