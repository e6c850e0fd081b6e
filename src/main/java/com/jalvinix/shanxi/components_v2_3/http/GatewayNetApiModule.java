/*
 * Dagger module that builds the SecondtabNetApi from whichever OkHttpClient the component
 * supplies, through SecondtabNetApi.getInstance.
 */
package com.jalvinix.shanxi.components_v2_3.http;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class GatewayNetApiModule {

    @Provides
    public SecondtabNetApi provideSecondtabNetApi(OkHttpClient okHttpClient) {
        return SecondtabNetApi.getInstance(okHttpClient);
    }
}
