package com.jalvinix.shanxi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalvinix.shanxi.components.login.FirstFragment;
import com.jalvinix.shanxi.components.login.LoginFragment;
import com.jalvinix.shanxi.components.login.RegistFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the app starts from its manifest's launcher and offers log in and register. Also the README's start command. */
public class AppStartTest extends AppTest {

    @SuppressWarnings("unchecked")
    static FragmentActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvinix.shanxi");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return (FragmentActivity) Robolectric.buildActivity(cls, launcher).setup().get();
    }

    static Fragment top(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_fl_continer);
    }

    @Test
    public void launcherShowsFirstFragmentWhoseChoicesOpenLoginAndRegister() throws Exception {
        FragmentActivity activity = launch();
        assertTrue(top(activity) instanceof FirstFragment);

        activity.findViewById(R.id.first_login_btn).performClick();
        assertTrue(top(activity) instanceof LoginFragment);
        activity.onBackPressed();
        assertTrue(top(activity) instanceof FirstFragment);

        activity.findViewById(R.id.first_regist_btn).performClick();
        assertTrue(top(activity) instanceof RegistFragment);
        assertEquals("RegistFragment", activity.getSupportFragmentManager().getBackStackEntryAt(1).getName());
    }
}
