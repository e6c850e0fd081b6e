/*
 * Supplies DeviceInfoImpl instances: get() pulls a SecondtabNetApi from the provider on each call,
 * constructs the object with it, then applies member injection before returning.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoImpl_Factory implements Factory<DeviceInfoImpl> {
  private final MembersInjector<DeviceInfoImpl> membersInjector;
  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public DeviceInfoImpl_Factory(
      MembersInjector<DeviceInfoImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // The null checks are asserts, so they take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public DeviceInfoImpl get() {
    // The provider is asked again on every get(), so whether instances share one API object
    // depends on how that provider is bound.
    DeviceInfoImpl instance = new DeviceInfoImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut to the constructor with the same two arguments.
   */
  public static Factory<DeviceInfoImpl> create(
      MembersInjector<DeviceInfoImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new DeviceInfoImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
