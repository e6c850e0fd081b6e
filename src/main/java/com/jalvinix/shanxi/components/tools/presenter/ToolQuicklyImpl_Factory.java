/*
 * Dagger factory for ToolQuicklyImpl that passes the provider's ToolsNetApi into the constructor,
 * then applies the members injector to the new instance, so each get() returns a separate, fully
 * injected presenter.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolQuicklyImpl_Factory implements Factory<ToolQuicklyImpl> {
  private final MembersInjector<ToolQuicklyImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolQuicklyImpl_Factory(
      MembersInjector<ToolQuicklyImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // The asserts only take effect when assertions are enabled; otherwise null arguments are kept.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolQuicklyImpl get() {
    ToolQuicklyImpl instance = new ToolQuicklyImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolQuicklyImpl> create(
      MembersInjector<ToolQuicklyImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolQuicklyImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
