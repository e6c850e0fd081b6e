/*
 * Creates JalvinixAppointPresenterImpl for Dagger. Each get call takes a JalvinixHouseholdApi from
 * the provider, passes it to the constructor, then runs the members injector on the new object, so
 * every call returns a new presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixAppointPresenterImpl_Factory implements Factory<JalvinixAppointPresenterImpl> {
  private final MembersInjector<JalvinixAppointPresenterImpl> membersInjector;
  private final Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider;

  public JalvinixAppointPresenterImpl_Factory(
      MembersInjector<JalvinixAppointPresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    // Java assertions run only when enabled, so these null checks may not run; a null argument
    // then fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHouseholdApiProvider != null;
    this.jalvinixHouseholdApiProvider = jalvinixHouseholdApiProvider;
  }

  @Override
  public JalvinixAppointPresenterImpl get() {
    JalvinixAppointPresenterImpl instance =
        new JalvinixAppointPresenterImpl(jalvinixHouseholdApiProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that builds the same factory as the constructor from the same two
   * arguments.
   */
  public static Factory<JalvinixAppointPresenterImpl> create(
      MembersInjector<JalvinixAppointPresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    return new JalvinixAppointPresenterImpl_Factory(membersInjector, jalvinixHouseholdApiProvider);
  }
}
