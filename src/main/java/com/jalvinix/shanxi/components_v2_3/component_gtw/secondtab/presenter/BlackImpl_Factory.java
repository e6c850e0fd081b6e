/*
 * Builds BlackImpl instances for dependency injection. get() takes a SecondtabNetApi from its
 * provider, passes it to the constructor, then runs member injection on the new object before
 * returning it.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackImpl_Factory implements Factory<BlackImpl> {
  private final MembersInjector<BlackImpl> membersInjector;
  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public BlackImpl_Factory(
      MembersInjector<BlackImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public BlackImpl get() {
    // Constructor injection comes first, so members injected afterwards are not yet set while the
    // BlackImpl constructor runs.
    BlackImpl instance = new BlackImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that takes the same arguments as the constructor.
   */
  public static Factory<BlackImpl> create(
      MembersInjector<BlackImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new BlackImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
