/*
 * Dagger factory for ToolWificontrolImpl: each get() builds a new presenter from a ToolsNetApi
 * taken from the provider, then runs member injection on it before returning it. create() is the
 * static entry point used to obtain the factory.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolWificontrolImpl_Factory implements Factory<ToolWificontrolImpl> {
  private final MembersInjector<ToolWificontrolImpl> membersInjector;

  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolWificontrolImpl_Factory(
      MembersInjector<ToolWificontrolImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolWificontrolImpl get() {
    ToolWificontrolImpl instance = new ToolWificontrolImpl(toolsNetApiProvider.get());
    // Member injection runs after construction, so injected members are not set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolWificontrolImpl> create(
      MembersInjector<ToolWificontrolImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolWificontrolImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
