/*
 * Dagger factory for ToolWpsImpl. get() constructs it with a ToolsNetApi from the provider and
 * then applies members injection, so a new instance is returned on each call.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolWpsImpl_Factory implements Factory<ToolWpsImpl> {
  private final MembersInjector<ToolWpsImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolWpsImpl_Factory(
      MembersInjector<ToolWpsImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolWpsImpl get() {
    ToolWpsImpl instance = new ToolWpsImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolWpsImpl> create(
      MembersInjector<ToolWpsImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolWpsImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
