/*
 * Builds DeviceInfoImpl instances for dependency injection: get() constructs one with an
 * EquipmentsNetApi from the provider, then runs the members injector on it before returning it, so
 * each call yields a new, injected presenter.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoImpl_Factory implements Factory<DeviceInfoImpl> {
  private final MembersInjector<DeviceInfoImpl> membersInjector;
  private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

  public DeviceInfoImpl_Factory(
      MembersInjector<DeviceInfoImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    // These checks only run when JVM assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public DeviceInfoImpl get() {
    DeviceInfoImpl instance = new DeviceInfoImpl(gatewayNetApiProvider.get());
    // Member injection must follow construction because it needs the instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeviceInfoImpl> create(
      MembersInjector<DeviceInfoImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    return new DeviceInfoImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
