/*
 * Dagger factory for SignalStrengthSetImpl. get() passes the provider's EquipmentsNetApi to the
 * constructor, then runs the members injector on the new instance before returning it.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalStrengthSetImpl_Factory implements Factory<SignalStrengthSetImpl> {
  private final MembersInjector<SignalStrengthSetImpl> membersInjector;

  private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

  public SignalStrengthSetImpl_Factory(
      MembersInjector<SignalStrengthSetImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    // Both dependencies must be non-null; the check only runs when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public SignalStrengthSetImpl get() {
    SignalStrengthSetImpl instance =
        new SignalStrengthSetImpl(gatewayNetApiProvider.get());
    // Field injection runs after construction, so injected fields are unset while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SignalStrengthSetImpl> create(
      MembersInjector<SignalStrengthSetImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    return new SignalStrengthSetImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
