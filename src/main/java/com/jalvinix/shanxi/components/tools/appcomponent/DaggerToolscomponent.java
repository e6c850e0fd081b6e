/*
 * Wires the tools screens to their presenters for dependency injection, drawing the one outside
 * input, a ToolsNetApi, from a parent AppComponent. A single shared provider fetches that API, and
 * each of the seventeen presenter factories takes it. For each screen the chain runs presenter
 * provider, then a members injector for BaseMethodsActivity or BaseMethodsFragment typed to that
 * presenter, then a delegating injector for the concrete screen class. The required call order is
 * builder(), appComponent(...), build(), then inject(...) on a screen instance, for example
 * DaggerToolscomponent.builder().appComponent(app).build().inject(lightActivity). No provider here
 * is wrapped in a caching or scoping provider, so this class keeps no presenter or API instance
 * between calls.
 */
package com.jalvinix.shanxi.components.tools.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.BaseMethodsActivity_MembersInjector;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components.tools.ToolsFragment;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaymsgActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolGatewaynameActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolHidewifiActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolInternalTestActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolLightActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolQuicklyActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestartActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolRestoreActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolSpeedActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTimeActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolTrafficActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolUnbindActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolVisitorActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWificontrolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWifinameActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWpsActivity;
import com.jalvinix.shanxi.components.tools.presenter.ToolGatewaynameImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolGatewaynameImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolGtwmsgImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolGtwmsgImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolHidewifiImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolHidewifiImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolInternalTestImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolInternalTestImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolLightImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolLightImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolQuicklyImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolQuicklyImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestartImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestartImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestoreImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestoreImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolSpeedImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolSpeedImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolTimeImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolTimeImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolTrafficImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolTrafficImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolUnbindImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolUnbindImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolVisitorImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolVisitorImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolWificontrolImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolWificontrolImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolWifinameImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolWifinameImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolWpsImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolWpsImpl_Factory;
import com.jalvinix.shanxi.components.tools.presenter.ToolsFragmentImpl;
import com.jalvinix.shanxi.components.tools.presenter.ToolsFragmentImpl_Factory;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerToolscomponent implements Toolscomponent {
  /**
   * Shared source of ToolsNetApi for every presenter factory built in initialize; each get() asks
   * the AppComponent again rather than caching a result.
   */
  private Provider<ToolsNetApi> getToolsApiProvider;

  /**
   * Hands ToolLightImpl presenters to the base activity injector below; it is built from
   * getToolsApiProvider, so it must be assigned after that field.
   */
  private Provider<ToolLightImpl> toolLightImplProvider;

  /**
   * Fills the members that BaseMethodsActivity declares, taking their values from
   * toolLightImplProvider; the type argument ties this injector to the light screen's presenter.
   */
  private MembersInjector<BaseMethodsActivity<ToolLightImpl>> baseMethodsActivityMembersInjector;

  /**
   * Injector for the concrete screen; it adds no members of its own and forwards the whole job to
   * the base activity injector.
   */
  private MembersInjector<ToolLightActivity> toolLightActivityMembersInjector;

  private Provider<ToolGtwmsgImpl> toolGtwmsgImplProvider;

  /**
   * The numeric suffix only tells these base injectors apart; each belongs to the presenter in its
   * type argument, here ToolGtwmsgImpl for ToolGatewaymsgActivity.
   */
  private MembersInjector<BaseMethodsActivity<ToolGtwmsgImpl>>
      baseMethodsActivityMembersInjector1;

  /**
   * Forwards to baseMethodsActivityMembersInjector1, so the gateway message screen receives a
   * ToolGtwmsgImpl through its base class.
   */
  private MembersInjector<ToolGatewaymsgActivity> toolGatewaymsgActivityMembersInjector;

  private Provider<ToolRestartImpl> toolRestartImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolRestartImpl>>
      baseMethodsActivityMembersInjector2;

  private MembersInjector<ToolRestartActivity> toolRestartActivityMembersInjector;

  private Provider<ToolRestoreImpl> toolRestoreImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolRestoreImpl>>
      baseMethodsActivityMembersInjector3;

  private MembersInjector<ToolRestoreActivity> toolRestoreActivityMembersInjector;

  private Provider<ToolUnbindImpl> toolUnbindImplProvider;

  /**
   * Suffix 4 belongs to the unbind presenter; the pairing follows the order the screens are wired
   * in initialize.
   */
  private MembersInjector<BaseMethodsActivity<ToolUnbindImpl>> baseMethodsActivityMembersInjector4;

  private MembersInjector<ToolUnbindActivity> toolUnbindActivityMembersInjector;

  private Provider<ToolHidewifiImpl> toolHidewifiImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolHidewifiImpl>>
      baseMethodsActivityMembersInjector5;

  private MembersInjector<ToolHidewifiActivity> toolHidewifiActivityMembersInjector;

  private Provider<ToolGatewaynameImpl> toolGatewaynameImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolGatewaynameImpl>>
      baseMethodsActivityMembersInjector6;

  private MembersInjector<ToolGatewaynameActivity> toolGatewaynameActivityMembersInjector;

  private Provider<ToolWificontrolImpl> toolWificontrolImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolWificontrolImpl>>
      baseMethodsActivityMembersInjector7;

  private MembersInjector<ToolWificontrolActivity> toolWificontrolActivityMembersInjector;

  private Provider<ToolWifinameImpl> toolWifinameImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolWifinameImpl>>
      baseMethodsActivityMembersInjector8;

  /**
   * Forwards to baseMethodsActivityMembersInjector8, the injector typed to ToolWifinameImpl.
   */
  private MembersInjector<ToolWifinameActivity> toolWifinameActivityMembersInjector;

  private Provider<ToolVisitorImpl> toolVisitorImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolVisitorImpl>>
      baseMethodsActivityMembersInjector9;

  private MembersInjector<ToolVisitorActivity> toolVisitorActivityMembersInjector;

  private Provider<ToolTimeImpl> toolTimeImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolTimeImpl>> baseMethodsActivityMembersInjector10;

  private MembersInjector<ToolTimeActivity> toolTimeActivityMembersInjector;

  private Provider<ToolSpeedImpl> toolSpeedImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolSpeedImpl>>
      baseMethodsActivityMembersInjector11;

  private MembersInjector<ToolSpeedActivity> toolSpeedActivityMembersInjector;

  private Provider<ToolTrafficImpl> toolTrafficImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolTrafficImpl>>
      baseMethodsActivityMembersInjector12;

  private MembersInjector<ToolTrafficActivity> toolTrafficActivityMembersInjector;

  private Provider<ToolInternalTestImpl> toolInternalTestImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolInternalTestImpl>>
      baseMethodsActivityMembersInjector13;

  /**
   * Forwards to baseMethodsActivityMembersInjector13, the one typed to ToolInternalTestImpl.
   */
  private MembersInjector<ToolInternalTestActivity> toolInternalTestActivityMembersInjector;

  private Provider<ToolWpsImpl> toolWpsImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolWpsImpl>> baseMethodsActivityMembersInjector14;

  private MembersInjector<ToolWpsActivity> toolWpsActivityMembersInjector;

  private Provider<ToolQuicklyImpl> toolQuicklyImplProvider;

  private MembersInjector<BaseMethodsActivity<ToolQuicklyImpl>>
      baseMethodsActivityMembersInjector15;

  /**
   * Last activity injector; it forwards to suffix 15, typed to ToolQuicklyImpl.
   */
  private MembersInjector<ToolQuicklyActivity> toolQuicklyActivityMembersInjector;

  private Provider<ToolsFragmentImpl> toolsFragmentImplProvider;

  /**
   * The one fragment chain: it uses BaseMethodsFragment instead of BaseMethodsActivity but
   * otherwise matches the activity chains.
   */
  private MembersInjector<BaseMethodsFragment<ToolsFragmentImpl>>
      baseMethodsFragmentMembersInjector;

  private MembersInjector<ToolsFragment> toolsFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already rejected a missing appComponent; the
   * assert runs only when the JVM has assertions enabled.
   */
  private DaggerToolscomponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point for building a component; the returned Builder has no AppComponent yet, so
   * build() fails until appComponent(...) is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component from the constructor. Steps must stay in this order because each one
   * reads fields assigned by earlier steps; putting a presenter factory above getToolsApiProvider,
   * for instance, would hand it a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Anonymous provider that bridges the parent component; it is the only place the AppComponent
    // is read after construction.
    this.getToolsApiProvider = new Factory<ToolsNetApi>() {
      // Copied from the builder when this provider is created inside initialize, so a later
      // appComponent(...) call on the same Builder does not change an already built component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ToolsNetApi get() {
        // Each call goes to the parent component, so whatever instance policy
        // AppComponent.getToolsApi follows also holds here.
        ToolsNetApi provided = appComponent.getToolsApi();
        // A null API fails here with a clear message instead of reaching a presenter and failing
        // later inside one of its calls.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // noOp means no members are injected into the presenter after it is created; the only
    // dependency it gets is the ToolsNetApi from getToolsApiProvider.
    this.toolLightImplProvider =
        ToolLightImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    // noOp as the first argument means no supertype above BaseMethodsActivity gets members
    // injected, so only the base class's own injected members are filled.
    this.baseMethodsActivityMembersInjector =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolLightImplProvider);

    // The concrete activity reuses the base injector unchanged, so adding injected fields to
    // ToolLightActivity itself would need a different injector here.
    this.toolLightActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector);

    // The gateway message chain repeats the light screen's three steps with ToolGtwmsgImpl; the
    // order inside each trio is provider, base injector, delegate.
    this.toolGtwmsgImplProvider =
        ToolGtwmsgImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector1 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolGtwmsgImplProvider);

    this.toolGatewaymsgActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);

    // From here to the fragment each screen repeats the same three steps; only the presenter
    // factory and the numbered base injector change.
    this.toolRestartImplProvider =
        ToolRestartImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector2 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolRestartImplProvider);

    this.toolRestartActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector2);

    this.toolRestoreImplProvider =
        ToolRestoreImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector3 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolRestoreImplProvider);

    this.toolRestoreActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector3);

    this.toolUnbindImplProvider =
        ToolUnbindImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector4 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolUnbindImplProvider);

    this.toolUnbindActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector4);

    this.toolHidewifiImplProvider =
        ToolHidewifiImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector5 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolHidewifiImplProvider);

    this.toolHidewifiActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector5);

    // The gateway name presenter has its own factory, ToolGatewaynameImpl_Factory, separate from
    // the gateway message presenter ToolGtwmsgImpl.
    this.toolGatewaynameImplProvider =
        ToolGatewaynameImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector6 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolGatewaynameImplProvider);

    this.toolGatewaynameActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector6);

    this.toolWificontrolImplProvider =
        ToolWificontrolImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector7 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolWificontrolImplProvider);

    this.toolWificontrolActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector7);

    this.toolWifinameImplProvider =
        ToolWifinameImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector8 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolWifinameImplProvider);

    this.toolWifinameActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector8);

    this.toolVisitorImplProvider =
        ToolVisitorImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector9 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolVisitorImplProvider);

    this.toolVisitorActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector9);

    this.toolTimeImplProvider =
        ToolTimeImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector10 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolTimeImplProvider);

    this.toolTimeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector10);

    this.toolSpeedImplProvider =
        ToolSpeedImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector11 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolSpeedImplProvider);

    this.toolSpeedActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector11);

    this.toolTrafficImplProvider =
        ToolTrafficImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector12 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolTrafficImplProvider);

    this.toolTrafficActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector12);

    // The internal test screen is wired the same way as the others, with no extra dependency
    // beyond the shared ToolsNetApi provider.
    this.toolInternalTestImplProvider =
        ToolInternalTestImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector13 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolInternalTestImplProvider);

    this.toolInternalTestActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector13);

    this.toolWpsImplProvider =
        ToolWpsImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector14 =
        BaseMethodsActivity_MembersInjector.create(MembersInjectors.noOp(), toolWpsImplProvider);

    this.toolWpsActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector14);

    this.toolQuicklyImplProvider =
        ToolQuicklyImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    this.baseMethodsActivityMembersInjector15 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), toolQuicklyImplProvider);

    this.toolQuicklyActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector15);

    // The fragment presenter also draws only on getToolsApiProvider, so every presenter in this
    // component shares one source of API instances.
    this.toolsFragmentImplProvider =
        ToolsFragmentImpl_Factory.create(MembersInjectors.noOp(), getToolsApiProvider);

    // Built with BaseMethodsFragment_MembersInjector, so the fragment's presenter member is filled
    // through the fragment base class.
    this.baseMethodsFragmentMembersInjector =
        BaseMethodsFragment_MembersInjector.create(
            MembersInjectors.noOp(), toolsFragmentImplProvider);

    // Last step of initialize; after it every inject method has a non-null injector to call.
    this.toolsFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);
  }

  /**
   * Injects the light screen's base members in place and returns the same instance, so a caller
   * can write activity = component.inject(activity).
   */
  @Override
  public ToolLightActivity inject(ToolLightActivity toolLightActivity) {
    toolLightActivityMembersInjector.injectMembers(toolLightActivity);
    return toolLightActivity;
  }

  /**
   * The gateway message screen goes through baseMethodsActivityMembersInjector1 and so receives a
   * ToolGtwmsgImpl.
   */
  @Override
  public ToolGatewaymsgActivity inject(ToolGatewaymsgActivity toolGatewaymsgActivity) {
    toolGatewaymsgActivityMembersInjector.injectMembers(toolGatewaymsgActivity);
    return toolGatewaymsgActivity;
  }

  @Override
  public ToolRestartActivity inject(ToolRestartActivity toolRestartActivity) {
    toolRestartActivityMembersInjector.injectMembers(toolRestartActivity);
    return toolRestartActivity;
  }

  /**
   * Like the other inject methods, each call draws from the presenter provider again, since no
   * provider here caches its result.
   */
  @Override
  public ToolRestoreActivity inject(ToolRestoreActivity toolRestoreActivity) {
    toolRestoreActivityMembersInjector.injectMembers(toolRestoreActivity);
    return toolRestoreActivity;
  }

  @Override
  public ToolUnbindActivity inject(ToolUnbindActivity toolUnbindActivity) {
    toolUnbindActivityMembersInjector.injectMembers(toolUnbindActivity);
    return toolUnbindActivity;
  }

  @Override
  public ToolHidewifiActivity inject(ToolHidewifiActivity toolHidewifiActivity) {
    toolHidewifiActivityMembersInjector.injectMembers(toolHidewifiActivity);
    return toolHidewifiActivity;
  }

  /**
   * Routes through the suffix-6 chain typed to ToolGatewaynameImpl.
   */
  @Override
  public ToolGatewaynameActivity inject(ToolGatewaynameActivity toolGatewaynameActivity) {
    toolGatewaynameActivityMembersInjector.injectMembers(toolGatewaynameActivity);
    return toolGatewaynameActivity;
  }

  @Override
  public ToolWificontrolActivity inject(ToolWificontrolActivity toolWificontrolActivity) {
    toolWificontrolActivityMembersInjector.injectMembers(toolWificontrolActivity);
    return toolWificontrolActivity;
  }

  @Override
  public ToolWifinameActivity inject(ToolWifinameActivity toolWifinameActivity) {
    toolWifinameActivityMembersInjector.injectMembers(toolWifinameActivity);
    return toolWifinameActivity;
  }

  @Override
  public ToolVisitorActivity inject(ToolVisitorActivity toolVisitorActivity) {
    toolVisitorActivityMembersInjector.injectMembers(toolVisitorActivity);
    return toolVisitorActivity;
  }

  /**
   * Routes through the suffix-10 chain typed to ToolTimeImpl.
   */
  @Override
  public ToolTimeActivity inject(ToolTimeActivity toolTimeActivity) {
    toolTimeActivityMembersInjector.injectMembers(toolTimeActivity);
    return toolTimeActivity;
  }

  @Override
  public ToolSpeedActivity inject(ToolSpeedActivity toolSpeedActivity) {
    toolSpeedActivityMembersInjector.injectMembers(toolSpeedActivity);
    return toolSpeedActivity;
  }

  @Override
  public ToolTrafficActivity inject(ToolTrafficActivity toolTrafficActivity) {
    toolTrafficActivityMembersInjector.injectMembers(toolTrafficActivity);
    return toolTrafficActivity;
  }

  /**
   * Routes through the suffix-13 chain typed to ToolInternalTestImpl.
   */
  @Override
  public ToolInternalTestActivity inject(ToolInternalTestActivity toolInternalTestActivity) {
    toolInternalTestActivityMembersInjector.injectMembers(toolInternalTestActivity);
    return toolInternalTestActivity;
  }

  @Override
  public ToolWpsActivity inject(ToolWpsActivity toolWpsActivity) {
    toolWpsActivityMembersInjector.injectMembers(toolWpsActivity);
    return toolWpsActivity;
  }

  /**
   * Routes through the suffix-15 chain, the last activity chain set up in initialize.
   */
  @Override
  public ToolQuicklyActivity inject(ToolQuicklyActivity toolQuicklyActivity) {
    toolQuicklyActivityMembersInjector.injectMembers(toolQuicklyActivity);
    return toolQuicklyActivity;
  }

  /**
   * Only fragment entry point; it fills the members declared by BaseMethodsFragment with a
   * ToolsFragmentImpl and returns the same fragment.
   */
  @Override
  public ToolsFragment inject(ToolsFragment toolsFragment) {
    toolsFragmentMembersInjector.injectMembers(toolsFragment);
    return toolsFragment;
  }

  /**
   * Collects the single required dependency before a component exists; the private constructor
   * makes builder() the only way to get one.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called, and build() checks for that.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appComponent(...) was never called; each successful call
     * returns a new, independent component.
     */
    public Toolscomponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerToolscomponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build(). Calling it
     * twice keeps the last value, and it returns this so calls can be chained.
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
