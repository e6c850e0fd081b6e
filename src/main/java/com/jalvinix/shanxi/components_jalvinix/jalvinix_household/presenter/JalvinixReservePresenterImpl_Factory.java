/*
 * Creates JalvinixReservePresenterImpl for Dagger: get() builds a fresh presenter around the
 * provider's api instance and then applies member injection. The static create() method just wraps
 * the constructor.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class JalvinixReservePresenterImpl_Factory
    implements Factory<JalvinixReservePresenterImpl> {
  private final MembersInjector<JalvinixReservePresenterImpl>
      membersInjector;

  private final Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider;

  public JalvinixReservePresenterImpl_Factory(
      MembersInjector<JalvinixReservePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    // Checked only when JVM assertions are on; otherwise nulls pass through until get() uses them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHouseholdApiProvider != null;
    this.jalvinixHouseholdApiProvider = jalvinixHouseholdApiProvider;
  }

  @Override
  public JalvinixReservePresenterImpl get() {
    JalvinixReservePresenterImpl instance =
        new JalvinixReservePresenterImpl(jalvinixHouseholdApiProvider.get());
    // Member injection happens on the finished object, so the constructor sees only the api
    // argument.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixReservePresenterImpl> create(
      MembersInjector<JalvinixReservePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    return new JalvinixReservePresenterImpl_Factory(membersInjector, jalvinixHouseholdApiProvider);
  }
}
