/*
 * Presenter bound to IToolQuicklyContract.View that keeps the injected ToolsNetApi and declares no
 * request methods beyond what RxPresenter supplies.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import javax.inject.Inject;

public class ToolQuicklyImpl extends RxPresenter<IToolQuicklyContract.View> implements IToolQuicklyContract.Presenter<IToolQuicklyContract.View> {
    private String content = "";//解析出json字符串
    private int number;

    ToolsNetApi toolsNetApi;

    @Inject
    public ToolQuicklyImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

}
