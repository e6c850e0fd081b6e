/*
 * Dagger factory for ToolGatewaymsgImpl. get() takes a SecondtabNetApi from its provider, passes
 * it to the constructor, then runs the members injector on the new instance before returning it,
 * so injected members are set only after construction.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolGatewaymsgImpl_Factory implements Factory<ToolGatewaymsgImpl> {
  private final MembersInjector<ToolGatewaymsgImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at runtime.
   */
  public ToolGatewaymsgImpl_Factory(
      MembersInjector<ToolGatewaymsgImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public ToolGatewaymsgImpl get() {
    ToolGatewaymsgImpl instance =
        new ToolGatewaymsgImpl(gatewayNetApiProvider.get());
    // Runs after construction, so the constructor must not depend on members set by the injector.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the constructor and keeps both arguments.
   */
  public static Factory<ToolGatewaymsgImpl> create(
      MembersInjector<ToolGatewaymsgImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new ToolGatewaymsgImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
