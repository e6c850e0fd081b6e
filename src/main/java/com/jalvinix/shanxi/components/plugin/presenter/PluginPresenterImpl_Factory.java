/*
 * Dagger factory for PluginPresenterImpl. Each get() builds a new presenter from the current
 * PluginNetApi provider value and then runs the members injector on it, so constructor injection
 * always comes before member injection. create is the static entry point that takes both
 * dependencies.
 */
package com.jalvinix.shanxi.components.plugin.presenter;

import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginPresenterImpl_Factory implements Factory<PluginPresenterImpl> {
  private final MembersInjector<PluginPresenterImpl> membersInjector;
  private final Provider<PluginNetApi> pluginNetApiProvider;
  
  public PluginPresenterImpl_Factory(MembersInjector<PluginPresenterImpl> membersInjector,
      Provider<PluginNetApi> pluginNetApiProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert pluginNetApiProvider != null;
    this.pluginNetApiProvider = pluginNetApiProvider;
  }

  @Override
  public PluginPresenterImpl get() {  
    PluginPresenterImpl instance =
        new PluginPresenterImpl(pluginNetApiProvider.get());
    // Member injection runs on the fully built instance, so any injected fields or methods see
    // pluginNetApi already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PluginPresenterImpl> create(
      MembersInjector<PluginPresenterImpl> membersInjector,
      Provider<PluginNetApi> pluginNetApiProvider) {  
    return new PluginPresenterImpl_Factory(membersInjector, pluginNetApiProvider);
  }
}
