/*
 * Factory that builds ToolVisitorImpl instances for dependency injection.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() call makes a new instance and does not cache it.
 */
public final class ToolVisitorImpl_Factory implements Factory<ToolVisitorImpl> {
  private final MembersInjector<ToolVisitorImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public ToolVisitorImpl_Factory(
      MembersInjector<ToolVisitorImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These null checks take effect only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public ToolVisitorImpl get() {
    // The constructor is given a SecondtabNetApi from the provider, and member injection runs
    // afterwards, before the instance is returned to the caller.
    ToolVisitorImpl instance = new ToolVisitorImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that creates a factory bound to these providers.
   */
  public static Factory<ToolVisitorImpl> create(
      MembersInjector<ToolVisitorImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new ToolVisitorImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
