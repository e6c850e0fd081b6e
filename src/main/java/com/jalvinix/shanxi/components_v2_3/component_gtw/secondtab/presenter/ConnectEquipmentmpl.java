/*
 * Presenter with no behaviour of its own beyond RxPresenter; the empty @Inject constructor only
 * lets the injector build it.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.base.RxPresenter;

import javax.inject.Inject;

public class ConnectEquipmentmpl extends RxPresenter<IConnectEquipmentContract.View> implements IConnectEquipmentContract.Presenter<IConnectEquipmentContract.View> {
    @Inject
    public ConnectEquipmentmpl() {
    }
}
