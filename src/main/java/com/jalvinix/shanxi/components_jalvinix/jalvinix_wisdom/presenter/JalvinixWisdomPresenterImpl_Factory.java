/*
 * Builds the presenter for Dagger. get creates a new instance on each call, using the net API from
 * the provider, and runs the members injector on it before returning. create is the static entry
 * point and takes the same two dependencies. The constructor asserts that both are non-null, which
 * only takes effect when Java assertions are enabled.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixWisdomPresenterImpl_Factory
  implements Factory<JalvinixWisdomPresenterImpl>
{
  private final MembersInjector<JalvinixWisdomPresenterImpl> membersInjector;
  private final Provider<JalvinixWisdomNetApi> jalvinixHouseholdNetApiProvider;
  
  public JalvinixWisdomPresenterImpl_Factory(MembersInjector<JalvinixWisdomPresenterImpl> membersInjector, Provider<JalvinixWisdomNetApi> jalvinixHouseholdNetApiProvider)
  {
    assert(membersInjector != null);
    this.membersInjector = membersInjector;
    assert(jalvinixHouseholdNetApiProvider != null);
    this.jalvinixHouseholdNetApiProvider = jalvinixHouseholdNetApiProvider;
  }
  
  @Override
  public JalvinixWisdomPresenterImpl get()
  {
    JalvinixWisdomPresenterImpl instance = new JalvinixWisdomPresenterImpl(jalvinixHouseholdNetApiProvider.get());
    // Member injection runs after construction, so injected fields are still unset inside the
    // presenter's constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<JalvinixWisdomPresenterImpl> create(MembersInjector<JalvinixWisdomPresenterImpl> membersInjector, Provider<JalvinixWisdomNetApi> jalvinixHouseholdNetApiProvider)
  {
    return new JalvinixWisdomPresenterImpl_Factory(membersInjector, jalvinixHouseholdNetApiProvider);
  }
}
