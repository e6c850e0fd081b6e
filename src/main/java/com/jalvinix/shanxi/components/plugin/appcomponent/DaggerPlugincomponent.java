/*
 * Injects PluginFragment. It gets PluginNetApi from the supplied AppComponent, builds
 * PluginPresenterImpl from that API, and hands the presenter provider to the BaseMethodsFragment
 * members injector. PluginFragment's own injector simply delegates to that injector. An
 * appComponent must be set on the Builder before build, and each inject call fills the members
 * BaseMethodsFragment has marked for injection.
 */
package com.jalvinix.shanxi.components.plugin.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components.plugin.PluginFragment;
import com.jalvinix.shanxi.components.plugin.presenter.PluginPresenterImpl;
import com.jalvinix.shanxi.components.plugin.presenter.PluginPresenterImpl_Factory;
import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPlugincomponent implements Plugincomponent {
  private Provider<PluginNetApi> getPluginApiProvider;

  private Provider<PluginPresenterImpl> pluginPresenterImplProvider;

  private MembersInjector<BaseMethodsFragment<PluginPresenterImpl>> baseMethodsFragmentMembersInjector;

  private MembersInjector<PluginFragment> pluginFragmentMembersInjector;

  private DaggerPlugincomponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.getPluginApiProvider = new Factory<PluginNetApi>() {
      // The app component is captured when initialize runs, and every later get on this provider
      // uses it.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PluginNetApi get() {  
        PluginNetApi provided = appComponent.getPluginApi();
        // A null from getPluginApi becomes a NullPointerException at lookup time, because the
        // component method is not marked nullable.
        if (provided == null) {  
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.pluginPresenterImplProvider = PluginPresenterImpl_Factory.create(MembersInjectors.<PluginPresenterImpl>noOp(), getPluginApiProvider);

    this.baseMethodsFragmentMembersInjector = BaseMethodsFragment_MembersInjector.create(MembersInjectors.<BaseMethodsFragment<PluginPresenterImpl>>noOp(), (Provider) pluginPresenterImplProvider);

    // PluginFragment injection is delegated entirely to the base fragment injector.
    this.pluginFragmentMembersInjector = MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);
  }

  @Override
  public PluginFragment inject(PluginFragment fragment) {  
    // Returns the same instance it was given, after injection.
    pluginFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {  
    private AppComponent appComponent;

    private Builder() {  
    }

    public Plugincomponent build() {  
      // build refuses to run without an app component. Passing null to appComponent is rejected
      // even earlier with a NullPointerException.
      if (appComponent == null) {  
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerPlugincomponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {  
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
