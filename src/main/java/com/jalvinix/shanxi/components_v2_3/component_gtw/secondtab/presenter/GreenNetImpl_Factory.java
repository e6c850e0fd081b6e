/*
 * Supplies GreenNetImpl objects. get() constructs one with a SecondtabNetApi from the provider,
 * then runs the members injector on it to set its injected fields. create() is the static way to
 * build this factory.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GreenNetImpl_Factory implements Factory<GreenNetImpl> {
  private final MembersInjector<GreenNetImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public GreenNetImpl_Factory(MembersInjector<GreenNetImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public GreenNetImpl get() {
    GreenNetImpl instance = new GreenNetImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create() does the same as calling the constructor, but returns the factory typed as
   * Factory<GreenNetImpl>.
   */
  public static Factory<GreenNetImpl> create(
      MembersInjector<GreenNetImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new GreenNetImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
