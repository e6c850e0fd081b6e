/*
 * Dagger factory for SignalStrengthImpl. get() builds the presenter with an EquipmentsNetApi from
 * the provider, then runs the members injector on it before returning it.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalStrengthImpl_Factory implements Factory<SignalStrengthImpl> {
  private final MembersInjector<SignalStrengthImpl> membersInjector;
  private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

  public SignalStrengthImpl_Factory(
      MembersInjector<SignalStrengthImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    // These asserts reject null dependencies only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public SignalStrengthImpl get() {
    SignalStrengthImpl instance =
        new SignalStrengthImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps both dependencies in a new factory.
   */
  public static Factory<SignalStrengthImpl> create(
      MembersInjector<SignalStrengthImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    return new SignalStrengthImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
