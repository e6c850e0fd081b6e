/*
 * Dagger factory that builds a ToolLightImpl by calling its constructor with the ToolsNetApi from
 * the provider, then runs the members injector on the new instance before returning it, so each
 * get() call yields a separate presenter.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolLightImpl_Factory implements Factory<ToolLightImpl> {
  private final MembersInjector<ToolLightImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolLightImpl_Factory(
      MembersInjector<ToolLightImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolLightImpl get() {
    ToolLightImpl instance = new ToolLightImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolLightImpl> create(
      MembersInjector<ToolLightImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolLightImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
