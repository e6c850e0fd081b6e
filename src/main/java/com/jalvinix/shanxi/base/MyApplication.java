/*
 * Application subclass that, at process start, stores itself and its application context in static
 * fields and builds two Dagger component graphs, each with its own gateway API module. It then
 * starts push messaging, crash reporting, leak detection and QR-scanner display settings. Other
 * code gets the graphs through getmInstance() followed by getAppComponent() or
 * getAppComponentV23(), and both stay null until onCreate has run.
 */
package com.jalvinix.shanxi.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.http.AppModuleV23;
import com.jalvinix.shanxi.components_v2_3.http.DaggerAppComponentV23;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.AppModule;
import com.jalvinix.shanxi.http.DaggerAppComponent;
import com.jalvinix.shanxi.http.GatewayNetApiModule;
import com.jalvinix.shanxi.view.materialview.ThemeManager;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 全局context
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    /**
     * Application context, read by static helpers such as the loading-drawable lookup in
     * BaseMethodsFragment.
     */
    private static Context mContext;


    private AppComponent appComponent;       //网关本地 Dagger2注入
    private AppComponentV23 appComponentV23;  //V23 网关本地 Dagger2注入

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = this.getApplicationContext();
        ThemeManager.init(this, 2, 0, null);
        // The two graphs use GatewayNetApiModule classes from different packages, so each keeps
        // its own gateway API bindings.
        initCompoent();
        initCompoentV23();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        try {
            // Loads the AsyncTask class here on the main thread, so its static set-up happens on
            // that thread; a ClassNotFoundException is only printed.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Keeps at most five JPush notifications on screen at once.
        JPushInterface.setLatestNotificationNumber(mContext, 5);
        /**bugly初始化*/
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setAppPackageName("com.jalvinix.shanxi");
        // The final false turns off the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        LeakCanary.install(this);
        //二维码初始化相机
        ZXingLibrary.initDisplayOpinion(this);
    }

    /*** 全局App context*/
    public static Context getContext() {
        return mContext;
    }

    /**全局实例*/
    public static MyApplication getmInstance() {
        return mInstance;
    }

    private void initCompoent() {
        appComponent = DaggerAppComponent.builder()
                .gatewayNetApiModule(new GatewayNetApiModule())
                .appModule(new AppModule(this))
                .build();
    }

    private void initCompoentV23() {
        appComponentV23 = DaggerAppComponentV23.builder()
                .gatewayNetApiModule(new com.jalvinix.shanxi.components_v2_3.http.GatewayNetApiModule())
                .appModuleV23(new AppModuleV23(this))
                .build();
    }

    /**
     * Returns null if called before onCreate has built the graph.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponentV23 getAppComponentV23() {
        return appComponentV23;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
