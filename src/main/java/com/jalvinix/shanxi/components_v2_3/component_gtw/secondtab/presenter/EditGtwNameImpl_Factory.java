/*
 * Supplies EditGtwNameImpl objects. get() constructs one with a SecondtabNetApi from the provider,
 * then runs the members injector on it so its injected fields are set. create() is the static
 * shortcut that builds this factory.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditGtwNameImpl_Factory implements Factory<EditGtwNameImpl> {
  private final MembersInjector<EditGtwNameImpl> membersInjector;

  private final Provider<SecondtabNetApi> gatewayNetApiProvider;

  public EditGtwNameImpl_Factory(MembersInjector<EditGtwNameImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    // The asserts check the arguments only when assertions are enabled; with them off, a null is
    // stored and only surfaces when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gatewayNetApiProvider != null;
    this.gatewayNetApiProvider = gatewayNetApiProvider;
  }

  @Override
  public EditGtwNameImpl get() {
    EditGtwNameImpl instance = new EditGtwNameImpl(gatewayNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EditGtwNameImpl> create(
      MembersInjector<EditGtwNameImpl> membersInjector,
      Provider<SecondtabNetApi> gatewayNetApiProvider) {
    return new EditGtwNameImpl_Factory(membersInjector, gatewayNetApiProvider);
  }
}
