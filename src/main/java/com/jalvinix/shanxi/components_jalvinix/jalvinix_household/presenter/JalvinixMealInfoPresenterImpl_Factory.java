/*
 * Builds JalvinixMealInfoPresenterImpl for Dagger: get() takes a JalvinixHouseholdApi from its
 * provider and passes it to the constructor. It then runs the members injector on the new object
 * before returning it, and each get() call yields a separate presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class JalvinixMealInfoPresenterImpl_Factory
    implements Factory<JalvinixMealInfoPresenterImpl> {
  private final MembersInjector<JalvinixMealInfoPresenterImpl>
      membersInjector;

  private final Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider;

  public JalvinixMealInfoPresenterImpl_Factory(
      MembersInjector<JalvinixMealInfoPresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    // These null checks run only with JVM assertions enabled; otherwise a null argument fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHouseholdApiProvider != null;
    this.jalvinixHouseholdApiProvider = jalvinixHouseholdApiProvider;
  }

  @Override
  public JalvinixMealInfoPresenterImpl get() {
    JalvinixMealInfoPresenterImpl instance =
        new JalvinixMealInfoPresenterImpl(jalvinixHouseholdApiProvider.get());
    // Member injection follows construction, so injected members are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixMealInfoPresenterImpl> create(
      MembersInjector<JalvinixMealInfoPresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixHouseholdApiProvider) {
    return new JalvinixMealInfoPresenterImpl_Factory(membersInjector, jalvinixHouseholdApiProvider);
  }
}
