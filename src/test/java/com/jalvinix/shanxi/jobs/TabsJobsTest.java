/*
 * Drives the app end to end under Robolectric, starting every test from home(), which seeds a user
 * into StandIns.cloud() and logs in through the launcher activity. Tests then click a bottom tab
 * and follow the recorded start intents into the network, household and wisdom screens. next()
 * checks and builds each following activity, and list(), page() and services() poll with waitFor
 * until an adapter reaches an expected count before row() lays the list out and picks a row. Each
 * booking is checked by reading the last entry of StandIns.cloud().orders and flattening its
 * fields with booking().
 */
package com.jalvinix.shanxi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.PostSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.fragment.PostWisdomSuccessFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.JalvinixHouseholdActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.DeviceDetailActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealInfoActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.MealTypeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.ReserveActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.AppointDeviceData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.fragment.PageFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.ComboSelectedBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.NetworkData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboSelectActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.HelpActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.NetworkDetailActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.SubmitSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.TerminalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12-J18: the network, household and wisdom tabs, reached from the login through the bottom tabs. */
public class TabsJobsTest extends AppTest {
    /**
     * PHONE serves as the username, the login field, and the phone typed into every booking form;
     * ID is typed into every form and reappears inside BOOKING.
     */
    private static final String PHONE = "13800138000", PWD = "secret88", ID = "140105199003071234";

    /** A new app process starts with empty selections (the tabs keep them in static fields). */
    @Before
    public void freshSelections() {
        // Without these resets, devices or meals ticked in one test would still count in the next,
        // for example in the household total.
        AppointDeviceData.getmDevicesSelected().clear();
        AppointDeviceData.getmMealInfoSelected().clear();
        // A fresh bean means no package is chosen yet, which orderFormChecksEachFieldBeforeSending
        // relies on when it expects the package prompt before choosePackage runs.
        NetworkData.setmComboBean(new ComboSelectedBean());
    }

    /** Registered user (as registration leaves it) logs in through LoginFragment; returns the home screen. */
    private static JalvinixHomeActivity home() throws Exception {
        // The record is keyed by PHONE, the same value typed into login_et_phone below.
        JsonObject user = new JsonObject();
        user.addProperty("username", PHONE);
        user.addProperty("password", PWD);
        user.addProperty("phone", PHONE);
        // Every read and write of StandIns.cloud() in this class locks on that object, including
        // this seeding.
        synchronized (StandIns.cloud()) {
            StandIns.cloud().users.put(PHONE, user);
        }
        // Resolving the launcher from the package manager starts the test at whatever activity the
        // manifest declares as the launcher, instead of naming a class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvinix.shanxi");
        // setup() runs create, start and resume, so the login views exist before they are clicked.
        FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // first_login_btn is clicked before the phone and password fields are filled.
        click(login.findViewById(R.id.first_login_btn));
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(PWD);
        click(login.findViewById(R.id.login_btn_done));
        // Login ends asynchronously, so this polls until a start is recorded; peek leaves the
        // intent in place for next() to consume.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, JalvinixHomeActivity.class).get();
    }

    /** Clicks a bottom tab of the home screen and opens the activity it starts. */
    private static <T extends Activity> T tab(int tabId, Class<T> cls) throws Exception {
        // Each call logs in again, so every test gets its own home screen.
        JalvinixHomeActivity home = home();
        click(home.findViewById(tabId));
        return next(home, cls).get();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so two calls on the same activity see two
        // different starts; if nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A start aimed at the wrong screen fails here, before any activity is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so its extras reach the new screen, and
        // it is set up to the resumed state.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void click(View view) {
        view.performClick();
        // Running the queued main-thread work makes the click's effects visible before the next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    /** Submit buttons ignore a second click within 500 ms (CommonUtils.isFastDoubleClick). */
    private static void submit(View view) throws InterruptedException {
        // 510 ms exceeds the 500 ms window by 10 ms, so back-to-back submit calls, as in the
        // order-form test, each count as a real click.
        Thread.sleep(510);
        click(view);
    }

    /** Opens a picker by clicking its field, turns the wheel to index and confirms. */
    private static void pick(View field, int index) {
        click(field);
        // Main-thread tasks due within the next 300 ms run here, so the picker dialog is showing
        // before getLatestDialog reads it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search starts at the dialog's decor view because the picker and its confirm button
        // live in the dialog window, not in the activity.
        View root = dialog.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        click(find(root, TextView.class, "确定"));
    }

    private static View find(View view, Class<?> cls, String text) {
        // Searches depth first in pre-order and returns the first match. A non-null text casts the
        // match to TextView, so text must only be passed with TextView or a subclass.
        if (cls.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first hit in any child ends the search, so a NumberPicker earlier in the
                // tree wins over later ones.
                View hit = find(((ViewGroup) view).getChildAt(i), cls, text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // null means no view matched; pick() then fails on the cast or the click.
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * findViewById must return a RecyclerView here; the cast fails otherwise.
     */
    private static RecyclerView list(Activity a, int id, int count) throws Exception {
        return list((RecyclerView) a.findViewById(id), count);
    }

    private static RecyclerView list(RecyclerView rv, int count) throws Exception {
        // Waits for an adapter and an exact item count, so a list that loads extra or fewer rows
        // than expected keeps this waiting.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** Lays a list out tall enough to hold all its rows (the test screen is small). */
    private static void layout(View v) {
        // RecyclerView only binds holders for rows that fit its height, so EXACTLY 1080 by 6000
        // lets every row of these short lists get a holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // layout() must follow measure() for the children to be placed and their holders bound.
        v.layout(0, 0, 1080, 6000);
    }

    private static View row(RecyclerView rv, int position) {
        // Laid out on every call so rows added or changed since the last pass are bound.
        layout(rv);
        // A position past the adapter's count has no holder and this line throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The household tab's device page for one deviceType (PageFragment in the ViewPager). */
    private static RecyclerView page(FragmentActivity a, int type, int count) throws Exception {
        // Only fragments already added to the support FragmentManager are searched; a page the
        // ViewPager has not created ends in the AssertionError below.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the ARG_PAGE argument, not by tab order, so type 3 is found
            // wherever it sits.
            if (f instanceof PageFragment && f.getArguments().getInt(PageFragment.ARG_PAGE) == type) {
                return list((RecyclerView) f.getView().findViewById(R.id.household_rv), count);
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String toast() {
        // The toast is shown from queued work, so the looper is idled first; the latest toast may
        // still be an older one if the action showed none.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Name, ID card, city 太原市 / county 迎泽区, address, phone: the form every booking screen has. */
    private static void fillBooking(Activity a, String prefix) {
        // prefix selects the screen's ids, for example "order" gives order_name and "reserve"
        // gives reserve_name, so one helper fills all three booking screens.
        type(a, id(prefix + "_name"), "张三");
        type(a, id(prefix + "_idcard"), ID);
        // City is picked before county; the order-form test shows the county picker fills in
        // nothing while no city is chosen.
        pick(a.findViewById(id(prefix + "_city")), 0);
        pick(a.findViewById(id(prefix + "_country")), 1);
        type(a, id(prefix + "_house"), "迎泽大街1号");
        type(a, id(prefix + "_phone"), PHONE);
        // Day index 2 is expected to end up as timeQuantum 3, the last field of BOOKING.
        pick(a.findViewById(id(prefix + "_day")), 2);
    }

    private static int id(String name) {
        // getIdentifier returns 0 for an unknown name, so a wrong prefix fails when its view is
        // first used.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.jalvinix.shanxi");
    }

    private static String booking(JsonObject od) {
        // Eight fields joined by "/", with a missing key left empty, so a lost field shows as an
        // empty slot such as "a//b" and fails the comparison.
        return s(od, "username") + "/" + s(od, "name") + "/" + s(od, "idCard") + "/" + s(od, "cityCode") + "/"
                + s(od, "districtCode") + "/" + s(od, "address") + "/" + s(od, "telNum") + "/" + s(od, "timeQuantum");
    }

    /**
     * The order of parts matches booking(); the first and seventh parts are both PHONE because
     * username and telNum are both expected to hold the logged-in number.
     */
    private static final String BOOKING = PHONE + "/张三/" + ID + "/140100/140106/迎泽大街1号/" + PHONE + "/3";

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser.parse is lenient, which is what lets the catalog entries below use
        // unquoted keys and single quotes.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static String s(JsonObject o, String key) {
        // getAsString turns numbers into text, so numeric order fields are compared as strings
        // such as "90".
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject lastOrder() {
        synchronized (StandIns.cloud()) {
            // An empty orders list throws here, so this is only called after a submit has reached
            // the cloud.
            return StandIns.cloud().orders.get(StandIns.cloud().orders.size() - 1);
        }
    }

    /** J12: the network tab lists the tips and the page's top pictures; a tip opens its page. */
    @Test
    public void networkTabShowsTipsAndBannerAndOpensTipDetail() throws Exception {
        // The two extra entries go into the "appPage/getProInf" catalog before the tab opens, so
        // the screen's first load already includes them.
        synchronized (StandIns.cloud()) {
            StandIns.cloud().catalogs.getAsJsonArray("appPage/getProInf").add(json(
                    "{page:'network',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.vendor.example:9001/img/net2.png'}"));
            StandIns.cloud().catalogs.getAsJsonArray("appPage/getProInf").add(json(
                    "{page:'network',position:'body',promotionInfType:'pic',promotionInfUrl:'http://api.vendor.example:9001/img/net3.png'}"));
        }
        JalvinixNetworkActivity network = tab(R.id.home_tab2_cb, JalvinixNetworkActivity.class);
        // Three rows are awaited; positions 1 and 2 carry the tip titles checked next.
        RecyclerView rv = list(network, R.id.jalvinix_network_rv, 3);
        assertEquals("路由器摆放的位置", text(row(rv, 1), R.id.network_tips_title));
        assertEquals("如何扩大WiFi覆盖", text(row(rv, 2), R.id.network_tips_title));
        // The banner's ViewPager is the first child of combo_banner.
        ViewPager banner = (ViewPager) ((ViewGroup) network.findViewById(R.id.combo_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 2 + 2); // 两张顶部图片（首尾各加一页）

        // Clicking the second tip row opens the detail screen, whose WebView must have loaded that
        // tip's page.
        click(row(rv, 2));
        NetworkDetailActivity detail = next(network, NetworkDetailActivity.class).get();
        assertEquals("http://api.vendor.example:9001/tips/2.html",
                shadowOf((WebView) detail.findViewById(R.id.network_detail_webview)).getLastLoadedUrl());
    }

    /** Opens the network tab's order form (the header's 组网预约). */
    private static ActivityController<OrderActivity> orderForm() throws Exception {
        JalvinixNetworkActivity network = tab(R.id.home_tab2_cb, JalvinixNetworkActivity.class);
        // The list is awaited first so the screen's load is finished before the header button is
        // clicked.
        list(network, R.id.jalvinix_network_rv, 3);
        click(network.findViewById(R.id.network_order));
        // Returns the controller rather than the activity so choosePackage can pause and resume
        // the form.
        return next(network, OrderActivity.class);
    }

    /** ComboSelectActivity from the order form: the chosen package comes back to the form when it resumes. */
    private static void choosePackage(ActivityController<OrderActivity> ctl, int position) throws Exception {
        OrderActivity order = ctl.get();
        click(order.findViewById(R.id.order_package_ll));
        ComboSelectActivity select = next(order, ComboSelectActivity.class).get();
        // Clicking a row picks that package; the selection screen must then finish on its own, as
        // the next line checks.
        click(row(list(select, R.id.combo_rv, 2), position));
        assertTrue(select.isFinishing());
        // Robolectric does not resume the form when the selection screen finishes, so the pause
        // and resume are driven here.
        ctl.pause().resume();
    }

    /** J13: book a networking installation with a package chosen in ComboSelectActivity; the order reaches the cloud. */
    @Test
    public void bookNetworkingWithChosenPackage() throws Exception {
        ActivityController<OrderActivity> ctl = orderForm();
        OrderActivity order = ctl.get();
        fillBooking(order, "order");
        // Area "90" reappears as houseArea in the order.
        type(order, R.id.order_area, "90");
        // Ticking isInstallation is expected to give installFlag 1.
        click(order.findViewById(R.id.order_isInstallation));
        // Position 1 is expected to send netMealId 2 and to show its name on the form.
        choosePackage(ctl, 1);
        assertEquals("双路由组网", ((TextView) order.findViewById(R.id.order_package_name)).getText().toString());

        submit(order.findViewById(R.id.huishorder_post));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // next() asserts that SubmitSuccessActivity was started.
        next(order, SubmitSuccessActivity.class);
        // The form closes itself after a successful submit.
        assertTrue(order.isFinishing());
        JsonObject od = lastOrder();
        assertEquals("network", s(od, "type"));
        assertEquals(BOOKING, booking(od));
        // Worked through: package position 1 gives 2, typed area gives 90, isInstallation gives 1,
        // hence "2/90/1".
        assertEquals("2/90/1", s(od, "netMealId") + "/" + s(od, "houseArea") + "/" + s(od, "installFlag"));
    }

    /** J13 rests on: the order form checks its fields in order and sends nothing until all hold. */
    @Test
    public void orderFormChecksEachFieldBeforeSending() throws Exception {
        ActivityController<OrderActivity> ctl = orderForm();
        OrderActivity order = ctl.get();
        View post = order.findViewById(R.id.huishorder_post);
        // Each submit shows only the first failing check, so filling one field at a time exposes
        // the order of the checks.
        submit(post);
        assertEquals("请输入姓名", toast());
        type(order, R.id.order_name, "张三");
        // This number has the same length as ID and differs only in its last digit, yet it is
        // rejected, so the check covers the last character and not only the length.
        type(order, R.id.order_idcard, "140105199003071235");
        submit(post);
        assertEquals("请输入正确的身份证号码", toast());
        type(order, R.id.order_idcard, ID);
        submit(post);
        assertEquals("请选择市区", toast());
        pick(order.findViewById(R.id.order_country), 0); // 未选市区时只有“请先选择市区”，不填入
        assertEquals("", ((TextView) order.findViewById(R.id.order_country)).getText().toString());
        pick(order.findViewById(R.id.order_city), 0);
        submit(post);
        assertEquals("请选择区县", toast());
        pick(order.findViewById(R.id.order_country), 1);
        submit(post);
        assertEquals("请输入详细地址", toast());
        type(order, R.id.order_house, "迎泽大街1号");
        submit(post);
        assertEquals("请选择套餐", toast());
        choosePackage(ctl, 0);
        submit(post);
        assertEquals("请输入手机号码", toast());
        // A six-digit number passes the empty check but fails the phone format check.
        type(order, R.id.order_phone, "139001");
        submit(post);
        assertEquals("请输入正确的手机号码", toast());
        type(order, R.id.order_phone, PHONE);
        submit(post);
        assertEquals("请选择是否已安装宽带", toast());
        // After nine rejected submits the cloud still holds no order.
        synchronized (StandIns.cloud()) {
            assertTrue(StandIns.cloud().orders.isEmpty());
        }

        // 云端不可达：提示网络异常，按钮恢复可再提交
        click(order.findViewById(R.id.order_noInstallation));
        // With the cloud stopped, the submit that passes every check fails on the request.
        StandIns.stop();
        submit(post);
        // Waits until the error toast shows and the button is enabled again, so the form can be
        // submitted once more.
        waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()) && post.isEnabled());
        // A failed request starts no success screen.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** J14: the header's package list, terminal showcase and help page show what the cloud holds. */
    @Test
    public void browsePackagesTerminalsAndHelp() throws Exception {
        JalvinixNetworkActivity network = tab(R.id.home_tab2_cb, JalvinixNetworkActivity.class);
        list(network, R.id.jalvinix_network_rv, 3);

        click(network.findViewById(R.id.combo_query));
        ComboActivity combo = next(network, ComboActivity.class).get();
        // Both packages are listed; row 0 shows its name and row 1 its description.
        RecyclerView combos = list(combo, R.id.combo_rv, 2);
        assertEquals("单路由组网", text(row(combos, 0), R.id.combo_name_tv));
        assertEquals("适合三室两厅及复式", text(row(combos, 1), R.id.combo_content_tv));

        // The combo screen is left open; each header button is clicked on the network screen
        // itself.
        click(network.findViewById(R.id.terminal_show));
        TerminalActivity terminal = next(network, TerminalActivity.class).get();
        RecyclerView devices = list(terminal, R.id.terminal_rv, 2); // 只有组网设备
        assertEquals("电力猫", text(row(devices, 1), R.id.terminal_name));
        assertEquals("穿墙组网", text(row(devices, 1), R.id.terminal_description));

        click(network.findViewById(R.id.network_help));
        HelpActivity help = next(network, HelpActivity.class).get();
        LinearLayout content = help.findViewById(R.id.help_content_ll);
        // The help page fills help_content_ll asynchronously, so the test waits for its two
        // children: an image first, then a text.
        waitFor(() -> content.getChildCount() == 2);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        assertEquals("组网设备由工程师上门安装调试。", ((TextView) content.getChildAt(1)).getText().toString());
    }

    /** J15: the household tab's pages list devices by type; ticking adds up the total; a device shows its details. */
    @Test
    public void householdShopTicksDevicesTotalsAndShowsDetails() throws Exception {
        JalvinixHouseholdActivity house = tab(R.id.home_tab3_cb, JalvinixHouseholdActivity.class);
        TextView total = house.findViewById(R.id.household_price);
        // Page types 1, 2 and 3 hold 2, 1 and 1 devices; type 3 is only awaited so every page has
        // loaded.
        RecyclerView security = page(house, 1, 2), lights = page(house, 2, 1);
        page(house, 3, 1);
        assertEquals("智能门锁", text(row(security, 1), R.id.device_name));
        assertEquals("¥1299", text(row(security, 1), R.id.device_price));

        // Booking with nothing ticked only shows a toast and starts no screen.
        click(house.findViewById(R.id.household_appointment));
        assertEquals("您还未选择设备哟~", toast());
        assertNull(shadowOf(house).getNextStartedActivity());

        click(row(security, 0).findViewById(R.id.device_choose_ll));
        click(row(lights, 0).findViewById(R.id.device_choose_ll));
        // 258 is the first security device plus the first lighting device.
        assertEquals("258元", total.getText().toString());
        click(row(security, 0).findViewById(R.id.device_choose_ll)); // 再点取消
        click(row(security, 1).findViewById(R.id.device_choose_ll));
        // Untick the first security device and tick the door lock at 1299: 1358 minus 1299 leaves
        // 59 for the lighting device, so the first security device was 258 minus 59, that is 199.
        assertEquals("1358元", total.getText().toString());

        // device_detail_ll opens the detail screen, while device_choose_ll only ticks the device.
        click(row(security, 1).findViewById(R.id.device_detail_ll));
        DeviceDetailActivity detail = next(house, DeviceDetailActivity.class).get();
        assertEquals("指纹密码", ((TextView) detail.findViewById(R.id.device_detail_tv)).getText().toString());
    }

    /** J16: the ticked devices are booked for installation; the order reaches the cloud. */
    @Test
    public void bookDeviceInstallation() throws Exception {
        JalvinixHouseholdActivity house = tab(R.id.home_tab3_cb, JalvinixHouseholdActivity.class);
        // The device on page 3 is ticked first, then the second device of page 1.
        click(row(page(house, 3, 1), 0).findViewById(R.id.device_choose_ll));
        click(row(page(house, 1, 2), 1).findViewById(R.id.device_choose_ll));
        click(house.findViewById(R.id.household_appointment));
        AppointActivity appoint = next(house, AppointActivity.class).get();
        fillBooking(appoint, "appoint");
        submit(appoint.findViewById(R.id.huishappoint_post));
        waitFor(() -> shadowOf(appoint).peekNextStartedActivity() != null);
        next(appoint, AppointSuccessActivity.class);
        assertTrue(appoint.isFinishing());
        JsonObject od = lastOrder();
        // The expected id string puts the page 3 device before the page 1 device, matching the
        // order they were ticked.
        assertEquals("inteHome/d4,d2", s(od, "type") + "/" + s(od, "id"));
        assertEquals(BOOKING, booking(od));
    }

    /** J17: choose a package type, one package of it (single choice), and book it; the order reaches the cloud. */
    @Test
    public void bookSmartHomePackage() throws Exception {
        JalvinixHouseholdActivity house = tab(R.id.home_tab3_cb, JalvinixHouseholdActivity.class);
        click(house.findViewById(R.id.household_package));
        MealTypeActivity types = next(house, MealTypeActivity.class).get();
        RecyclerView typeList = list(types, R.id.meal_type_rv, 2);
        // Row 1 is read for its name, but row 0 is the type opened next.
        assertEquals("照明套餐(单选)", text(row(typeList, 1), R.id.meal_type_name));
        click(row(typeList, 0));
        MealInfoActivity meals = next(types, MealInfoActivity.class).get();
        RecyclerView mealList = list(meals, R.id.meal_info_rv, 2);
        // Prices in this list show without the currency sign used on the household pages.
        assertEquals("1999", text(row(mealList, 1), R.id.package_price));

        // Reserving with no package selected only shows a toast.
        click(meals.findViewById(R.id.meal_info_reserve));
        assertEquals("您还未选择套包哟~", toast());
        click(row(mealList, 0).findViewById(R.id.package_selected_rl));
        // Selecting the second package replaces the first, so only one is sent.
        click(row(mealList, 1).findViewById(R.id.package_selected_rl)); // 单选：换成第二个
        click(meals.findViewById(R.id.meal_info_reserve));
        ReserveActivity reserve = next(meals, ReserveActivity.class).get();
        assertEquals("全屋安防", ((TextView) reserve.findViewById(R.id.reserve_package)).getText().toString());
        fillBooking(reserve, "reserve");
        submit(reserve.findViewById(R.id.reserve_post));
        waitFor(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        next(reserve, AppointSuccessActivity.class);
        JsonObject od = lastOrder();
        // id 12 is expected for the second package, the one left selected.
        assertEquals("inteHome/12", s(od, "type") + "/" + s(od, "id"));
        assertEquals(BOOKING, booking(od));
    }

    /** J18: tick home services, fill the form and submit; the order reaches the cloud. */
    @Test
    public void wisdomTabOrdersChosenHomeServices() throws Exception {
        JalvinixWisdomActivity wisdom = tab(R.id.home_tab4_cb, JalvinixWisdomActivity.class);
        ExpandableListView services = services(wisdom);
        View post = wisdom.findViewById(R.id.huishwisdom_post);
        // City and county are picked first, so the service check is the one that fails on the
        // first submit.
        pick(wisdom.findViewById(R.id.wisdom_hv_citytv), 0);
        pick(wisdom.findViewById(R.id.wisdom_hv_countrytv), 1);
        submit(post);
        assertEquals("请选择您需要的服务", toast());

        tick(services, 0, 1);
        tick(services, 0, 0);
        tick(services, 1, 0);
        // Clicking (0,1) again unticks it, leaving (0,0) and (1,0), which are expected as
        // orderItems "1,3".
        tick(services, 0, 1); // 再点取消
        type(wisdom, R.id.wisdom_fv_name, "张三");
        type(wisdom, R.id.wisdom_fv_phone, PHONE);
        type(wisdom, R.id.wisdom_fv_card, ID);
        type(wisdom, R.id.wisdom_fv_locate, "迎泽大街1号");
        pick(wisdom.findViewById(R.id.wisdom_selecttimetype_tv), 2);
        submit(post);
        // The order is read once a start is recorded, by which time the submit has reached the
        // cloud.
        waitFor(() -> shadowOf(wisdom).peekNextStartedActivity() != null);
        JsonObject od = lastOrder();
        assertEquals("wisdom/1,3", s(od, "type") + "/" + s(od, "orderItems"));
        assertEquals(BOOKING, booking(od));
        PostSuccessActivity done = next(wisdom, PostSuccessActivity.class).get();
        // Idling lets the fragment transaction commit before the container is inspected.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getSupportFragmentManager().findFragmentById(R.id.postsuccess_fl) instanceof PostWisdomSuccessFragment);
        click(done.findViewById(R.id.huishtitle_right_ll)); // 完成：回到智慧到家
        assertEquals(JalvinixWisdomActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** J18 rests on: when the service list cannot load, the page offers a retry that loads it. */
    @Test
    public void wisdomServiceListRetriesAfterLoadError() throws Exception {
        JalvinixHomeActivity home = home();
        // The cloud is stopped before the tab opens, so the service list's first load fails.
        StandIns.stop();
        click(home.findViewById(R.id.home_tab4_cb));
        JalvinixWisdomActivity wisdom = next(home, JalvinixWisdomActivity.class).get();
        TextView error = wisdom.findViewById(R.id.error_base_tv);
        // Both the error text and its visibility are awaited, since the text may be set before the
        // view is shown.
        waitFor(() -> "网络异常，请点击刷新".equals(error.getText().toString()) && error.isShown());

        StandIns.start();
        // Clicking jalvinix_loading reloads the list once the cloud is back.
        click(wisdom.findViewById(R.id.jalvinix_loading));
        services(wisdom);
        // After a successful reload the loading view is gone.
        assertEquals(View.GONE, wisdom.findViewById(R.id.jalvinix_loading).getVisibility());
    }

    /** The wisdom tab's service list once loaded (laid out with its header and footer form). */
    private static ExpandableListView services(Activity wisdom) throws Exception {
        ExpandableListView el = wisdom.findViewById(R.id.huishhousehold_el);
        // Two groups are awaited; the tests tick children in groups 0 and 1.
        waitFor(() -> el.getExpandableListAdapter() != null && el.getExpandableListAdapter().getGroupCount() == 2);
        // Laid out so the header and footer form views are placed along with the rows.
        layout(el);
        return el;
    }

    /** Clicks a service row (its child_item_rv) as the adapter builds it. */
    private static void tick(ExpandableListView el, int group, int child) {
        ExpandableListAdapter adapter = el.getExpandableListAdapter();
        // The row is built by the adapter with no convertView, so it is not the row on screen; the
        // click still reaches what the adapter wires into it.
        click(adapter.getChildView(group, child, false, null, el).findViewById(R.id.child_item_rv));
        // The list is laid out again so it reflects the new tick state.
        layout(el);
    }
}
