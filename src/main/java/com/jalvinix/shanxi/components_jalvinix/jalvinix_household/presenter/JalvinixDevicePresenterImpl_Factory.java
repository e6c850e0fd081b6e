package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter with the provided API, then runs member injection on the new instance.
 */
public final class JalvinixDevicePresenterImpl_Factory implements Factory<JalvinixDevicePresenterImpl> {
  private final MembersInjector<JalvinixDevicePresenterImpl> membersInjector;
  private final Provider<JalvinixHouseholdApi> jalvinixNetworkApiProvider;

  public JalvinixDevicePresenterImpl_Factory(
      MembersInjector<JalvinixDevicePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixNetworkApiProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider is stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixDevicePresenterImpl get() {
    // Calls the provider once per instance, so scope depends on that provider.
    JalvinixDevicePresenterImpl instance = new JalvinixDevicePresenterImpl(jalvinixNetworkApiProvider.get());
    // Runs after construction, so injected fields are unset inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixDevicePresenterImpl> create(
      MembersInjector<JalvinixDevicePresenterImpl> membersInjector,
      Provider<JalvinixHouseholdApi> jalvinixNetworkApiProvider) {
    return new JalvinixDevicePresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
