/*
 * Wires JalvinixWisdomFragment to its presenter. The builder takes the app-wide AppComponent.
 * initialize then chains providers so the fragment injector fills the base fragment's presenter
 * with a JalvinixWisdomPresenterImpl, built from the wisdom network API that AppComponent exposes.
 * Callers use builder().appComponent(...).build().inject(fragment).
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter.JalvinixWisdomPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter.JalvinixWisdomPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerJalvinixWisdomcomponent implements JalvinixWisdomcomponent {
  private Provider<JalvinixWisdomNetApi> getJalvinixWisdomApiProvider;

  private Provider<JalvinixWisdomPresenterImpl> jalvinixWisdomPresenterImplProvider;

  private MembersInjector<BaseMethodsFragment<JalvinixWisdomPresenterImpl>> baseMethodsFragmentMembersInjector;

  private MembersInjector<JalvinixWisdomFragment> jalvinixWisdomFragmentMembersInjector;

  private DaggerJalvinixWisdomcomponent(Builder builder) {  
    // Checked only when Java assertions are enabled; build() already refuses a builder that has no
    // AppComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The AppComponent is captured once, but getJalvinixWisdomApi is called again on every get().
    this.getJalvinixWisdomApiProvider = new Factory<JalvinixWisdomNetApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public JalvinixWisdomNetApi get() {  
        JalvinixWisdomNetApi provided = appComponent.getJalvinixWisdomApi();
        // A null API from AppComponent fails here with a NullPointerException instead of reaching
        // the presenter.
        if (provided == null) {  
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The presenter factory gets the API provider and a no-op members injector, so no presenter
    // fields are filled after construction.
    this.jalvinixWisdomPresenterImplProvider = JalvinixWisdomPresenterImpl_Factory.create(MembersInjectors.<JalvinixWisdomPresenterImpl>noOp(), getJalvinixWisdomApiProvider);

    // The raw Provider cast lets the presenter provider fit the base fragment injector's parameter
    // type.
    this.baseMethodsFragmentMembersInjector = BaseMethodsFragment_MembersInjector.create(MembersInjectors.<BaseMethodsFragment<JalvinixWisdomPresenterImpl>>noOp(), (Provider) jalvinixWisdomPresenterImplProvider);

    // The fragment's injector only delegates to the base fragment's, so it fills nothing beyond
    // the base fields.
    this.jalvinixWisdomFragmentMembersInjector = MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);
  }

  @Override
  public JalvinixWisdomFragment inject(JalvinixWisdomFragment jalvinixHouseholdFragment) {  
    // Returns the same fragment it was given, after the base fragment injector has run on it.
    jalvinixWisdomFragmentMembersInjector.injectMembers(jalvinixHouseholdFragment);
    return jalvinixHouseholdFragment;
  }

  public static final class Builder {  
    private AppComponent appComponent;

    private Builder() {  
    }

    public JalvinixWisdomcomponent build() {  
      // appComponent(...) must be called first, or this throws IllegalStateException.
      if (appComponent == null) {  
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerJalvinixWisdomcomponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {  
      // Null is rejected at once with a NullPointerException.
      if (appComponent == null) {  
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
