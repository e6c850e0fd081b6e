/*
 * Wires a presenter into each fragment of the gateway second tab, plus ThirdtabFragment, using one
 * network API taken from a parent AppComponentV23. One factory pulls SecondtabNetApi from the
 * parent, and each presenter factory is built over it. Each presenter provider then feeds an
 * injector for the generic WalterBaseBackMethodsFragment, and each concrete fragment reuses that
 * injector. Callers get a Builder from builder(), must set appComponentV23 before build(), then
 * call inject with a fragment, which fills its base-class members and returns the same instance.
 * All wiring happens once in the constructor; the inject methods only read the finished fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent;

import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddBlackFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddGatewayFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddParModeFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ConnectEquipmentFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceInfoFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceMsgFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.EditDeviceNameFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.EditGtwNameFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.GreenNetFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.NetDistributionFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParModeDetailFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParentsControlFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.TooGatewaymsgFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolBlackFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolGatewaysettingFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolHidewifiFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolInternalTestFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolSpeedFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolTrafficFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolVisitorFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.WifiSettingFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddBlackImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddBlackImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddGatewayImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddGatewayImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddParModeImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddParModeImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BandwidthSetImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BandwidthSetImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BlackImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BlackImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ConnectEquipmentmpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ConnectEquipmentmpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceInfoImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceInfoImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceMsgImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceMsgImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditDeviceNameImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditDeviceNameImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditGtwNameImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditGtwNameImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GatewaysettingImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GatewaysettingImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GreenNetImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GreenNetImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.HidewifiImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.HidewifiImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParControlImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParControlImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParModeDetailImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParModeDetailImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SecondtabImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SecondtabImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SpeedImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SpeedImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolGatewaymsgImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolGatewaymsgImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolInternalTestImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolInternalTestImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolTrafficImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolTrafficImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolVisitorImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolVisitorImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.WifiSettingImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.WifiSettingImpl_Factory;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab.ThirdtabFragment;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each fragment uses three fields, declared in the same order: a presenter provider, a base-class
 * injector typed on that presenter, and a fragment injector that delegates to it. The numeric
 * suffixes on the base injectors only keep the names distinct and say nothing about order of use.
 */
public final class DaggerSecondtabcomponent implements Secondtabcomponent {
  /**
   * The only source of SecondtabNetApi in this component. Every presenter factory wired below
   * receives it except the ConnectEquipmentmpl one, so changing this provider changes the API
   * those presenters see.
   */
  private Provider<SecondtabNetApi> getSecondtabApiProvider;

  /**
   * Supplies the presenter for WifiSettingFragment; it is read only through the base-class
   * injector below, never directly by an inject method.
   */
  private Provider<WifiSettingImpl> wifiSettingImplProvider;

  /**
   * Sets the WifiSettingImpl presenter on the members declared by WalterBaseBackMethodsFragment,
   * the only members any fragment in this component receives.
   */
  private MembersInjector<WalterBaseBackMethodsFragment<WifiSettingImpl>>
      walterBaseBackMethodsFragmentMembersInjector;

  /**
   * Delegates to the base injector above, so a WifiSettingFragment gets exactly the base-class
   * members and nothing declared on its own class.
   */
  private MembersInjector<WifiSettingFragment> wifiSettingFragmentMembersInjector;

  private Provider<AddGatewayImpl> addGatewayImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<AddGatewayImpl>>
      walterBaseBackMethodsFragmentMembersInjector1;

  private MembersInjector<AddGatewayFragment> addGatewayFragmentMembersInjector;

  /**
   * Presenter names do not follow fragment names here: this BandwidthSetImpl provider serves
   * NetDistributionFragment, so check the pairing in the wiring rather than inferring it from
   * names.
   */
  private Provider<BandwidthSetImpl> bandwidthSetImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<BandwidthSetImpl>>
      walterBaseBackMethodsFragmentMembersInjector2;

  /**
   * Backed by walterBaseBackMethodsFragmentMembersInjector2, which carries the BandwidthSetImpl
   * provider.
   */
  private MembersInjector<NetDistributionFragment> netDistributionFragmentMembersInjector;

  private Provider<GreenNetImpl> greenNetImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<GreenNetImpl>>
      walterBaseBackMethodsFragmentMembersInjector3;

  private MembersInjector<GreenNetFragment> greenNetFragmentMembersInjector;

  private Provider<ToolInternalTestImpl> toolInternalTestImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ToolInternalTestImpl>>
      walterBaseBackMethodsFragmentMembersInjector4;

  private MembersInjector<ToolInternalTestFragment> toolInternalTestFragmentMembersInjector;

  private Provider<SpeedImpl> speedImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<SpeedImpl>>
      walterBaseBackMethodsFragmentMembersInjector5;

  /**
   * ToolSpeedFragment receives a SpeedImpl through walterBaseBackMethodsFragmentMembersInjector5.
   */
  private MembersInjector<ToolSpeedFragment> toolSpeedFragmentMembersInjector;

  private Provider<ToolTrafficImpl> toolTrafficImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ToolTrafficImpl>>
      walterBaseBackMethodsFragmentMembersInjector6;

  private MembersInjector<ToolTrafficFragment> toolTrafficFragmentMembersInjector;

  private Provider<ToolVisitorImpl> toolVisitorImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ToolVisitorImpl>>
      walterBaseBackMethodsFragmentMembersInjector7;

  private MembersInjector<ToolVisitorFragment> toolVisitorFragmentMembersInjector;

  /**
   * BlackImpl serves ToolBlackFragment, while the separate AddBlackImpl below serves
   * AddBlackFragment; the two presenter providers are independent.
   */
  private Provider<BlackImpl> blackImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<BlackImpl>>
      walterBaseBackMethodsFragmentMembersInjector8;

  private MembersInjector<ToolBlackFragment> toolBlackFragmentMembersInjector;

  private Provider<AddBlackImpl> addBlackImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<AddBlackImpl>>
      walterBaseBackMethodsFragmentMembersInjector9;

  private MembersInjector<AddBlackFragment> addBlackFragmentMembersInjector;

  /**
   * GatewaysettingImpl is the presenter for ToolGatewaysettingFragment.
   */
  private Provider<GatewaysettingImpl> gatewaysettingImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<GatewaysettingImpl>>
      walterBaseBackMethodsFragmentMembersInjector10;

  private MembersInjector<ToolGatewaysettingFragment> toolGatewaysettingFragmentMembersInjector;

  /**
   * ParControlImpl is the presenter for ParentsControlFragment.
   */
  private Provider<ParControlImpl> parControlImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ParControlImpl>>
      walterBaseBackMethodsFragmentMembersInjector11;

  private MembersInjector<ParentsControlFragment> parentsControlFragmentMembersInjector;

  private Provider<AddParModeImpl> addParModeImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<AddParModeImpl>>
      walterBaseBackMethodsFragmentMembersInjector12;

  private MembersInjector<AddParModeFragment> addParModeFragmentMembersInjector;

  private Provider<ParModeDetailImpl> parModeDetailImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ParModeDetailImpl>>
      walterBaseBackMethodsFragmentMembersInjector13;

  private MembersInjector<ParModeDetailFragment> parModeDetailFragmentMembersInjector;

  /**
   * HidewifiImpl is the presenter for ToolHidewifiFragment.
   */
  private Provider<HidewifiImpl> hidewifiImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<HidewifiImpl>>
      walterBaseBackMethodsFragmentMembersInjector14;

  private MembersInjector<ToolHidewifiFragment> toolHidewifiFragmentMembersInjector;

  private Provider<DeviceInfoImpl> deviceInfoImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<DeviceInfoImpl>>
      walterBaseBackMethodsFragmentMembersInjector15;

  private MembersInjector<DeviceInfoFragment> deviceInfoFragmentMembersInjector;

  private Provider<DeviceMsgImpl> deviceMsgImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<DeviceMsgImpl>>
      walterBaseBackMethodsFragmentMembersInjector16;

  private MembersInjector<DeviceMsgFragment> deviceMsgFragmentMembersInjector;

  /**
   * ToolGatewaymsgImpl is paired with TooGatewaymsgFragment; the fragment type is spelled that way
   * and the field name follows it.
   */
  private Provider<ToolGatewaymsgImpl> toolGatewaymsgImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ToolGatewaymsgImpl>>
      walterBaseBackMethodsFragmentMembersInjector17;

  private MembersInjector<TooGatewaymsgFragment> tooGatewaymsgFragmentMembersInjector;

  /**
   * SecondtabImpl is the presenter for ThirdtabFragment, a type from the thirdtab package, not for
   * any fragment in the secondtab package.
   */
  private Provider<SecondtabImpl> secondtabImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<SecondtabImpl>>
      walterBaseBackMethodsFragmentMembersInjector18;

  /**
   * Set in initialize1 from walterBaseBackMethodsFragmentMembersInjector18, the last field
   * initialize assigns.
   */
  private MembersInjector<ThirdtabFragment> thirdtabFragmentMembersInjector;

  private Provider<EditDeviceNameImpl> editDeviceNameImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<EditDeviceNameImpl>>
      walterBaseBackMethodsFragmentMembersInjector19;

  private MembersInjector<EditDeviceNameFragment> editDeviceNameFragmentMembersInjector;

  private Provider<EditGtwNameImpl> editGtwNameImplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<EditGtwNameImpl>>
      walterBaseBackMethodsFragmentMembersInjector20;

  private MembersInjector<EditGtwNameFragment> editGtwNameFragmentMembersInjector;

  /**
   * This presenter provider is built without getSecondtabApiProvider, unlike every other presenter
   * provider in this component.
   */
  private Provider<ConnectEquipmentmpl> connectEquipmentmplProvider;

  private MembersInjector<WalterBaseBackMethodsFragment<ConnectEquipmentmpl>>
      walterBaseBackMethodsFragmentMembersInjector21;

  private MembersInjector<ConnectEquipmentFragment> connectEquipmentFragmentMembersInjector;

  /**
   * Private, so only Builder.build() constructs the component, and it passes itself, which is
   * never null. The assert runs only when the JVM enables assertions. initialize must run before
   * initialize1: initialize1 begins by reading walterBaseBackMethodsFragmentMembersInjector18,
   * which initialize sets last. Swapping the calls would hand null to delegatingTo.
   */
  private DaggerSecondtabcomponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * The only way to obtain a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the API provider, then builds presenter provider, base injector and fragment injector
   * for each fragment up to the SecondtabImpl base injector. Each statement reads fields set by
   * earlier ones, so the API provider must come first and each presenter provider must precede its
   * injector. A field read before it is set is still null and would be captured as null.
   */
  private void initialize(final Builder builder) {
    // An anonymous Factory that fetches the API from the parent component on every get(); nothing
    // in it stores the result.
    this.getSecondtabApiProvider =
        new Factory<SecondtabNetApi>() {
          // Copied from the builder when this factory is created. Builder fields are private but
          // reachable here because Builder is nested in this class.
          private final AppComponentV23 appComponentV23;

          {
            // Runs when the factory object is created, inside initialize, so the parent reference
            // is fixed at build time. Later calls on the same builder do not reach this component.
            this.appComponentV23 = builder.appComponentV23;
          }

          @Override
          public SecondtabNetApi get() {
            // Asks the parent again on every get(). If the parent returns a different object each
            // time, each caller of get() sees that object.
            SecondtabNetApi provided = appComponentV23.getSecondtabApi();
            // A null from the parent is reported here as NullPointerException, at the moment a
            // presenter's API is requested, not when build() runs. The fault therefore surfaces
            // during inject or later, depending on when that get() is called.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // MembersInjectors.noOp() does nothing, so no field or method injection runs on the presenter
    // itself. Its factory receives only the API provider.
    this.wifiSettingImplProvider =
        WifiSettingImpl_Factory.create(
            MembersInjectors.<WifiSettingImpl>noOp(), getSecondtabApiProvider);

    // The no-op first argument means nothing is injected for the supertypes of
    // WalterBaseBackMethodsFragment. Only the members this injector handles, fed by
    // wifiSettingImplProvider, are filled.
    this.walterBaseBackMethodsFragmentMembersInjector =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<WifiSettingImpl>>noOp(),
            wifiSettingImplProvider);

    // delegatingTo reuses the base injector for the subtype, so WifiSettingFragment gets no
    // members beyond those of WalterBaseBackMethodsFragment.
    this.wifiSettingFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector);

    // Same pattern as the WifiSetting wiring above: presenter factory over the shared API
    // provider, base injector, then a delegating fragment injector.
    this.addGatewayImplProvider =
        AddGatewayImpl_Factory.create(
            MembersInjectors.<AddGatewayImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector1 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<AddGatewayImpl>>noOp(),
            addGatewayImplProvider);

    this.addGatewayFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector1);

    // The BandwidthSetImpl presenter, built over the shared API provider, is later wired into
    // NetDistributionFragment.
    this.bandwidthSetImplProvider =
        BandwidthSetImpl_Factory.create(
            MembersInjectors.<BandwidthSetImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector2 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<BandwidthSetImpl>>noOp(),
            bandwidthSetImplProvider);

    // NetDistributionFragment reuses injector2, so it receives a BandwidthSetImpl presenter.
    this.netDistributionFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector2);

    this.greenNetImplProvider =
        GreenNetImpl_Factory.create(
            MembersInjectors.<GreenNetImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector3 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<GreenNetImpl>>noOp(),
            greenNetImplProvider);

    this.greenNetFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector3);

    this.toolInternalTestImplProvider =
        ToolInternalTestImpl_Factory.create(
            MembersInjectors.<ToolInternalTestImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector4 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ToolInternalTestImpl>>noOp(),
            toolInternalTestImplProvider);

    this.toolInternalTestFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector4);

    // Same shape for SpeedImpl, which ToolSpeedFragment receives through injector5.
    this.speedImplProvider =
        SpeedImpl_Factory.create(MembersInjectors.<SpeedImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector5 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<SpeedImpl>>noOp(), speedImplProvider);

    this.toolSpeedFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector5);

    this.toolTrafficImplProvider =
        ToolTrafficImpl_Factory.create(
            MembersInjectors.<ToolTrafficImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector6 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ToolTrafficImpl>>noOp(),
            toolTrafficImplProvider);

    this.toolTrafficFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector6);

    this.toolVisitorImplProvider =
        ToolVisitorImpl_Factory.create(
            MembersInjectors.<ToolVisitorImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector7 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ToolVisitorImpl>>noOp(),
            toolVisitorImplProvider);

    this.toolVisitorFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector7);

    // BlackImpl feeds injector8, used by ToolBlackFragment.
    this.blackImplProvider =
        BlackImpl_Factory.create(MembersInjectors.<BlackImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector8 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<BlackImpl>>noOp(), blackImplProvider);

    this.toolBlackFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector8);

    // AddBlackImpl has its own provider, separate from BlackImpl, and feeds injector9 for
    // AddBlackFragment.
    this.addBlackImplProvider =
        AddBlackImpl_Factory.create(
            MembersInjectors.<AddBlackImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector9 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<AddBlackImpl>>noOp(),
            addBlackImplProvider);

    this.addBlackFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector9);

    this.gatewaysettingImplProvider =
        GatewaysettingImpl_Factory.create(
            MembersInjectors.<GatewaysettingImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector10 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<GatewaysettingImpl>>noOp(),
            gatewaysettingImplProvider);

    this.toolGatewaysettingFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector10);

    // ParControlImpl feeds injector11, which ParentsControlFragment reuses.
    this.parControlImplProvider =
        ParControlImpl_Factory.create(
            MembersInjectors.<ParControlImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector11 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ParControlImpl>>noOp(),
            parControlImplProvider);

    this.parentsControlFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector11);

    // AddParModeImpl and ParModeDetailImpl below get separate providers and base injectors, one
    // per fragment.
    this.addParModeImplProvider =
        AddParModeImpl_Factory.create(
            MembersInjectors.<AddParModeImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector12 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<AddParModeImpl>>noOp(),
            addParModeImplProvider);

    this.addParModeFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector12);

    this.parModeDetailImplProvider =
        ParModeDetailImpl_Factory.create(
            MembersInjectors.<ParModeDetailImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector13 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ParModeDetailImpl>>noOp(),
            parModeDetailImplProvider);

    this.parModeDetailFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector13);

    // HidewifiImpl feeds injector14 for ToolHidewifiFragment.
    this.hidewifiImplProvider =
        HidewifiImpl_Factory.create(
            MembersInjectors.<HidewifiImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector14 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<HidewifiImpl>>noOp(),
            hidewifiImplProvider);

    this.toolHidewifiFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector14);

    this.deviceInfoImplProvider =
        DeviceInfoImpl_Factory.create(
            MembersInjectors.<DeviceInfoImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector15 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<DeviceInfoImpl>>noOp(),
            deviceInfoImplProvider);

    this.deviceInfoFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector15);

    this.deviceMsgImplProvider =
        DeviceMsgImpl_Factory.create(
            MembersInjectors.<DeviceMsgImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector16 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<DeviceMsgImpl>>noOp(),
            deviceMsgImplProvider);

    this.deviceMsgFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector16);

    // ToolGatewaymsgImpl feeds injector17, which TooGatewaymsgFragment reuses.
    this.toolGatewaymsgImplProvider =
        ToolGatewaymsgImpl_Factory.create(
            MembersInjectors.<ToolGatewaymsgImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector17 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ToolGatewaymsgImpl>>noOp(),
            toolGatewaymsgImplProvider);

    this.tooGatewaymsgFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector17);

    // The SecondtabImpl presenter provider is created here, but the fragment injector that uses it
    // is created only in initialize1.
    this.secondtabImplProvider =
        SecondtabImpl_Factory.create(
            MembersInjectors.<SecondtabImpl>noOp(), getSecondtabApiProvider);

    // Last assignment in initialize. initialize1 reads this field first, which is why the two
    // methods must run in the declared order.
    this.walterBaseBackMethodsFragmentMembersInjector18 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<SecondtabImpl>>noOp(),
            secondtabImplProvider);
  }

  /**
   * Continues the wiring from initialize and depends on it having already run; the builder
   * parameter is not read in this method.
   */
  private void initialize1(final Builder builder) {
    // ThirdtabFragment delegates to the SecondtabImpl base injector set at the end of initialize,
    // so it receives a SecondtabImpl presenter.
    this.thirdtabFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector18);

    // Same three-step pattern for EditDeviceNameFragment and then EditGtwNameFragment, each with
    // its own presenter over the shared API provider.
    this.editDeviceNameImplProvider =
        EditDeviceNameImpl_Factory.create(
            MembersInjectors.<EditDeviceNameImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector19 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<EditDeviceNameImpl>>noOp(),
            editDeviceNameImplProvider);

    this.editDeviceNameFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector19);

    this.editGtwNameImplProvider =
        EditGtwNameImpl_Factory.create(
            MembersInjectors.<EditGtwNameImpl>noOp(), getSecondtabApiProvider);

    this.walterBaseBackMethodsFragmentMembersInjector20 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<EditGtwNameImpl>>noOp(),
            editGtwNameImplProvider);

    this.editGtwNameFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector20);

    // This factory receives only the no-op injector, with no SecondtabNetApi provider, so this
    // presenter gets nothing from the parent component through this wiring.
    this.connectEquipmentmplProvider =
        ConnectEquipmentmpl_Factory.create(MembersInjectors.<ConnectEquipmentmpl>noOp());

    // The ConnectEquipmentmpl provider still feeds a base injector exactly like the others, so
    // ConnectEquipmentFragment is filled the same way.
    this.walterBaseBackMethodsFragmentMembersInjector21 =
        WalterBaseBackMethodsFragment_MembersInjector.create(
            MembersInjectors.<WalterBaseBackMethodsFragment<ConnectEquipmentmpl>>noOp(),
            connectEquipmentmplProvider);

    this.connectEquipmentFragmentMembersInjector =
        MembersInjectors.delegatingTo(walterBaseBackMethodsFragmentMembersInjector21);
  }

  /**
   * Fills the members the delegating injector handles and returns the same object, so a caller can
   * inject and use the fragment in one expression. Trace: the call goes to
   * wifiSettingFragmentMembersInjector, then to walterBaseBackMethodsFragmentMembersInjector,
   * which takes its presenter from wifiSettingImplProvider. That provider was built over
   * getSecondtabApiProvider, which calls appComponentV23.getSecondtabApi().
   */
  @Override
  public WifiSettingFragment inject(WifiSettingFragment fragment) {
    wifiSettingFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  @Override
  public AddGatewayFragment inject(AddGatewayFragment addGatewayFragment) {
    addGatewayFragmentMembersInjector.injectMembers(addGatewayFragment);
    return addGatewayFragment;
  }

  /**
   * Injects a BandwidthSetImpl-backed presenter, not one named after NetDistribution.
   */
  @Override
  public NetDistributionFragment inject(NetDistributionFragment netDistributionFragment) {
    netDistributionFragmentMembersInjector.injectMembers(netDistributionFragment);
    return netDistributionFragment;
  }

  @Override
  public GreenNetFragment inject(GreenNetFragment greenNetFragment) {
    greenNetFragmentMembersInjector.injectMembers(greenNetFragment);
    return greenNetFragment;
  }

  @Override
  public ToolInternalTestFragment inject(ToolInternalTestFragment toolInternalTestFragment) {
    toolInternalTestFragmentMembersInjector.injectMembers(toolInternalTestFragment);
    return toolInternalTestFragment;
  }

  /**
   * Injects through injector5, so the fragment receives a SpeedImpl.
   */
  @Override
  public ToolSpeedFragment inject(ToolSpeedFragment toolSpeedFragment) {
    toolSpeedFragmentMembersInjector.injectMembers(toolSpeedFragment);
    return toolSpeedFragment;
  }

  @Override
  public ToolTrafficFragment inject(ToolTrafficFragment toolTrafficFragment) {
    toolTrafficFragmentMembersInjector.injectMembers(toolTrafficFragment);
    return toolTrafficFragment;
  }

  @Override
  public ToolVisitorFragment inject(ToolVisitorFragment toolVisitorFragment) {
    toolVisitorFragmentMembersInjector.injectMembers(toolVisitorFragment);
    return toolVisitorFragment;
  }

  /**
   * Uses the BlackImpl chain; AddBlackFragment below uses the separate AddBlackImpl chain.
   */
  @Override
  public ToolBlackFragment inject(ToolBlackFragment toolBlackFragment) {
    toolBlackFragmentMembersInjector.injectMembers(toolBlackFragment);
    return toolBlackFragment;
  }

  @Override
  public AddBlackFragment inject(AddBlackFragment addBlackFragment) {
    addBlackFragmentMembersInjector.injectMembers(addBlackFragment);
    return addBlackFragment;
  }

  /**
   * Uses the GatewaysettingImpl chain through injector10.
   */
  @Override
  public ToolGatewaysettingFragment inject(ToolGatewaysettingFragment toolGatewaysettingFragment) {
    toolGatewaysettingFragmentMembersInjector.injectMembers(toolGatewaysettingFragment);
    return toolGatewaysettingFragment;
  }

  /**
   * Uses the ParControlImpl chain through injector11.
   */
  @Override
  public ParentsControlFragment inject(ParentsControlFragment parentsControlFragment) {
    parentsControlFragmentMembersInjector.injectMembers(parentsControlFragment);
    return parentsControlFragment;
  }

  @Override
  public AddParModeFragment inject(AddParModeFragment addParModeFragment) {
    addParModeFragmentMembersInjector.injectMembers(addParModeFragment);
    return addParModeFragment;
  }

  @Override
  public ParModeDetailFragment inject(ParModeDetailFragment parModeDetailFragment) {
    parModeDetailFragmentMembersInjector.injectMembers(parModeDetailFragment);
    return parModeDetailFragment;
  }

  /**
   * Uses the HidewifiImpl chain through injector14.
   */
  @Override
  public ToolHidewifiFragment inject(ToolHidewifiFragment toolHidewifiFragment) {
    toolHidewifiFragmentMembersInjector.injectMembers(toolHidewifiFragment);
    return toolHidewifiFragment;
  }

  @Override
  public DeviceInfoFragment inject(DeviceInfoFragment deviceInfoFragment) {
    deviceInfoFragmentMembersInjector.injectMembers(deviceInfoFragment);
    return deviceInfoFragment;
  }

  @Override
  public DeviceMsgFragment inject(DeviceMsgFragment deviceMsgFragment) {
    deviceMsgFragmentMembersInjector.injectMembers(deviceMsgFragment);
    return deviceMsgFragment;
  }

  /**
   * Uses the ToolGatewaymsgImpl chain through injector17.
   */
  @Override
  public TooGatewaymsgFragment inject(TooGatewaymsgFragment tooGatewaymsgFragment) {
    tooGatewaymsgFragmentMembersInjector.injectMembers(tooGatewaymsgFragment);
    return tooGatewaymsgFragment;
  }

  /**
   * ThirdtabFragment is injected here with a SecondtabImpl presenter, the one chain that crosses
   * into the thirdtab package.
   */
  @Override
  public ThirdtabFragment inject(ThirdtabFragment thirdtabFragment) {
    thirdtabFragmentMembersInjector.injectMembers(thirdtabFragment);
    return thirdtabFragment;
  }

  @Override
  public EditDeviceNameFragment inject(EditDeviceNameFragment editDeviceNameFragment) {
    editDeviceNameFragmentMembersInjector.injectMembers(editDeviceNameFragment);
    return editDeviceNameFragment;
  }

  @Override
  public EditGtwNameFragment inject(EditGtwNameFragment editGtwNameFragment) {
    editGtwNameFragmentMembersInjector.injectMembers(editGtwNameFragment);
    return editGtwNameFragment;
  }

  /**
   * Uses the chain whose presenter factory was built without the API provider, so this inject
   * never calls getSecondtabApi on the parent.
   */
  @Override
  public ConnectEquipmentFragment inject(ConnectEquipmentFragment connectEquipmentFragment) {
    connectEquipmentFragmentMembersInjector.injectMembers(connectEquipmentFragment);
    return connectEquipmentFragment;
  }

  /**
   * Collects the single dependency the component needs, the parent AppComponentV23, and checks it
   * before building.
   */
  public static final class Builder {
    /**
     * Stays null until appComponentV23(...) is called; build() refuses to continue while it is
     * null.
     */
    private AppComponentV23 appComponentV23;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {}

    /**
     * Throws IllegalStateException if the parent was never set. Each call builds a new component
     * with fresh providers and injectors over the same parent, so two builds share the parent but
     * none of this class's fields.
     */
    public Secondtabcomponent build() {
      if (appComponentV23 == null) {
        throw new IllegalStateException("appComponentV23 must be set");
      }
      return new DaggerSecondtabcomponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(). A second call
     * overwrites the first value. It returns this so the setter and build() can be chained.
     */
    public Builder appComponentV23(AppComponentV23 appComponentV23) {
      if (appComponentV23 == null) {
        throw new NullPointerException("appComponentV23");
      }
      this.appComponentV23 = appComponentV23;
      return this;
    }
  }
}
