/*
 * Creates JalvinixHouseholdPresenterImpl for Dagger. Each get call takes a JalvinixNetworkApi from
 * the provider, passes it to the constructor, then runs the members injector on the new object, so
 * every call returns a new presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixHouseholdPresenterImpl_Factory implements Factory<JalvinixHouseholdPresenterImpl> {
  private final MembersInjector<JalvinixHouseholdPresenterImpl> membersInjector;
  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixHouseholdPresenterImpl_Factory(
      MembersInjector<JalvinixHouseholdPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // These asserts run only when Java assertions are enabled, so a null argument may be stored
    // without any check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixHouseholdPresenterImpl get() {
    JalvinixHouseholdPresenterImpl instance =
        new JalvinixHouseholdPresenterImpl(jalvinixNetworkApiProvider.get());
    // Members are injected after the constructor has stored the API, so injected fields are not
    // yet set during construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that builds the same factory as the constructor from the same two
   * arguments.
   */
  public static Factory<JalvinixHouseholdPresenterImpl> create(
      MembersInjector<JalvinixHouseholdPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixHouseholdPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
