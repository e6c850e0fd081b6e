package com.jalvinix.shanxi;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/** Every test runs the app (MyApplication from the manifest) against the stand-ins on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startStandIns() throws Exception {
        System.setProperty("shanxi.cloud.host", "127.0.0.1");
        StandIns.start();
        SharedPreferenceUtils.getInstance().saveCacheInfo(MyApplication.getContext(), "GTW_IP", "127.0.0.1");
    }

    @After
    public void stopStandIns() {
        StandIns.stop();
    }

    /** Lets background calls (socket, HTTP) finish and their main-thread callbacks run, until done() holds. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
