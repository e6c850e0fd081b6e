/*
 * Dagger factory for DeviceMsgImpl: get builds it with an EquipmentsNetApi from the provider, then
 * runs the members injector on it, so constructor injection precedes field injection.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceMsgImpl_Factory implements Factory<DeviceMsgImpl> {
  private final MembersInjector<DeviceMsgImpl> membersInjector;
  private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

  public DeviceMsgImpl_Factory(
      MembersInjector<DeviceMsgImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    // These checks run only when Java assertions are enabled; otherwise nulls are stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public DeviceMsgImpl get() {
    // The provider is queried on every get call.
    DeviceMsgImpl instance = new DeviceMsgImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point wrapping both dependencies in a new factory.
   */
  public static Factory<DeviceMsgImpl> create(
      MembersInjector<DeviceMsgImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    return new DeviceMsgImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
