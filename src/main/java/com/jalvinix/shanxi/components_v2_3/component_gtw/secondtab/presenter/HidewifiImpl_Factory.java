/*
 * Builds HidewifiImpl by passing the SecondtabNetApi from its provider to the constructor, then
 * running the members injector on the new object. The asserts reject null inputs only when JVM
 * assertions are enabled.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HidewifiImpl_Factory implements Factory<HidewifiImpl> {
  private final MembersInjector<HidewifiImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public HidewifiImpl_Factory(
      MembersInjector<HidewifiImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public HidewifiImpl get() {
    // Each get() call makes a new presenter, so callers do not share handler or socket state.
    HidewifiImpl instance = new HidewifiImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HidewifiImpl> create(
      MembersInjector<HidewifiImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new HidewifiImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
