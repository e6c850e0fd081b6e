/*
 * Runs the first-generation gateway management screens end to end under Robolectric and JUnit,
 * against the gateway object `gw` and the cloud and platform objects from StandIns. Most tests
 * first store a login through `SharedPreferenceUtils` and bind a gateway through the equipments
 * API, in that order, before `EquipmentActivity` starts. They then click views, answer
 * `NormalDialog`s, follow each started intent with `next()`, and hand results back with `reply()`.
 * They assert on visible text and toasts, and also on the JSON state that `gw` and the cloud
 * object hold. That state is read and changed inside `synchronized` blocks on the owning object,
 * while the app's own requests run alongside and the tests poll with `waitFor`.
 */
package com.jalvinix.shanxi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components.equipments.EquipmentActivity;
import com.jalvinix.shanxi.components.equipments.activity.AddGatewayActivity;
import com.jalvinix.shanxi.components.equipments.activity.AddParModeActivity;
import com.jalvinix.shanxi.components.equipments.activity.AddTimeSetActivity;
import com.jalvinix.shanxi.components.equipments.activity.BandwidthSetActivity;
import com.jalvinix.shanxi.components.equipments.activity.BlackActivity;
import com.jalvinix.shanxi.components.equipments.activity.DeviceInfoActivity;
import com.jalvinix.shanxi.components.equipments.activity.DeviceMsgActivity;
import com.jalvinix.shanxi.components.equipments.activity.KeySpeedActivity;
import com.jalvinix.shanxi.components.equipments.activity.MessageActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParDevicesActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParModeDetailActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParentControlActivity;
import com.jalvinix.shanxi.components.equipments.activity.SignalStrengthActivity;
import com.jalvinix.shanxi.components.equipments.activity.SignalStrengthSetActivity;
import com.jalvinix.shanxi.components.tools.ToolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolSettingActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWificontrolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWpsActivity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.GatewayStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47-J56: gateway management, first version (components/equipments, components/tools), entered through the manifest. */
public class GatewayV1JobsTest extends AppTest {
    /**
     * Account name the helpers store as both username and phone; it is also the owner the cloud
     * binding table is checked against.
     */
    private static final String USER = "13800138000";
    /**
     * MAC of the first device in the list, the one J49 opens; `device()` uses it to read that
     * device's state from `gw`.
     */
    private static final String PHONE_MAC = "5C0A5B3C4D01";

    /**
     * The same singleton store the app reads. The tests read back app-written keys such as "MAC",
     * "Local" and "Token", and a password cached under the gateway MAC.
     */
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    private GatewayStandIn gw;

    @Before
    public void gateway() {
        // A new gateway object for every test, so changes one test makes to devices, Wi-Fi, timer
        // or online state do not carry into the next.
        gw = StandIns.gateway();
    }

    /*---------------- 帮助 ----------------*/

    /** 已登录用户（云端有此账号，存下的登录信息同 LoginFragment 登录后） */
    private void loggedIn() {
        // The user record is added while holding the cloud object's lock, the same lock the
        // assertions on `bindings` take later.
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            StandIns.cloud().users.put(USER, u);
        }
        Context ctx = MyApplication.getContext();
        // Writes the keys a finished login leaves behind: username in both the login and cache
        // stores, plus phone. The screens then start as a signed-in session.
        sp.saveLoginInfo(ctx, "username", USER);
        sp.saveCacheInfo(ctx, "username", USER);
        sp.saveLoginInfo(ctx, "phone", USER);
    }

    private void bound(GatewayStandIn g) throws Exception {
        // `toBlocking().first()` waits for the bind reply. The body must contain the code checked
        // here, or the test stops before any screen is opened.
        assertTrue(MyApplication.getmInstance().getAppComponent().getEquipmentsApi()
                .bindGtw(USER, g.mac, g.sn).toBlocking().first().string().contains("0001"));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // `setClass` points the intent at `cls` whatever component it had. `setup()` drives
        // create, start, resume and visible, so layouts are inflated and resume-time loading has
        // begun.
        return Robolectric.buildActivity(cls, intent.setClass(MyApplication.getContext(), cls)).setup().get();
    }

    /** 网关管理页（已登录、已绑定网关），设备列表已显示 */
    private EquipmentActivity managed() throws Exception {
        // Login must be stored before binding, because `bound` binds under `USER` and the
        // management page loads the list for the stored account.
        loggedIn();
        bound(gw);
        EquipmentActivity a = start(EquipmentActivity.class, new Intent());
        // The device list arrives asynchronously, so the helper only returns once a known device
        // name is visible on screen.
        waitFor(() -> texts(root(a)).contains("HUAWEI-P20"));
        return a;
    }

    /** 启动 from 刚请求打开的页面（带它给的 extras） */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // `getNextStartedActivity` removes the intent from the queue, so each started page can be
        // taken once. Tests that need the intent later for `reply` first `peek` it.
        Intent i = shadowOf(from).getNextStartedActivity();
        // The page class comes from the intent's component name, and the caller's `T` must match
        // that class or the cast fails at the assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    /** 把 child 的结果交回 parent（startActivityForResult 的回调） */
    private static void reply(Activity parent, Intent started, Activity child) {
        // Passes the child's result code and result intent to the parent's `onActivityResult`. The
        // looper is then idled so work posted from that callback runs before the next assertion.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void later(long ms) {
        // Advances the main looper's clock by `ms` and runs every task that falls due, such as the
        // 5-second traffic poll or a delayed save.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 点击（页面用 isFastDoubleClick 去抖：两次点击间隔超过 500ms） */
    private static void click(View v) throws Exception {
        // Waiting longer than the debounce window before each click keeps back-to-back clicks in a
        // test from being dropped as double taps.
        Thread.sleep(510);
        v.performClick();
        // Idling after the click runs whatever the click handler posted to the main thread, such
        // as showing a dialog or starting a page.
        ShadowLooper.idleMainLooper();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** 已弹出的提示框（NormalDialog）个数 */
    private static int dialogs() {
        // Counts every `NormalDialog` shown so far, including closed ones. Tests record this count
        // and then wait for it to grow to detect a newly opened box.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof NormalDialog ? 1 : 0;
        }
        return n;
    }

    /** 最近弹出且还开着的提示框 */
    private static View dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from newest to oldest and skips closed dialogs. After a rejected input leaves a
        // box open, or one box closes, the next call still finds the box that is actually on
        // screen.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof NormalDialog && shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** 页面的“正在加载...”框还开着 */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loading box is not a `NormalDialog`, so it is recognised by being an open dialog
            // of another type that shows the loading text.
            if (!(d instanceof NormalDialog) && d.isShowing() && texts(d.getWindow().getDecorView()).contains("正在加载...")) {
                return true;
            }
        }
        return false;
    }

    /** 对话框里的输入框填上 text，再点 button */
    private static void answer(String text, String button) throws Exception {
        View d = dialog();
        // Passing `null` leaves the input alone for confirm-only boxes, while `""` deliberately
        // clears it to trigger the empty-input checks.
        if (text != null) {
            ((EditText) d.findViewById(R.id.dialog_edit_et)).setText(text);
        }
        click(find(d, button));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // `texts` and `find` share one traversal. `texts` keeps the collected strings and throws
        // away the views; `find` does the reverse.
        collect(v, out, new ArrayList<>());
        return out;
    }

    private static TextView find(View v, String text) {
        List<TextView> views = new ArrayList<>();
        collect(v, new ArrayList<>(), views);
        for (TextView tv : views) {
            // `contentEquals` compares the whole `CharSequence`, so only an exact text matches.
            // The first match in depth-first order is returned.
            if (text.contentEquals(tv.getText())) {
                return tv;
            }
        }
        // On failure the message lists every visible text, which shows what the screen held
        // instead.
        throw new AssertionError("no \"" + text + "\" in " + texts(v));
    }

    private static void collect(View v, List<String> out, List<TextView> views) {
        // A view that is not `VISIBLE` is skipped together with all its children. A `TextView`
        // under a gone parent is therefore neither listed nor clickable through `find`.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            views.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, views);
            }
        }
    }

    /** 刚弹出的选择框（ActionSheetDialog）的列表 */
    private static ListView sheet() {
        // Relies on the action sheet being the most recently shown dialog; its first `ListView` is
        // the list of choices.
        return listView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** v 里的第一个 ListView */
    private static ListView listView(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // The loop condition stops at non-group views, so a leaf that is not a `ListView` gives
        // `null`. The search is depth-first and the first hit wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView lv = listView(((ViewGroup) v).getChildAt(i));
            if (lv != null) {
                return lv;
            }
        }
        return null;
    }

    /** 列表第 pos 项 */
    private static View item(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        // `findViewHolderForAdapterPosition` only reaches rows that are currently bound to a view
        // holder, so `pos` must be laid out on screen.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String toast() {
        // Returns the newest toast's text. Tests call `ShadowToast.reset()` before repeating an
        // action so an older toast with the same text cannot satisfy the wait.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_center_Tv)).getText().toString();
    }

    private JsonObject device(String mac) {
        synchronized (gw) {
            // Returns the live `JsonObject` held by the gateway, not a copy, so later reads
            // through `state` see the gateway's latest values.
            return gw.devices.get(mac);
        }
    }

    private String state(JsonObject o, String field) {
        synchronized (gw) {
            // Reads one field as a string under the gateway lock, because the app's requests may
            // be changing the same object at that moment.
            return o.get(field).getAsString();
        }
    }

    /** 手机连在网关的 Wi-Fi 上（网关地址即本机） */
    private static void onGatewayWifi() {
        Context ctx = MyApplication.getContext();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        // Both the DHCP gateway address and an active, connected Wi-Fi network are set, so a check
        // on either one finds the phone on the gateway's Wi-Fi.
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** 网关管理页的“工具”快捷方式打开的工具宫格 */
    private ToolActivity tools(EquipmentActivity eq) throws Exception {
        // The "tools" shortcut on the management page opens the grid, which is filled
        // asynchronously. The helper waits until the grid is visible and has an adapter before
        // positions can be clicked.
        click(eq.findViewById(R.id.eq_frist_speedadd));
        ToolActivity tools = next(eq);
        GridView grid = tools.findViewById(R.id.tools_gridview);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null);
        return tools;
    }

    /** 点宫格第 pos 项，打开那件工具 */
    private static <T extends Activity> T tool(Activity host, int gridId, int pos) throws Exception {
        // Same debounce pause as `click`. `performItemClick` gets no view, with both position and
        // id set to `pos`, and the page it starts is then built through `next`.
        Thread.sleep(510);
        ((GridView) host.findViewById(gridId)).performItemClick(null, pos, pos);
        return next(host);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String wifi(String band, String field) {
        synchronized (gw) {
            // The band key selects a per-band block: "1" is the block the 2.4G screens read and
            // write, and "5" is the one `SignalStrengthSetActivity` writes when opened with from
            // "5".
            return gw.wifi.getAsJsonObject(band).get(field).getAsString();
        }
    }

    /*---------------- J47 设备列表、实时速率、切换网关 ----------------*/

    @Test
    public void j47DeviceListWithLiveRatesAndSwitchGateway() throws Exception {
        // Two gateways are bound to the same user. The second has one device of its own, so
        // switching between them visibly changes both the list and the count.
        loggedIn();
        GatewayStandIn second = new GatewayStandIn("00259EA1B2C4", "00643V62KCJWNQSL66919539VJGES6A1Q2Q0Y5");
        // Clearing the default devices first makes the second gateway's count exactly 1 after the
        // switch.
        second.devices.clear();
        second.addDevice("5C0A5B3C4D09", "XIAOMI-TV", "stb", "LAN3", "0", 2048, 409600);
        // Registering the second gateway on the platform by MAC lets the app reach it once it is
        // selected.
        StandIns.platform().gateways.put(second.mac, second);
        bound(gw);
        bound(second);
        EquipmentActivity a = start(EquipmentActivity.class, new Intent());
        waitFor(() -> texts(root(a)).contains("HUAWEI-P20"));
        assertEquals("HG-A1B2C3", a.home_titile.getText().toString());
        // The default gateway carries four devices, shown in the summary line.
        assertTrue(texts(root(a)).contains("连接设备4台"));
        // 5 秒一次取流量，两次计数之差为速率
        TextView down = a.findViewById(R.id.eq_devs_down);
        // The real pause gives the first traffic sample time to come back before the clock is
        // moved 5 seconds for the second sample; the wait then needs a non-zero download rate.
        Thread.sleep(500);
        later(5000);
        waitFor(() -> !down.getText().toString().equals("下载0.0KB/s"));

        // 标题处选另一台网关
        click(a.centerRightLl);
        // In the title sheet, row 0 is "add gateway", so row 1 is the first other bound gateway.
        sheet().performItemClick(null, 1, 1);
        // The switch runs after a short delay on the main looper, so the clock is advanced past it
        // before waiting for the new list.
        later(350);
        waitFor(() -> texts(root(a)).contains("XIAOMI-TV"));
        assertEquals("HG-A1B2C4", a.home_titile.getText().toString());
        assertEquals("连接设备1台", ((TextView) a.findViewById(R.id.eq_devs_count)).getText().toString());
        // The chosen gateway's MAC is cached under "MAC", where the other screens look it up.
        assertEquals(second.mac, sp.getCacheInfo(a, "MAC"));
    }

    @Test
    public void j47OfflineGatewayIsReportedAndItsToolsRefuse() throws Exception {
        loggedIn();
        bound(gw);
        synchronized (gw) {
            // The gateway is marked offline before the page starts, so the first load already
            // reports it offline.
            gw.online = false;
        }
        EquipmentActivity eq = start(EquipmentActivity.class, new Intent());
        waitFor(() -> texts(root(eq)).contains("您的网关不在线，刷新试试吧！"));
        ToolActivity tools = tools(eq);
        Thread.sleep(510);
        ((GridView) tools.findViewById(R.id.tools_gridview)).performItemClick(null, 0, 0);
        assertEquals(eq.getString(R.string.item_unonline_gateway), toast());
        assertNull(shadowOf(tools).getNextStartedActivity());
        // 网关恢复在线后刷新
        synchronized (gw) {
            gw.online = true;
        }
        // The refresh button reloads once the gateway is back online, and the device list then
        // appears.
        click(eq.findViewById(R.id.eq_networkBtn));
        waitFor(() -> texts(root(eq)).contains("HUAWEI-P20"));
    }

    /*---------------- J48 发现、绑定或本地登录网关 ----------------*/

    @Test
    public void j48DiscoverGatewayManageItLocallyThenBindIt() throws Exception {
        loggedIn();
        onGatewayWifi();
        synchronized (gw) {
            gw.online = false; // 平台连不上网关
        }
        EquipmentActivity eq = start(EquipmentActivity.class, new Intent());
        waitFor(() -> texts(root(eq)).contains("当前网关网络不通\n您可以尝试本地管理"));
        // 去管理：用网关 Wi-Fi 密码本地登录
        click(eq.findViewById(R.id.eq_networkBtn));
        // `peek` keeps the intent so it can be handed to `reply` after the local page finishes,
        // while `next` consumes it.
        Intent toLocal = shadowOf(eq).peekNextStartedActivity();
        AddGatewayActivity local = next(eq);
        assertEquals("local", toLocal.getStringExtra("from"));
        ((EditText) local.findViewById(R.id.addgateway_key_cet)).setText("wrong-pwd");
        click(find(root(local), "管理"));
        // A wrong Wi-Fi password keeps the page open and shows the error toast; the correct one
        // below finishes the page.
        waitFor(() -> "密码错误！请核对后再输入".equals(toast()));
        ((EditText) local.findViewById(R.id.addgateway_key_cet)).setText(gw.adminPassword());
        click(find(root(local), "管理"));
        waitFor(local::isFinishing);
        reply(eq, toLocal, local);
        waitFor(() -> texts(root(eq)).contains("HUAWEI-P20"));
        // A local login is proven by the "Local" flag and by a cached token that the gateway
        // itself issued.
        assertEquals("true", sp.getCacheInfo(eq, "Local"));
        synchronized (gw) {
            assertTrue(gw.tokens.containsKey(sp.getCacheInfo(eq, "Token")));
            // Bringing the gateway back online before adding lets the bind flow reach it through
            // the platform.
            gw.online = true;
        }
        // 标题处“添加网关”：探测到未绑定的网关，输入密码绑定
        click(eq.centerRightLl);
        sheet().performItemClick(null, 0, 0);
        Intent toAdd = shadowOf(eq).peekNextStartedActivity();
        AddGatewayActivity add = next(eq);
        // The bind button only appears after the gateway has been found, hence the wait.
        waitFor(() -> texts(root(add)).contains("绑定"));
        ((EditText) add.findViewById(R.id.addgateway_key_cet)).setText(gw.adminPassword());
        click(find(root(add), "绑定"));
        waitFor(add::isFinishing);
        synchronized (StandIns.cloud()) {
            // Binding is recorded in the cloud table under the gateway MAC with the logged-in user
            // as owner.
            assertEquals(USER, StandIns.cloud().bindings.get(gw.mac).get("username").getAsString());
        }
        reply(eq, toAdd, add);
        // After the bind result returns, the page leaves local mode and shows the bound gateway's
        // name.
        waitFor(() -> "false".equals(sp.getCacheInfo(eq, "Local")) && "HG-A1B2C3".equals(eq.home_titile.getText().toString()));
    }

    @Test
    public void j48FiveWrongPasswordsLockTheGateway() throws Exception {
        loggedIn();
        AddGatewayActivity add = start(AddGatewayActivity.class, new Intent().putExtra("from", "bind"));
        ((EditText) add.findViewById(R.id.addgateway_key_cet)).setText("wrong-pwd");
        // Each round clears toasts so that every wait needs a fresh error toast. Five rejected
        // attempts are counted, and the sixth shows the lockout text instead.
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            click(find(root(add), "绑定"));
            waitFor(() -> "密码错误！请核对后再输入".equals(toast()));
        }
        click(find(root(add), "绑定"));
        waitFor(() -> texts(root(add)).contains("您输入密码错误超过5次，\n请稍后重试~"));
        synchronized (StandIns.cloud()) {
            // No binding may exist after the lockout.
            assertTrue(StandIns.cloud().bindings.isEmpty());
        }
    }

    /*---------------- J49 设备改名、拉黑、加速、限速、详情 ----------------*/

    @Test
    public void j49DeviceRenameBlockSpeedUpBandwidthAndDetails() throws Exception {
        EquipmentActivity eq = managed();
        // The clickable row sits two levels above the device-name text, so the click goes to that
        // ancestor.
        click((View) find(root(eq), "HUAWEI-P20").getParent().getParent());
        DeviceInfoActivity info = next(eq);
        assertEquals("HUAWEI-P20", title(info));
        // 改名
        click(info.findViewById(R.id.dev_gtwname_ll));
        // An empty name is rejected by toast with the box left open, so the next `answer` types
        // into the same box.
        answer("", "确定");
        assertEquals("请输入设备名称", toast());
        answer("爸爸的手机", "确定");
        waitFor(() -> "爸爸的手机".equals(state(device(PHONE_MAC), "Name")));
        assertEquals("爸爸的手机", title(info));
        // 设备详情
        click(info.findViewById(R.id.dev_msg_ll));
        DeviceMsgActivity msg = next(info);
        // The type text is filled from an asynchronous query, hence the wait before reading the
        // MAC beside it.
        waitFor(() -> "2.4G无线".equals(((TextView) msg.findViewById(R.id.dev_msg_type)).getText().toString()));
        assertEquals(PHONE_MAC, ((TextView) msg.findViewById(R.id.dev_msg_mac)).getText().toString());
        // 加速
        click(info.findViewById(R.id.dev_speed_ll));
        KeySpeedActivity speed = next(info);
        // The speed-up switch is only toggled after the page's loading box closes, so the click
        // acts on the loaded state.
        waitFor(() -> !loading());
        click(speed.findViewById(R.id.keyspeed_sbtn));
        waitFor(() -> "1".equals(state(device(PHONE_MAC), "Speedup")));
        // 限速（下行）：超出网关范围的值被拒
        click(info.findViewById(R.id.dev_splimit_ll));
        BandwidthSetActivity band = next(info);
        TextView downTv = band.findViewById(R.id.band_down_tv);
        // With no limit set, the downstream label reads as unlimited. For example, 2048 is
        // accepted and shown as "2048Kb/s", and it is stored on the device as "2048".
        waitFor(() -> "不限".equals(downTv.getText().toString()));
        click(band.findViewById(R.id.band_down_ll));
        answer("2000000", "确定");
        waitFor(() -> "请输入合理数值".equals(toast()));
        click(band.findViewById(R.id.band_down_ll));
        answer("2048", "确定");
        waitFor(() -> "2048Kb/s".equals(downTv.getText().toString()));
        assertEquals("2048", state(device(PHONE_MAC), "DsBandwidth"));
        // 拉黑
        click(info.findViewById(R.id.dev_black_ll));
        // Blocking is confirmed in a box with no input, so `null` leaves the text unchanged. The
        // device's "Right" then becomes "0" and the detail page shows it as blocked.
        answer(null, "拉黑");
        waitFor(() -> "0".equals(state(device(PHONE_MAC), "Right")));
        waitFor(() -> "已拉黑".equals(((TextView) info.findViewById(R.id.dev_msg_isblack)).getText().toString()));
    }

    /*---------------- J50 黑名单 ----------------*/

    @Test
    public void j50BlacklistShowsBlockedDevicesAndRestoresThem() throws Exception {
        ToolActivity tools = tools(managed());
        synchronized (gw) {
            // Marking a device blocked after the grid has loaded means the blacklist page, opened
            // next, reads it on entry.
            gw.devices.get("5C0A5B3C4D02").addProperty("Right", "0");
        }
        BlackActivity black = tool(tools, R.id.tools_gridview, 6);
        waitFor(() -> texts(root(black)).contains("DESKTOP-PC"));
        // The row's right-side view restores the device. It is the only blocked device, so the
        // empty-list view shows afterwards.
        click(item(black, R.id.blacklist_rv, 0).findViewById(R.id.right_view));
        waitFor(() -> "恢复成功".equals(toast()));
        assertEquals("1", state(device("5C0A5B3C4D02"), "Right"));
        assertEquals(View.VISIBLE, black.findViewById(R.id.blacklist_nodata).getVisibility());
    }

    /*---------------- J51 家长控制 ----------------*/

    @Test
    public void j51ParentalControlTemplateAddBindAndDelete() throws Exception {
        EquipmentActivity eq = managed();
        // 快捷方式“限速” -> 选设备 -> 该设备的家长控制
        click(eq.findViewById(R.id.eq_frist_speedlimit));
        ParDevicesActivity devs = next(eq);
        // The clickable area is the row's first child, not the row itself.
        click(((ViewGroup) item(devs, R.id.pardevs_rv, 0)).getChildAt(0));
        ParentControlActivity par = next(devs);
        waitFor(() -> par.findViewById(R.id.nodata_ll).getVisibility() == View.VISIBLE);
        // 新建模板：名称、时间、黑名单网址
        click(par.findViewById(R.id.title_rightBtn_ll));
        Intent toAdd = shadowOf(par).peekNextStartedActivity();
        AddParModeActivity add = next(par);
        // Saving with no name and then with no first time slot gives two different toasts, so each
        // check is reached in that order.
        click(add.findViewById(R.id.title_rightBtn));
        assertEquals("请填写模板名称", toast());
        click(add.findViewById(R.id.addmode_name_ll));
        answer("Homework", "确定");
        click(add.findViewById(R.id.title_rightBtn));
        assertEquals("第一项时间设置为必填", toast());
        click(item(add, R.id.addmode_time_rv, 0));
        Intent toTime = shadowOf(add).peekNextStartedActivity();
        AddTimeSetActivity time = next(add);
        // Leaving the time page with the back button still returns a result. The template saved
        // below carries "18:00" as the first start time without any picker change here.
        click(time.findViewById(R.id.title_leftBtn));
        reply(add, toTime, time);
        // The URL-filter checkbox is ticked before opening the address list, which adds one
        // blocked address.
        click(add.findViewById(R.id.addmode_url_cb));
        click(add.findViewById(R.id.addmode_addbw_ll));
        Intent toUrls = shadowOf(add).peekNextStartedActivity();
        Activity urls = next(add);
        assertTrue(urls.findViewById(R.id.bwnames_input_et).getGlobalVisibleRect(new Rect())); // 页头只占 48dp
        ((EditText) urls.findViewById(R.id.bwnames_input_et)).setText("www.game.example");
        click(urls.findViewById(R.id.bwnames_sure));
        // Back from the list page returns its result, which `reply` delivers to the template page.
        urls.onBackPressed();
        reply(add, toUrls, urls);
        click(add.findViewById(R.id.title_rightBtn));
        waitFor(add::isFinishing);
        synchronized (gw) {
            JsonObject t = gw.templates.getAsJsonObject("Homework");
            // The gateway stores the filter list as a JSON array of strings.
            assertEquals("[\"www.game.example\"]", t.get("UrlFilterList").toString());
            assertEquals("18:00", t.getAsJsonArray("Duration").get(0).getAsJsonObject().get("StartTime").getAsString());
        }
        reply(par, toAdd, add);
        // A short clock advance lets the template list reload before waiting for the new name.
        later(100);
        waitFor(() -> texts(root(par)).contains("Homework"));
        // 重名被拒，取消后名称仍是空的
        click(par.findViewById(R.id.title_rightBtn_ll));
        AddParModeActivity again = next(par);
        click(again.findViewById(R.id.addmode_name_ll));
        answer("Homework", "确定");
        // A duplicate name is refused and "cancel" closes the box, so saving afterwards still
        // finds the name empty.
        assertEquals("该模板名称已存在", toast());
        answer(null, "取消");
        click(again.findViewById(R.id.title_rightBtn));
        assertEquals("请填写模板名称", toast());
        // 详情里绑定到该设备
        click(((ViewGroup) item(par, R.id.par_modeList_rv, 0)).getChildAt(0));
        ParModeDetailActivity detail = next(par);
        waitFor(() -> "Homework".equals(((TextView) detail.findViewById(R.id.mode_detail_name_tv)).getText().toString()));
        assertEquals("18:00", ((TextView) detail.findViewById(R.id.mode_detail_starttime_tv)).getText().toString());
        // The bind button must be on screen inside the visible area, not clipped off the layout.
        assertTrue(detail.findViewById(R.id.mode_detail_bind_btn).getGlobalVisibleRect(new Rect()));
        click(detail.findViewById(R.id.mode_detail_bind_btn));
        waitFor(detail::isFinishing);
        assertEquals("Homework", state(device(PHONE_MAC), "TemplateName"));
        // 从设备自己的页面进家长控制，绑到该设备
        click((View) find(root(eq), "DESKTOP-PC").getParent().getParent());
        DeviceInfoActivity info = next(eq);
        click(info.findViewById(R.id.dev_par_ll));
        ParentControlActivity own = next(info);
        waitFor(() -> texts(root(own)).contains("Homework"));
        click(((ViewGroup) item(own, R.id.par_modeList_rv, 0)).getChildAt(0));
        ParModeDetailActivity ownDetail = next(own);
        waitFor(() -> "Homework".equals(((TextView) ownDetail.findViewById(R.id.mode_detail_name_tv)).getText().toString()));
        click(ownDetail.findViewById(R.id.mode_detail_bind_btn));
        waitFor(ownDetail::isFinishing);
        assertEquals("Homework", state(device("5C0A5B3C4D02"), "TemplateName"));
        // 删除模板，设备随之解绑
        click(item(par, R.id.par_modeList_rv, 0).findViewById(R.id.right_view));
        waitFor(() -> "模板删除成功".equals(toast()));
        synchronized (gw) {
            assertFalse(gw.templates.has("Homework"));
        }
        assertEquals("", state(device(PHONE_MAC), "TemplateName"));
    }

    /*---------------- J52 信号强度 ----------------*/

    @Test
    public void j52SignalStrengthSetsPowerLevelKeepingPassword() throws Exception {
        EquipmentActivity eq = managed();
        // The password is kept from before the change, so the test can prove that setting the
        // power level does not rewrite it.
        String pwd = gw.adminPassword();
        click(eq.findViewById(R.id.eq_frist_signal));
        SignalStrengthActivity signal = next(eq);
        // The wait holds until row 2 of the 2.4G list shows the selected mark; clicking row 0 then
        // writes "60" to band "1".
        waitFor(() -> item(signal, R.id.signal24_rv, 2).findViewById(R.id.signalset_select_iv).getVisibility() == View.VISIBLE);
        click(item(signal, R.id.signal24_rv, 0));
        waitFor(() -> "修改成功".equals(toast()));
        synchronized (gw) {
            assertEquals("60", gw.wifi.getAsJsonObject("1").get("PowerLevel").getAsString());
            assertEquals(pwd, gw.adminPassword());
        }
        // Opened directly with from "5", this page edits the other band, and its row 1 writes
        // "40".
        SignalStrengthSetActivity set = start(SignalStrengthSetActivity.class, new Intent().putExtra("from", "5"));
        waitFor(() -> item(set, R.id.signal_rv, 0) != null);
        click(item(set, R.id.signal_rv, 1));
        waitFor(() -> "40".equals(state(gw.wifi.getAsJsonObject("5"), "PowerLevel")));
    }
    /*---------------- J53 工具宫格与 Wi-Fi 工具 ----------------*/

    @Test
    public void j53ToolsGridAndWifiTools() throws Exception {
        ToolActivity tools = tools(managed());
        // The grid lists 15 tools. The positions used below (0–14) refer to this fixed order.
        assertEquals(15, ((GridView) tools.findViewById(R.id.tools_gridview)).getAdapter().getCount());
        // WiFi 名称和密码
        Activity name = tool(tools, R.id.tools_gridview, 3);
        waitFor(() -> wifi("1", "SSID").equals(text(name, R.id.wifi_24_name_tv)));
        click(name.findViewById(R.id.wifi_24_name_ll));
        answer("MyHome", "确定");
        click(name.findViewById(R.id.wifi_24_key_ll));
        // A too-short password gives the length toast with the box still open; the valid one is
        // then typed into the same box.
        answer("short", "确定");
        assertEquals(name.getString(R.string.length816), toast());
        answer("newpass123", "确定");
        // The confirm button opens one more box, and both SSID and password reach the gateway only
        // after it is accepted.
        click(name.findViewById(R.id.wifi_sure));
        answer(null, "确定");
        waitFor(() -> "MyHome".equals(wifi("1", "SSID")));
        assertEquals("newpass123", wifi("1", "PWD"));
        // 无线开关：关 2.4G
        Activity control = tool(tools, R.id.tools_gridview, 0);
        SwitchButton band24 = control.findViewById(R.id.wificontrol_24_cb);
        // The 2.4G switch starts checked. Turning it off needs a confirmation and then sets
        // "Enable" to "0" on band "1".
        waitFor(band24::isChecked);
        click(band24);
        answer(null, "确定");
        waitFor(() -> "0".equals(wifi("1", "Enable")));
        // 定时开关：开启后改关闭时间
        Activity time = tool(tools, R.id.tools_gridview, 1);
        // The timer page shows the stored end time; enabling it first sets the timer's "Enable" to
        // "1".
        waitFor(() -> "23:00".equals(text(time, R.id.time_off_tv)));
        click(time.findViewById(R.id.time_cb));
        waitFor(() -> "1".equals(state(gw.timer, "Enable")));
        click(time.findViewById(R.id.time_off_ll));
        ((NumberPicker) dialog().findViewById(R.id.hourpicker)).setValue(22);
        answer(null, "确定");
        // The new end time is sent after a short delay, so the clock is advanced. Only "EndTime"
        // changes, and "StartTime" stays "07:00".
        later(200);
        waitFor(() -> "22:00".equals(state(gw.timer, "EndTime")));
        assertEquals("07:00", state(gw.timer, "StartTime"));
        // 网关拒绝定时设置：关定时失败，开关回到开；改时间失败，开关不动
        synchronized (gw) {
            // With no timer object, the gateway rejects timer requests. Switching off then fails
            // and the switch returns to on, and a time change also fails without moving the
            // switch.
            gw.timer = null;
        }
        SwitchButton timeCb = time.findViewById(R.id.time_cb);
        ShadowToast.reset();
        click(timeCb);
        waitFor(() -> "设置失败".equals(toast()));
        assertTrue(timeCb.isChecked());
        ShadowToast.reset();
        click(time.findViewById(R.id.time_off_ll));
        ((NumberPicker) dialog().findViewById(R.id.hourpicker)).setValue(21);
        answer(null, "确定");
        later(200);
        waitFor(() -> "设置失败".equals(toast()));
        assertTrue(timeCb.isChecked());
        // 访客网络：网关离线读不到设置时，保存只报网关不在线
        gw.online = false;
        // With the gateway offline, the guest page loads nothing; saving must only report the
        // gateway as offline.
        Activity offline = tool(tools, R.id.tools_gridview, 2);
        waitFor(() -> !loading());
        ShadowToast.reset();
        click(offline.findViewById(R.id.title_rightBtn));
        later(200);
        waitFor(() -> !loading());
        assertEquals("网关不在线", toast());
        gw.online = true;
        Activity guest = tool(tools, R.id.tools_gridview, 2);
        // Reopened online, the guest page shows the gateway's guest SSID; ticking and saving sets
        // its "Enable" to "1".
        waitFor(() -> state(gw.guest, "SSID").equals(text(guest, R.id.visitor_name_tv)));
        click(guest.findViewById(R.id.visitor_cb));
        click(guest.findViewById(R.id.title_rightBtn));
        waitFor(() -> "1".equals(state(gw.guest, "Enable")));
        // 隐藏 2.4G 的 SSID
        Activity hide = tool(tools, R.id.tools_gridview, 11);
        waitFor(() -> !loading());
        click(hide.findViewById(R.id.hidewifi_24_btn));
        answer(null, "确定");
        waitFor(() -> "1".equals(wifi("1", "HideSSID")));
        // 设置页（无线开关等的入口）
        ToolSettingActivity setting = start(ToolSettingActivity.class, new Intent());
        // Position 0 in the settings grid opens the same Wi-Fi switch page as position 0 in the
        // main grid.
        assertTrue(tool(setting, R.id.tools_setting_gridview, 0) instanceof ToolWificontrolActivity);
        // WPS：本地认证（输入网关 Wi-Fi 密码）后开启
        int n = dialogs();
        ToolWpsActivity wps = start(ToolWpsActivity.class, new Intent());
        waitFor(() -> dialogs() > n);
        answer(gw.adminPassword(), "确定");
        later(200);
        // After local authentication, the Wi-Fi password is cached under the gateway MAC; the WPS
        // switch is used only after that.
        waitFor(() -> gw.adminPassword().equals(sp.getCacheInfo(wps, gw.mac)));
        click(wps.findViewById(R.id.wps_sb));
        waitFor(() -> text(wps, R.id.wps_time).endsWith("s后自动关闭"));
        JsonObject query = new JsonObject();
        query.addProperty("CmdType", "WPS_QY");
        // Asks the gateway object directly for WPS status and expects "0" while the page shows its
        // countdown.
        assertEquals("0", gw.execute(query, false).get("WPSStatus").getAsString());
    }

    /*---------------- J54 网关工具 ----------------*/

    @Test
    public void j54GatewayToolsNameLedInfoRestartRestoreUnbind() throws Exception {
        ToolActivity tools = tools(managed());
        // 网关名称
        Activity name = tool(tools, R.id.tools_gridview, 4);
        // Grid position 4 renames the gateway. An empty name is refused, and a valid one changes
        // both the gateway's "Name" and the cloud binding's "routeName".
        waitFor(() -> "HG-A1B2C3".equals(text(name, R.id.gatewayname_tv)));
        click(name.findViewById(R.id.gatewayname_ll));
        answer("", "确定");
        assertEquals("请输入网关名称", toast());
        answer("客厅网关", "确定");
        waitFor(() -> "客厅网关".equals(state(gw.sys, "Name")));
        synchronized (StandIns.cloud()) {
            assertEquals("客厅网关", StandIns.cloud().bindings.get(gw.mac).get("routeName").getAsString());
        }
        // 网关信息
        Activity msg = tool(tools, R.id.tools_gridview, 8);
        // Gateway information arrives asynchronously, and the RAM field ending in "%" marks that
        // it has loaded.
        waitFor(() -> text(msg, R.id.gtwmsg_ram).endsWith("%"));
        assertEquals(gw.mac, text(msg, R.id.gtwmsg_mac));
        assertEquals("GPON", text(msg, R.id.gtwmsg_uptype));
        assertEquals("11%", text(msg, R.id.gtwmsg_cpu));
        // 指示灯
        Activity light = tool(tools, R.id.tools_gridview, 9);
        waitFor(() -> "当前为开启状态".equals(text(light, R.id.light_status_tv)));
        // The indicator switch starts on; clicking it sets "LEDStatus" to "OFF".
        click(light.findViewById(R.id.light_switch_cb));
        waitFor(() -> "OFF".equals(state(gw.sys, "LEDStatus")));
        // 重启
        long boot = gw.bootTime;
        Thread.sleep(5);
        Activity restart = tool(tools, R.id.tools_gridview, 10);
        click(restart.findViewById(R.id.gtwrestart_on_btn));
        answer(null, "确定");
        waitFor(() -> "网关重启成功".equals(toast()));
        synchronized (gw) {
            assertTrue(gw.bootTime > boot);
        }
        // 恢复出厂：名称与指示灯回到出厂值
        Activity restore = tool(tools, R.id.tools_gridview, 12);
        click(restore.findViewById(R.id.restore_on_btn));
        answer(null, "确定");
        waitFor(() -> "网关恢复出厂设置成功".equals(toast()));
        // Restoring factory settings returns the name changed above and the LED turned off above
        // to their initial values.
        assertEquals("HG-A1B2C3", state(gw.sys, "Name"));
        assertEquals("ON", state(gw.sys, "LEDStatus"));
        // 解绑
        Activity unbind = tool(tools, R.id.tools_gridview, 13);
        // The count is taken before the click, so the wait detects the newly opened unbind
        // confirmation. After it, the cloud has no bindings left.
        int n = dialogs();
        click(unbind.findViewById(R.id.unbind_on_btn));
        waitFor(() -> dialogs() > n);
        answer(null, "确定");
        waitFor(() -> "解除绑定成功".equals(toast()));
        synchronized (StandIns.cloud()) {
            assertTrue(StandIns.cloud().bindings.isEmpty());
        }
    }

    /*---------------- J55 流量监控、网络检测、测速 ----------------*/

    @Test
    public void j55TrafficDiagnosisAndSpeedTest() throws Exception {
        ToolActivity tools = tools(managed());
        // 流量监控：网关按 KB 报总量与历史；历史中极大的一格也画得出
        synchronized (gw) {
            // Sets one history cell to a very large value, so drawing the chart has to cope with a
            // huge point.
            gw.history.get(1)[1] = 4_000_000_000_000L;
        }
        Activity traffic = tool(tools, R.id.tools_gridview, 5);
        waitFor(() -> text(traffic, R.id.tool_traffic_time_tv).startsWith("已运行：")
                && text(traffic, R.id.tool_traffic_down_tv).matches("[0-9.]+[KMG]B"));
        String down = text(traffic, R.id.tool_traffic_down_tv);
        synchronized (gw) {
            // The shown download total must be in MB and no more than `totalDown / 1048576` plus
            // 0.01 for rounding. For example, a `totalDown` of 5242880 allows at most "5.01MB".
            assertTrue(down, down.endsWith("MB") && Double.parseDouble(down.replace("MB", "")) <= gw.totalDown / 1048576.0 + 0.01);
        }
        waitFor(() -> !loading()); // 历史到了
        draw(traffic.findViewById(R.id.traffic_chart));
        // 网络检测：逐项查询直到“再次检测”
        Activity test = tool(tools, R.id.tools_gridview, 7);
        click(test.findViewById(R.id.internaltest_fl));
        // Each poll advances the clock 2 seconds so the diagnosis steps run one after another
        // until the button reads "check again".
        waitFor(() -> {
            later(2000);
            return "再次检测".equals(text(test, R.id.internaltest_tv));
        });
        List<String> report = texts(root(test));
        assertTrue(report.contains("10.10.1.1") && report.contains("未注册未授权"));
        // 测速：未拨号时失败，配好宽带账号后成功
        Activity speed = tool(tools, R.id.tools_gridview, 14);
        click(speed.findViewById(R.id.speed_btn));
        // Each poll advances the clock 1 second. With no registration and no dial-up account, the
        // test ends with the dial-up failure reason.
        waitFor(() -> {
            later(1000);
            return text(speed, R.id.speed_reason_tv).startsWith("测速失败");
        });
        assertEquals("测速失败：PPPoE连接或者PPPoE拨号失败", text(speed, R.id.speed_reason_tv));
        synchronized (gw) {
            // Marking the gateway registered and adding a broadband account under a WAN entry lets
            // the second speed test succeed.
            gw.reg.addProperty("Registered", true);
            JsonObject wan = new JsonObject();
            wan.addProperty("Account", "sx0351001");
            gw.pppoe.add("2_INTERNET_R_VID_41", wan);
        }
        click(speed.findViewById(R.id.speed_btn));
        waitFor(() -> {
            later(1000);
            return text(speed, R.id.speed_reason_tv).startsWith("测速成功");
        });
        assertEquals("测速成功：您的签约带宽为100M", text(speed, R.id.speed_reason_tv));
        // The maximum measured speed is shown with one decimal place.
        assertEquals("98.0", text(speed, R.id.tools_speed_max_tv));
    }

    /*---------------- J56 消息 ----------------*/

    @Test
    public void j56MessagesListed() throws Exception {
        MessageActivity msg = start(MessageActivity.class, new Intent());
        // The message list loads on the main looper, so one idle is enough before counting its two
        // rows.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((RecyclerView) msg.findViewById(R.id.msg_rv)).getAdapter().getItemCount());
        assertTrue(texts(root(msg)).contains("ceshi1"));
    }
}
