/*
 * Declares presenter and view types that add no members to the BaseContract types they extend.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

public interface IConnectEquipmentContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
    }

    interface View extends BaseContract.BaseView {
    }
}
