/*
 * Builds ToolVisitorImpl instances: get passes a ToolsNetApi taken from the provider to the
 * constructor, then runs the members injector on the new object before returning it, so member
 * injection always happens after construction.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolVisitorImpl_Factory implements Factory<ToolVisitorImpl> {
  private final MembersInjector<ToolVisitorImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolVisitorImpl_Factory(
      MembersInjector<ToolVisitorImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolVisitorImpl get() {
    ToolVisitorImpl instance =
        new ToolVisitorImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<ToolVisitorImpl> create(
      MembersInjector<ToolVisitorImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolVisitorImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
