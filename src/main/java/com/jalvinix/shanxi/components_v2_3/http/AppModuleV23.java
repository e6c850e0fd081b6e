/*
 * Dagger module that supplies this component's OkHttpClient by delegating to
 * AppModule.okHttpClient().
 */
package com.jalvinix.shanxi.components_v2_3.http;

import android.content.Context;

import com.jalvinix.shanxi.http.AppModule;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class AppModuleV23 {

    /**
     * The Context argument is neither stored nor used.
     */
    public AppModuleV23(Context context) {
    }

    /** 与 AppModule 共用同一个 OkHttpClient（含云端主机设置） */
    @Provides
    public OkHttpClient provideOkHttpClient() {
        return AppModule.okHttpClient();
    }
}
