/*
 * Creates AddBlackImpl instances for Dagger. get() takes a SecondtabNetApi from the provider,
 * passes it to the constructor, and then runs the members injector on the new object before
 * returning it. Member injection therefore happens after construction, and each get() call builds
 * a new instance.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBlackImpl_Factory implements Factory<AddBlackImpl> {
  private final MembersInjector<AddBlackImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public AddBlackImpl_Factory(
      MembersInjector<AddBlackImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public AddBlackImpl get() {
    AddBlackImpl instance = new AddBlackImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddBlackImpl> create(
      MembersInjector<AddBlackImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new AddBlackImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
