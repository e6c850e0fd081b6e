/*
 * Builds AddGatewayImpl for Dagger: get constructs a presenter with the SecondtabNetApi from its
 * provider, then passes it to the members injector to fill its injected fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGatewayImpl_Factory implements Factory<AddGatewayImpl> {
  private final MembersInjector<AddGatewayImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public AddGatewayImpl_Factory(
      MembersInjector<AddGatewayImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public AddGatewayImpl get() {
    AddGatewayImpl instance =
        new AddGatewayImpl(gatewayNetApiProvider.get());
    // Runs after the constructor, so members are injected into a fully built presenter; each get
    // call makes a new instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddGatewayImpl> create(
      MembersInjector<AddGatewayImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new AddGatewayImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
