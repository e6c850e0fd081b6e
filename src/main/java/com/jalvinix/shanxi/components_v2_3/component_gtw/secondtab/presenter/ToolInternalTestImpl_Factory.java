/*
 * Dagger factory for ToolInternalTestImpl. get() takes a SecondtabNetApi from its provider,
 * constructs the instance with it, then runs the members injector before returning it, so each
 * call yields a new, fully injected object.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolInternalTestImpl_Factory implements Factory<ToolInternalTestImpl> {
  private final MembersInjector<ToolInternalTestImpl> membersInjector;

  private final Provider<SecondtabNetApi> secondtabNetApiProvider;

  /**
   * The null checks are assertions, so they take effect only when assertions are enabled at
   * runtime.
   */
  public ToolInternalTestImpl_Factory(
      MembersInjector<ToolInternalTestImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert secondtabNetApiProvider != null;
    this.secondtabNetApiProvider = secondtabNetApiProvider;
  }

  @Override
  public ToolInternalTestImpl get() {
    ToolInternalTestImpl instance =
        new ToolInternalTestImpl(secondtabNetApiProvider.get());
    // Member injection happens after the constructor returns, so members set here are not
    // available inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that forwards both arguments to the constructor.
   */
  public static Factory<ToolInternalTestImpl> create(
      MembersInjector<ToolInternalTestImpl> membersInjector,
      Provider<SecondtabNetApi> secondtabNetApiProvider) {
    return new ToolInternalTestImpl_Factory(membersInjector, secondtabNetApiProvider);
  }
}
