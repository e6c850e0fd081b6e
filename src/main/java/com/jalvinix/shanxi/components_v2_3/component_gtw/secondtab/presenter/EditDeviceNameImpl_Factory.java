/*
 * Supplies EditDeviceNameImpl objects. get() calls the constructor with a SecondtabNetApi from the
 * provider, then lets the members injector fill the remaining injected fields. create() is the
 * static shortcut for building the factory from the same two inputs.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditDeviceNameImpl_Factory implements Factory<EditDeviceNameImpl> {
  private final MembersInjector<EditDeviceNameImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public EditDeviceNameImpl_Factory(MembersInjector<EditDeviceNameImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public EditDeviceNameImpl get() {
    EditDeviceNameImpl instance = new EditDeviceNameImpl(gatewayNetApiProvider.get());
    // Members injection runs after the constructor, so fields it sets are not yet available inside
    // the EditDeviceNameImpl constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditDeviceNameImpl> create(
      MembersInjector<EditDeviceNameImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new EditDeviceNameImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
