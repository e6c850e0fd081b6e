/*
 * Builds and holds the wiring that supplies presenters to the home fragment and five home-section
 * activities. The Builder takes the one required AppComponent, and build refuses to run without
 * it. The constructor then wires everything once in initialize. All five presenter factories share
 * one JalvinixHomeNetApi provider, which asks AppComponent for the API on each get and rejects
 * null. Each presenter provider feeds a members injector for the matching BaseMethods base class.
 * Each screen's injector delegates to that base injector, so inject fills the fields the base
 * injector handles. None of the providers is wrapped for caching, so each get goes back to its
 * factory.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.BaseMethodsActivity_MembersInjector;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixInstallationActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixProgressActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixRenewalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixSwitchMachineActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.OrderListActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixInstallationPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixInstallationPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixOrderListPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixOrderListPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixProgressPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixProgressPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixRenewalPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixRenewalPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixSwichMachinePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixSwichMachinePresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.HuishhomePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.HuishhomePresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerJalvinixHomecomponent implements JalvinixHomecomponent {
  /**
   * The only source of the network API for every presenter factory here; it is set in initialize
   * as an anonymous Factory over AppComponent.
   */
  private Provider<JalvinixHomeNetApi> getJalvinixHomeApiProvider;

  /**
   * Each screen has three fields: the presenter provider, the injector for the BaseMethods base
   * typed with that presenter, and the screen's own injector that delegates to it. The numeric
   * suffixes on baseMethodsActivityMembersInjector tell the activity triples apart.
   */
  private Provider<HuishhomePresenterImpl> huishhomePresenterImplProvider;

  private MembersInjector<BaseMethodsFragment<HuishhomePresenterImpl>> baseMethodsFragmentMembersInjector;

  private MembersInjector<JalvinixHomeFragment> jalvinixHomeFragmentMembersInjector;

  private Provider<JalvinixInstallationPresenterImpl> jalvinixInstallationPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixInstallationPresenterImpl>> baseMethodsActivityMembersInjector;

  private MembersInjector<JalvinixInstallationActivity> jalvinixInstallationActivityMembersInjector;

  private Provider<JalvinixProgressPresenterImpl> jalvinixProgressPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixProgressPresenterImpl>> baseMethodsActivityMembersInjector1;

  private MembersInjector<JalvinixProgressActivity> jalvinixProgressActivityMembersInjector;

  private Provider<JalvinixRenewalPresenterImpl> jalvinixRenewalPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixRenewalPresenterImpl>> baseMethodsActivityMembersInjector2;

  private MembersInjector<JalvinixRenewalActivity> jalvinixRenewalActivityMembersInjector;

  private Provider<JalvinixSwichMachinePresenterImpl> jalvinixSwichMachinePresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixSwichMachinePresenterImpl>> baseMethodsActivityMembersInjector3;

  private MembersInjector<JalvinixSwitchMachineActivity> jalvinixSwitchMachineActivityMembersInjector;

  private Provider<JalvinixOrderListPresenterImpl> jalvinixOrderListPresenterImplProvider;

  private MembersInjector<BaseMethodsActivity<JalvinixOrderListPresenterImpl>> baseMethodsActivityMembersInjector4;

  private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked appComponent.
   * The assert runs only when Java assertions are enabled.
   */
  private DaggerJalvinixHomecomponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters, because each one reads fields set earlier. The API provider
   * must exist before the presenter factories, each presenter provider before its base injector,
   * and each base injector before the delegating screen injector. Reordering them would pass null
   * into create.
   */
  private void initialize(final Builder builder) {  
    this.getJalvinixHomeApiProvider = new Factory<JalvinixHomeNetApi>() {
      // Captures the builder's AppComponent when initialize runs, so a later appComponent call on
      // the same builder does not affect this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public JalvinixHomeNetApi get() {  
        // The API is requested from AppComponent on every get, with no caching, and a null result
        // is turned into a NullPointerException.
        JalvinixHomeNetApi provided = appComponent.getJalvinixHomeApi();
        if (provided == null) {  
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The factory gets the shared API provider and a no-op members injector, so this component
    // injects no further fields into the presenter itself.
    this.huishhomePresenterImplProvider = HuishhomePresenterImpl_Factory.create(MembersInjectors.<HuishhomePresenterImpl>noOp(), getJalvinixHomeApiProvider);

    // The raw (Provider) cast lets the concrete presenter provider pass where the base injector's
    // generic parameter differs. The cast is unchecked, so the presenter type must agree with the
    // one the fragment's base class is declared with.
    this.baseMethodsFragmentMembersInjector = BaseMethodsFragment_MembersInjector.create(MembersInjectors.<BaseMethodsFragment<HuishhomePresenterImpl>>noOp(), (Provider) huishhomePresenterImplProvider);

    // delegatingTo hands injection of the fragment to the base-class injector, so the fields
    // filled are those BaseMethodsFragment_MembersInjector handles.
    this.jalvinixHomeFragmentMembersInjector = MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);

    // The installation activity repeats the fragment's three steps with BaseMethodsActivity in
    // place of BaseMethodsFragment.
    this.jalvinixInstallationPresenterImplProvider = JalvinixInstallationPresenterImpl_Factory.create(MembersInjectors.<JalvinixInstallationPresenterImpl>noOp(), getJalvinixHomeApiProvider);

    this.baseMethodsActivityMembersInjector = BaseMethodsActivity_MembersInjector.create(MembersInjectors.<BaseMethodsActivity<JalvinixInstallationPresenterImpl>>noOp(), (Provider) jalvinixInstallationPresenterImplProvider);

    this.jalvinixInstallationActivityMembersInjector = MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector);

    // The progress, renewal, switch-machine and order-list activities follow the same
    // presenter-provider, base-injector and delegate pattern, each with its own presenter type.
    this.jalvinixProgressPresenterImplProvider = JalvinixProgressPresenterImpl_Factory.create(MembersInjectors.<JalvinixProgressPresenterImpl>noOp(), getJalvinixHomeApiProvider);

    this.baseMethodsActivityMembersInjector1 = BaseMethodsActivity_MembersInjector.create(MembersInjectors.<BaseMethodsActivity<JalvinixProgressPresenterImpl>>noOp(), (Provider) jalvinixProgressPresenterImplProvider);

    this.jalvinixProgressActivityMembersInjector = MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);

    this.jalvinixRenewalPresenterImplProvider = JalvinixRenewalPresenterImpl_Factory.create(MembersInjectors.<JalvinixRenewalPresenterImpl>noOp(), getJalvinixHomeApiProvider);

    this.baseMethodsActivityMembersInjector2 = BaseMethodsActivity_MembersInjector.create(MembersInjectors.<BaseMethodsActivity<JalvinixRenewalPresenterImpl>>noOp(), (Provider) jalvinixRenewalPresenterImplProvider);

    this.jalvinixRenewalActivityMembersInjector = MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector2);

    this.jalvinixSwichMachinePresenterImplProvider = JalvinixSwichMachinePresenterImpl_Factory.create(MembersInjectors.<JalvinixSwichMachinePresenterImpl>noOp(), getJalvinixHomeApiProvider);

    this.baseMethodsActivityMembersInjector3 = BaseMethodsActivity_MembersInjector.create(MembersInjectors.<BaseMethodsActivity<JalvinixSwichMachinePresenterImpl>>noOp(), (Provider) jalvinixSwichMachinePresenterImplProvider);

    this.jalvinixSwitchMachineActivityMembersInjector = MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector3);

    this.jalvinixOrderListPresenterImplProvider = JalvinixOrderListPresenterImpl_Factory.create(MembersInjectors.<JalvinixOrderListPresenterImpl>noOp(), getJalvinixHomeApiProvider);

    this.baseMethodsActivityMembersInjector4 = BaseMethodsActivity_MembersInjector.create(MembersInjectors.<BaseMethodsActivity<JalvinixOrderListPresenterImpl>>noOp(), (Provider) jalvinixOrderListPresenterImplProvider);

    this.orderListActivityMembersInjector = MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector4);
  }


  /**
   * Fills the fragment through its injector and returns the same instance, so a call can be
   * chained.
   */
  @Override
  public JalvinixHomeFragment inject(JalvinixHomeFragment jalvinixHomeFragment) {  
    jalvinixHomeFragmentMembersInjector.injectMembers(jalvinixHomeFragment);
    return jalvinixHomeFragment;
  }


  @Override
  public JalvinixInstallationActivity inject(JalvinixInstallationActivity jalvinixInstallationActivity) {  
    jalvinixInstallationActivityMembersInjector.injectMembers(jalvinixInstallationActivity);
    return jalvinixInstallationActivity;
  }


  @Override
  public JalvinixProgressActivity inject(JalvinixProgressActivity jalvinixProgressActivity) {  
    jalvinixProgressActivityMembersInjector.injectMembers(jalvinixProgressActivity);
    return jalvinixProgressActivity;
  }


  @Override
  public JalvinixRenewalActivity inject(JalvinixRenewalActivity jalvinixRenewalActivity) {  
    jalvinixRenewalActivityMembersInjector.injectMembers(jalvinixRenewalActivity);
    return jalvinixRenewalActivity;
  }


  @Override
  public JalvinixSwitchMachineActivity inject(JalvinixSwitchMachineActivity jalvinixSwitchMachineActivity) {  
    jalvinixSwitchMachineActivityMembersInjector.injectMembers(jalvinixSwitchMachineActivity);
    return jalvinixSwitchMachineActivity;
  }


  @Override
  public OrderListActivity inject(OrderListActivity orderListActivity) {  
    orderListActivityMembersInjector.injectMembers(orderListActivity);
    return orderListActivity;
  }

  /**
   * Collects the single dependency. appComponent(null) throws at once, and build without an
   * earlier appComponent call throws IllegalStateException.
   */
  public static final class Builder {  
    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Each call creates a new component with its own freshly wired providers.
     */
    public JalvinixHomecomponent build() {  
      if (appComponent == null) {  
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerJalvinixHomecomponent(this);
    }

    /**
     * Returns the builder for chaining; a second call replaces the stored AppComponent for later
     * builds.
     */
    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {  
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
