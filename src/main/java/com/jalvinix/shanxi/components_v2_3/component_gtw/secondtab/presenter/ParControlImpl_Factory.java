/*
 * Dagger factory that builds a ParControlImpl from a provided SecondtabNetApi and then runs member
 * injection on the new instance.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParControlImpl_Factory implements Factory<ParControlImpl> {
  private final MembersInjector<ParControlImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public ParControlImpl_Factory(
      MembersInjector<ParControlImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These null checks only run when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public ParControlImpl get() {
    // Each get() builds a new presenter. Member injection runs after the constructor, so injected
    // fields are not set while the constructor runs.
    ParControlImpl instance = new ParControlImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<ParControlImpl> create(
      MembersInjector<ParControlImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new ParControlImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
