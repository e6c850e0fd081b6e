/*
 * Lists the screens that can receive their presenters from the equipment graph: one fragment and
 * twelve activities, each with an inject method that fills the screen's injected members and
 * returns the same object. DaggerEquipmentcomponent implements it, and its Builder requires the
 * AppComponent this component depends on.
 */
package com.jalvinix.shanxi.components.equipments.appcomponent;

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
import com.jalvinix.shanxi.http.AppComponent;

import dagger.Component;

/**
 * With AppComponent as a dependency, only what AppComponent exposes, such as getEquipmentsApi, is
 * visible to this graph.
 */
@Component(dependencies = AppComponent.class)
public interface Equipmentcomponent {

    /**
     * Overloads are chosen by the argument's static type, so a screen must be passed as its own
     * class for the matching injector to run.
     */
    EquipmentFragment inject(EquipmentFragment fragment);

    BlackActivity inject(BlackActivity blackActivity);

    SignalStrengthActivity inject(SignalStrengthActivity signalStrengthActivity);

    SignalStrengthSetActivity inject(SignalStrengthSetActivity signalStrengthSetActivity);

    ParentControlActivity inject(ParentControlActivity parentControlActivity);

    ParDevicesActivity inject(ParDevicesActivity parDevicesActivity);

    AddParModeActivity inject(AddParModeActivity addParModeActivity);

    ParModeDetailActivity inject(ParModeDetailActivity parModeDetailActivity);

    DeviceInfoActivity inject(DeviceInfoActivity deviceInfoActivity);

    KeySpeedActivity inject(KeySpeedActivity keySpeedActivity);

    BandwidthSetActivity inject(BandwidthSetActivity bandwidthSetActivity);

    AddGatewayActivity inject(AddGatewayActivity addGatewayActivity);

    /**
     * A new screen needs another method like this and a matching chain in
     * DaggerEquipmentcomponent.
     */
    DeviceMsgActivity inject(DeviceMsgActivity deviceMsgActivity);

}
