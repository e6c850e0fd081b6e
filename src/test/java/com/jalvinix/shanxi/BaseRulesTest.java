package com.jalvinix.shanxi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.base.AppManager;
import com.jalvinix.shanxi.components.login.LoginFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkActivity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.IdcardUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the base brings and the screens rest on: input checks, stores, bottom tabs, password crypto. */
public class BaseRulesTest extends AppTest {

    private static final String PHONE = "13800138000";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentActivity openLogin() throws Exception {
        FragmentActivity activity = AppStartTest.launch();
        activity.findViewById(R.id.first_login_btn).performClick();
        assertTrue(AppStartTest.top(activity) instanceof LoginFragment);
        return activity;
    }

    // Butterknife 的点击去抖：每次点击后让主线程跑完
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** J2 rests on: LoginFragment checks phone and password with CommonUtils (and the network) before it sends. */
    @Test
    public void loginChecksInputBeforeItSends() throws Exception {
        synchronized (StandIns.cloud()) {
            JsonObject user = new JsonObject();
            user.addProperty("username", PHONE);
            user.addProperty("password", "secret1");
            StandIns.cloud().users.put(PHONE, user);
        }
        FragmentActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.login_et_phone);
        EditText pwd = activity.findViewById(R.id.login_et_pwd);
        TextView phoneError = activity.findViewById(R.id.login_phone_error_msg);
        TextView pwdError = activity.findViewById(R.id.login_pwd_error_msg);
        View login = activity.findViewById(R.id.login_btn_done);
        String[][] cases = {
                {"", "secret1", "请输入手机号码", ""},
                {"12345678901", "secret1", "手机号码格式错误", ""},
                {"1380013800", "secret1", "手机号码格式错误", ""},
                {PHONE, "", "", "请输入密码"},
                {PHONE, "se c1", "", "密码格式错误"},
        };
        for (String[] c : cases) {
            phone.setText(c[0]);
            pwd.setText(c[1]);
            click(login);
            assertEquals(c[0] + "/" + c[1], c[2], phoneError.getText().toString());
            assertEquals(c[0] + "/" + c[1], c[3], pwdError.getText().toString());
        }

        // 无网络：提示且不发送
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.setText(" 138 0013 8000");
        pwd.setText("secret1");
        click(login);
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(AppStartTest.top(activity) instanceof LoginFragment);

        // 同样的输入在有网络时通过检查，登录成功进入首页（空白已滤去）
        shadowOf(cm).setActiveNetworkInfo(online);
        click(login);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(JalvinixHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PHONE, SharedPreferenceUtils.getInstance().getEnterInfo(app(), "phone"));
    }

    /** J25 rests on: logout (clearUserinfo) drops the account, but the login screen still offers the last phone. */
    @Test
    public void logoutClearsAccountButLoginKeepsEnteredPhone() throws Exception {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.saveLoginInfo(app(), "username", PHONE);
        sp.saveLoginInfo(app(), "password", "secret1");
        sp.saveEnterInfo(app(), "phone", PHONE);
        sp.clearUserinfo(app());

        assertEquals("", sp.getLoginInfo(app(), "username"));
        assertEquals("", sp.getLoginInfo(app(), "password"));
        FragmentActivity activity = openLogin();
        assertEquals(PHONE, ((EditText) activity.findViewById(R.id.login_et_phone)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.login_et_pwd)).getText().toString());
    }

    /** J5 rests on: the base activity's bottom tabs open the tab activities; exit/logout (AppExit) closes them all. */
    @Test
    public void bottomTabsOpenTabActivitiesAndAppExitClosesThem() throws Exception {
        FragmentActivity login = AppStartTest.launch();
        assertEquals(View.GONE, login.findViewById(R.id.home_tabs).getVisibility());

        JalvinixHomeActivity home = Robolectric.buildActivity(JalvinixHomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.home_tabs.getVisibility());
        home.home_tab1_cb.performClick(); // 当前标签：不再打开
        assertNull(shadowOf(home).getNextStartedActivity());
        home.home_tab2_cb.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(JalvinixNetworkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        JalvinixNetworkActivity network = Robolectric.buildActivity(JalvinixNetworkActivity.class, next).setup().get();
        network.home_tab1_cb.performClick();
        assertEquals(JalvinixHomeActivity.class.getName(),
                shadowOf(network).getNextStartedActivity().getComponent().getClassName());

        AppManager.getAppManager().AppExit(home);
        assertTrue(login.isFinishing() && home.isFinishing() && network.isFinishing());
    }

    /** The checks the order, profile and Wi-Fi forms make before they send: phone, e-mail, Wi-Fi name. */
    @Test
    public void phoneEmailAndWifiNameRules() {
        assertTrue(CommonUtils.isMobileNO(PHONE));
        assertTrue(CommonUtils.isMobileNO(CommonUtils.filterBlankSpace(" 138 0013\t8000 ")));
        for (String bad : new String[]{"12345678901", "1380013800", "138001380001", "1380013800a", "", null}) {
            assertFalse(bad, CommonUtils.isMobileNO(bad));
        }
        assertTrue(CommonUtils.isEmpty("  ") && CommonUtils.isEmpty(null) && !CommonUtils.isEmpty(" a"));

        assertTrue(CommonUtils.isEmail("zhang.san_1@mail.example.cn"));
        for (String bad : new String[]{"zhangsan", "a@b", "a@@b.com", "a b@c.com", "@c.com"}) {
            assertFalse(bad, CommonUtils.isEmail(bad));
        }

        // true = 含不允许的字符（只允许字母、数字、中文和 _ - .）
        assertFalse(CommonUtils.compileExCharWifiname(app(), "CU_a1-B.家里"));
        for (String bad : new String[]{"my wifi", "wifi!", "wifi@home", "网#络"}) {
            assertTrue(bad, CommonUtils.compileExCharWifiname(app(), bad));
        }
    }

    /** The ID card check every booking form (installation, relocation, renewal, order, appoint) makes. */
    @Test
    public void idCardNeedsProvinceBirthDateAndChecksum() {
        assertTrue(IdcardUtils.validateCard("11010519491231002X"));
        assertTrue(IdcardUtils.validateCard("11010519491231002x"));
        assertTrue(IdcardUtils.validateCard("140105199003071234"));
        for (String bad : new String[]{
                "140105199003071235", // 校验码错
                "11010519491231002Y",
                "990105199003071234", // 省份代码
                "140105199002301234", // 日期
                "14010519900307123", "140105900307123", "", null}) {
            assertFalse(bad, IdcardUtils.validateCard(bad));
        }
    }

    /** The input filters the order forms put on their fields: no blanks or emoji, ASCII-only fields, max length. */
    @Test
    public void orderFormInputFilters() {
        EditText phone = new EditText(app());
        CommonUtils.setEditTextInhibitInputSpace(phone, 11, true);
        phone.setText("138 0013 8000 99号");
        assertEquals(PHONE, phone.getText().toString());

        EditText name = new EditText(app());
        CommonUtils.setEditTextInhibitInputSpace(name, 12, false);
        name.setText("张 三\uD83D\uDE00");
        assertEquals("张三", name.getText().toString());

        EditText house = new EditText(app());
        CommonUtils.setEditTextHaveInputSpace(house, false);
        house.setText("迎泽大街 1号\uD83D\uDE00");
        assertEquals("迎泽大街 1号", house.getText().toString());

        EditText wifiKey = new EditText(app());
        CommonUtils.setEditTextInhibitInputSpeUtf8(wifiKey);
        wifiKey.setText("密码abc 123!");
        assertEquals("abc123!", wifiKey.getText().toString());
    }

    /** Gateway password fields: local management AES keyed by the local admin password, platform 3DES; both round trip. */
    @Test
    public void gatewayPasswordEncryptionRoundTrips() {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.saveCacheInfo(app(), "LocalPwdParse", StandIns.gateway().adminPassword());
        String local = CommonUtils.localEncrypt(app(), "wifi密码123");
        assertTrue(local, local.matches("[0-9A-Fa-f]+"));
        assertEquals("wifi密码123", CommonUtils.localDecrypt(app(), local));
        sp.saveCacheInfo(app(), "LocalPwdParse", "another-admin");
        assertNull(CommonUtils.localDecrypt(app(), local)); // 密钥不符
        assertNull(CommonUtils.localDecrypt(app(), "not-hex"));

        String http = CommonUtils.httpEncrypt(app(), "wifi密码123");
        assertNotEquals("wifi密码123", http);
        assertEquals("wifi密码123", CommonUtils.httpDecrypt(app(), http));
        assertNull(CommonUtils.httpDecrypt(app(), "bm90LWNpcGhlcg=="));
    }
}
