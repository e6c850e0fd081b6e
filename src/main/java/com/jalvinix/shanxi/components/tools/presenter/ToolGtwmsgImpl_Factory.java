/*
 * Dagger factory for ToolGtwmsgImpl: each get() builds a new instance with a ToolsNetApi from its
 * provider, then runs the members injector on it, so injected fields are set only after the
 * constructor returns. create wraps both dependencies in a new factory.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolGtwmsgImpl_Factory implements Factory<ToolGtwmsgImpl> {
  private final MembersInjector<ToolGtwmsgImpl> membersInjector;
  private final Provider<ToolsNetApi> toolsNetApiProvider;

  public ToolGtwmsgImpl_Factory(
      MembersInjector<ToolGtwmsgImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise the values are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert toolsNetApiProvider != null;
    this.toolsNetApiProvider = toolsNetApiProvider;
  }

  @Override
  public ToolGtwmsgImpl get() {
    ToolGtwmsgImpl instance = new ToolGtwmsgImpl(toolsNetApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ToolGtwmsgImpl> create(
      MembersInjector<ToolGtwmsgImpl> membersInjector,
      Provider<ToolsNetApi> toolsNetApiProvider) {
    return new ToolGtwmsgImpl_Factory(membersInjector, toolsNetApiProvider);
  }
}
