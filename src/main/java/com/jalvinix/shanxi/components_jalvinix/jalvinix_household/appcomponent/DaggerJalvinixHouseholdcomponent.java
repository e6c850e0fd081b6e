/*
 * Builds the household feature's dependency graph on top of an AppComponent, which must be passed
 * to the Builder before build(). initialize wires providers in a fixed order. First come two
 * providers that fetch the household and network APIs from the AppComponent. Next come one
 * provider per presenter, each fed by one of those APIs, then one member injector per base screen
 * class that sets the presenter, and finally a per-screen injector that only forwards to that base
 * injector. The Device, Appoint, MealType, MealInfo and Reserve presenters receive the household
 * API, while the Household presenter receives the network API. Each inject method runs the
 * matching screen injector on the given instance and returns that same instance.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.BaseMethodsActivity_MembersInjector;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.JalvinixHouseholdFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealInfoActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealTypeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.ReserveActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment.PageFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixAppointPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixAppointPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixDevicePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixDevicePresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixHouseholdPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixHouseholdPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealInfoPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealInfoPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealTypePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealTypePresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixReservePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixReservePresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerJalvinixHouseholdcomponent implements JalvinixHouseholdcomponent {
  // Asks the AppComponent for the household API on every get(), because the anonymous Factory
  // assigned to it keeps no cached value.
  private Provider<JalvinixHouseholdApi> getJalvinixHouseholdApiProvider;

  private Provider<JalvinixDevicePresenterImpl> jalvinixDevicePresenterImplProvider;

  // Sets the device presenter in fields declared on the fragment base class; PageFragment's
  // injector forwards to this one.
  private MembersInjector<BaseMethodsFragment<JalvinixDevicePresenterImpl>> baseMethodsFragmentMembersInjector;

  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  private Provider<JalvinixAppointPresenterImpl> jalvinixAppointPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixAppointPresenterImpl>> baseMethodsActivityMembersInjector;

  private MembersInjector<AppointActivity> appointActivityMembersInjector;

  private Provider<JalvinixNetworkApi> getJalvinixNetworkApiProvider;

  private Provider<JalvinixHouseholdPresenterImpl> jalvinixHouseholdPresenterImplProvider;

  // The trailing digits only tell apart injectors for the same base class bound to different
  // presenter types.
  private MembersInjector<BaseMethodsFragment<JalvinixHouseholdPresenterImpl>> baseMethodsFragmentMembersInjector1;

  private MembersInjector<JalvinixHouseholdFragment> jalvinixHouseholdFragmentMembersInjector;

  private Provider<JalvinixMealTypePresenterImpl> jalvinixMealTypePresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixMealTypePresenterImpl>> baseMethodsActivityMembersInjector1;

  private MembersInjector<MealTypeActivity> mealTypeActivityMembersInjector;

  private Provider<JalvinixMealInfoPresenterImpl> jalvinixMealInfoPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixMealInfoPresenterImpl>> baseMethodsActivityMembersInjector2;

  private MembersInjector<MealInfoActivity> mealInfoActivityMembersInjector;

  private Provider<JalvinixReservePresenterImpl> jalvinixReservePresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixReservePresenterImpl>> baseMethodsActivityMembersInjector3;

  private MembersInjector<ReserveActivity> reserveActivityMembersInjector;

  // Private, so instances come only from Builder.build(), which has already checked that
  // appComponent is set; the assert runs only when assertions are enabled.
  private DaggerJalvinixHouseholdcomponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getJalvinixHouseholdApiProvider =
        new Factory<JalvinixHouseholdApi>() {
          // Copies the builder's AppComponent when the factory is created, so get() no longer
          // needs the builder.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JalvinixHouseholdApi get() {
            JalvinixHouseholdApi provided = appComponent.getJalvinixHouseholdApi();
            // A null from the AppComponent fails here with NullPointerException instead of
            // reaching a presenter.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The no-op injector means the presenter gets nothing beyond its constructor argument, the
    // household API provider.
    this.jalvinixDevicePresenterImplProvider =
        JalvinixDevicePresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixHouseholdApiProvider);
    // The no-op argument covers members above BaseMethodsFragment, so only the presenter field on
    // that class is set from the device presenter provider.
    this.baseMethodsFragmentMembersInjector =
        BaseMethodsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixDevicePresenterImplProvider);
    // PageFragment's injector forwards to the base fragment injector, so injecting a PageFragment
    // sets only what that base injector sets.
    this.pageFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);
    this.jalvinixAppointPresenterImplProvider =
        JalvinixAppointPresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixHouseholdApiProvider);
    this.baseMethodsActivityMembersInjector =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixAppointPresenterImplProvider);
    this.appointActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector);
    // Same pattern as the household API provider, reading the network API instead.
    this.getJalvinixNetworkApiProvider =
        new Factory<JalvinixNetworkApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JalvinixNetworkApi get() {
            JalvinixNetworkApi provided = appComponent.getJalvinixNetworkApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The Household presenter is the only presenter here built on the network API rather than the
    // household API.
    this.jalvinixHouseholdPresenterImplProvider =
        JalvinixHouseholdPresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixNetworkApiProvider);
    this.baseMethodsFragmentMembersInjector1 =
        BaseMethodsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixHouseholdPresenterImplProvider);
    this.jalvinixHouseholdFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector1);
    this.jalvinixMealTypePresenterImplProvider =
        JalvinixMealTypePresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixHouseholdApiProvider);
    this.baseMethodsActivityMembersInjector1 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixMealTypePresenterImplProvider);
    this.mealTypeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);
    this.jalvinixMealInfoPresenterImplProvider =
        JalvinixMealInfoPresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixHouseholdApiProvider);
    this.baseMethodsActivityMembersInjector2 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixMealInfoPresenterImplProvider);
    this.mealInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector2);
    this.jalvinixReservePresenterImplProvider =
        JalvinixReservePresenterImpl_Factory.create(
            MembersInjectors.noOp(), getJalvinixHouseholdApiProvider);
    this.baseMethodsActivityMembersInjector3 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            jalvinixReservePresenterImplProvider);
    this.reserveActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector3);
  }

  @Override
  public PageFragment inject(PageFragment pageFragment) {
    pageFragmentMembersInjector.injectMembers(pageFragment);
    return pageFragment;
  }

  @Override
  public AppointActivity inject(AppointActivity appointActivity) {
    appointActivityMembersInjector.injectMembers(appointActivity);
    return appointActivity;
  }

  @Override
  public JalvinixHouseholdFragment inject(JalvinixHouseholdFragment jalvinixHouseholdFragment) {
    jalvinixHouseholdFragmentMembersInjector.injectMembers(jalvinixHouseholdFragment);
    return jalvinixHouseholdFragment;
  }

  @Override
  public MealTypeActivity inject(MealTypeActivity mealTypeActivity) {
    mealTypeActivityMembersInjector.injectMembers(mealTypeActivity);
    return mealTypeActivity;
  }

  @Override
  public MealInfoActivity inject(MealInfoActivity mealInfoActivity) {
    mealInfoActivityMembersInjector.injectMembers(mealInfoActivity);
    return mealInfoActivity;
  }

  @Override
  public ReserveActivity inject(ReserveActivity reserveActivity) {
    reserveActivityMembersInjector.injectMembers(reserveActivity);
    return reserveActivity;
  }

  // Holds the single required dependency; build() refuses to run until appComponent(...) has been
  // called with a non-null value.
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public JalvinixHouseholdcomponent build() {
      // A missing dependency is reported at build time with IllegalStateException rather than
      // later, when an API is first requested.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerJalvinixHouseholdcomponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so the builder never stores a null AppComponent.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
