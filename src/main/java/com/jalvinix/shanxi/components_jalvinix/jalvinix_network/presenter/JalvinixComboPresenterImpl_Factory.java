/*
 * Dagger factory that builds a new JalvinixComboPresenterImpl on every get call. The constructor
 * argument comes from the JalvinixNetworkApi provider, and the members injector then runs on the
 * finished instance. create is a static shortcut to the constructor.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixComboPresenterImpl_Factory implements Factory<JalvinixComboPresenterImpl> {
  private final MembersInjector<JalvinixComboPresenterImpl> membersInjector;

  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixComboPresenterImpl_Factory(
      MembersInjector<JalvinixComboPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixComboPresenterImpl get() {
    JalvinixComboPresenterImpl instance = new JalvinixComboPresenterImpl(jalvinixNetworkApiProvider.get());
    // Member injection runs after construction, so injected members are set only once the
    // constructor has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixComboPresenterImpl> create(
      MembersInjector<JalvinixComboPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixComboPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
