/*
 * Creates ToolGatewaynameImpl instances for Dagger. get builds the presenter with a ToolsNetApi
 * taken from the provider, then runs members injection on it before returning. create wraps both
 * dependencies in a new factory.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolGatewaynameImpl_Factory implements Factory<ToolGatewaynameImpl> {
  private final MembersInjector<ToolGatewaynameImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolGatewaynameImpl_Factory(
      MembersInjector<ToolGatewaynameImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks only run when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolGatewaynameImpl get() {
    ToolGatewaynameImpl instance = new ToolGatewaynameImpl(toolsNetApiProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolGatewaynameImpl> create(
      MembersInjector<ToolGatewaynameImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolGatewaynameImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
