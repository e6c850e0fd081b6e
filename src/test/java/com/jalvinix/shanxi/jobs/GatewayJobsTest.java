package com.jalvinix.shanxi.jobs;

import android.content.Intent;
import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddGatewayFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.IntroduceFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.OperationH5Fragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab.AddFirstGtwFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab.ThirdtabFragment;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.view.SwitchButton;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.GatewayStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31-J37: gateway management (components_v2_3) from the home menu "网关管理" -> WalterMainActivity. */
public class GatewayJobsTest extends AppTest {
    private static final String USER = "13800138000";

    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    private FragmentActivity activity;
    private static long lastTap;

    /** 手机连着网关的 WiFi（网关地址 10.10.1.1） */
    private static void onGatewayWifi() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x01010A0A; // 10.10.1.1（小端）
        WifiManager wifi = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** 已登录用户（云端有此账号，缓存 username 同登录后） */
    private void loggedIn() {
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            StandIns.cloud().users.put(USER, u);
        }
        sp.saveCacheInfo(MyApplication.getContext(), "username", USER);
    }

    /** 用户名下绑定网关（app 的绑定接口） */
    private void bound(String mac, String sn) throws Exception {
        assertTrue(MyApplication.getmInstance().getAppComponentV23().getSecondtabApi()
                .bindGtw(USER, mac, sn).toBlocking().first().string().contains("0001"));
    }

    /** 首页菜单“网关管理”打开的页面 */
    private ThirdtabFragment open() {
        activity = Robolectric.buildActivity(WalterMainActivity.class,
                new Intent(MyApplication.getContext(), WalterMainActivity.class)).setup().get();
        WalterMainFragment main = (WalterMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WalterMainFragment.class.getName());
        return main.findChildFragment(ThirdtabFragment.class);
    }

    /** 推进主线程时钟（延时消息） */
    private static void later(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 点击（app 用真实时钟防连点：两次点击间隔 500ms 以上） */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 点击显示该文字的控件（或其可点击的上层） */
    private static void tapText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static void tapItem(ListView list, int i) throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    static TextView find(View v, String text) {
        List<TextView> hit = new ArrayList<>();
        collect(v, new ArrayList<>(), tv -> {
            if (hit.isEmpty() && text.contentEquals(tv.getText())) {
                hit.add(tv);
            }
        });
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static void collect(View v, List<String> out, java.util.function.Consumer<TextView> each) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            if (each != null) {
                each.accept((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, each);
            }
        }
    }

    @Test
    public void j31HomeListsDevicesWithLiveRatesAndSwitchesGateway() throws Exception {
        loggedIn();
        GatewayStandIn second = new GatewayStandIn("00259EA1B2C4", "00259E01FFFFFFFF01037019HWTCA1B2C3D4E6");
        second.devices.clear();
        second.addDevice("5C0A5B3C4D09", "XIAOMI-TV", "stb", "LAN3", "0", 2048, 409600);
        StandIns.platform().gateways.put(second.mac, second);
        bound(StandIns.gateway().mac, StandIns.gateway().sn);
        bound(second.mac, second.sn);
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
        assertEquals("HG-A1B2C3", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        // 5 秒一次取流量，两次之差为速率
        waitFor(() -> {
            later(5000);
            return texts(home.getView()).stream().anyMatch(t -> t.endsWith("B/s") && !t.startsWith("0.0"));
        });

        // 标题下拉列出两个网关，选第二个
        tap(home.getView().findViewById(R.id.txt_left_title));
        ListView gateways = (ListView) ((ViewGroup) home.getView().findViewById(R.id.secondtab_pop_fl)).getChildAt(0);
        assertEquals(2, gateways.getAdapter().getCount());
        tapItem(gateways, 1);
        later(350);
        waitFor(() -> texts(home.getView()).contains("XIAOMI-TV") && !texts(home.getView()).contains("HUAWEI-P20"));
        assertEquals("HG-A1B2C4", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        assertEquals(second.mac, sp.getCacheInfo(MyApplication.getContext(), "CURRENT_MAC"));
    }

    @Test
    public void j34WifiNamePasswordAndSwitchAreSavedOnTheGatewayAndShownOnReload() throws Exception {
        Fragment wifi = wifiPage();
        EditText name = (EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv);
        EditText key = (EditText) wifi.getView().findViewById(R.id.wifi_24_key_tv);
        SwitchButton on = (SwitchButton) wifi.getView().findViewById(R.id.wifi_24_switch_cb);
        assertEquals("CU_A1B2C3", name.getText().toString());
        assertEquals(StandIns.gateway().adminPassword(), key.getText().toString());
        assertTrue(on.isChecked());
        name.setText("Home-24G");
        key.setText("newpass123");
        tap(on);
        save(wifi);
        synchronized (StandIns.gateway()) {
            JsonObject band = StandIns.gateway().wifi.getAsJsonObject("1");
            assertEquals("Home-24G", band.get("SSID").getAsString());
            assertEquals("newpass123", band.get("PWD").getAsString());
            assertEquals("0", band.get("Enable").getAsString());
        }
        later(1000); // 成功后 1 秒返回首页
        wifi = wifiPage();
        assertEquals("Home-24G", ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).getText().toString());
        assertEquals("newpass123", ((EditText) wifi.getView().findViewById(R.id.wifi_24_key_tv)).getText().toString());
        assertFalse(((SwitchButton) wifi.getView().findViewById(R.id.wifi_24_switch_cb)).isChecked());
    }

    /** 已登录、绑定了网关的用户打开“网关管理”，等首页列出终端 */
    private ThirdtabFragment boundHome() throws Exception {
        loggedIn();
        bound(StandIns.gateway().mac, StandIns.gateway().sn);
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
        return home;
    }

    /** 首页“查看更多”展开工具，点其中一项 */
    private Fragment tool(String name) throws Exception {
        if (find(root(), "查看更多") != null) {
            tap(activity.findViewById(R.id.network_frist_more));
        }
        tapText(activity.findViewById(R.id.network_rv), name);
        return top();
    }

    /** 已绑定网关的首页点“WiFi设置”，等网关的 WiFi 信息显示 */
    private Fragment wifiPage() throws Exception {
        if (activity == null) {
            boundHome();
        }
        tap(activity.findViewById(R.id.network_frist_wifi));
        Fragment wifi = top();
        waitFor(() -> ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).length() > 0 && !dialogShowing());
        return wifi;
    }

    /** 工具栏“保存”，确认对话框点“确定”，等设置结果 */
    private void save(Fragment page) throws Exception {
        tap(page.getView().findViewById(R.id.txt_right_title));
        tap(find(dialogView(), "确定"));
        waitFor(() -> snack(page).contains("设置成功"));
    }

    /** 最上面的页面（WalterMainFragment.start 加在 Activity 的容器里） */
    private Fragment top() {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; ; i--) {
            if (all.get(i) instanceof SupportFragment && !all.get(i).isHidden()) {
                return all.get(i);
            }
        }
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    private static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** 页面 CoordinatorLayout 里的 Snackbar 文字 */
    private static List<String> snack(Fragment page) {
        return texts(page.getView().findViewById(R.id.base_cl));
    }

    @Test
    public void j35GuestWifiIsSwitchedOnWithNameAndPasswordAndListsItsDevices() throws Exception {
        StandIns.gateway().addDevice("5C0A5B3C4D05", "GUEST-PHONE", "phone", "SSID2", "60", 1024, 8192);
        boundHome();
        Fragment guest = tool("访客网络");
        SwitchButton on = (SwitchButton) guest.getView().findViewById(R.id.visitor_cb);
        waitFor(() -> ((EditText) guest.getView().findViewById(R.id.visitor_name_tv)).length() > 0 && !dialogShowing());
        assertFalse(on.isChecked());
        assertEquals("1", ((TextView) guest.getView().findViewById(R.id.tv_connect_count)).getText().toString());
        tap(on);
        ((EditText) guest.getView().findViewById(R.id.visitor_name_tv)).setText("Friends");
        ((EditText) guest.getView().findViewById(R.id.visitor_key_tv)).setText("welcome88");
        tap(guest.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.gateway()) {
            assertEquals("Friends", StandIns.gateway().guest.get("SSID").getAsString());
            assertEquals("welcome88", StandIns.gateway().guest.get("PWD").getAsString());
        }
        later(1000); // 成功后 1 秒返回首页
        Fragment again = tool("访客网络");
        waitFor(() -> ((SwitchButton) again.getView().findViewById(R.id.visitor_cb)).isChecked() && !dialogShowing());
        assertEquals("Friends", ((EditText) again.getView().findViewById(R.id.visitor_name_tv)).getText().toString());
        assertTrue(texts(again.getView()).stream().anyMatch(t -> t.startsWith("还剩") && t.endsWith("自动关闭访客网络")));

        tap(again.getView().findViewById(R.id.ll_connect_equipment));
        assertEquals(Arrays.asList("GUEST-PHONE"), texts(top().getView().findViewById(R.id.rv_connect_equip)).subList(0, 1));
    }

    @Test
    public void j32AddGatewayShowsHelpAndBindsTheGatewayFoundOnTheLan() throws Exception {
        loggedIn();
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("暂无网关"));
        tap(activity.findViewById(R.id.network_gateway));
        assertTrue(top() instanceof AddFirstGtwFragment);
        tap(activity.findViewById(R.id.gtw_intro_tv));
        assertTrue(top() instanceof IntroduceFragment);
        assertEquals("智能网关介绍", ((TextView) top().getView().findViewById(R.id.txt_main_title)).getText().toString());
        activity.onBackPressed();

        // 添加网关：在网关 WiFi 下搜到网关（未绑定），输入网关 WiFi 密码绑定
        onGatewayWifi();
        tap(top().getView().findViewById(R.id.addfirstgtw_btn));
        Fragment add = top();
        assertTrue(add instanceof AddGatewayFragment);
        waitFor(() -> "绑定".contentEquals(((TextView) add.getView().findViewById(R.id.txt_right_title)).getText()));
        tap(add.getView().findViewById(R.id.tv_operation_steps_2));
        assertTrue(top() instanceof OperationH5Fragment);
        assertTrue(shadowOf((WebView) top().getView().findViewById(R.id.webview)).getLastLoadedUrl().endsWith("bind_help.html"));
        activity.onBackPressed();
        assertSame(add, top());
        ((EditText) add.getView().findViewById(R.id.addgateway_key_cet)).setText(StandIns.gateway().adminPassword());
        tap(add.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.cloud()) {
            assertEquals(USER, StandIns.cloud().bindings.get(StandIns.gateway().mac).get("username").getAsString());
        }
        later(1000); // “绑定成功”后 1 秒回到首页并刷新
        assertSame(home, ((WalterMainFragment) top()).findChildFragment(ThirdtabFragment.class));
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
    }
}
