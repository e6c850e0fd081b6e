/*
 * Builds ToolTimeImpl for Dagger: the constructor gets the network API from its provider, and the
 * members injector then fills the injected fields of the new instance.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolTimeImpl_Factory implements Factory<ToolTimeImpl> {
  private final MembersInjector<ToolTimeImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolTimeImpl_Factory(
      MembersInjector<ToolTimeImpl> membersInjector, Provider<ToolsNetApi> toolsNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolTimeImpl get() {
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    ToolTimeImpl instance = new ToolTimeImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<ToolTimeImpl> create(
      MembersInjector<ToolTimeImpl> membersInjector, Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolTimeImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
