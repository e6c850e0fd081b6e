/*
 * Builds HuishhomePresenterImpl instances for the dependency injector. get() takes a
 * JalvinixHomeNetApi from its provider, passes it to the constructor, then runs the members
 * injector on the new object before returning it.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuishhomePresenterImpl_Factory implements Factory<HuishhomePresenterImpl> {
  private final MembersInjector<HuishhomePresenterImpl> membersInjector;
  private final Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider;

  public HuishhomePresenterImpl_Factory(
      MembersInjector<HuishhomePresenterImpl> membersInjector, 
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixHomeNetApiProvider != null;
    this.jalvinixHomeNetApiProvider = jalvinixHomeNetApiProvider;
  }

  @Override
  public HuishhomePresenterImpl get() {
    // Each call builds a fresh presenter; the factory itself keeps no instance.
    HuishhomePresenterImpl instance = new HuishhomePresenterImpl(jalvinixHomeNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HuishhomePresenterImpl> create(
      MembersInjector<HuishhomePresenterImpl> membersInjector, 
      Provider<JalvinixHomeNetApi> jalvinixHomeNetApiProvider) {
    return new HuishhomePresenterImpl_Factory(membersInjector, jalvinixHomeNetApiProvider);
  }
}
