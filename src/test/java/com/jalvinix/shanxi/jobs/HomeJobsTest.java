/*
 * Robolectric tests that drive the home-tab screens the way a user does: they log in through the
 * launcher, tap views, type into EditTexts and confirm bigkoo picker dialogs, then check which
 * activity each screen starts and what the cloud object from StandIns recorded. Taps share the
 * static lastTap, which spaces every click past the screens' double-click window. Results that
 * arrive asynchronously are polled with waitFor from AppTest. Booked orders are read back through
 * lastOrder, and the progress tests first seed an order through the app's own API. Booking screens
 * expect loggedIn to have stored the user name before they open.
 */
package com.jalvinix.shanxi.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components.wisdom.WisdomH5Activity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixInstallationActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixProgressActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixRenewalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.JalvinixSwitchMachineActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.OrderListActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.PostSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.ProgressDetailActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.WifiTestActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.WowallActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.CloudStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab jobs J5-J11: dashboard, work-order progress, bookings, Wi-Fi test, Wo-wallet and web pages. */
public class HomeJobsTest extends AppTest {
    /**
     * The ID card value must pass the installation screen's ID check; a copy with only its last
     * digit changed is refused in installationNeedsPackageCardAndDistrict.
     */
    private static final String USER = "13800138000", PWD = "secret88", ID_CARD = "140105199003071234";
    /**
     * Milliseconds of the previous tap. It starts at 0, so the first tap never sleeps, and it is
     * static, so the spacing also holds across tests in one run.
     */
    private static long lastTap;

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user's click: the screens drop clicks within 500 ms of the last one (CommonUtils.isFastDoubleClick). */
    private void tap(View view) throws InterruptedException {
        // Example: last tap at 1000 and now 1200 gives 1000 + 510 - 1200 = 310, so the thread
        // sleeps 310 ms; the extra 10 ms keeps clear of the 500 ms window.
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        view.performClick();
        // The time is taken after the click, and the main looper is then idled so work the click
        // posted has run before the caller asserts.
        lastTap = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and listeners are attached when the test touches them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** Waits for the activity the screen starts and checks it is the expected one. */
    private static Intent started(Activity from, Class<?> expected) throws Exception {
        // The start can follow an asynchronous reply, so this polls with peek, which leaves the
        // intent queued. getNext then consumes it, so the next call to started sees only later
        // starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The registered user logs in on the launcher's login screen (J2) and arrives at the home page. */
    private JalvinixHomeActivity logIn() throws Exception {
        // The cloud's users map is written under the cloud object's lock, as the other accesses to
        // its maps in these files are.
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            u.addProperty("password", PWD);
            StandIns.cloud().users.put(USER, u);
        }
        // The login screen is whatever activity the package manager gives as launcher, loaded by
        // class name, so the test follows the manifest rather than naming a login class.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage("com.jalvinix.shanxi");
        @SuppressWarnings("unchecked")
        Activity login = open((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        tap(login.findViewById(R.id.first_login_btn));
        type(login, R.id.login_et_phone, USER);
        type(login, R.id.login_et_pwd, PWD);
        tap(login.findViewById(R.id.login_btn_done));
        // Robolectric only records the start, so the home activity is built from the recorded
        // intent, keeping any extras the login screen put in it.
        return open(JalvinixHomeActivity.class, started(login, JalvinixHomeActivity.class));
    }

    /**
     * Depth-first, pre-order search that includes root itself when it matches; with View.class it
     * returns every view in the tree.
     */
    private static <T extends View> List<T> find(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return out;
    }

    /** Opens a picker by tapping its field and confirms a choice on the wheel of the bigkoo dialog. */
    private void pick(Activity a, int field, String choice) throws Exception {
        tap(a.findViewById(field));
        // Advances the main looper clock by 250 ms so work the tap posted with a delay has run
        // before the latest dialog is fetched.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class).get(0);
        // The choice's position among the displayed values is used as the wheel value, which
        // assumes the wheel's values start at 0; a choice that is not offered fails the assert
        // with the choice as message.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(choice);
        assertTrue(choice, index >= 0);
        wheel.setValue(index);
        // Every visible TextView labelled "确定" is clicked; the assert that follows shows the
        // dialog closed, meaning the choice was accepted.
        for (TextView tv : find(root, TextView.class)) {
            if ("确定".contentEquals(tv.getText())) {
                tv.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
    }

    private static RecyclerView.ViewHolder item(RecyclerView rv, int position) {
        // A RecyclerView binds holders only during layout, so it is measured and laid out at an
        // exact 1080x1920; a position that falls outside that area still yields null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static JsonObject lastOrder() {
        synchronized (StandIns.cloud()) {
            List<JsonObject> orders = StandIns.cloud().orders;
            // Null for an empty list lets the refusal tests assert that nothing was booked at all.
            return orders.isEmpty() ? null : orders.get(orders.size() - 1);
        }
    }

    private static String s(JsonObject o, String key) {
        // Throws if the order lacks the key, so a missing field fails the test instead of
        // comparing as empty.
        return o.get(key).getAsString();
    }

    /** What LoginFragment leaves for the booking screens: the user name in the cache store. */
    private static void loggedIn() {
        // Only the user name is stored, without logging in, which is enough for the booking
        // screens to send requests as that user.
        SharedPreferenceUtils.getInstance().saveCacheInfo(app(), "username", USER);
    }

    /** J5: after login the home page shows the cloud's promotions, its menus open their screens, the tabs the other tabs. */
    @Test
    public void homeDashboardShowsPromotionsAndMenusOpenTheirScreens() throws Exception {
        JalvinixHomeActivity home = logIn();
        assertEquals("首页", text(home, R.id.home_titile));
        // The banner's first child is the ViewPager whose adapter holds the promotion pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.jalvinix_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter().getCount() == 4); // 云端两张首页推广图，首尾各加一张副本
        // The page on screen is the direct child whose left edge equals the pager's horizontal
        // scroll; if several match, the last one found is used.
        View page = null;
        for (View child : find(banner, View.class)) {
            if (child.getParent() == banner && child.getLeft() == banner.getScrollX()) {
                page = child;
            }
        }
        tap(page);
        // The promotion opens the H5 screen with type "tv".
        assertEquals("tv", started(home, WisdomH5Activity.class).getStringExtra("type"));

        RecyclerView first = home.findViewById(R.id.huishhome_firstmenu_rv);
        RecyclerView second = home.findViewById(R.id.huishhome_secondmenu_rv);
        // Checks one label first, so the positions used below are known to point at the expected
        // menu entries.
        assertEquals("工单进度查询", text(item(first, 1).itemView, R.id.huishhomemenu_item_tv1));
        // Each row pairs a view with the activity a tap on it must start; home_tab2_cb is read
        // straight off the home activity.
        Object[][] menus = {
                {item(first, 0).itemView, WisdomH5Activity.class}, {item(first, 1).itemView, JalvinixProgressActivity.class},
                {item(first, 2).itemView, JalvinixInstallationActivity.class}, {item(first, 3).itemView, JalvinixSwitchMachineActivity.class},
                {item(second, 0).itemView, WalterMainActivity.class}, {item(second, 1).itemView, WifiTestActivity.class},
                {home.findViewById(R.id.huishhome_wowallet), WowallActivity.class},
                {home.findViewById(R.id.huishhome_kingcard), WisdomH5Activity.class},
                {home.findViewById(R.id.huishhome_secondmenu_iv2), JalvinixWisdomActivity.class},
                {home.home_tab2_cb, JalvinixNetworkActivity.class},
        };
        // Each tap consumes exactly one recorded start, so a tap that starts the wrong screen
        // fails on its own row.
        for (Object[] m : menus) {
            tap((View) m[0]);
            started(home, (Class<?>) m[1]);
        }
    }

    /** The four digits the picture check (VerifyCodeView) draws, read off its drawing as the user reads them. */
    private static String captcha(View view) {
        // The shadow canvas records each drawText call, and the recorded texts are joined in draw
        // order; this assumes the view draws no text other than its digits.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            sb.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return sb.toString();
    }

    /** A new-installation order as JalvinixInstallationActivity sends it (seeds an order for the progress query). */
    private static void bookInstallation(String name, String phone) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("username", USER);
        map.put("orderType", "new");
        map.put("mealType", "1");
        map.put("bandWidth", 100);
        map.put("name", name);
        map.put("telNum", phone);
        map.put("idCard", ID_CARD);
        // toBlocking().first() waits for the reply, so the order exists in the cloud before the
        // query runs; what the call returns is closed after use.
        MyApplication.getmInstance().getAppComponent().getJalvinixHomeApi().postSubmitInstallation(map).toBlocking().first().close();
    }

    private JalvinixProgressActivity query(String type, String name, String phone, boolean rightCode) throws Exception {
        JalvinixProgressActivity a = open(JalvinixProgressActivity.class);
        pick(a, R.id.progress_type_tv, type);
        type(a, R.id.progress_name_et, name);
        type(a, R.id.progress_phone_et, phone);
        String code = captcha(a.findViewById(R.id.progress_verifycode_view));
        // The wrong code is the number plus one, modulo 10000. Example: "0429" becomes "430" and
        // "9999" becomes "0"; a leading zero changes the length, so the result never equals the
        // drawn text.
        type(a, R.id.progress_verifycode_et, rightCode ? code : String.valueOf((Integer.parseInt(code) + 1) % 10000));
        tap(a.findViewById(R.id.huishprogress_post));
        return a;
    }

    /** J6: a query by type, name and phone (with the picture check) lists the orders; one order shows its trace. */
    @Test
    public void progressQueryListsOrdersAndShowsTrace() throws Exception {
        loggedIn();
        bookInstallation("张三", USER);
        // The type, name and phone match the order booked just above.
        JalvinixProgressActivity progress = query("宽带新装", "张三", USER, true);
        OrderListActivity list = open(OrderListActivity.class, started(progress, OrderListActivity.class));
        View row = item((RecyclerView) list.findViewById(R.id.orderList_rv), 0).itemView;
        assertEquals("宽带新装", text(row, R.id.item_order_title));
        // A freshly booked order shows the status "订单创建", and the row's content shows the phone.
        assertEquals("订单创建", text(row, R.id.item_order_status));
        assertEquals(USER, text(row, R.id.item_order_content));

        tap(row);
        ProgressDetailActivity detail = open(ProgressDetailActivity.class, started(list, ProgressDetailActivity.class));
        View trace = item((RecyclerView) detail.findViewById(R.id.progress_detail_rv), 0).itemView;
        // The first trace entry is the acceptance of the new-installation order.
        assertEquals("宽带新装订单已受理", text(trace, R.id.item_progressdetail_content));
    }

    /** J6 rests on: a wrong picture code is refused before sending; a query that finds nothing says so. */
    @Test
    public void progressQueryChecksPictureCodeAndReportsNoOrders() throws Exception {
        loggedIn();
        bookInstallation("张三", USER);
        JalvinixProgressActivity a = query("宽带新装", "张三", USER, false);
        // The toast is read without waiting, which shows the code is checked on the device before
        // any request is sent.
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Only a new installation was booked, so a relocation query for the same name and phone
        // comes back empty, and the answer is awaited because it comes from the cloud.
        query("宽带移机", "张三", USER, true);
        waitFor(() -> "查询内容无订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J7: the packages for the city come from the cloud; the filled form books the installation there. */
    @Test
    public void installationBookingReachesCloudOrders() throws Exception {
        loggedIn();
        JalvinixInstallationActivity a = open(JalvinixInstallationActivity.class);
        RecyclerView meals = a.findViewById(R.id.installation_typeselect_rv);
        // The adapter is set only after the packages arrive from the cloud.
        waitFor(() -> meals.getAdapter() != null);
        View meal = item(meals, 1).itemView;
        assertEquals("300M", text(meal, R.id.installation_detail_itemtv));
        assertEquals("99元/月", text(meal, R.id.installation_price_itemtv));
        tap(meal);
        type(a, R.id.installation_name_et, "张三");
        type(a, R.id.installation_phone_et, USER);
        type(a, R.id.installation_cardmsg_et, ID_CARD);
        pick(a, R.id.installation_installcountry_tv, "迎泽区");
        type(a, R.id.installation_locate_et, "迎泽大街1号");
        pick(a, R.id.installation_timetypeselect_tv, "下午");
        tap(a.findViewById(R.id.huishinstallation_post));
        PostSuccessActivity done = open(PostSuccessActivity.class, started(a, PostSuccessActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals("提交成功", text(done, R.id.huishtitle_center_Tv));

        JsonObject order = lastOrder();
        assertEquals("new", s(order, "type"));
        assertEquals(USER, s(order, "username"));
        // bandWidth "300" comes from the "300M" package tapped above.
        assertEquals("300", s(order, "bandWidth"));
        // The city was never picked, so its code comes from the screen's starting city, while the
        // district code follows the picked "迎泽区".
        assertEquals("140100/140106/迎泽大街1号", s(order, "cityCode") + "/" + s(order, "districtCode") + "/" + s(order, "address"));
        // "下午" maps to timeQuantum "3"; in the other tests "上午" gives "2" and an unpicked time
        // gives "1".
        assertEquals("3", s(order, "timeQuantum"));
    }

    /** J7 rests on: packages failing to load offer a retry; a package, a valid ID card and a district are required; packages follow the city. */
    @Test
    public void installationNeedsPackageCardAndDistrict() throws Exception {
        loggedIn();
        // The cloud is stopped before the screen opens, so the first package load fails and the
        // error layout appears.
        StandIns.cloud().stop();
        JalvinixInstallationActivity a = open(JalvinixInstallationActivity.class);
        View loading = a.findViewById(R.id.jalvinix_loading);
        waitFor(() -> "网络异常,请点击刷新".equals(text(loading, R.id.error_base_tv)) && loading.findViewById(R.id.error_base_ll).isShown());
        StandIns.cloud().start(CloudStandIn.PORTS);
        // Tapping the loading view after the cloud restarts retries the load, which then lists two
        // packages.
        tap(loading);
        RecyclerView meals = a.findViewById(R.id.installation_typeselect_rv);
        waitFor(() -> meals.getAdapter() != null && meals.getAdapter().getItemCount() == 2);

        type(a, R.id.installation_name_et, "张三");
        type(a, R.id.installation_phone_et, USER);
        type(a, R.id.installation_cardmsg_et, "140105199003071235");
        type(a, R.id.installation_locate_et, "迎泽大街1号");
        View post = a.findViewById(R.id.huishinstallation_post);
        tap(post);
        // Each missing item is fixed only after its toast, showing the order of checks: package
        // first, then ID card, then district.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        tap(item(meals, 0).itemView);
        tap(post);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.installation_cardmsg_et, ID_CARD);
        tap(post);
        assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());

        // Picking a city with no packages hides both package rows.
        pick(a, R.id.installation_installcity_tv, "大同市"); // 大同没有套餐
        assertEquals(View.GONE, a.findViewById(R.id.installation_type_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.installation_type2_ll).getVisibility());
        pick(a, R.id.installation_installcountry_tv, "云冈区");
        tap(post);
        // The package tapped for the earlier city no longer counts, so posting is refused again,
        // and lastOrder stays null.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        assertNull(lastOrder());
    }

    /**
     * Fills only the text fields; each test picks the cities and districts it needs.
     */
    private JalvinixSwitchMachineActivity relocationForm() throws Exception {
        JalvinixSwitchMachineActivity a = open(JalvinixSwitchMachineActivity.class);
        type(a, R.id.switchma_name_et, "李四");
        type(a, R.id.switchma_phone_et, USER);
        type(a, R.id.switchma_card_et, ID_CARD);
        type(a, R.id.switchma_oldlocate_et, "平城区永泰街2号");
        type(a, R.id.switchma_newlocate_et, "小店区长风街3号");
        return a;
    }

    /** J8: old and new address picked and filled, the relocation is booked in the cloud. */
    @Test
    public void relocationBookingReachesCloudOrders() throws Exception {
        loggedIn();
        JalvinixSwitchMachineActivity a = relocationForm();
        pick(a, R.id.switchma_oldcity_et, "大同市");
        pick(a, R.id.switchma_oldcountry_et, "平城区");
        pick(a, R.id.switchma_newcity_et, "太原市");
        pick(a, R.id.switchma_newcountry_et, "小店区");
        tap(a.findViewById(R.id.huishswitchmachine_post));
        started(a, PostSuccessActivity.class);

        JsonObject order = lastOrder();
        assertEquals("move", s(order, "type"));
        assertEquals("140200/140213/平城区永泰街2号", s(order, "oldCityCode") + "/" + s(order, "oldDistrictCode") + "/" + s(order, "oldAddress"));
        assertEquals("140100/140105/小店区长风街3号", s(order, "newCityCode") + "/" + s(order, "newDistrictCode") + "/" + s(order, "newAddress"));
        // No time of day was picked, and the order carries timeQuantum "1".
        assertEquals("1", s(order, "timeQuantum"));
    }

    /** J8 rests on: a district needs its city first, and changing the city clears the district. */
    @Test
    public void relocationDistrictFollowsCity() throws Exception {
        loggedIn();
        JalvinixSwitchMachineActivity a = relocationForm();
        View post = a.findViewById(R.id.huishswitchmachine_post);
        // With no city chosen, the only wheel entry is the "请先选择市区" prompt, and picking it leaves
        // the field at its hint.
        pick(a, R.id.switchma_oldcountry_et, "请先选择市区");
        assertEquals("请选择区县", text(a, R.id.switchma_oldcountry_et));
        tap(post);
        assertEquals("请选择原机所在市区", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.switchma_oldcity_et, "大同市");
        pick(a, R.id.switchma_oldcountry_et, "平城区");
        // Changing the old city resets the already picked district, so posting now fails on the
        // district.
        pick(a, R.id.switchma_oldcity_et, "阳泉市");
        assertEquals("请选择区县", text(a, R.id.switchma_oldcountry_et));
        tap(post);
        assertEquals("请选择原机所在区县", ShadowToast.getTextOfLatestToast());
        assertNull(lastOrder());
    }

    /** J9: the renewal appointment is booked in the cloud with the chosen district and time of day. */
    @Test
    public void renewalAppointmentReachesCloudOrders() throws Exception {
        loggedIn();
        JalvinixRenewalActivity a = open(JalvinixRenewalActivity.class);
        type(a, R.id.renewal_name_et, "王五");
        type(a, R.id.renewal_phone_et, USER);
        type(a, R.id.renewal_card_et, ID_CARD);
        pick(a, R.id.renewal_selectcity_tv, "晋中市");
        pick(a, R.id.renewal_selectcountry_tv, "介休市");
        type(a, R.id.renewal_locate_et, "北关街4号");
        pick(a, R.id.renewal_selecttimetype_tv, "上午");
        tap(a.findViewById(R.id.huishrenewal_post));
        started(a, PostSuccessActivity.class);

        JsonObject order = lastOrder();
        assertEquals("renew", s(order, "type"));
        assertEquals("140700/140781/北关街4号", s(order, "cityCode") + "/" + s(order, "districtCode") + "/" + s(order, "address"));
        assertEquals("2", s(order, "timeQuantum"));
        // appointmentTime is the date shown on screen with its hyphens removed.
        assertEquals(text(a, R.id.renewal_selecttime_tv).replace("-", ""), s(order, "appointmentTime"));
    }

    /** J10: the gauge follows the connected Wi-Fi's signal; another network picked from the list is followed instead. */
    @Test
    public void wifiTestShowsSignalOfConnectedAndChosenNetwork() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wm = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts disabled, so the assert after opening shows the screen turns it on.
        wm.setWifiEnabled(false);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("CU_home");
        shadowOf(info).setBSSID("00:25:9e:a1:b2:c3");
        // The connected network's RSSI of -50 yields the strong-signal prompt, and the neighbour's
        // -90 later yields the weak one.
        shadowOf(info).setRssi(-50);
        shadowOf(info).setNetworkId(1);
        shadowOf(wm).setConnectionInfo(info);
        shadowOf(wm).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("CU_neighbour", "00:25:9e:00:00:01", "", -90, 2412),
                ShadowScanResult.newInstance("CU_home", "00:25:9e:a1:b2:c3", "", -50, 2437)));

        WifiTestActivity a = open(WifiTestActivity.class);
        assertTrue(wm.isWifiEnabled());
        // The network name is filled in after the screen starts, so it is polled.
        waitFor(() -> "CU_home".equals(text(a, R.id.huishwifitest_name_btn)));
        assertEquals("您当前所在的位置信号强", text(a, R.id.huishwifitest_prompt));

        tap(a.findViewById(R.id.huishwifitest_name_btn));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.title_list);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1); // 按信号强弱排序：CU_home, CU_neighbour
        assertEquals("CU_neighbour", text(a, R.id.huishwifitest_name_btn));
        // The gauge and prompt update some time after the pick, so the prompt is polled.
        waitFor(() -> "您当前所在的位置信号弱".equals(text(a, R.id.huishwifitest_prompt)));

        tap(a.findViewById(R.id.huishwifitest_appointment_btn));
        started(a, OrderActivity.class);
    }

    /** J11: the Wo-wallet offers open their web pages with their titles. */
    @Test
    public void wowallOffersOpenTheirWebPages() throws Exception {
        WowallActivity wowall = open(WowallActivity.class);
        RecyclerView offers = wowall.findViewById(R.id.wowall_rv);
        // Three offers are listed; the first is opened.
        assertEquals(3, offers.getAdapter().getItemCount());
        View offer = item(offers, 0).itemView;
        assertEquals("沃理财", text(offer, R.id.huishwowallet_label));
        tap(offer);
        WisdomH5Activity page = open(WisdomH5Activity.class, started(wowall, WisdomH5Activity.class));
        // Idling lets the H5 screen set its title from the extras before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("沃理财", text(page, R.id.home_titile));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.h5_webview));
        assertEquals("https://wobaifu.10010.com/m/getfundinf?tab=tabjx&c=AL4A0JQ0/8016", web.getLastLoadedUrl());
    }

    /** J11 rests on: a page given by address takes the page's title; a failed load shows the error page, a tap reloads. */
    @Test
    public void webPageTakesPageTitleAndOffersReloadOnError() throws Exception {
        // The type extra here carries a page address instead of a key such as "tv".
        Intent intent = new Intent(app(), WisdomH5Activity.class).putExtra("type", "http://127.0.0.1:9001/promo.html");
        WisdomH5Activity page = open(WisdomH5Activity.class, intent);
        ShadowLooper.idleMainLooper();
        WebView webView = page.findViewById(R.id.h5_webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://127.0.0.1:9001/promo.html", web.getLastLoadedUrl());
        // Calling the chrome client's onReceivedTitle directly plays the page reporting its title,
        // which the screen copies into its title bar.
        web.getWebChromeClient().onReceivedTitle(webView, "宽带提速季");
        assertEquals("宽带提速季", text(page, R.id.home_titile));

        // The parent is kept because the error handler detaches the WebView from it.
        ViewGroup parent = (ViewGroup) webView.getParent();
        web.getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", web.getLastLoadedUrl());
        assertNull(webView.getParent());
        assertEquals("网络异常，请点击刷新", text(parent, R.id.error_base_tv));
        // The error view is the parent's first child; tapping it reloads and puts the WebView back
        // under the same parent.
        tap(parent.getChildAt(0));
        assertEquals(parent, webView.getParent());
    }
}
