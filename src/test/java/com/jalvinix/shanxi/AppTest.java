package com.jalvinix.shanxi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.AppModule;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

import static org.junit.Assert.assertFalse;

/** Every test runs the app (MyApplication from the manifest) against the stand-ins on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startStandIns() throws Exception {
        System.setProperty(AppModule.CLOUD_HOST, "127.0.0.1");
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

    /** Draws the view as the screen does; fails if drawing does not come to an end. */
    public static void draw(View view) throws InterruptedException {
        Thread drawing = new Thread(() -> view.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888))));
        drawing.setDaemon(true);
        drawing.start();
        drawing.join(10000);
        assertFalse("drawing never ends", drawing.isAlive());
    }
}
