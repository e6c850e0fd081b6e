/*
 * Builds JalvinixInstallationPresenterImpl for dagger. Each get() takes a net API from its
 * provider, passes it to the constructor, then lets the members injector fill any injected fields
 * before returning the instance.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixInstallationPresenterImpl_Factory
    implements Factory<JalvinixInstallationPresenterImpl> {
  private final MembersInjector<JalvinixInstallationPresenterImpl> membersInjector;

  private final Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider;

  public JalvinixInstallationPresenterImpl_Factory(
      MembersInjector<JalvinixInstallationPresenterImpl> membersInjector,
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    // These null checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHomeNetApiProvider != null;
    this.jalvinixHomeNetApiProvider = jalvinixHomeNetApiProvider;
  }

  @Override
  public JalvinixInstallationPresenterImpl get() {
    // Constructor injection comes first and member injection second, so fields are set on an
    // object that already exists; each call returns a new instance, and nothing is cached here.
    JalvinixInstallationPresenterImpl instance =
        new JalvinixInstallationPresenterImpl(jalvinixHomeNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixInstallationPresenterImpl> create(
      MembersInjector<JalvinixInstallationPresenterImpl> membersInjector,
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    return new JalvinixInstallationPresenterImpl_Factory(membersInjector, jalvinixHomeNetApiProvider);
  }
}
