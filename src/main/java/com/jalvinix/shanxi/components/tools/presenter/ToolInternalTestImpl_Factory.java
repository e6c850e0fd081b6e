/*
 * Dagger factory for ToolInternalTestImpl: get() builds a new instance through its constructor
 * with a ToolsNetApi from the provider, then runs member injection on it before returning. Every
 * get() call creates a new object.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolInternalTestImpl_Factory
    implements Factory<ToolInternalTestImpl> {
  private final MembersInjector<ToolInternalTestImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolInternalTestImpl_Factory(
      MembersInjector<ToolInternalTestImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise null arguments are stored
    // as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolInternalTestImpl get() {
    ToolInternalTestImpl instance =
        new ToolInternalTestImpl(toolsNetApiProvider.get());
    // Injection follows construction, so injected members are set only once the constructor has
    // finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolInternalTestImpl> create(
      MembersInjector<ToolInternalTestImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolInternalTestImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
