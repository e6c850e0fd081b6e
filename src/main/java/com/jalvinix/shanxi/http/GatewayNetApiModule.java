/*
 * Dagger module that turns the shared OkHttpClient into the seven NetApi objects by passing it to
 * each API class's static getInstance. The methods carry no scope, so DaggerAppComponent calls
 * them every time an API is requested. Whether getInstance hands back a cached object is decided
 * inside each API class. Builder can create this module on its own because it takes no constructor
 * arguments.
 */
package com.jalvinix.shanxi.http;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class GatewayNetApiModule {

    @Provides
    public EquipmentsNetApi provideEquipmentsNetApi(OkHttpClient okHttpClient) {
        return EquipmentsNetApi.getInstance(okHttpClient);
    }

    @Provides
    public ToolsNetApi provideToolsNetApi(OkHttpClient okHttpClient) {
        return ToolsNetApi.getInstance(okHttpClient);
    }

    @Provides
    public PluginNetApi providePluginNetApi(OkHttpClient okHttpClient) {
        return PluginNetApi.getInstance(okHttpClient);
    }

    @Provides
    public JalvinixHomeNetApi provideJalvinixHomeNetApi(OkHttpClient okHttpClient) {
        return JalvinixHomeNetApi.getInstance(okHttpClient);
    }

    @Provides
    public JalvinixHouseholdApi provideJalvinixHouseholdApi(OkHttpClient okHttpClient) {
        return JalvinixHouseholdApi.getInstance(okHttpClient);
    }

    @Provides
    public JalvinixNetworkApi provideJalvinixNetworkApi(OkHttpClient okHttpClient) {
        return JalvinixNetworkApi.getInstance(okHttpClient);
    }

    @Provides
    public JalvinixWisdomNetApi provideJalvinixWisdomNetApi(OkHttpClient okHttpClient) {
        return JalvinixWisdomNetApi.getInstance(okHttpClient);
    }
}
