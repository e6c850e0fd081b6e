/*
 * Supplies JalvinixTerminalPresenterImpl objects: get() takes a JalvinixNetworkApi from its
 * provider, passes it to the constructor, then runs member injection on the new presenter. Each
 * get() builds a new presenter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalvinixTerminalPresenterImpl_Factory implements Factory<JalvinixTerminalPresenterImpl> {
  private final MembersInjector<JalvinixTerminalPresenterImpl> membersInjector;

  private final Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider;

  public JalvinixTerminalPresenterImpl_Factory(
      MembersInjector<JalvinixTerminalPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert jalvinixNetworkApiProvider != null;
    this.jalvinixNetworkApiProvider = jalvinixNetworkApiProvider;
  }

  @Override
  public JalvinixTerminalPresenterImpl get() {
    JalvinixTerminalPresenterImpl instance =
        new JalvinixTerminalPresenterImpl(jalvinixNetworkApiProvider.get());
    // Member injection works on an existing object, so it must follow construction; without it the
    // presenter's injected fields and methods stay unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JalvinixTerminalPresenterImpl> create(
      MembersInjector<JalvinixTerminalPresenterImpl> membersInjector,
      Provider<JalvinixNetworkApi> jalvinixNetworkApiProvider) {
    return new JalvinixTerminalPresenterImpl_Factory(membersInjector, jalvinixNetworkApiProvider);
  }
}
