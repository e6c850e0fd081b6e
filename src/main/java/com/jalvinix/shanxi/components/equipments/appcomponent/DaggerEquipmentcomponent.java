/*
 * Builds the object graph that gives the equipment fragment and twelve equipment activities their
 * presenters. Builder demands an AppComponent, and the constructor runs initialize once to wire
 * the graph. A single provider asks that AppComponent for the EquipmentsNetApi, each of the
 * thirteen presenter factories takes that provider, each base-screen members injector takes one
 * presenter provider, and each concrete screen's injector delegates to its base injector. The
 * inject methods then run the matching injector on the screen passed in and return it. All
 * providers live in fields assigned only in initialize, so the component is ready once build
 * returns.
 */
package com.jalvinix.shanxi.components.equipments.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.BaseMethodsActivity_MembersInjector;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components.equipments.EquipmentFragment;
import com.jalvinix.shanxi.components.equipments.activity.AddGatewayActivity;
import com.jalvinix.shanxi.components.equipments.activity.AddParModeActivity;
import com.jalvinix.shanxi.components.equipments.activity.BandwidthSetActivity;
import com.jalvinix.shanxi.components.equipments.activity.BlackActivity;
import com.jalvinix.shanxi.components.equipments.activity.DeviceInfoActivity;
import com.jalvinix.shanxi.components.equipments.activity.DeviceMsgActivity;
import com.jalvinix.shanxi.components.equipments.activity.KeySpeedActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParDevicesActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParModeDetailActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParentControlActivity;
import com.jalvinix.shanxi.components.equipments.activity.SignalStrengthActivity;
import com.jalvinix.shanxi.components.equipments.activity.SignalStrengthSetActivity;
import com.jalvinix.shanxi.components.equipments.presenter.AddGatewayImpl;
import com.jalvinix.shanxi.components.equipments.presenter.AddGatewayImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.AddParModeImpl;
import com.jalvinix.shanxi.components.equipments.presenter.AddParModeImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.BandwidthSetImpl;
import com.jalvinix.shanxi.components.equipments.presenter.BandwidthSetImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.BlackPresenterImpl;
import com.jalvinix.shanxi.components.equipments.presenter.BlackPresenterImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceInfoImpl;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceInfoImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceMsgImpl;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceMsgImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.KeySpeedImpl;
import com.jalvinix.shanxi.components.equipments.presenter.KeySpeedImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.ParDevicesContractImpl;
import com.jalvinix.shanxi.components.equipments.presenter.ParDevicesContractImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.ParModeDetailImpl;
import com.jalvinix.shanxi.components.equipments.presenter.ParModeDetailImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.ParentControlImpl;
import com.jalvinix.shanxi.components.equipments.presenter.ParentControlImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthImpl;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthImpl_Factory;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthSetImpl;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthSetImpl_Factory;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerEquipmentcomponent implements Equipmentcomponent {
  /**
   * Calls AppComponent.getEquipmentsApi on every get rather than holding one result; all thirteen
   * presenter factories share this one provider.
   */
  private Provider<EquipmentsNetApi> getEquipmentsApiProvider;

  /**
   * Presenter for EquipmentFragment, the only fragment here; every other presenter provider feeds
   * an activity injector.
   */
  private Provider<EquipmentPresenterImpl> equipmentPresenterImplProvider;

  /**
   * Injects an EquipmentPresenterImpl from equipmentPresenterImplProvider into the members that
   * BaseMethodsFragment's injector handles.
   */
  private MembersInjector<BaseMethodsFragment<EquipmentPresenterImpl>>
      baseMethodsFragmentMembersInjector;

  /**
   * Delegates to baseMethodsFragmentMembersInjector, so EquipmentFragment receives exactly what
   * its base type is injected with.
   */
  private MembersInjector<EquipmentFragment> equipmentFragmentMembersInjector;

  private Provider<BlackPresenterImpl> blackPresenterImplProvider;

  /**
   * The unsuffixed name belongs to BlackPresenterImpl and the suffixes 1 to 11 follow the
   * declaration order of the presenters below; the type argument, not the name, says which
   * presenter an injector carries.
   */
  private MembersInjector<BaseMethodsActivity<BlackPresenterImpl>>
      baseMethodsActivityMembersInjector;

  /**
   * Like every concrete activity injector here, it only delegates to the base injector for its
   * presenter type.
   */
  private MembersInjector<BlackActivity> blackActivityMembersInjector;

  /**
   * Presenter provider for SignalStrengthActivity; like the others it is built from
   * getEquipmentsApiProvider in initialize.
   */
  private Provider<SignalStrengthImpl> signalStrengthImplProvider;

  private MembersInjector<BaseMethodsActivity<SignalStrengthImpl>>
      baseMethodsActivityMembersInjector1;

  private MembersInjector<SignalStrengthActivity> signalStrengthActivityMembersInjector;

  private Provider<SignalStrengthSetImpl> signalStrengthSetImplProvider;

  /**
   * Suffix 2 carries SignalStrengthSetImpl, which is easy to confuse with the SignalStrengthImpl
   * injector above.
   */
  private MembersInjector<BaseMethodsActivity<SignalStrengthSetImpl>>
      baseMethodsActivityMembersInjector2;

  private MembersInjector<SignalStrengthSetActivity> signalStrengthSetActivityMembersInjector;

  /**
   * Feeds baseMethodsActivityMembersInjector3 and, through it, ParentControlActivity.
   */
  private Provider<ParentControlImpl> parentControlImplProvider;

  private MembersInjector<BaseMethodsActivity<ParentControlImpl>>
      baseMethodsActivityMembersInjector3;

  private MembersInjector<ParentControlActivity> parentControlActivityMembersInjector;

  private Provider<ParDevicesContractImpl> parDevicesContractImplProvider;

  private MembersInjector<BaseMethodsActivity<ParDevicesContractImpl>>
      baseMethodsActivityMembersInjector4;

  private MembersInjector<ParDevicesActivity> parDevicesActivityMembersInjector;

  private Provider<AddParModeImpl> addParModeImplProvider;

  private MembersInjector<BaseMethodsActivity<AddParModeImpl>>
      baseMethodsActivityMembersInjector5;

  private MembersInjector<AddParModeActivity> addParModeActivityMembersInjector;

  private Provider<ParModeDetailImpl> parModeDetailImplProvider;

  private MembersInjector<BaseMethodsActivity<ParModeDetailImpl>>
      baseMethodsActivityMembersInjector6;

  private MembersInjector<ParModeDetailActivity> parModeDetailActivityMembersInjector;

  private Provider<DeviceInfoImpl> deviceInfoImplProvider;

  /**
   * Suffix 7 is the DeviceInfoImpl injector; DeviceMsgImpl, a similar name, uses suffix 11.
   */
  private MembersInjector<BaseMethodsActivity<DeviceInfoImpl>> baseMethodsActivityMembersInjector7;

  private MembersInjector<DeviceInfoActivity> deviceInfoActivityMembersInjector;

  private Provider<KeySpeedImpl> keySpeedImplProvider;

  private MembersInjector<BaseMethodsActivity<KeySpeedImpl>> baseMethodsActivityMembersInjector8;

  private MembersInjector<KeySpeedActivity> keySpeedActivityMembersInjector;

  private Provider<BandwidthSetImpl> bandwidthSetImplProvider;

  private MembersInjector<BaseMethodsActivity<BandwidthSetImpl>> baseMethodsActivityMembersInjector9;

  private MembersInjector<BandwidthSetActivity> bandwidthSetActivityMembersInjector;

  private Provider<AddGatewayImpl> addGatewayImplProvider;

  private MembersInjector<BaseMethodsActivity<AddGatewayImpl>> baseMethodsActivityMembersInjector10;

  private MembersInjector<AddGatewayActivity> addGatewayActivityMembersInjector;

  /**
   * Last of the thirteen presenter providers, for DeviceMsgActivity.
   */
  private Provider<DeviceMsgImpl> deviceMsgImplProvider;

  private MembersInjector<BaseMethodsActivity<DeviceMsgImpl>> baseMethodsActivityMembersInjector11;

  private MembersInjector<DeviceMsgActivity> deviceMsgActivityMembersInjector;

  /**
   * Private so that a component can only come from Builder.build, which has already checked
   * appComponent.
   */
  private DaggerEquipmentcomponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build always passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start point for callers: builder().appComponent(x).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters: each factory and injector receives the field value at the moment
   * create or delegatingTo is called, so moving a line above the one that assigns its provider
   * would hand it null. The api provider comes first, then each presenter factory, then its base
   * injector, then the delegating screen injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // An anonymous Factory, so the api comes from the parent AppComponent instead of from anything
    // this component builds itself.
    this.getEquipmentsApiProvider =
        new Factory<EquipmentsNetApi>() {
          // Copies the builder's AppComponent when initialize runs, so setting another
          // AppComponent on the builder later does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EquipmentsNetApi get() {
            EquipmentsNetApi provided = appComponent.getEquipmentsApi();
            // Fails at the first get with a NullPointerException instead of letting a presenter be
            // built with a null api.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // noOp means no fields of the presenter are injected after it is made; its only dependency is
    // the api provider passed beside it.
    this.equipmentPresenterImplProvider =
        EquipmentPresenterImpl_Factory.create(
            MembersInjectors.<EquipmentPresenterImpl>noOp(), getEquipmentsApiProvider);

    // Combines a noOp injector, which injects nothing, with the presenter provider that supplies
    // the fragment's presenter.
    this.baseMethodsFragmentMembersInjector =
        BaseMethodsFragment_MembersInjector.create(
            MembersInjectors.<BaseMethodsFragment<EquipmentPresenterImpl>>noOp(),
            equipmentPresenterImplProvider);

    // EquipmentFragment has no injector of its own; delegatingTo runs the base injector on it.
    this.equipmentFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);

    // The same three-step pattern repeats for each activity: a presenter factory on the shared api
    // provider, a base activity injector on that presenter provider, then a delegating activity
    // injector.
    this.blackPresenterImplProvider =
        BlackPresenterImpl_Factory.create(
            MembersInjectors.<BlackPresenterImpl>noOp(), getEquipmentsApiProvider);

    // The suffix-less activity injector carries BlackPresenterImpl; it is not a general base
    // injector shared by all activities.
    this.baseMethodsActivityMembersInjector =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<BlackPresenterImpl>>noOp(),
            blackPresenterImplProvider);

    this.blackActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector);

    this.signalStrengthImplProvider =
        SignalStrengthImpl_Factory.create(
            MembersInjectors.<SignalStrengthImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector1 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<SignalStrengthImpl>>noOp(),
            signalStrengthImplProvider);

    this.signalStrengthActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);

    // SignalStrengthSetImpl gets its own provider chain, separate from SignalStrengthImpl above,
    // even though both take the same api provider.
    this.signalStrengthSetImplProvider =
        SignalStrengthSetImpl_Factory.create(
            MembersInjectors.<SignalStrengthSetImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector2 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<SignalStrengthSetImpl>>noOp(),
            signalStrengthSetImplProvider);

    this.signalStrengthSetActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector2);

    this.parentControlImplProvider =
        ParentControlImpl_Factory.create(
            MembersInjectors.<ParentControlImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector3 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<ParentControlImpl>>noOp(),
            parentControlImplProvider);

    this.parentControlActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector3);

    // The provider is named after ParDevicesContractImpl, the presenter type that
    // ParDevicesActivity receives.
    this.parDevicesContractImplProvider =
        ParDevicesContractImpl_Factory.create(
            MembersInjectors.<ParDevicesContractImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector4 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<ParDevicesContractImpl>>noOp(),
            parDevicesContractImplProvider);

    this.parDevicesActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector4);

    // Example of the chain: injecting AddParModeActivity calls
    // baseMethodsActivityMembersInjector5, which takes an AddParModeImpl from
    // addParModeImplProvider, whose factory asks getEquipmentsApiProvider, which calls
    // appComponent.getEquipmentsApi().
    this.addParModeImplProvider =
        AddParModeImpl_Factory.create(
            MembersInjectors.<AddParModeImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector5 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<AddParModeImpl>>noOp(), addParModeImplProvider);

    this.addParModeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector5);

    this.parModeDetailImplProvider =
        ParModeDetailImpl_Factory.create(
            MembersInjectors.<ParModeDetailImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector6 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<ParModeDetailImpl>>noOp(),
            parModeDetailImplProvider);

    this.parModeDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector6);

    this.deviceInfoImplProvider =
        DeviceInfoImpl_Factory.create(
            MembersInjectors.<DeviceInfoImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector7 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<DeviceInfoImpl>>noOp(), deviceInfoImplProvider);

    this.deviceInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector7);

    this.keySpeedImplProvider =
        KeySpeedImpl_Factory.create(
            MembersInjectors.<KeySpeedImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector8 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<KeySpeedImpl>>noOp(), keySpeedImplProvider);

    this.keySpeedActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector8);

    this.bandwidthSetImplProvider =
        BandwidthSetImpl_Factory.create(
            MembersInjectors.<BandwidthSetImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector9 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<BandwidthSetImpl>>noOp(),
            bandwidthSetImplProvider);

    this.bandwidthSetActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector9);

    // AddGatewayImpl chain; like the rest, its only input is the shared api provider.
    this.addGatewayImplProvider =
        AddGatewayImpl_Factory.create(
            MembersInjectors.<AddGatewayImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector10 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<AddGatewayImpl>>noOp(), addGatewayImplProvider);

    this.addGatewayActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector10);

    this.deviceMsgImplProvider =
        DeviceMsgImpl_Factory.create(
            MembersInjectors.<DeviceMsgImpl>noOp(), getEquipmentsApiProvider);

    this.baseMethodsActivityMembersInjector11 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.<BaseMethodsActivity<DeviceMsgImpl>>noOp(), deviceMsgImplProvider);

    // Last chain. Adding a screen means adding its fields, a chain here after the api provider,
    // and an inject method.
    this.deviceMsgActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector11);
  }

  /**
   * Each inject method runs the screen's injector and hands back the same instance, so a call can
   * be chained.
   */
  @Override
  public EquipmentFragment inject(EquipmentFragment equipmentFragment) {
    equipmentFragmentMembersInjector.injectMembers(equipmentFragment);
    // Returns the argument itself, not a copy.
    return equipmentFragment;
  }

  @Override
  public BlackActivity inject(BlackActivity blackActivity) {
    // Goes through blackActivityMembersInjector to the BlackPresenterImpl injector.
    blackActivityMembersInjector.injectMembers(blackActivity);
    return blackActivity;
  }

  @Override
  public SignalStrengthActivity inject(SignalStrengthActivity signalStrengthActivity) {
    signalStrengthActivityMembersInjector.injectMembers(signalStrengthActivity);
    return signalStrengthActivity;
  }

  @Override
  public SignalStrengthSetActivity inject(SignalStrengthSetActivity signalStrengthSetActivity) {
    signalStrengthSetActivityMembersInjector.injectMembers(signalStrengthSetActivity);
    return signalStrengthSetActivity;
  }

  @Override
  public ParentControlActivity inject(ParentControlActivity parentControlActivity) {
    parentControlActivityMembersInjector.injectMembers(parentControlActivity);
    return parentControlActivity;
  }

  @Override
  public ParDevicesActivity inject(ParDevicesActivity parDevicesActivity) {
    parDevicesActivityMembersInjector.injectMembers(parDevicesActivity);
    return parDevicesActivity;
  }

  @Override
  public AddParModeActivity inject(AddParModeActivity addParModeActivity) {
    addParModeActivityMembersInjector.injectMembers(addParModeActivity);
    return addParModeActivity;
  }

  @Override
  public ParModeDetailActivity inject(ParModeDetailActivity parModeDetailActivity) {
    parModeDetailActivityMembersInjector.injectMembers(parModeDetailActivity);
    return parModeDetailActivity;
  }

  @Override
  public DeviceInfoActivity inject(DeviceInfoActivity deviceInfoActivity) {
    deviceInfoActivityMembersInjector.injectMembers(deviceInfoActivity);
    return deviceInfoActivity;
  }

  @Override
  public KeySpeedActivity inject(KeySpeedActivity keySpeedActivity) {
    keySpeedActivityMembersInjector.injectMembers(keySpeedActivity);
    return keySpeedActivity;
  }

  @Override
  public BandwidthSetActivity inject(BandwidthSetActivity bandwidthSetActivity) {
    bandwidthSetActivityMembersInjector.injectMembers(bandwidthSetActivity);
    return bandwidthSetActivity;
  }

  @Override
  public AddGatewayActivity inject(AddGatewayActivity addGatewayActivity) {
    addGatewayActivityMembersInjector.injectMembers(addGatewayActivity);
    return addGatewayActivity;
  }

  @Override
  public DeviceMsgActivity inject(DeviceMsgActivity deviceMsgActivity) {
    deviceMsgActivityMembersInjector.injectMembers(deviceMsgActivity);
    return deviceMsgActivity;
  }

  /**
   * Collects the one dependency, an AppComponent, before any component exists.
   */
  public static final class Builder {
    private AppComponent appComponent;

    /**
     * Private; callers get a Builder only through DaggerEquipmentcomponent.builder().
     */
    private Builder() {}

    /**
     * Throws IllegalStateException when appComponent was never set; each call builds a new
     * component with its own providers.
     */
    public Equipmentcomponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes this builder; initialize reads appComponent from it immediately.
      return new DaggerEquipmentcomponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException and returns this for chaining; calling
     * it again replaces the earlier value.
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
