/*
 * Drives the gateway setup flow and the plugin pages under Robolectric. Setup tests start
 * ConfigActivity through its launcher entry and log in to the gateway from StandIns.gateway() with
 * its admin password. They then register a LOID or set a PPPoE account, checking both the screens
 * and the gateway's state under its lock. Plugin tests skip login by writing the account and
 * gateway identity into SharedPreferenceUtils before building PluginActivity, whose page follows
 * the saved province. Clicks go through tap, which spaces taps through the static lastTap, and
 * pages that poll with delayed messages are driven by advanceUntil.
 */
package com.jalvinix.shanxi.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components.config.CaptureOwnerActivity;
import com.jalvinix.shanxi.components.config.ConfigActivity;
import com.jalvinix.shanxi.components.config.ConfigFragment;
import com.jalvinix.shanxi.components.config.ConfigLoginFragment;
import com.jalvinix.shanxi.components.config.ConfiguringFragment;
import com.jalvinix.shanxi.components.config.GuideFragment;
import com.jalvinix.shanxi.components.config.LoIDFragment;
import com.jalvinix.shanxi.components.config.LoIDProgressFragment;
import com.jalvinix.shanxi.components.config.PPPoEFragment;
import com.jalvinix.shanxi.components.config.ProvincesListFragment;
import com.jalvinix.shanxi.components.login.LoginActivity;
import com.jalvinix.shanxi.components.login.LoginFragment;
import com.jalvinix.shanxi.components.login.RegistFragment;
import com.jalvinix.shanxi.components.plugin.CameraFragment;
import com.jalvinix.shanxi.components.plugin.PluginActivity;
import com.jalvinix.shanxi.components.plugin.PluginFragment;
import com.jalvinix.shanxi.components.wisdom.WisdomH5Activity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.GatewayStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 gateway plugins and the camera page; J28-J30 first configuration of a gateway (the ConfigActivity launcher entry). */
public class ConfigJobsTest extends AppTest {
    /**
     * USER is the account loggedInWithGateway writes; WAN is the connection name the PPPoE page
     * must read from the gateway and the key the gateway files the account under.
     */
    private static final String USER = "13800138000", WAN = "2_INTERNET_R_VID_41";

    /**
     * Both are taken at construction, so tests read and write the same preferences the app uses.
     */
    private final Context ctx = MyApplication.getContext();
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    private FragmentActivity activity;
    /**
     * Time of the last tap. It is static, so the spacing also holds between test instances in one
     * JVM.
     */
    private static long lastTap;

    /** The manifest's second MAIN/LAUNCHER entry. */
    private void launchConfig() {
        // Queries the package's MAIN/LAUNCHER activities and keeps the one named ConfigActivity,
        // so the intent carries the action, category and component a launcher would send; entry
        // stays null if none matches.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        Intent entry = null;
        for (ResolveInfo ri : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (ri.activityInfo.name.equals(ConfigActivity.class.getName())) {
                entry = new Intent(main).setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
        }
        activity = Robolectric.buildActivity(ConfigActivity.class, entry).setup().get();
    }

    /**
     * Idles the looper so pending fragment transactions commit, then returns the fragment in
     * base_fl_continer.
     */
    private Fragment top() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.base_fl_continer);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does: the app's own double-click guard wants 500ms between taps. */
    private void tap(View v) throws InterruptedException {
        // Sleeps only the part of 510ms not yet passed since the last tap: a tap 200ms ago waits
        // 310ms. The extra 10ms keeps clear of the 500ms limit, and Math.max stops a negative
        // sleep.
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        // performClick returns false when no listener is set, so the assert catches a tap on a
        // view that does nothing.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    private void tap(int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    /** Moves the main-thread clock on (the screens poll with delayed messages) until done holds. */
    private static void advanceUntil(Callable<Boolean> done) throws Exception {
        // The 20s limit is wall time, while each round moves the looper 500ms, so delayed polls
        // fire much faster than in real time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // A short real sleep gives other threads time to deliver results before the next
            // check.
            Thread.sleep(20);
        }
    }

    /** J28 up to the configuration menu: the IP field is filled from the gateway-address setting. */
    private void authenticate(String password) throws Exception {
        launchConfig();
        // Waits for the IP field to be filled before typing, so the form is not filled before the
        // page has loaded its address.
        waitFor(() -> "127.0.0.1".equals(text(R.id.config_ip_et)));
        type(R.id.config_username_et, "useradmin");
        type(R.id.config_pwd_et, password);
        tap(R.id.config_login_btn);
    }

    /**
     * Opens the LOID page from the configuration menu, submits id and password, and returns the
     * progress page; the caller must already be on ConfigFragment.
     */
    private LoIDProgressFragment registerLoid(String loid, String pwd) throws Exception {
        tap(R.id.config_loid_ll);
        assertTrue(top() instanceof LoIDFragment);
        type(R.id.config_bind_et_id, loid);
        type(R.id.config_bind_et_key, pwd);
        tap(R.id.loid_next);
        waitFor(() -> top() instanceof LoIDProgressFragment);
        return (LoIDProgressFragment) top();
    }

    @Test
    public void j28AuthenticatesToTheGatewayLocally() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        authenticate(gw.adminPassword());
        waitFor(() -> top() instanceof ConfigFragment);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // A successful login caches the gateway's MAC, its address and a token. The token must be
        // one the gateway issued, and its map is read under the gateway's lock.
        assertEquals(gw.mac, sp.getCacheInfo(ctx, "MAC"));
        assertEquals("127.0.0.1", sp.getCacheInfo(ctx, "routeIp"));
        synchronized (gw) {
            assertTrue(gw.tokens.containsKey(sp.getCacheInfo(ctx, "Token")));
        }
    }

    /** J28 by the code on the gateway's label: the scanned user name and password log in. */
    @Test
    public void j28ScannedGatewayCodeFillsTheAdminLogin() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        launchConfig();
        waitFor(() -> "127.0.0.1".equals(text(R.id.config_ip_et)));
        // Granted before the tap so the scan button's camera permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.sweep_code_login);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returns a successful scan result to the activity; the app takes username and pwd from
        // the query string of the scanned URL.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                .putExtra(CodeUtils.RESULT_STRING, "http://op.gateway-vendor.example/app/download?username=useradmin&pwd=" + gw.adminPassword()));
        assertEquals("useradmin", text(R.id.config_username_et));
        tap(R.id.config_login_btn);
        waitFor(() -> top() instanceof ConfigFragment);
    }

    @Test
    public void j29RegistersTheFibreLoidInTheChosenProvince() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        authenticate(gw.adminPassword());
        waitFor(() -> top() instanceof ConfigFragment);
        tap(R.id.config_loid_ll);
        // 北京市 is the province shown before any choice is made.
        assertEquals("北京市", text(R.id.province_name));
        // 扫码页：页头下面是扫描框
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.loid_code_ll);
        Activity scan = Robolectric.buildActivity(CaptureOwnerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The scan activity is built from the started intent, and its capture frame must have a
        // visible area.
        assertTrue(scan.findViewById(R.id.capture_fl).getGlobalVisibleRect(new Rect()));
        tap(R.id.change_province);
        assertTrue(top() instanceof ProvincesListFragment);
        ListView list = activity.findViewById(R.id.province_list);
        // Finds 山西省's index in provinces_name and clicks that row, which relies on the list's rows
        // following the array order.
        int shanxi = java.util.Arrays.asList(activity.getResources().getStringArray(R.array.provinces_name)).indexOf("山西省");
        list.performItemClick(list.getAdapter().getView(shanxi, null, list), shanxi, shanxi);
        assertTrue(top() instanceof LoIDFragment);
        assertEquals("山西省", text(R.id.province_name));
        // Back leaves the LOID page for the menu. registerLoid reopens it, and the gateway ends
        // with province SHX, so the choice carries over.
        activity.onBackPressed();
        assertTrue(top() instanceof ConfigFragment);

        registerLoid("sxa1b2c3", "123456");
        advanceUntil(() -> text(R.id.regist_progress_info).startsWith("注册成功"));
        // The gateway reports two services pushed and afterwards marks itself registered.
        assertEquals("注册成功,下发业务成功,共下发了2个业务", text(R.id.regist_progress_info));
        synchronized (gw) {
            assertTrue(gw.reg.get("Registered").getAsBoolean());
            assertEquals("SHX", gw.sys.get("Province").getAsString());
        }
    }

    @Test
    public void j30SetsThePppoeAccountConfiguresAndGuidesToLogin() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        authenticate(gw.adminPassword());
        waitFor(() -> top() instanceof ConfigFragment);
        tap(R.id.config_pppoe_ll);
        PPPoEFragment pppoe = (PPPoEFragment) top();
        // 进入页面即重新认证并取 INTERNET 连接名
        java.lang.reflect.Field wan = PPPoEFragment.class.getDeclaredField("mWanName");
        wan.setAccessible(true);
        waitFor(() -> WAN.equals(wan.get(pppoe)));
        type(R.id.broadband_et_account, "sx0351001");
        type(R.id.broadband_et_key, "pw0351");
        tap(R.id.pppoe_next);
        waitFor(() -> top() instanceof ConfiguringFragment);
        assertEquals("设置PPPoE账号参数成功", ShadowToast.getTextOfLatestToast());
        synchronized (gw) {
            // The account is stored under the WAN name with always-on dialling.
            JsonObject account = gw.pppoe.getAsJsonObject(WAN);
            assertEquals("sx0351001", account.get("Account").getAsString());
            assertEquals("pw0351", account.get("Password").getAsString());
            assertEquals("DIAL_ALWAYSON", account.get("DialMode").getAsString());
        }
        // The configuring page waits on delayed messages, so the clock is advanced until the guide
        // page appears.
        advanceUntil(() -> top() instanceof GuideFragment);
        assertEquals("PPPoE账号设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.guide_login).getGlobalVisibleRect(new Rect())); // 登录、注册两个选择都看得见
        assertTrue(activity.findViewById(R.id.guide_register).getGlobalVisibleRect(new Rect()));

        tap(R.id.guide_login);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(top() instanceof LoginFragment);
        // Choosing login from the guide leaves configLogin=login in the cache.
        assertEquals("login", sp.getCacheInfo(ctx, "configLogin"));
    }

    /** J28/J29 rest on: an unreachable gateway and a wrong admin password are refused; a wrong or unknown LOID reports the gateway's verdict and tries left. */
    @Test
    public void unreachableGatewayWrongAdminPasswordAndWrongLoidAreRefused() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        // Stopping the gateway makes the first login fail to connect. It is restarted on its fixed
        // port, and the retries below stay on the same login page.
        gw.stop();
        authenticate(gw.adminPassword());
        waitFor(() -> "未能连接到网关，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        gw.start(GatewayStandIn.PORT);

        type(R.id.config_pwd_et, "not-" + gw.adminPassword());
        tap(R.id.config_login_btn);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof ConfigLoginFragment);

        type(R.id.config_pwd_et, gw.adminPassword());
        tap(R.id.config_login_btn);
        waitFor(() -> top() instanceof ConfigFragment);
        registerLoid("sxa1b2c3", "654321");
        // A wrong LOID password leaves 2 tries and the unknown LOID after it leaves 1, so each
        // failure lowers the count and the gateway stays unregistered.
        waitFor(() -> text(R.id.regist_progress_info).startsWith("逻辑ID与密码不匹配！请重试(剩余尝试次数：2)"));
        // Two backs lead from the progress page to the LOID page and then to the menu.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(top() instanceof ConfigFragment);
        registerLoid("sx000000", "123456");
        waitFor(() -> text(R.id.regist_progress_info).startsWith("逻辑ID不存在！请重试(剩余尝试次数：1)"));
        synchronized (gw) {
            assertFalse(gw.reg.get("Registered").getAsBoolean());
        }
    }

    /** As a login leaves the account, and the gateway it manages. */
    private void loggedInWithGateway(String province) {
        // Writes what a finished login leaves: a user record in the cloud, plus the username,
        // gateway MAC, serial and province in preferences, so the plugin pages open without
        // logging in.
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            StandIns.cloud().users.put(USER, u);
        }
        sp.saveLoginInfo(ctx, "username", USER);
        sp.saveCacheInfo(ctx, "username", USER);
        sp.saveCacheInfo(ctx, "MAC", StandIns.gateway().mac);
        sp.saveCacheInfo(ctx, "Sn", StandIns.gateway().sn);
        sp.saveConfigInfo(ctx, "PositionProvince", province);
    }

    private void openPlugins() {
        activity = Robolectric.buildActivity(PluginActivity.class, new Intent(ctx, PluginActivity.class)).setup().get();
    }

    /**
     * Returns the cloud's install record for code under this gateway's MAC, or null when the
     * gateway has none or lacks that plugin.
     */
    private JsonObject installed(String code) {
        synchronized (StandIns.cloud()) {
            JsonObject at = StandIns.cloud().installs.get(StandIns.gateway().mac);
            return at == null || !at.has(code) ? null : at.getAsJsonObject(code);
        }
    }

    @Test
    public void j19ListsInstallsStartsStopsAndUninstallsAPlugin() throws Exception {
        loggedInWithGateway("山西省");
        openPlugins();
        assertTrue(top() instanceof PluginFragment);
        assertEquals("特色业务", text(R.id.home_titile));
        waitFor(() -> "安装".equals(text(R.id.plugin_tv)));
        assertEquals("家庭相册", text(R.id.plugin_title));

        // plugin_progress installs or uninstalls; plugin_tv switches between 安装 and 卸载 as the
        // state changes.
        tap(R.id.plugin_progress);
        advanceUntil(() -> "卸载".equals(text(R.id.plugin_tv)));
        assertEquals(1, installed("P1001").get("installState").getAsInt());
        assertEquals("运行中", text(R.id.plugin_runstatus_tv));

        tap(R.id.plugin_stopstatus_tv);
        waitFor(() -> "已停止".equals(text(R.id.plugin_stopstatus_tv)));
        // The cloud records state 2 once stopped and 1 once running again.
        assertEquals(2, installed("P1001").get("state").getAsInt());
        tap(R.id.plugin_runstatus_tv);
        waitFor(() -> "运行中".equals(text(R.id.plugin_runstatus_tv)));
        assertEquals(1, installed("P1001").get("state").getAsInt());

        tap(R.id.plugin_progress);
        advanceUntil(() -> "安装".equals(text(R.id.plugin_tv)));
        assertEquals(null, installed("P1001"));
    }

    /** J19 rests on: an offline gateway refuses the install; a gateway bound to another account shows no plugins. */
    @Test
    public void pluginInstallNeedsTheGatewayOnlineAndTheBoundAccount() throws Exception {
        loggedInWithGateway("山西省");
        // With the gateway offline, the install is refused with a toast and the label stays 安装.
        StandIns.gateway().online = false;
        openPlugins();
        waitFor(() -> "安装".equals(text(R.id.plugin_tv)));
        tap(R.id.plugin_progress);
        waitFor(() -> "网关不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("安装", text(R.id.plugin_tv));

        // With initStatus and initStatus_isBind both 1, the page shows the bound-account notice
        // instead of the plugin list.
        sp.saveCacheInfo(ctx, "initStatus", "1");
        sp.saveCacheInfo(ctx, "initStatus_isBind", "1");
        openPlugins();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plugin_nodata_ll).getVisibility());
        assertEquals("您的网关已被绑定\n只有绑定的账号才能安装使用插件功能", text(R.id.plugin_nodata_tv));
    }

    @Test
    public void j19CameraPageOpensTheCameraWebPage() throws Exception {
        loggedInWithGateway("山东省");
        openPlugins();
        assertTrue(top() instanceof CameraFragment);
        assertEquals("摄像机", text(R.id.home_titile));
        // The banner's first child is its ViewPager; tapping its first page opens the web activity
        // with type urlcamera.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        tap(pager.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WisdomH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("urlcamera", next.getStringExtra("type"));
    }
}
