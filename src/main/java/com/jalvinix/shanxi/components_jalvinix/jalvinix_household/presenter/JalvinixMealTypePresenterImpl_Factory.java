/*
 * Supplies JalvinixMealTypePresenterImpl to Dagger by fetching the api from its provider and
 * constructing a new presenter with it. The members injector then runs on that instance, and
 * create() is a static shortcut for the constructor.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class JalvinixMealTypePresenterImpl_Factory
    implements Factory<JalvinixMealTypePresenterImpl> {
  private final MembersInjector<JalvinixMealTypePresenterImpl>
      membersInjector;

  private final Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider;

  public JalvinixMealTypePresenterImpl_Factory(
      MembersInjector<JalvinixMealTypePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    // Effective only when assertions are enabled at runtime; without them a null provider or
    // injector is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHouseholdApiProvider != null;
    this.jalvinixHouseholdApiProvider = jalvinixHouseholdApiProvider;
  }

  @Override
  public JalvinixMealTypePresenterImpl get() {
    JalvinixMealTypePresenterImpl instance =
        new JalvinixMealTypePresenterImpl(jalvinixHouseholdApiProvider.get());
    // Runs after the constructor returns, so field or method injection cannot be relied on during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixMealTypePresenterImpl> create(
      MembersInjector<JalvinixMealTypePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    return new JalvinixMealTypePresenterImpl_Factory(membersInjector, jalvinixHouseholdApiProvider);
  }
}
