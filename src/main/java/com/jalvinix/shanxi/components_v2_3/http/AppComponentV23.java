/*
 * Dagger component interface that combines AppModuleV23 and GatewayNetApiModule;
 * DaggerAppComponentV23 implements it.
 */
package com.jalvinix.shanxi.components_v2_3.http;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.Component;

/**
 * V23 全局 Component，Secondtabcomponent 依赖它获取 SecondtabNetApi
 */
@Component(modules = {AppModuleV23.class, GatewayNetApiModule.class})
public interface AppComponentV23 {
    SecondtabNetApi getSecondtabApi();
}
