/*
 * Dagger factory that builds ParModeDetailImpl. get() calls the constructor with a SecondtabNetApi
 * taken from the provider, then runs the members injector on the new instance. Because of that
 * order, injected fields are not yet set while the constructor runs.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParModeDetailImpl_Factory implements Factory<ParModeDetailImpl> {
  private final MembersInjector<ParModeDetailImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public ParModeDetailImpl_Factory(
      MembersInjector<ParModeDetailImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null argument
    // is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public ParModeDetailImpl get() {
    ParModeDetailImpl instance = new ParModeDetailImpl(gatewayNetApiProvider.get());
    // Member injection runs after construction, filling the injected fields the constructor cannot
    // rely on.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory instance.
   */
  public static Factory<ParModeDetailImpl> create(
      MembersInjector<ParModeDetailImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new ParModeDetailImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
