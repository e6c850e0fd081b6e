/*
 * Supplies ToolUnbindImpl instances: get takes a ToolsNetApi from its provider, builds the
 * presenter with it, and then applies member injection before returning it.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolUnbindImpl_Factory implements Factory<ToolUnbindImpl> {
  private final MembersInjector<ToolUnbindImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolUnbindImpl_Factory(
      MembersInjector<ToolUnbindImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolUnbindImpl get() {
    ToolUnbindImpl instance = new ToolUnbindImpl(toolsNetApiProvider.get());
    // Member injection runs after the constructor, so injected members are not yet set while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory.
   */
  public static Factory<ToolUnbindImpl> create(
      MembersInjector<ToolUnbindImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolUnbindImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
