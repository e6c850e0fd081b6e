/*
 * Dagger component exposing the seven network API objects that other module components depend on.
 * DaggerAppComponent answers each accessor: it asks GatewayNetApiModule for the API and passes in
 * the OkHttpClient from AppModule. No binding is scoped, so every call goes back through the
 * module's provide method.
 */
package com.jalvinix.shanxi.http;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;

import dagger.Component;

/**
 * 全局 Component，各功能模块的 Component 依赖它获取 NetApi
 */
@Component(modules = {AppModule.class, GatewayNetApiModule.class})
public interface AppComponent {
    EquipmentsNetApi getEquipmentsApi();

    ToolsNetApi getToolsApi();

    PluginNetApi getPluginApi();

    JalvinixHomeNetApi getJalvinixHomeApi();

    JalvinixHouseholdApi getJalvinixHouseholdApi();

    JalvinixNetworkApi getJalvinixNetworkApi();

    JalvinixWisdomNetApi getJalvinixWisdomApi();
}
