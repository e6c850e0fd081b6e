/*
 * Factory that builds ToolTrafficImpl instances for dependency injection.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() call makes a new instance.
 */
public final class ToolTrafficImpl_Factory implements Factory<ToolTrafficImpl> {
  private final MembersInjector<ToolTrafficImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public ToolTrafficImpl_Factory(
      MembersInjector<ToolTrafficImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public ToolTrafficImpl get() {
    // The constructor receives a SecondtabNetApi from the provider, and member injection then
    // fills the remaining injectable fields, so both are in place before the instance is returned.
    ToolTrafficImpl instance = new ToolTrafficImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<ToolTrafficImpl> create(
      MembersInjector<ToolTrafficImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new ToolTrafficImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
