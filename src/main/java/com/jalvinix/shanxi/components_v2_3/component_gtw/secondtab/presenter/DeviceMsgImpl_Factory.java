/*
 * Supplies DeviceMsgImpl objects. get() builds one from the SecondtabNetApi taken from the
 * provider, then hands it to the members injector so its injected fields are filled. create() is
 * the static way to build this factory from those two inputs.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceMsgImpl_Factory implements Factory<DeviceMsgImpl> {
  private final MembersInjector<DeviceMsgImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public DeviceMsgImpl_Factory(MembersInjector<DeviceMsgImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public DeviceMsgImpl get() {
    // Each call builds a fresh presenter and nothing is cached, so a caller that needs one shared
    // instance has to keep it.
    DeviceMsgImpl instance = new DeviceMsgImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DeviceMsgImpl> create(MembersInjector<DeviceMsgImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new DeviceMsgImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
