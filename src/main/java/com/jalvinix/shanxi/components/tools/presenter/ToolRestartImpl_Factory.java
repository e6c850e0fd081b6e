/*
 * Dagger factory for ToolRestartImpl: get() calls the constructor with the provider's ToolsNetApi,
 * applies the members injector, and returns a new presenter on every call.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolRestartImpl_Factory implements Factory<ToolRestartImpl> {
  private final MembersInjector<ToolRestartImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolRestartImpl_Factory(
      MembersInjector<ToolRestartImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These asserts only take effect when assertions are enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolRestartImpl get() {
    ToolRestartImpl instance = new ToolRestartImpl(toolsNetApiProvider.get());
    // Member injection runs only after the constructor has stored toolsNetApi.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolRestartImpl> create(
      MembersInjector<ToolRestartImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolRestartImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
