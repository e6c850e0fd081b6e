/*
 * Declares a Dagger component that injects the second-tab fragments and one third-tab fragment,
 * using only objects that AppComponentV23 exposes. Each inject method fills the @Inject members of
 * the fragment passed in and returns that same instance. Injected fields stay unset until the
 * fragment's inject call has run. The component declares no modules, so building it requires an
 * AppComponentV23 instance to supply every dependency.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent;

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
import com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab.ThirdtabFragment;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;

import dagger.Component;

/**
 * The dependency gives access only to AppComponentV23's provision methods, not to its internal
 * bindings. A fragment that asks for a type not exposed there fails the Dagger build.
 */
@Component(dependencies = AppComponentV23.class)
public interface Secondtabcomponent {
    /**
     * The inject methods are overloads chosen by the argument's static type, so each fragment must
     * be passed as its declared class. If it is passed as a supertype that none of these methods
     * accepts, the call does not compile.
     */
    ParentsControlFragment inject(ParentsControlFragment fragment);

    ToolTrafficFragment inject(ToolTrafficFragment fragment);

    ToolVisitorFragment inject(ToolVisitorFragment fragment);

    ToolSpeedFragment inject(ToolSpeedFragment fragment);

    ToolHidewifiFragment inject(ToolHidewifiFragment fragment);

    ToolBlackFragment inject(ToolBlackFragment fragment);

    ToolGatewaysettingFragment inject(ToolGatewaysettingFragment fragment);

    ToolInternalTestFragment inject(ToolInternalTestFragment fragment);

    AddParModeFragment inject(AddParModeFragment fragment);

    TooGatewaymsgFragment inject(TooGatewaymsgFragment fragment);

    ParModeDetailFragment inject(ParModeDetailFragment fragment);

    /**
     * ThirdtabFragment belongs to another package but is injected by this same component, so it
     * draws on the same AppComponentV23 objects as the second-tab fragments.
     */
    ThirdtabFragment inject(ThirdtabFragment fragment);

    GreenNetFragment inject(GreenNetFragment fragment);

    NetDistributionFragment inject(NetDistributionFragment fragment);

    AddGatewayFragment inject(AddGatewayFragment fragment);

    DeviceMsgFragment inject(DeviceMsgFragment fragment);

    ConnectEquipmentFragment inject(ConnectEquipmentFragment fragment);

    WifiSettingFragment inject(WifiSettingFragment fragment);

    DeviceInfoFragment inject(DeviceInfoFragment fragment);

    AddBlackFragment inject(AddBlackFragment fragment);

    EditGtwNameFragment inject(EditGtwNameFragment fragment);

    EditDeviceNameFragment inject(EditDeviceNameFragment fragment);
}
