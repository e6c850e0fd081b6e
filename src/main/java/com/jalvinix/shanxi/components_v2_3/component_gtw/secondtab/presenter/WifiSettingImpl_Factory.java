/*
 * Builds WifiSettingImpl instances for Dagger. get() takes a SecondtabNetApi from its provider and
 * passes it to the constructor. It then runs the members injector on the new object before
 * returning it, so field injection always follows construction. create() is the static entry point
 * that wraps both dependencies.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiSettingImpl_Factory implements Factory<WifiSettingImpl> {
    private final MembersInjector<WifiSettingImpl> membersInjector;

    private final Provider<SecondtabNetApi> secondtabNetApiProvider;

  public WifiSettingImpl_Factory(
      MembersInjector<WifiSettingImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null reaches a field
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert secondtabNetApiProvider != null;
    this.secondtabNetApiProvider = secondtabNetApiProvider;
  }

  @Override
  public WifiSettingImpl get() {
    WifiSettingImpl instance =
        new WifiSettingImpl(secondtabNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WifiSettingImpl> create(
      MembersInjector<WifiSettingImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    return new WifiSettingImpl_Factory(membersInjector, secondtabNetApiProvider);
  }
}
