/*
 * Dagger factory for EquipmentPresenterImpl: each get call asks the provider for an
 * EquipmentsNetApi, constructs the presenter with it, then hands the instance to the members
 * injector before returning it.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentPresenterImpl_Factory implements Factory<EquipmentPresenterImpl> {
  private final MembersInjector<EquipmentPresenterImpl> membersInjector;
  private final Provider<EquipmentsNetApi> gatewayNetApiProvider;

  public EquipmentPresenterImpl_Factory(
      MembersInjector<EquipmentPresenterImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    // Enforced only when Java assertions are enabled; otherwise a null dependency is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public EquipmentPresenterImpl get() {
    EquipmentPresenterImpl instance = new EquipmentPresenterImpl(gatewayNetApiProvider.get());
    // Runs after construction, so the constructor cannot use injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EquipmentPresenterImpl> create(
      MembersInjector<EquipmentPresenterImpl> membersInjector,
      Provider<EquipmentsNetApi> gatewayNetApiProvider) {
    return new EquipmentPresenterImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
