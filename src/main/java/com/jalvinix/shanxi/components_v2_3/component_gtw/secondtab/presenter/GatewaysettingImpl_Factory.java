/*
 * Supplies GatewaysettingImpl objects. get() passes a SecondtabNetApi from the provider to the
 * constructor, then has the members injector fill the new object's injected fields before
 * returning it. create() builds the factory from the same members injector and provider.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewaysettingImpl_Factory implements Factory<GatewaysettingImpl> {
  private final MembersInjector<GatewaysettingImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public GatewaysettingImpl_Factory(MembersInjector<GatewaysettingImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public GatewaysettingImpl get() {
    // The provider is asked once for each get(), so whether presenters share one SecondtabNetApi
    // depends on how that provider is scoped.
    GatewaysettingImpl instance = new GatewaysettingImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GatewaysettingImpl> create(
      MembersInjector<GatewaysettingImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new GatewaysettingImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
