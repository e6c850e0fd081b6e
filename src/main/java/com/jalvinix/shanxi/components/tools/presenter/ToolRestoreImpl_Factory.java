/*
 * Builds ToolRestoreImpl instances for Dagger. get() constructs the presenter with a ToolsNetApi
 * taken from the provider, then runs the members injector on it before returning it. The static
 * create method calls the constructor.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolRestoreImpl_Factory implements Factory<ToolRestoreImpl> {
  private final MembersInjector<ToolRestoreImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolRestoreImpl_Factory(
      MembersInjector<ToolRestoreImpl> membersInjector, Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolRestoreImpl get() {
    ToolRestoreImpl instance = new ToolRestoreImpl(toolsNetApiProvider.get());
    // Members are injected only after construction, so the ToolRestoreImpl constructor cannot rely
    // on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolRestoreImpl> create(
      MembersInjector<ToolRestoreImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolRestoreImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
