package com.jalvinix.shanxi.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddBWNamesFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddBlackFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddParModeFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddTimeSetFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceInfoFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceMsgFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DiagnosisDetailFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.EditDeviceNameFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.EditGtwNameFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.NetDistributionFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParModeDetailFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParentsControlFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.TooGatewaymsgFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolBlackFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolDiagnosis1Fragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolDiagnosisFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolGatewaysettingFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolInternalTestFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolSpeedFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolTrafficFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;
import com.jalvinix.shanxi.view.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import standin.GatewayStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J38-J46: the gateway's device and tool screens, reached from WalterMainActivity's ThirdtabFragment. */
public class GatewayToolsJobsTest extends AppTest {
    private static final String USER = "13800138000";
    private final Context ctx = MyApplication.getContext();
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    private FragmentActivity activity;
    /** 与应用的防连点时刻一样跨测试保留 */
    private static long lastTap = System.currentTimeMillis();

    /** 已登录、网关已绑定（平台路径）：打开“网关管理”，等设备列表出来 */
    private void openGatewayHome() throws Exception {
        synchronized (StandIns.cloud()) {
            StandIns.cloud().users.put(USER, new JsonObject());
        }
        GatewayStandIn gw = StandIns.gateway();
        SecondtabNetApi api = MyApplication.getmInstance().getAppComponentV23().getSecondtabApi();
        assertTrue(api.bindGtw(USER, gw.mac, gw.sn).toBlocking().first().string().contains("0001"));
        sp.saveCacheInfo(ctx, "username", USER);
        activity = Robolectric.buildActivity(WalterMainActivity.class, new Intent(ctx, WalterMainActivity.class)).setup().get();
        waitFor(() -> find(activity.getWindow().getDecorView(), "IPTV-STB") != null);
    }

    private Fragment top() {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    private <T extends Fragment> T waitTop(Class<T> cls) throws Exception {
        waitFor(() -> cls.isInstance(top()) && top().getView() != null);
        return cls.cast(top());
    }

    /** 点击（应用的防连点 CommonUtils.isFastDoubleClick 要求两次点击相隔 500ms） */
    private void tap(View v) throws Exception {
        act(v::performClick);
    }

    private void act(Runnable click) throws Exception {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastTap = System.currentTimeMillis();
        click.run();
        ShadowLooper.idleMainLooper();
    }

    /** 最上面的对话框里点按钮 */
    private void dialogButton(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        tap(find(d.getWindow().getDecorView(), text));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** find 的点击目标：文字所在的行（列表项） */
    private static View row(View v, String text) {
        View f = find(v, text);
        while (f != null && !(f.getParent() instanceof RecyclerView)) {
            f = (View) f.getParent();
        }
        return f;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dev(String mac, String field) {
        return gw(g -> g.devices.get(mac).get(field).getAsString());
    }

    /** 等页面的加载框关掉 */
    private void settle() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 推进主线程时钟（延时返回、轮询）直到条件成立 */
    private void waitClock(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return done.call();
        });
    }

    /** 工具栏“查看更多”展开工具格，点其中一项 */
    private void openTool(String name) throws Exception {
        waitTop(WalterMainFragment.class);
        View home = activity.getWindow().getDecorView();
        if (find(home, name) == null) {
            tap(home.findViewById(R.id.network_frist_more));
        }
        tap(row(home, name));
    }

    /** 在网关状态上读一个值 */
    private static <T> T gw(Function<GatewayStandIn, T> read) {
        synchronized (StandIns.gateway()) {
            return read.apply(StandIns.gateway());
        }
    }

    /** J38: a device's details: rename, block, speed limit and its info page. */
    @Test
    public void deviceDetailsRenameBlockLimitAndInfo() throws Exception {
        String mac = "5C0A5B3C4D01";
        openGatewayHome();
        tap(row(activity.getWindow().getDecorView(), "HUAWEI-P20"));
        DeviceInfoFragment info = waitTop(DeviceInfoFragment.class);

        // 改名
        tap(info.getView().findViewById(R.id.iv_right_title));
        EditDeviceNameFragment edit = waitTop(EditDeviceNameFragment.class);
        ((EditText) edit.getView().findViewById(R.id.editdevname_input_et)).setText("Dad phone");
        tap(edit.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Dadphone", dev(mac, "Name"));
        waitClock(() -> top() == info);
        assertEquals("Dadphone", text(info.getView(), R.id.txt_main_title));

        // 加入黑名单
        tap(info.getView().findViewById(R.id.switch_add_black));
        dialogButton("确定");
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", dev(mac, "Right"));

        // 限速
        tap(info.getView().findViewById(R.id.dev_splimit_ll));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.dialog_up_et)).setText("300");
        ((EditText) d.findViewById(R.id.dialog_down_et)).setText("500");
        dialogButton("确定");
        waitFor(() -> "已限制".equals(text(info.getView(), R.id.deviceinfo_islimit)));
        assertEquals("300", dev(mac, "UsBandwidth"));
        assertEquals("500", dev(mac, "DsBandwidth"));

        // 设备信息
        tap(info.getView().findViewById(R.id.dev_msg_ll));
        DeviceMsgFragment msg = waitTop(DeviceMsgFragment.class);
        waitFor(() -> "2.4G无线".equals(text(msg.getView(), R.id.dev_msg_type)));
        assertEquals(mac, text(msg.getView(), R.id.dev_msg_mac));
        assertEquals(dev(mac, "IP"), text(msg.getView(), R.id.dev_msg_ip));
    }

    /** J39: per-device speed distribution: the limits load per device, a direction or both are set. */
    @Test
    public void speedDistributionSetsOneDeviceLimits() throws Exception {
        openGatewayHome();
        tap(activity.findViewById(R.id.network_frist_distribution));
        NetDistributionFragment f = waitTop(NetDistributionFragment.class);
        ExpandableListView list = f.getView().findViewById(R.id.huishhousehold_el);
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(3) == 1);
        ShadowLooper.idleMainLooper();
        // 下行一项（DESKTOP-PC 组下的子行）
        View child = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)) - list.getFirstVisiblePosition());
        tap(child.findViewById(R.id.netdis_child_down_ll));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_et)).setText("2048");
        dialogButton("确定");
        waitFor(() -> find(f.getView(), "2048Kb/s") != null);
        assertEquals("2048", dev("5C0A5B3C4D02", "DsBandwidth"));
        assertEquals("0", dev("5C0A5B3C4D02", "UsBandwidth"));
        // 点设备组：上下行一起设
        View group = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)) - list.getFirstVisiblePosition());
        act(() -> list.performItemClick(group, list.getPositionForView(group), 0));
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.dialog_up_et)).setText("100");
        ((EditText) d.findViewById(R.id.dialog_down_et)).setText("200");
        dialogButton("确定");
        waitFor(() -> find(f.getView(), "200Kb/s") != null);
        assertEquals("100", dev("5C0A5B3C4D03", "UsBandwidth"));
        assertEquals("200", dev("5C0A5B3C4D03", "DsBandwidth"));
    }

    /** J40: the blacklist: add a device from the add page, it shows in the list, restore it; a device whose record
     *  does not split into its seven fields (a colon in its host name) does not stop the page. */
    @Test
    public void blacklistAddsAndRestoresADevice() throws Exception {
        gw(g -> g.addDevice("5C0A5B3C4D0A", "TV:LIVING", "stb", "LAN2", "0", 0, 0));
        openGatewayHome();
        openTool("黑名单");
        ToolBlackFragment black = waitTop(ToolBlackFragment.class);
        waitFor(() -> "暂时还没有设备被拉黑".equals(text(black.getView(), R.id.blacklist_msg_tv)));
        tap(black.getView().findViewById(R.id.black_add_ll));
        AddBlackFragment add = waitTop(AddBlackFragment.class);
        waitFor(() -> row(add.getView(), "iPad") != null);
        tap(row(add.getView(), "iPad"));
        dialogButton("确定");
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", dev("5C0A5B3C4D03", "Right"));
        activity.onBackPressed();
        waitTop(ToolBlackFragment.class);
        waitFor(() -> row(black.getView(), "iPad") != null);
        tap(row(black.getView(), "iPad").findViewById(R.id.right_view));
        dialogButton("确定");
        waitFor(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", dev("5C0A5B3C4D03", "Right"));
        assertEquals("暂时还没有设备被拉黑", text(black.getView(), R.id.blacklist_msg_tv));
    }

    /** J41: a parental-control template: time, URL blacklist and a device, saved; its details bind another device; deleted. */
    @Test
    public void parentalControlTemplateAddedShownBoundAndDeleted() throws Exception {
        openGatewayHome();
        tap(activity.findViewById(R.id.network_frist_parents));
        ParentsControlFragment pc = waitTop(ParentsControlFragment.class);
        settle();
        tap(pc.getView().findViewById(R.id.parentscontrol_add_ll));
        AddParModeFragment add = waitTop(AddParModeFragment.class);
        ((EditText) add.getView().findViewById(R.id.addmode_name_tv)).setText("Homework");
        // 时间设置：19:00-21:00，每天
        tap(row(add.getView(), "时间设置（必填）"));
        AddTimeSetFragment time = waitTop(AddTimeSetFragment.class);
        tap(time.getView().findViewById(R.id.time_on_ll));
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hourpicker)).setValue(19);
        dialogButton("确定");
        tap(time.getView().findViewById(R.id.time_repeat_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogpartimesimple_everyday_tv));
        tap(time.getView().findViewById(R.id.left_ll));
        waitTop(AddParModeFragment.class);
        assertTrue(find(add.getView(), "已完善") != null);
        // 网址黑名单
        tap(add.getView().findViewById(R.id.addmode_url_cb));
        tap(add.getView().findViewById(R.id.addmode_addbw_ll));
        Fragment bw = waitTop(AddBWNamesFragment.class);
        ((EditText) bw.getView().findViewById(R.id.bwnames_input_et)).setText("www.game.com");
        tap(bw.getView().findViewById(R.id.bwnames_sure));
        tap(bw.getView().findViewById(R.id.left_ll));
        waitTop(AddParModeFragment.class);
        assertEquals("1", text(add.getView(), R.id.addmode_addbw_tv2));
        // 选 iPad，保存
        tap(row(add.getView(), "iPad"));
        tap(add.getView().findViewById(R.id.txt_right_title));
        waitClock(() -> top() == pc && row(pc.getView(), "Homework") != null && find(pc.getView(), "iPad") != null);
        JsonObject tpl = gw(g -> g.templates.getAsJsonObject("Homework"));
        JsonObject period = tpl.getAsJsonArray("Duration").get(0).getAsJsonObject();
        assertEquals(1, tpl.getAsJsonArray("Duration").size());
        assertEquals("19:00-21:00 1,2,3,4,5,6,7", period.get("StartTime").getAsString() + "-"
                + period.get("EndTime").getAsString() + " " + period.get("RepeatDay").getAsString());
        assertEquals("1", tpl.get("UrlFilterEnable").getAsString());
        assertEquals("0", tpl.get("UrlFilterPolicy").getAsString());
        assertEquals("[\"www.game.com\"]", tpl.get("UrlFilterList").toString());
        assertEquals("Homework", dev("5C0A5B3C4D03", "TemplateName"));

        // 模板详情：显示时间与过滤，再绑一台设备
        tap(row(pc.getView(), "Homework").findViewById(R.id.item_mode_cv));
        ParModeDetailFragment detail = waitTop(ParModeDetailFragment.class);
        waitFor(() -> "19:00".equals(text(detail.getView(), R.id.mode_detail_starttime_tv)));
        assertEquals("21:00", text(detail.getView(), R.id.mode_detail_endtime_tv));
        assertEquals("周一,周二,周三,周四,周五,周六,周日", text(detail.getView(), R.id.mode_detail_repeattime_tv));
        assertEquals("启用", text(detail.getView(), R.id.mode_detail_enable_tv));
        assertEquals("黑名单", text(detail.getView(), R.id.mode_detail_bw_tv));
        tap(row(detail.getView(), "DESKTOP-PC"));
        waitFor(() -> "绑定模板成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Homework", dev("5C0A5B3C4D02", "TemplateName"));

        // 删除模板
        tap(detail.getView().findViewById(R.id.left_ll));
        waitClock(() -> top() == pc && find(pc.getView(), "DESKTOP-PC") != null);
        tap(row(pc.getView(), "Homework").findViewById(R.id.right_view));
        waitClock(() -> row(pc.getView(), "Homework") == null);
        assertEquals(0, (int) gw(g -> g.templates.size()));
        assertEquals("", dev("5C0A5B3C4D03", "TemplateName"));
    }

    /** J42: gateway settings: rename, LED, info, reboot, factory reset, unbind. */
    @Test
    public void gatewaySettingsRenameLedInfoRebootResetUnbind() throws Exception {
        openGatewayHome();
        openTool("网关设置");
        ToolGatewaysettingFragment set = waitTop(ToolGatewaysettingFragment.class);
        SwitchButton led = set.getView().findViewById(R.id.light_switch_cb);
        waitFor(() -> "HG-A1B2C3".equals(text(set.getView(), R.id.gatewayname_tv)) && led.isChecked());
        settle();

        // 改名（云端记下并下发到网关）
        tap(set.getView().findViewById(R.id.gateway_name_ll));
        EditGtwNameFragment edit = waitTop(EditGtwNameFragment.class);
        ((EditText) edit.getView().findViewById(R.id.editgtwname_input_et)).setText("MyHome");
        tap(edit.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        waitClock(() -> top() == set);
        assertEquals("MyHome", text(set.getView(), R.id.gatewayname_tv));
        assertEquals("MyHome", gw(g -> g.sys.get("Name").getAsString()));
        synchronized (StandIns.cloud()) {
            assertEquals("MyHome", StandIns.cloud().bindings.get(StandIns.GATEWAY_MAC).get("routeName").getAsString());
        }

        // 指示灯
        tap(led);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OFF", gw(g -> g.sys.get("LEDStatus").getAsString()));
        assertTrue(!led.isChecked());

        // 网关信息
        tap(set.getView().findViewById(R.id.gateway_msg_ll));
        TooGatewaymsgFragment msg = waitTop(TooGatewaymsgFragment.class);
        waitFor(() -> text(msg.getView(), R.id.gtwmsg_ram).endsWith("%"));
        assertEquals(StandIns.GATEWAY_MAC, text(msg.getView(), R.id.gtwmsg_mac));
        assertEquals(StandIns.GATEWAY_SN, text(msg.getView(), R.id.gtwmsg_gponsn));
        assertEquals("GPON", text(msg.getView(), R.id.gtwmsg_uptype));
        assertEquals("HG6543C", text(msg.getView(), R.id.gtwmsg_type));
        assertEquals("11%", text(msg.getView(), R.id.gtwmsg_cpu));
        tap(msg.getView().findViewById(R.id.left_ll));

        // 重启：网关重新计时，页面回到网关首页
        long boot = gw(g -> g.bootTime);
        waitTop(ToolGatewaysettingFragment.class);
        tap(set.getView().findViewById(R.id.gatewayname_restart_ll));
        dialogButton("确定");
        waitFor(() -> "网关重启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gw(g -> g.bootTime) > boot);
        waitClock(() -> top() instanceof WalterMainFragment);

        // 恢复出厂：名称与指示灯回到出厂值
        openTool("网关设置");
        ToolGatewaysettingFragment set2 = waitTop(ToolGatewaysettingFragment.class);
        settle();
        tap(set2.getView().findViewById(R.id.gatewayname_restore_ll));
        dialogButton("确定");
        waitFor(() -> "网关恢复出厂设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HG-A1B2C3", gw(g -> g.sys.get("Name").getAsString()));
        assertEquals("ON", gw(g -> g.sys.get("LEDStatus").getAsString()));
        waitClock(() -> top() instanceof WalterMainFragment);

        // 解除绑定：云端不再有这台网关，首页显示“添加网关”
        openTool("网关设置");
        ToolGatewaysettingFragment set3 = waitTop(ToolGatewaysettingFragment.class);
        settle();
        tap(set3.getView().findViewById(R.id.gatewayname_unbind_ll));
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定") != null);
        dialogButton("确定");
        waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (StandIns.cloud()) {
            assertTrue(StandIns.cloud().bindings.isEmpty());
        }
        waitClock(() -> top() instanceof WalterMainFragment
                && activity.findViewById(R.id.network_no_gateway).isShown());
    }

    /** J43: the health check runs its steps against the gateway to a rating. */
    @Test
    public void healthCheckRunsToARating() throws Exception {
        openGatewayHome();
        openTool("网关体检");
        Fragment t = waitTop(ToolInternalTestFragment.class);
        tap(t.getView().findViewById(R.id.internaltest_fl));
        waitClock(() -> "再次检测".equals(text(t.getView(), R.id.internaltest_tv)));
        // 硬件、光、局域网、WiFi 正常，未注册 LOID：四项全好，评“优”
        assertEquals("未注册未授权", result(t.getView(), "光网络注册状态"));
        assertEquals("10.10.1.1", result(t.getView(), "网关IP地址"));
        assertEquals("启用", result(t.getView(), "DHCP服务"));
        assertEquals("6,149", result(t.getView(), "信道"));
        assertEquals("优", text(t.getView(), R.id.ratingbar_dialog_pc));
        assertEquals("状态极佳，给你点个赞！", text(t.getView(), R.id.ratingbar_dialog_msg));
        // 再次检测：硬件项照样查到结果
        String cpu = result(t.getView(), "CPU工作状态");
        tap(t.getView().findViewById(R.id.internaltest_fl));
        assertEquals("取消检测", text(t.getView(), R.id.internaltest_tv));
        waitClock(() -> "再次检测".equals(text(t.getView(), R.id.internaltest_tv)));
        assertEquals(cpu, result(t.getView(), "CPU工作状态"));
    }

    /** 体检页一项的结果文字 */
    private static String result(View root, String item) {
        return text((View) find(root, item).getParent(), R.id.item_intertest_warn_tv);
    }

    /** J44: the speed test: fails while the broadband is not dialled, then runs to the signed bandwidth. */
    @Test
    public void speedTestFailsUndialledThenReportsBandwidth() throws Exception {
        openGatewayHome();
        openTool("网络测速");
        Fragment t = waitTop(ToolSpeedFragment.class);
        tap(t.getView().findViewById(R.id.speed_btn));
        waitClock(() -> "再次测速".equals(text(t.getView(), R.id.speed_tv)));
        assertEquals("测速失败：PPPoE连接或者PPPoE拨号失败", text(t.getView(), R.id.speed_reason_tv));
        // 注册并配好宽带账号之后（J29、J30 留下的状态）
        synchronized (StandIns.gateway()) {
            GatewayStandIn g = StandIns.gateway();
            g.reg.addProperty("Registered", true);
            g.pppoe.add("2_INTERNET_R_VID_41", account("sx0351001", "123456"));
            g.sys.addProperty("Bandwidth", 300);
        }
        tap(t.getView().findViewById(R.id.speed_btn));
        waitClock(() -> text(t.getView(), R.id.speed_reason_tv).startsWith("测速成功"));
        assertEquals("测速成功：您的签约带宽为300M", text(t.getView(), R.id.speed_reason_tv));
        assertEquals("285.0", text(t.getView(), R.id.tools_speed_ave_tv));
        assertEquals("294.0", text(t.getView(), R.id.tools_speed_max_tv));
    }

    /** J45: traffic history: 864 five-minute counts (KB) summed per hour; yesterday's 24 hours drawn on the chart. */
    @Test
    @SuppressWarnings("unchecked")
    public void trafficHistoryShowsHourlySums() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
        gw(g -> g.history.get(12 * hour)[0] = 4_000_000_000_000L); // 昨天的一格：纵轴顶到 int 之外
        openGatewayHome();
        openTool("流量监控");
        ToolTrafficFragment t = waitTop(ToolTrafficFragment.class);
        View chart = t.getView().findViewById(R.id.traffic_chart);
        waitFor(() -> chart.isShown());
        settle();
        tap(t.getView().findViewById(R.id.traffic_lefttime_iv));
        assertEquals("昨天", text(t.getView(), R.id.traffic_centertime_tv));
        Field f = chart.getClass().getDeclaredField("up");
        f.setAccessible(true);
        List<Double> up = (List<Double>) f.get(chart);
        List<Double> expected = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            int h = hour + i;
            expected.add(0, (double) (long) gw(g -> {
                long sum = 0;
                for (int k = 12 * h; k < 12 * h + 12; k++) {
                    sum += g.history.get(k)[0] / 1024;
                }
                return sum;
            }));
        }
        assertEquals(expected, up);
        draw(chart);
    }

    /** J46: the fault-diagnosis FAQ: a topic opens its sub-list, an item its answer; other topics answer directly. */
    @Test
    public void diagnosisFaqOpensTopicsAndAnswers() throws Exception {
        openGatewayHome();
        openTool("故障诊断");
        Fragment list = waitTop(ToolDiagnosisFragment.class);
        tap(row(list.getView(), "WiFi连接问题"));
        Fragment sub = waitTop(ToolDiagnosis1Fragment.class);
        tap(row(sub.getView(), "WiFi密码错误"));
        Fragment detail = waitTop(DiagnosisDetailFragment.class);
        assertEquals("请在WiFi设置中确认密码后重新输入。", text(detail.getView(), R.id.faq_detail_content));
        activity.onBackPressed();
        activity.onBackPressed();
        waitTop(ToolDiagnosisFragment.class);
        tap(row(list.getView(), "无法上网怎么办？"));
        Fragment detail2 = waitTop(DiagnosisDetailFragment.class);
        assertEquals("请检查光纤是否连接正常、网关PON灯是否常亮，然后重启网关后再试。", text(detail2.getView(), R.id.faq_detail_content));
    }

    private static JsonObject account(String user, String pwd) {
        JsonObject a = new JsonObject();
        a.addProperty("Account", user);
        a.addProperty("Password", pwd);
        return a;
    }

    /** J38 on the local path (cache "Local" true after a local login): rename over the socket; an out-of-range limit and an expired token are refused. */
    @Test
    public void localPathRenamesAndRefusesOutOfRangeAndExpiredToken() throws Exception {
        String mac = "5C0A5B3C4D04";
        openGatewayHome();
        // 本地登录之后的缓存（showBindSuccess、showParseAuth 存下的），网关记下这个 Token
        GatewayStandIn g = StandIns.gateway();
        sp.saveCacheInfo(ctx, "MAC", g.mac);
        sp.saveCacheInfo(ctx, g.mac + "challengeCode1", "00112233AABBCCDD");
        sp.saveCacheInfo(ctx, "LocalPwdParse", g.adminPassword());
        String token = SocketUtils.getLocalToken(sp);
        sp.saveCacheInfo(ctx, "Token", token);
        sp.saveCacheInfo(ctx, "Local", "true");
        synchronized (g) {
            g.tokens.put(token, System.currentTimeMillis() + g.tokenTtl);
        }
        tap(row(activity.getWindow().getDecorView(), "IPTV-STB"));
        DeviceInfoFragment info = waitTop(DeviceInfoFragment.class);
        settle();

        tap(info.getView().findViewById(R.id.iv_right_title));
        EditDeviceNameFragment edit = waitTop(EditDeviceNameFragment.class);
        ((EditText) edit.getView().findViewById(R.id.editdevname_input_et)).setText("");
        tap(edit.getView().findViewById(R.id.txt_right_title));
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.getView().findViewById(R.id.editdevname_input_et)).setText("LivingRoomTV");
        tap(edit.getView().findViewById(R.id.txt_right_title));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LivingRoomTV", dev(mac, "Name"));
        waitClock(() -> top() == info);

        // 超出网关允许的带宽
        tap(info.getView().findViewById(R.id.dev_splimit_ll));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_down_et)).setText("9999999");
        dialogButton("确定");
        waitFor(() -> "请输入合理数值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", dev(mac, "DsBandwidth"));

        // Token 过期：加入黑名单被拒
        synchronized (g) {
            g.tokens.put(token, System.currentTimeMillis() - 1);
        }
        tap(info.getView().findViewById(R.id.switch_add_black));
        dialogButton("确定");
        waitFor(() -> find(activity.getWindow().getDecorView(), "本地管理登录失效，请稍后重试") != null);
        assertEquals("1", dev(mac, "Right"));
    }

    /** J41 rests on: a template needs a new name and a first time period, URLs are checked, at most 8 templates. */
    @Test
    public void templateRulesNameTimeUrlAndLimit() throws Exception {
        for (int i = 1; i <= 7; i++) {
            addTemplate("T" + i);
        }
        openGatewayHome();
        tap(activity.findViewById(R.id.network_frist_parents));
        ParentsControlFragment pc = waitTop(ParentsControlFragment.class);
        settle();
        tap(pc.getView().findViewById(R.id.parentscontrol_add_ll));
        AddParModeFragment add = waitTop(AddParModeFragment.class);
        View save = add.getView().findViewById(R.id.txt_right_title);
        tap(save);
        assertEquals("请输入模板名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.addmode_name_tv)).setText("T3");
        tap(save);
        assertEquals("该模板名称已存在", ShadowToast.getTextOfLatestToast());
        ((EditText) add.getView().findViewById(R.id.addmode_name_tv)).setText("T8");
        tap(save);
        assertTrue(find(add.getView(), "第一项时间设置为必填") != null);

        tap(add.getView().findViewById(R.id.addmode_addbw_ll));
        Fragment bw = waitTop(AddBWNamesFragment.class);
        EditText url = bw.getView().findViewById(R.id.bwnames_input_et);
        tap(bw.getView().findViewById(R.id.bwnames_sure));
        assertEquals("url不能为空", ShadowToast.getTextOfLatestToast());
        url.setText("not a url");
        tap(bw.getView().findViewById(R.id.bwnames_sure));
        assertEquals("请检查输入网址格式", ShadowToast.getTextOfLatestToast());
        assertEquals(7, (int) gw(x -> x.templates.size()));

        // 网关上已有 8 个模板：不再打开添加页
        addTemplate("T8");
        activity.onBackPressed();
        waitTop(AddParModeFragment.class);
        activity.onBackPressed();
        dialogButton("是");
        waitTop(ParentsControlFragment.class);
        activity.onBackPressed();
        waitTop(WalterMainFragment.class);
        tap(activity.findViewById(R.id.network_frist_parents));
        ParentsControlFragment pc2 = waitTop(ParentsControlFragment.class);
        waitFor(() -> row(pc2.getView(), "T8") != null);
        settle();
        tap(pc2.getView().findViewById(R.id.parentscontrol_add_ll));
        assertTrue(find(pc2.getView(), "模板最多添加8个") != null);
        assertTrue(top() == pc2);
    }

    /** 家长控制模板，如 SET_PARENTAL_CTRL_TEMPLATE 留在网关上的 */
    private static void addTemplate(String name) {
        JsonObject p = new JsonObject();
        p.addProperty("CmdType", "SET_PARENTAL_CTRL_TEMPLATE");
        p.addProperty("Name", name);
        p.add("Duration", new JsonParser().parse("[{StartTime:'08:00',EndTime:'09:00',RepeatDay:'1'}]"));
        p.addProperty("UrlFilterEnable", "0");
        p.addProperty("UrlFilterPolicy", "0");
        p.add("UrlFilterList", new JsonArray());
        assertEquals("0", StandIns.gateway().execute(p, false).get("Status").getAsString());
    }

    /** The platform path: a gateway the platform cannot reach answers with the platform's message on the screen. */
    @Test
    public void offlineGatewayShowsPlatformMessage() throws Exception {
        openGatewayHome();
        StandIns.gateway().online = false;
        openTool("网关设置");
        ToolGatewaysettingFragment set = waitTop(ToolGatewaysettingFragment.class);
        waitFor(() -> find(set.getView(), "网关不在线") != null);
        assertEquals("", text(set.getView(), R.id.gatewayname_tv));
    }
}
