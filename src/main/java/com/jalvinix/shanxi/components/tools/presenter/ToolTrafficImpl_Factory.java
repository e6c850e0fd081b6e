/*
 * Dagger factory for ToolTrafficImpl. get() calls the constructor with a ToolsNetApi taken from
 * its provider, then runs the members injector on the new instance before returning it, so
 * injected fields are set only after the constructor has finished.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolTrafficImpl_Factory implements Factory<ToolTrafficImpl> {
  private final MembersInjector<ToolTrafficImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolTrafficImpl_Factory(
      MembersInjector<ToolTrafficImpl> membersInjector, Provider<ToolsNetApi> toolsNetApiProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolTrafficImpl get() {
    ToolTrafficImpl instance = new ToolTrafficImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolTrafficImpl> create(
      MembersInjector<ToolTrafficImpl> membersInjector, Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolTrafficImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
