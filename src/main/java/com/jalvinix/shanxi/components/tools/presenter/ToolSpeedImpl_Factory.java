/*
 * Creates ToolSpeedImpl instances for dependency injection: each get() builds a new presenter from
 * the ToolsNetApi the provider returns, then runs the members injector on it, so field or method
 * injection happens after construction.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolSpeedImpl_Factory implements Factory<ToolSpeedImpl> {
  private final MembersInjector<ToolSpeedImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolSpeedImpl_Factory(
      MembersInjector<ToolSpeedImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolSpeedImpl get() {
    ToolSpeedImpl instance = new ToolSpeedImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolSpeedImpl> create(
      MembersInjector<ToolSpeedImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolSpeedImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
