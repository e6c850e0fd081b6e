/*
 * Dagger factory for ToolHidewifiImpl: get() builds a new instance with a ToolsNetApi taken from
 * the provider, then runs member injection on it before returning it. Each call to get() yields a
 * separate presenter.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolHidewifiImpl_Factory implements Factory<ToolHidewifiImpl> {
  private final MembersInjector<ToolHidewifiImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolHidewifiImpl_Factory(
      MembersInjector<ToolHidewifiImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolHidewifiImpl get() {
    ToolHidewifiImpl instance = new ToolHidewifiImpl(toolsNetApiProvider.get());
    // Fields are injected after construction, so the constructor itself must not rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory.
   */
  public static Factory<ToolHidewifiImpl> create(
      MembersInjector<ToolHidewifiImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolHidewifiImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
