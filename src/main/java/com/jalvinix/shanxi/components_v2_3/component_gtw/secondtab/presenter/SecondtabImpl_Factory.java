/*
 * Dagger factory that builds SecondtabImpl in the same way as the ParModeDetailImpl factory. get()
 * passes a SecondtabNetApi from the provider to the constructor and then injects the instance's
 * members. Each get() call creates a new instance.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondtabImpl_Factory implements Factory<SecondtabImpl> {
  private final MembersInjector<SecondtabImpl> membersInjector;

  private final Provider<SecondtabNetApi> secondtabNetApiProvider;

  public SecondtabImpl_Factory(
      MembersInjector<SecondtabImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    // These checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert secondtabNetApiProvider != null;
    this.secondtabNetApiProvider = secondtabNetApiProvider;
  }

  @Override
  public SecondtabImpl get() {
    // A fresh SecondtabNetApi is requested from the provider on every get(); whether it is shared
    // depends on that provider.
    SecondtabImpl instance = new SecondtabImpl(secondtabNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SecondtabImpl> create(
      MembersInjector<SecondtabImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    return new SecondtabImpl_Factory(membersInjector, secondtabNetApiProvider);
  }
}
