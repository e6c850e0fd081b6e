/*
 * Dagger factory for ToolWifinameImpl. get() builds the presenter with a ToolsNetApi from the
 * provider, then runs the members injector, so injected fields are filled only after the
 * constructor finishes.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolWifinameImpl_Factory implements Factory<ToolWifinameImpl> {
  private final MembersInjector<ToolWifinameImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolWifinameImpl_Factory(
      MembersInjector<ToolWifinameImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolWifinameImpl get() {
    ToolWifinameImpl instance = new ToolWifinameImpl(toolsNetApiProvider.get());
    // Fills injected fields, such as the base presenter's, after construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolWifinameImpl> create(
      MembersInjector<ToolWifinameImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolWifinameImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
