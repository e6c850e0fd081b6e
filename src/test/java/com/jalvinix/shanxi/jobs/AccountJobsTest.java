package com.jalvinix.shanxi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components.login.AgreementFragment;
import com.jalvinix.shanxi.components.login.ForgotPWD2Fragment;
import com.jalvinix.shanxi.components.login.ForgotPWDFragment;
import com.jalvinix.shanxi.components.login.LoginActivity;
import com.jalvinix.shanxi.components.login.LoginFragment;
import com.jalvinix.shanxi.components.login.Regist2Fragment;
import com.jalvinix.shanxi.components.login.RegistFragment;
import com.jalvinix.shanxi.components.personal.PersonalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.JalvinixHomeActivity;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 log in, J3 register with an SMS code, J4 reset a forgotten password, J25 log out. */
public class AccountJobsTest extends AppTest {
    private static final String PHONE = "13912345678", PWD = "abc12345";

    private FragmentActivity activity;
    private ActivityController<? extends Activity> controller;

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvinix.shanxi");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(cls, launcher).setup();
        activity = (FragmentActivity) controller.get();
    }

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

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void awaitTop(Class<? extends Fragment> cls) throws Exception {
        waitFor(() -> cls.isInstance(top()));
    }

    private void awaitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject user(String phone) {
        synchronized (StandIns.cloud()) {
            return StandIns.cloud().users.get(phone);
        }
    }

    /** 注册：短信验证码（从云端读取，如同用户读短信）-> 设置密码 -> 回到登录页 */
    private void register(String phone, String pwd) throws Exception {
        launch();
        click(R.id.first_regist_btn);
        assertTrue(top() instanceof RegistFragment);
        type(R.id.regist_et_phone, phone);
        click(R.id.regist_btn_login);
        awaitTop(Regist2Fragment.class);
        type(R.id.regist_et_code, StandIns.cloud().verifyCode(phone));
        type(R.id.regist_et_pwd, pwd);
        click(R.id.regist_btn_login);
        awaitTop(LoginFragment.class);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** J3: launcher -> 注册 -> 手机号 -> 云端发短信码 -> 验证码+密码 -> 登录页带出手机号；云端有了这个账号 */
    @Test
    public void registerWithSmsCodeThenLoginPageOffersThePhone() throws Exception {
        register(PHONE, PWD);
        assertEquals(PHONE, text(R.id.login_et_phone));
        assertEquals(PWD, user(PHONE).get("password").getAsString());
        assertNull(StandIns.cloud().verifyCode(PHONE)); // 验证码已用掉
    }

    /** J3 的分支：已注册的手机号不发码；错误验证码不注册；用户协议页显示 assets 里的协议 */
    @Test
    public void registerRefusesKnownPhoneAndWrongCodeAndShowsAgreement() throws Exception {
        register(PHONE, PWD);
        activity.finish();

        launch();
        click(R.id.first_regist_btn);
        type(R.id.regist_et_phone, PHONE);
        click(R.id.regist_btn_login);
        awaitToast("手机号已被注册");
        assertTrue(top() instanceof RegistFragment);

        String other = "13700001111";
        type(R.id.regist_et_phone, other);
        click(R.id.regist_btn_login);
        awaitTop(Regist2Fragment.class);
        String code = StandIns.cloud().verifyCode(other);
        type(R.id.regist_et_code, code.equals("000000") ? "111111" : "000000");
        type(R.id.regist_et_pwd, PWD);
        click(R.id.regist_btn_login);
        awaitToast("验证码错误，请重新输入");
        assertTrue(top() instanceof Regist2Fragment);
        assertNull(user(other));

        activity.onBackPressed();
        assertTrue(top() instanceof RegistFragment);
        click(R.id.regist_tv_agreement);
        assertTrue(top() instanceof AgreementFragment);
        String url = shadowOf((WebView) top().getView()).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement.html", url);
        try (InputStream in = activity.getAssets().open("agreement.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户服务协议"));
        }
    }

    /** J2: launcher -> 登录 -> 手机号+密码 -> 首页；错误密码（云端 0102）提示且留在登录页 */
    @Test
    public void loginOpensHomeAndWrongPasswordIsRefused() throws Exception {
        register(PHONE, PWD);
        EditText pwd = activity.findViewById(R.id.login_et_pwd);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(activity.findViewById(R.id.login_pwd_show_img).getGlobalVisibleRect(new Rect())); // 密码的眼睛看得见，点了显示密码
        click(R.id.login_pwd_show_img);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(R.id.login_et_pwd, "wrong999");
        click(R.id.login_btn_done);
        awaitToast("手机号或密码错误");
        assertTrue(top() instanceof LoginFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SharedPreferenceUtils.getInstance().getLoginInfo(activity, "password"));

        type(R.id.login_et_pwd, PWD);
        click(R.id.login_btn_done);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalvinixHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, SharedPreferenceUtils.getInstance().getLoginInfo(activity, "username"));
        JalvinixHomeActivity home = Robolectric.buildActivity(JalvinixHomeActivity.class, next).setup().get();
        assertEquals("首页", home.getTitle().toString());
    }

    /** J3、J4 的分支：页面已退到后台时发码的回复到了，回到前台时在下一步 */
    @Test
    public void codeReplyWhileInTheBackgroundStillOpensTheNextStep() throws Exception {
        register(PHONE, PWD);
        click(R.id.login_tv_forget);
        controller.pause().saveInstanceState(new Bundle()).stop();
        click(R.id.forgetpwd_next);
        awaitTop(ForgotPWD2Fragment.class);
        controller.start().resume();
        activity.finish();

        launch();
        click(R.id.first_regist_btn);
        type(R.id.regist_et_phone, "13700001111");
        controller.pause().saveInstanceState(new Bundle()).stop();
        click(R.id.regist_btn_login);
        awaitTop(Regist2Fragment.class);
        controller.start().resume();
    }

    /** J4: 登录页 -> 忘记密码 -> 云端发短信码 -> 验证码+两次新密码 -> 回到登录页；新密码可登录 */
    @Test
    public void resetForgottenPasswordWithSmsCode() throws Exception {
        register(PHONE, PWD);
        click(R.id.login_tv_forget);
        assertTrue(top() instanceof ForgotPWDFragment);
        assertEquals(PHONE, text(R.id.forgetpwd_et_phone));
        click(R.id.forgetpwd_next);
        awaitTop(ForgotPWD2Fragment.class);
        type(R.id.forgetpwd_et_code, StandIns.cloud().verifyCode(PHONE));
        type(R.id.forgetpwd_et_pwd, "newpwd66");
        type(R.id.forgetpwd_et_pwd_second, "newpwd66");
        click(R.id.forgetpwd_done);
        awaitTop(LoginFragment.class);
        assertEquals("newpwd66", user(PHONE).get("password").getAsString());
        assertEquals(PHONE, text(R.id.login_et_phone));
        type(R.id.login_et_pwd, "newpwd66");
        click(R.id.login_btn_done);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(JalvinixHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J4 的分支：未注册的手机号不发码；两次密码不同不提交 */
    @Test
    public void resetRefusesUnknownPhoneAndDifferentPasswords() throws Exception {
        register(PHONE, PWD);
        click(R.id.login_tv_forget);
        type(R.id.forgetpwd_et_phone, "13700001111");
        click(R.id.forgetpwd_next);
        awaitToast("该手机号未注册");
        assertTrue(top() instanceof ForgotPWDFragment);

        type(R.id.forgetpwd_et_phone, PHONE);
        click(R.id.forgetpwd_next);
        awaitTop(ForgotPWD2Fragment.class);
        type(R.id.forgetpwd_et_code, StandIns.cloud().verifyCode(PHONE));
        type(R.id.forgetpwd_et_pwd, "newpwd66");
        type(R.id.forgetpwd_et_pwd_second, "newpwd67");
        click(R.id.forgetpwd_done);
        assertEquals(activity.getString(R.string.regist_pwd_different), text(R.id.forgetpwd_pwd_second_error_msg));
        Thread.sleep(300);
        assertTrue(top() instanceof ForgotPWD2Fragment);
        assertEquals(PWD, user(PHONE).get("password").getAsString());
    }

    /** J25: 首页 -> 我的 -> 退出登录 -> 确定：账号清除，页面全部关闭，回到登录页 */
    @Test
    public void logoutFromPersonalCentreReturnsToLogin() throws Exception {
        register(PHONE, PWD);
        type(R.id.login_et_pwd, PWD);
        click(R.id.login_btn_done);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        JalvinixHomeActivity home = Robolectric.buildActivity(JalvinixHomeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        home.btn_left.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(PersonalActivity.class, next).setup().get();
        assertEquals(PHONE, text(R.id.personal_phone));
        // 等“我的”页向云端查询资料的回复（它会重存 username）
        waitFor(() -> !SharedPreferenceUtils.getInstance().getLoginInfo(activity, "headPortraitTime").isEmpty());

        click(R.id.personal_tv_exitaccount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), "确认退出登录?") != null);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", SharedPreferenceUtils.getInstance().getLoginInfo(MyApplication.getContext(), "username"));
        assertTrue(activity.isFinishing() && home.isFinishing());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
