/*
 * Dagger factory for AddParModeImpl: get() builds a new instance from a SecondtabNetApi taken from
 * the provider, runs member injection on it and returns it, so each call yields a separate
 * presenter; create() is the static entry point that wires both dependencies.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddParModeImpl_Factory implements Factory<AddParModeImpl> {
  private final MembersInjector<AddParModeImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public AddParModeImpl_Factory(
      MembersInjector<AddParModeImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public AddParModeImpl get() {
    AddParModeImpl instance =
        new AddParModeImpl(gatewayNetApiProvider.get());
    // Member injection runs only after the constructor, so any injected fields are still unset
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddParModeImpl> create(
      MembersInjector<AddParModeImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new AddParModeImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
