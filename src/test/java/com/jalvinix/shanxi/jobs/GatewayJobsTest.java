/*
 * Robolectric tests drive the gateway-management screens started as WalterMainActivity. They check
 * both what the UI shows and what ends up in the objects reached through StandIns: cloud users and
 * bindings, platform gateways, and the gateway's WiFi, guest, timer, PPPoE and registration state.
 * A test seeds state with loggedIn, bound and onGatewayWifi, opens the activity with open, then
 * moves between pages with tap helpers that space clicks for the app's real-clock debounce and
 * then drain the main looper. Pages are found through top, dialogs through ShadowDialog, toasts
 * through ShadowToast and snackbars through snack, while later advances the looper clock for
 * delayed navigation. Reads and writes of StandIns objects are done while holding a lock on that
 * object.
 */
package com.jalvinix.shanxi.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.AuthFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.LoIDFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.LoIDProgressFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.PPPoEFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.PPPoEProgressFragment;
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
    /**
     * Account used for the cloud user record, the cached username and every bindGtw call, so all
     * three refer to the same user.
     */
    private static final String USER = "13800138000";

    /**
     * Singleton preference cache; tests write username into it and read back CURRENT_MAC and
     * Local, which the app stores there.
     */
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    /**
     * Set by open(). wifiPage treats null as "nothing opened yet" and opens a bound home first.
     * JUnit creates a new instance for every test method, so this starts null in each test.
     */
    private FragmentActivity activity;
    /**
     * Wall-clock time of the previous tap. It is static, so the spacing also holds between test
     * methods run in the same JVM.
     */
    private static long lastTap;

    /** 手机连着网关的 WiFi（网关地址 10.10.1.1） */
    private static void onGatewayWifi() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x01010A0A; // 10.10.1.1（小端）
        WifiManager wifi = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        // Robolectric's WifiManager shadow hands this DhcpInfo to any code in the app that reads
        // DHCP info.
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** 已登录用户（云端有此账号，缓存 username 同登录后） */
    private void loggedIn() {
        // Locks the cloud object while changing its user map, matching the reads of that object
        // made under the same lock.
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            StandIns.cloud().users.put(USER, u);
        }
        sp.saveCacheInfo(MyApplication.getContext(), "username", USER);
    }

    /** 用户名下绑定网关（app 的绑定接口） */
    private void bound(String mac, String sn) throws Exception {
        // Uses the app's own secondtab API and blocks on the first emitted response. The test
        // fails unless the response body contains 0001.
        assertTrue(MyApplication.getmInstance().getAppComponentV23().getSecondtabApi()
                .bindGtw(USER, mac, sn).toBlocking().first().string().contains("0001"));
    }

    /** 首页菜单“网关管理”打开的页面 */
    private ThirdtabFragment open() {
        // setup() moves the activity through create, start, resume and visible, so its fragments
        // are attached before the lookup below.
        activity = Robolectric.buildActivity(WalterMainActivity.class,
                new Intent(MyApplication.getContext(), WalterMainActivity.class)).setup().get();
        // WalterMainFragment is found by its class name used as the tag; ThirdtabFragment is taken
        // from its child fragments.
        WalterMainFragment main = (WalterMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WalterMainFragment.class.getName());
        return main.findChildFragment(ThirdtabFragment.class);
    }

    /** 推进主线程时钟（延时消息） */
    private static void later(long ms) {
        // Runs main-looper messages due within ms of virtual time, such as the 1 s return to the
        // home page. It does not move the real clock that tap waits on.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 点击（app 用真实时钟防连点：两次点击间隔 500ms 以上） */
    private static void tap(View v) throws InterruptedException {
        // Sleeps just long enough that this click lands 510 ms after the previous one. For
        // example, a last tap at T with now at T+200 sleeps 310 ms; a gap already over 510 ms
        // sleeps 0.
        Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        v.performClick();
        // Runs messages already queued on the main looper, so the click's immediate effects are
        // visible before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** 点击显示该文字的控件（或其可点击的上层） */
    private static void tapText(View root, String text) throws InterruptedException {
        // Only visible TextViews whose text matches exactly are considered. The failure message
        // lists all visible texts to show what was on screen.
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        // Climbs to the nearest ancestor that has a click listener, for example the clickable row
        // around a label. Some ancestor must have one, because the loop has no other stop.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static void tapItem(ListView list, int i) throws InterruptedException {
        // Wraps performItemClick in a throwaway View so a list-item click also gets tap's spacing
        // and looper drain. A fresh row view from the adapter is passed, and the position is also
        // used as the id.
        tap(new View(list.getContext()) {
            @Override
            public boolean performClick() {
                return list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        });
    }

    private View root() {
        // Decor view of the activity window, the root that holds every fragment page of the
        // activity.
        return activity.getWindow().getDecorView();
    }

    /** 可见的文字控件 */
    private static List<TextView> textViews(View v, List<TextView> out) {
        // Depth-first walk that visits the parent before its children. A view that is not VISIBLE
        // is skipped together with its whole subtree, so hidden pages add no text. Only v and its
        // descendants are checked, not v's ancestors.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.add((TextView) v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                textViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Texts come out in the same tree order textViews visits, which later assertions on the
        // first row rely on.
        textViews(v, new ArrayList<>()).forEach(tv -> out.add(tv.getText().toString()));
        return out;
    }

    static TextView find(View v, String text) {
        // Returns the first visible TextView whose text equals the string exactly, with no
        // substring matching, or null if none does.
        return textViews(v, new ArrayList<>()).stream().filter(tv -> text.contentEquals(tv.getText())).findFirst().orElse(null);
    }

    @Test
    public void j31HomeListsDevicesWithLiveRatesAndSwitchesGateway() throws Exception {
        loggedIn();
        // A second gateway that has only XIAOMI-TV as a device, so a switch to it shows up as a
        // different device list.
        GatewayStandIn second = new GatewayStandIn("00259EA1B2C4", "00643V62KCJWNQSL66919539VJGES6A1Q2Q0Y5");
        second.devices.clear();
        second.addDevice("5C0A5B3C4D09", "XIAOMI-TV", "stb", "LAN3", "0", 2048, 409600);
        StandIns.platform().gateways.put(second.mac, second);
        bound(StandIns.gateway().mac, StandIns.gateway().sn);
        bound(second.mac, second.sn);
        ThirdtabFragment home = open();
        // HUAWEI-P20 in the list shows that the default gateway is the one selected.
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
        assertEquals("HG-A1B2C3", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        // 5 秒一次取流量，两次之差为速率
        waitFor(() -> {
            // Each time the condition runs, the clock moves 5 s and triggers another traffic poll.
            // The wait ends when some rate text ending in B/s is non-zero.
            later(5000);
            return texts(home.getView()).stream().anyMatch(t -> t.endsWith("B/s") && !t.startsWith("0.0"));
        });

        // 标题下拉列出两个网关，选第二个
        tap(home.getView().findViewById(R.id.txt_left_title));
        // The dropdown opened from the title places its ListView as the first child of
        // secondtab_pop_fl; its two rows are the gateways bound above.
        ListView gateways = (ListView) ((ViewGroup) home.getView().findViewById(R.id.secondtab_pop_fl)).getChildAt(0);
        assertEquals(2, gateways.getAdapter().getCount());
        tapItem(gateways, 1);
        // Lets delayed work from the selection, due within 350 ms, run before polling for the
        // second gateway's devices.
        later(350);
        waitFor(() -> texts(home.getView()).contains("XIAOMI-TV") && !texts(home.getView()).contains("HUAWEI-P20"));
        assertEquals("HG-A1B2C4", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        // The chosen gateway is persisted in the cache as CURRENT_MAC.
        assertEquals(second.mac, sp.getCacheInfo(MyApplication.getContext(), "CURRENT_MAC"));
    }

    @Test
    public void j34WifiNamePasswordAndSwitchAreSavedOnTheGatewayAndShownOnReload() throws Exception {
        // activity is still null here, so wifiPage first opens a home with a bound gateway.
        Fragment wifi = wifiPage();
        EditText name = wifi.getView().findViewById(R.id.wifi_24_name_tv);
        EditText key = wifi.getView().findViewById(R.id.wifi_24_key_tv);
        SwitchButton on = wifi.getView().findViewById(R.id.wifi_24_switch_cb);
        // Initial values come from band 1 of the gateway. The password field shows the gateway's
        // adminPassword.
        assertEquals("CU_A1B2C3", name.getText().toString());
        assertEquals(StandIns.gateway().adminPassword(), key.getText().toString());
        assertTrue(on.isChecked());
        name.setText("Home-24G");
        key.setText("newpass123");
        // Tapping the checked switch turns 2.4G off, which reaches the gateway as Enable 0.
        tap(on);
        save(wifi);
        synchronized (StandIns.gateway()) {
            // Key 1 holds the 2.4G settings, the band that the fields with the 24 suffix edit.
            JsonObject band = StandIns.gateway().wifi.getAsJsonObject("1");
            assertEquals("Home-24G", band.get("SSID").getAsString());
            assertEquals("newpass123", band.get("PWD").getAsString());
            assertEquals("0", band.get("Enable").getAsString());
        }
        later(1000); // 成功后 1 秒返回首页
        // Reopening reloads from the gateway, so these checks cannot pass on values kept only in
        // the old views.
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
        // Expands the tool list only while the expand label is visible. The item is then found by
        // its exact text inside network_rv.
        if (find(root(), "查看更多") != null) {
            tap(activity.findViewById(R.id.network_frist_more));
        }
        tapText(activity.findViewById(R.id.network_rv), name);
        return top();
    }

    /** 已绑定网关的首页点“WiFi设置”，等网关的 WiFi 信息显示 */
    private Fragment wifiPage() throws Exception {
        // Lets a test call this without opening anything first, or call it again to reopen the
        // page after returning home.
        if (activity == null) {
            boundHome();
        }
        tap(activity.findViewById(R.id.network_frist_wifi));
        Fragment wifi = top();
        // The page counts as loaded once the 2.4G name is filled in and no dialog remains showing.
        waitFor(() -> ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).length() > 0 && !dialogShowing());
        return wifi;
    }

    /** 工具栏“保存”，确认对话框点“确定”，等设置结果 */
    private void save(Fragment page) throws Exception {
        tap(page.getView().findViewById(R.id.txt_right_title));
        // The confirm dialog is the most recent dialog; dialogView fails the test if it is not
        // showing.
        tap(find(dialogView(), "确定"));
        waitFor(() -> snack(page).contains("设置成功"));
    }

    /** 最上面的页面（WalterMainFragment.start 加在 Activity 的容器里） */
    private Fragment top() {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // Walks the fragment list backwards from the last entry and returns the first visible
        // SupportFragment. If there is none, the index reaches -1 and get throws.
        for (int i = all.size() - 1; ; i--) {
            if (all.get(i) instanceof SupportFragment && !all.get(i).isHidden()) {
                return all.get(i);
            }
        }
    }

    private static View dialogView() {
        // Uses only the most recent dialog Robolectric recorded, so an earlier dialog that is
        // still open is not seen.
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
        // Snackbar text shows up among the visible TextViews under base_cl, so it is read the same
        // way as page text.
        return texts(page.getView().findViewById(R.id.base_cl));
    }

    @Test
    public void j35GuestWifiIsSwitchedOnWithNameAndPasswordAndListsItsDevices() throws Exception {
        // Added before the page opens, so the guest device list has one entry and the count field
        // is expected to read 1.
        StandIns.gateway().addDevice("5C0A5B3C4D05", "GUEST-PHONE", "phone", "SSID2", "60", 1024, 8192);
        boundHome();
        Fragment guest = tool("访客网络");
        SwitchButton on = guest.getView().findViewById(R.id.visitor_cb);
        waitFor(() -> ((EditText) guest.getView().findViewById(R.id.visitor_name_tv)).length() > 0 && !dialogShowing());
        assertFalse(on.isChecked());
        assertEquals("1", ((TextView) guest.getView().findViewById(R.id.tv_connect_count)).getText().toString());
        // Switches guest WiFi on and sets its name and password, all before a single save.
        tap(on);
        ((EditText) guest.getView().findViewById(R.id.visitor_name_tv)).setText("Friends");
        ((EditText) guest.getView().findViewById(R.id.visitor_key_tv)).setText("welcome88");
        tap(guest.getView().findViewById(R.id.txt_right_title));
        // This page reports success with a toast and saves without the confirm dialog that save()
        // handles.
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.gateway()) {
            assertEquals("Friends", StandIns.gateway().guest.get("SSID").getAsString());
            assertEquals("welcome88", StandIns.gateway().guest.get("PWD").getAsString());
        }
        later(1000); // 成功后 1 秒返回首页
        Fragment again = tool("访客网络");
        waitFor(() -> ((SwitchButton) again.getView().findViewById(R.id.visitor_cb)).isChecked() && !dialogShowing());
        assertEquals("Friends", ((EditText) again.getView().findViewById(R.id.visitor_name_tv)).getText().toString());
        // With guest WiFi on, the page shows a line counting down to its automatic shutdown.
        assertTrue(texts(again.getView()).stream().anyMatch(t -> t.startsWith("还剩") && t.endsWith("自动关闭访客网络")));

        tap(again.getView().findViewById(R.id.ll_connect_equipment));
        // Only the first row is compared, so other rows in the list do not affect the result.
        assertEquals(Arrays.asList("GUEST-PHONE"), texts(top().getView().findViewById(R.id.rv_connect_equip)).subList(0, 1));
    }

    @Test
    public void j32AddGatewayShowsHelpAndBindsTheGatewayFoundOnTheLan() throws Exception {
        loggedIn();
        ThirdtabFragment home = open();
        // With no binding, the home page shows its empty state.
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
        // The right title reads 绑定 once an unbound gateway is found; in the offline tests it reads
        // 管理 instead.
        waitFor(() -> "绑定".contentEquals(((TextView) add.getView().findViewById(R.id.txt_right_title)).getText()));
        tap(add.getView().findViewById(R.id.tv_operation_steps_2));
        assertTrue(top() instanceof OperationH5Fragment);
        // The help page loads bind_help.html into its WebView.
        assertTrue(shadowOf((WebView) top().getView().findViewById(R.id.webview)).getLastLoadedUrl().endsWith("bind_help.html"));
        activity.onBackPressed();
        assertSame(add, top());
        // Returning to the add page starts a new search, so binding waits until the search dialog
        // is gone.
        waitFor(() -> !dialogShowing()); // 回到本页时重新搜索网关，等搜完再绑定
        ((EditText) add.getView().findViewById(R.id.addgateway_key_cet)).setText(StandIns.gateway().adminPassword());
        tap(add.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.cloud()) {
            assertEquals(USER, StandIns.cloud().bindings.get(StandIns.gateway().mac).get("username").getAsString());
        }
        later(1000); // “绑定成功”后 1 秒回到首页并刷新
        // Back on WalterMainFragment, the same ThirdtabFragment instance is refreshed rather than
        // replaced.
        assertSame(home, ((WalterMainFragment) top()).findChildFragment(ThirdtabFragment.class));
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
    }

    @Test
    public void j36HidingTheSsidIsSetOnTheGatewayAndShownOnReload() throws Exception {
        boundHome();
        Fragment hide = tool("隐藏WiFi");
        TextView state = hide.getView().findViewById(R.id.wifihide24_warn_tv);
        waitFor(() -> state.length() > 0 && !dialogShowing());
        // Warning text shown while the 2.4G network is not hidden.
        assertEquals("开启后，未连接过的设备，搜索不到该WiFi", state.getText().toString());
        tap(hide.getView().findViewById(R.id.hidewifi_24_btn));
        // Hiding 2.4G first asks for confirmation in a dialog.
        assertTrue(texts(dialogView()).contains("隐藏2.4G网络会导致未连接过的设备\n不能通过您的WiFi联网"));
        tap(find(dialogView(), "确定"));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same label switches to the already-hidden text once the gateway accepts.
        assertEquals("该频段网络已处于隐藏状态", state.getText().toString());
        synchronized (StandIns.gateway()) {
            // Only band 1 becomes hidden; band 5 keeps HideSSID at 0.
            assertEquals("1", StandIns.gateway().wifi.getAsJsonObject("1").get("HideSSID").getAsString());
            assertEquals("0", StandIns.gateway().wifi.getAsJsonObject("5").get("HideSSID").getAsString());
        }
        // Goes back to the home page and reopens the tool, so the state shown is read from the
        // gateway again.
        activity.onBackPressed();
        Fragment again = tool("隐藏WiFi");
        TextView shown = again.getView().findViewById(R.id.wifihide24_warn_tv);
        waitFor(() -> shown.length() > 0 && !dialogShowing());
        assertEquals("该频段网络已处于隐藏状态", shown.getText().toString());
        assertTrue(((SwitchButton) again.getView().findViewById(R.id.hidewifi_24_btn)).isChecked());
    }

    @Test
    public void j37WifiScheduleAndSignalStrengthAreSetOnTheGatewayAndShownOnReload() throws Exception {
        boundHome();
        Fragment green = greenPage();
        View page = green.getView();
        // Signal strength reads level 3 before any change.
        assertEquals("3级", ((TextView) page.findViewById(R.id.greennet_sign_24_tv)).getText().toString());
        assertFalse(((SwitchButton) page.findViewById(R.id.time_cb)).isChecked());
        // 打开定时（默认 07:00-23:00），再把开启时间改到 08:30
        tap(page.findViewById(R.id.time_cb));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the earlier toast so the next wait sees only the result of the time change.
        ShadowToast.reset();
        tap(page.findViewById(R.id.time_on_ll));
        ((NumberPicker) dialogView().findViewById(R.id.hourpicker)).setValue(8);
        ((NumberPicker) dialogView().findViewById(R.id.minuteicker)).setValue(30);
        tap(find(dialogView(), "确定"));
        // Lets 200 ms of delayed work from the picker dialog run before checking the toast.
        later(200);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("08:30", ((TextView) page.findViewById(R.id.time_on_tv)).getText().toString());
        // 2.4G 信号强度改为 1 级
        tap(page.findViewById(R.id.greennet_sign_24_ll));
        tap(find(dialogView(), "1级"));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.gateway()) {
            // Gson's JsonObject keeps insertion order, so this exact string also checks key order
            // and that the end time stayed at 23:00.
            assertEquals("{\"StartTime\":\"08:30\",\"EndTime\":\"23:00\",\"Enable\":\"1\"}", StandIns.gateway().timer.toString());
            // Choosing level 1 is stored on band 1 as PowerLevel 60.
            assertEquals("60", StandIns.gateway().wifi.getAsJsonObject("1").get("PowerLevel").getAsString());
            // Schedule and power changes must leave the admin password as it was.
            assertEquals("admina1b2c3", StandIns.gateway().adminPassword());
        }
        activity.onBackPressed();
        View again = greenPage().getView();
        assertEquals("1级", ((TextView) again.findViewById(R.id.greennet_sign_24_tv)).getText().toString());
        assertTrue(((SwitchButton) again.findViewById(R.id.time_cb)).isChecked());
        assertEquals("08:30", ((TextView) again.findViewById(R.id.time_on_tv)).getText().toString());
        assertEquals("23:00", ((TextView) again.findViewById(R.id.time_off_tv)).getText().toString());
        // 网关拒绝定时设置：关定时失败，开关回到开；改时间失败，开关不动
        synchronized (StandIns.gateway()) {
            // With the timer removed, the gateway rejects both schedule requests that follow.
            StandIns.gateway().timer = null;
        }
        SwitchButton timeCb = again.findViewById(R.id.time_cb);
        ShadowToast.reset();
        tap(timeCb);
        waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // Turning the schedule off failed, so the switch is set back to on.
        assertTrue(timeCb.isChecked());
        ShadowToast.reset();
        tap(again.findViewById(R.id.time_on_ll));
        ((NumberPicker) dialogView().findViewById(R.id.hourpicker)).setValue(9);
        tap(find(dialogView(), "确定"));
        later(200);
        waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed time change leaves the switch on as well.
        assertTrue(timeCb.isChecked());
    }

    /** 首页“绿网节能”，等信号强度与定时显示 */
    private Fragment greenPage() throws Exception {
        tap(activity.findViewById(R.id.network_frist_greennet));
        Fragment green = top();
        // The page counts as loaded once the on-time label is filled in and no dialog remains
        // showing.
        waitFor(() -> ((TextView) green.getView().findViewById(R.id.time_on_tv)).length() > 0 && !dialogShowing());
        return green;
    }

    @Test
    public void j33FirstInternetSetupRegistersTheLoidSetsPppoeAndOffersBinding() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        Fragment loid = loidPage();
        // Province shown before any selection is made.
        assertEquals("北京市", ((TextView) loid.getView().findViewById(R.id.province_name)).getText().toString());
        tap(loid.getView().findViewById(R.id.change_province));
        ListView provinces = top().getView().findViewById(R.id.province_list);
        // Scans the adapter for the province by name; the loop ends only when the name is found.
        for (int i = 0; ; i++) {
            if ("山西省".equals(((ProvinceBean) provinces.getAdapter().getItem(i)).getName())) {
                tapItem(provinces, i);
                break;
            }
        }
        // Picking a province pops back to the same LOID page instance.
        assertSame(loid, top());
        assertEquals("山西省", ((TextView) loid.getView().findViewById(R.id.province_name)).getText().toString());
        ((EditText) loid.getView().findViewById(R.id.config_bind_et_id)).setText("sxa1b2c3");
        ((EditText) loid.getView().findViewById(R.id.config_bind_et_key)).setText("123456");
        tap(loid.getView().findViewById(R.id.loid_next));
        waitFor(() -> top() instanceof LoIDProgressFragment);
        Fragment progress = top();
        // Advances 5 s each time the condition runs, until registration progress hands over to the
        // PPPoE page.
        waitFor(() -> {
            later(5000);
            return top() instanceof PPPoEFragment;
        });
        assertEquals("注册成功,下发业务成功,共下发了2个业务",
                ((TextView) progress.getView().findViewById(R.id.regist_progress_info)).getText().toString());
        synchronized (gw) {
            assertTrue(gw.reg.get("Registered").getAsBoolean());
            // The province chosen in the app is written into the gateway's system info as SHX.
            assertEquals("SHX", gw.sys.get("Province").getAsString());
        }
        // 宽带账号：进入时认证并取得 INTERNET 连接名，提交后进度页查询到账号再去绑定网关
        Fragment pppoe = top();
        // The PPPoE page authenticates when it opens; input waits until its dialog is gone.
        waitFor(() -> !dialogShowing());
        ((EditText) pppoe.getView().findViewById(R.id.broadband_et_account)).setText("0351-88886666");
        ((EditText) pppoe.getView().findViewById(R.id.broadband_et_key)).setText("pppoe168");
        tap(pppoe.getView().findViewById(R.id.pppoe_next));
        waitFor(() -> "设置宽带账号参数成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (gw) {
            // The account is stored under the INTERNET connection name the PPPoE page obtained
            // when it opened.
            JsonObject account = gw.pppoe.getAsJsonObject("2_INTERNET_R_VID_41");
            assertEquals("0351-88886666", account.get("Account").getAsString());
            assertEquals("pppoe168", account.get("Password").getAsString());
            assertEquals("DIAL_ALWAYSON", account.get("DialMode").getAsString());
        }
        // Clears the first toast, so the later wait only matches the one shown from the progress
        // page.
        ShadowToast.reset();
        // After 1 s the progress page is on top. 3 s more lets it query the account and show the
        // toast again, and 1 s after that it moves on to binding.
        later(1000);
        assertTrue(top() instanceof PPPoEProgressFragment);
        later(3000);
        waitFor(() -> "设置宽带账号参数成功".equals(ShadowToast.getTextOfLatestToast()));
        later(1000);
        Fragment bind = top();
        assertTrue(bind instanceof AddGatewayFragment);
        waitFor(() -> "绑定".contentEquals(((TextView) bind.getView().findViewById(R.id.txt_right_title)).getText()));
    }

    @Test
    public void j32ManagedLocallyWhenThePlatformCannotReachItAndWifiIsSetOverTheLocalSocket() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        // With the gateway offline, the add page offers local management instead of binding.
        gw.online = false;
        loggedIn();
        onGatewayWifi();
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("暂无网关"));
        tap(activity.findViewById(R.id.network_gateway));
        tap(top().getView().findViewById(R.id.addfirstgtw_btn));
        Fragment add = top();
        waitFor(() -> "管理".contentEquals(((TextView) add.getView().findViewById(R.id.txt_right_title)).getText()));
        // The toast explaining local management is shown when the page switches to 管理.
        assertEquals("当前网关网络不通!您可以本地管理该网关~", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.addgateway_key_cet)).setText(gw.adminPassword());
        tap(add.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "管理成功".equals(ShadowToast.getTextOfLatestToast()));
        later(1000);
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
        // Local mode is recorded in the cache as true, and no cloud binding is created.
        assertEquals("true", sp.getCacheInfo(MyApplication.getContext(), "Local"));
        assertEquals("HG-A1B2C3", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        assertTrue(StandIns.cloud().bindings.isEmpty());

        // 本地路径的 WiFi 设置：密码以本地密钥加密经 17999 下发
        Fragment wifi = wifiPage();
        // In local mode the page reads the 2.4G key, which here equals the admin password.
        assertEquals(gw.adminPassword(), ((EditText) wifi.getView().findViewById(R.id.wifi_24_key_tv)).getText().toString());
        ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).setText("Local-24G");
        ((EditText) wifi.getView().findViewById(R.id.wifi_24_key_tv)).setText("local8888");
        save(wifi);
        synchronized (gw) {
            assertEquals("Local-24G", gw.wifi.getAsJsonObject("1").get("SSID").getAsString());
            // Saving the 2.4G key over the local path also changes the gateway's adminPassword, as
            // asserted here.
            assertEquals("local8888", gw.adminPassword());
        }
        later(1000);
        wifi = wifiPage();
        assertEquals("Local-24G", ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).getText().toString());
        assertEquals("local8888", ((EditText) wifi.getView().findViewById(R.id.wifi_24_key_tv)).getText().toString());
    }

    @Test
    public void wifiSettingRejectsEmptyNameShortPasswordAndUnchangedContentWithoutSending() throws Exception {
        Fragment wifi = wifiPage();
        EditText name = wifi.getView().findViewById(R.id.wifi_24_name_tv);
        EditText key = wifi.getView().findViewById(R.id.wifi_24_key_tv);
        View save = wifi.getView().findViewById(R.id.txt_right_title);
        tap(save);
        // Saving with nothing changed is refused with a snackbar before any dialog opens.
        assertTrue(snack(wifi).contains("未修改内容"));
        name.setText("");
        tap(save);
        assertTrue(snack(wifi).contains("请输入WiFi名称"));
        name.setText("Home");
        key.setText("short");
        tap(save);
        // Checks run in order: name missing, then password length, here 5 characters against the
        // 8-16 range.
        assertTrue(snack(wifi).contains("密码长度为8-16个字符"));
        // None of the three attempts opened the confirm dialog, and the gateway's SSID stayed the
        // same.
        assertFalse(dialogShowing());
        synchronized (StandIns.gateway()) {
            assertEquals("CU_A1B2C3", StandIns.gateway().wifi.getAsJsonObject("1").get("SSID").getAsString());
        }
    }

    @Test
    public void offlineGatewayIsShownOnTheHomeAndItsToolsAreRefused() throws Exception {
        StandIns.gateway().online = false;
        loggedIn();
        bound(StandIns.gateway().mac, StandIns.gateway().sn);
        ThirdtabFragment home = open();
        // A bound but offline gateway still appears on the home page, with an offline notice.
        waitFor(() -> texts(home.getView()).contains("网关当前离线，请重新连接"));
        assertEquals("HG-A1B2C3", ((TextView) home.getView().findViewById(R.id.txt_left_title)).getText().toString());
        tap(activity.findViewById(R.id.network_frist_wifi));
        assertEquals("网关不在线", ShadowToast.getTextOfLatestToast());
        // The tool is refused with a toast and no page is pushed, so WalterMainFragment stays on
        // top.
        assertTrue(top() instanceof WalterMainFragment);
    }

    @Test
    public void localManagementRefusesAWrongPasswordAndLocksAfterFiveTries() throws Exception {
        StandIns.gateway().online = false;
        loggedIn();
        onGatewayWifi();
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("暂无网关"));
        tap(activity.findViewById(R.id.network_gateway));
        tap(top().getView().findViewById(R.id.addfirstgtw_btn));
        Fragment add = top();
        waitFor(() -> "管理".contentEquals(((TextView) add.getView().findViewById(R.id.txt_right_title)).getText()));
        ((EditText) add.getView().findViewById(R.id.addgateway_key_cet)).setText("wrongpass");
        // Five wrong attempts each give the wrong-password toast. The toast is reset every round
        // so each wait sees a new one.
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            tap(add.getView().findViewById(R.id.txt_right_title));
            waitFor(() -> "密码错误！请核对后再输入".equals(ShadowToast.getTextOfLatestToast()));
        }
        tap(add.getView().findViewById(R.id.txt_right_title));
        // The sixth attempt shows the lockout text on the page instead of a toast.
        waitFor(() -> texts(add.getView()).contains("您输入密码错误超过5次，\n请稍后重试~"));
        assertEquals("", sp.getCacheInfo(MyApplication.getContext(), "Local"));
    }

    @Test
    public void expiredLocalLoginAsksForTheWifiPasswordAgain() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        gw.online = false;
        loggedIn();
        onGatewayWifi();
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("暂无网关"));
        tap(activity.findViewById(R.id.network_gateway));
        tap(top().getView().findViewById(R.id.addfirstgtw_btn));
        Fragment add = top();
        waitFor(() -> "管理".contentEquals(((TextView) add.getView().findViewById(R.id.txt_right_title)).getText()));
        ((EditText) add.getView().findViewById(R.id.addgateway_key_cet)).setText(gw.adminPassword());
        tap(add.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "管理成功".equals(ShadowToast.getTextOfLatestToast()));
        later(1000);
        waitFor(() -> texts(home.getView()).contains("HUAWEI-P20"));
        synchronized (gw) {
            // Sets every token's expiry to 1 ms in the past, so the next local request finds its
            // login expired.
            gw.tokens.replaceAll((token, expiry) -> System.currentTimeMillis() - 1);
        }
        tap(activity.findViewById(R.id.network_frist_wifi));
        Fragment wifi = top();
        // The page asks for the WiFi password again in a dialog and shows an expiry snackbar;
        // entering the admin password loads the settings.
        waitFor(() -> dialogShowing() && texts(dialogView()).contains("请输入WiFi密码认证"));
        assertTrue(snack(wifi).contains("本地管理登录失效，请稍后重试"));
        ((EditText) dialogView().findViewById(R.id.dialog_edit_et)).setText(gw.adminPassword());
        tap(find(dialogView(), "确定"));
        waitFor(() -> ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).length() > 0 && !dialogShowing());
        assertEquals("CU_A1B2C3", ((EditText) wifi.getView().findViewById(R.id.wifi_24_name_tv)).getText().toString());
    }

    @Test
    public void loidWithTheWrongPasswordShowsTheTriesLeft() throws Exception {
        Fragment loid = loidPage();
        ((EditText) loid.getView().findViewById(R.id.config_bind_et_id)).setText("sxa1b2c3");
        ((EditText) loid.getView().findViewById(R.id.config_bind_et_key)).setText("654321");
        tap(loid.getView().findViewById(R.id.loid_next));
        waitFor(() -> top() instanceof LoIDProgressFragment
                && ((TextView) top().getView().findViewById(R.id.regist_progress_info)).getText().toString().startsWith("逻辑ID与密码不匹配！请重试(剩余尝试次数：2)"));
        assertFalse(StandIns.gateway().reg.get("Registered").getAsBoolean());
    }

    /** 无网关时首页“添加网关”->“网关上网配置”，以网关管理密码认证后进入 LOID 页 */
    private Fragment loidPage() throws Exception {
        loggedIn();
        onGatewayWifi();
        ThirdtabFragment home = open();
        waitFor(() -> texts(home.getView()).contains("暂无网关"));
        tap(activity.findViewById(R.id.network_gateway));
        // From the add-gateway page, this button leads to the auth page for internet setup.
        tap(top().getView().findViewById(R.id.configgtw_btn));
        Fragment auth = top();
        assertTrue(auth instanceof AuthFragment);
        // The auth page is ready once its IP field holds the loopback address; it authenticates
        // with user admin and the gateway's admin password.
        waitFor(() -> "127.0.0.1".equals(((EditText) auth.getView().findViewById(R.id.config_ip_et)).getText().toString()));
        ((EditText) auth.getView().findViewById(R.id.config_username_et)).setText("admin");
        ((EditText) auth.getView().findViewById(R.id.config_pwd_et)).setText(StandIns.gateway().adminPassword());
        tap(auth.getView().findViewById(R.id.config_done_btn));
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        // One second after the success toast, the LOID page is pushed.
        later(1000);
        assertTrue(top() instanceof LoIDFragment);
        return top();
    }
}
