/*
 * Declares an empty View and Presenter that add nothing beyond BaseContract's base types.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolQuicklyContract {
    interface View extends BaseContract.BaseView {
    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{}
}
