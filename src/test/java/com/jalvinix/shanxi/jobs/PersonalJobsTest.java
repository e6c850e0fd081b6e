/*
 * Drives the personal-centre screens end to end under Robolectric, starting each test by logging
 * in through the launcher as the user row kept in the shared cloud object, then opening the
 * personal activity from the home screen's left button. From there tests click views and fill
 * dialogs as a user would. They check results on screen and in the cloud's user row, the kept
 * preferences, toasts and posted notifications. Activities are chained by building whatever
 * activity the previous one started, and every click idles the main looper so queued work runs
 * before the next assertion. The push helper sends broadcasts shaped like JPush's intents to the
 * app.
 */
package com.jalvinix.shanxi.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.AppTest;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components.personal.FaqFragment;
import com.jalvinix.shanxi.components.personal.FeqDetailFragment;
import com.jalvinix.shanxi.components.personal.MessageFragment;
import com.jalvinix.shanxi.components.personal.PersonalActivity;
import com.jalvinix.shanxi.components.personal.PersonalFragment;
import com.jalvinix.shanxi.components.personal.UpdateInfoFrgment;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.view.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20–J27: the personal centre, reached as the app does (log in, home tab's left button), and JPush's broadcasts. */
public class PersonalJobsTest extends AppTest {
    /**
     * These credentials both seed the cloud row in user() and are typed on the login screen in
     * personal(), so the two always agree.
     */
    private static final String PHONE = "13912345678", PWD = "secret88";
    /**
     * Application context used for the launch intent, the kept preferences, broadcasts and the
     * notification manager.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Preference helper through which tests read the login and JPush values the app keeps.
     */
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    /** The cloud's user row as user/register leaves it. */
    private JsonObject user() {
        // Every access to the cloud's users in this class is synchronized on the cloud object, as
        // field() is too.
        synchronized (StandIns.cloud()) {
            JsonObject u = StandIns.cloud().users.get(PHONE);
            // The row is created only on the first call. Later calls return the existing row with
            // any edits, so a test may change it before personal(), as the portrait test does.
            if (u == null) {
                u = new JsonObject();
                // Each pair is a name and a value; realName and email start empty, which
                // profileEditsCheckInputFirst relies on when it checks they are unchanged.
                for (String[] f : new String[][]{{"username", PHONE}, {"password", PWD}, {"phone", PHONE}, {"realName", ""},
                        {"email", ""}, {"headPortrait", ""}, {"areaId", "0351"}, {"appType", "1"}}) {
                    u.addProperty(f[0], f[1]);
                }
                StandIns.cloud().users.put(PHONE, u);
            }
            return u;
        }
    }

    /**
     * Assumes user() already ran; otherwise get(PHONE) yields null and this throws
     * NullPointerException.
     */
    private static String field(String name) {
        synchronized (StandIns.cloud()) {
            return StandIns.cloud().users.get(PHONE).get(name).getAsString();
        }
    }

    /** Launcher -> log in as the cloud's user -> home -> its left button -> PersonalActivity (PersonalFragment on top). */
    private FragmentActivity personal() throws Exception {
        // Makes sure the row exists before the login screen sends these credentials.
        user();
        // Builds the activity named by the package's launch intent, as tapping the app icon would.
        FragmentActivity login = start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        click(login, R.id.first_login_btn);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(PWD);
        click(login, R.id.login_btn_done);
        // Waits until login has started its next activity, then builds it; the same happens from
        // home to personal.
        FragmentActivity home = next(login);
        click(home, R.id.title_leftBtn);
        FragmentActivity personal = next(home);
        // top() idles the looper first so pending fragment transactions are committed before the
        // container is read.
        assertTrue(top(personal) instanceof PersonalFragment);
        return personal;
    }

    /**
     * The cast is unchecked because the class is only known by name at run time.
     */
    @SuppressWarnings("unchecked")
    private static FragmentActivity start(Intent intent) throws Exception {
        // Needs an explicit component on the intent; with none, getComponent() returns null and
        // this throws.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() carries the activity through create, start, resume and visible, so its views are
        // inflated and shown when returned.
        return (FragmentActivity) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it, so
     * each started activity is consumed once.
     */
    private static FragmentActivity next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Returns whichever fragment currently fills the activity's container, or null if it holds
     * none.
     */
    private static Fragment top(FragmentActivity a) {
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(R.id.base_fl_continer);
    }

    // Butterknife 的点击去抖：每次点击后让主线程跑完
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the latest dialog's fields (id, text, ...) and clicks its visible button labelled label. */
    private static void dialog(String label, Object... fields) {
        // Fails with NullPointerException if no dialog has been shown yet.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Fields alternate view id and text; for example dialog("确定", id, "张 三") sets one EditText
        // before clicking.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) d.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        // The button is found by its label in the dialog's view tree, so the test needs no button
        // ids.
        click(find(d.getWindow().getDecorView(), label));
    }

    /**
     * Depth-first search for the first visible TextView, buttons included since they extend it,
     * whose text equals label. Hidden views and their subtrees are skipped, so an invisible view
     * with the same label is never clicked.
     */
    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test in the loop condition makes a plain view run zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), label);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Extras alternate key and value, as in dialog's fields.
     */
    private void push(String action, String... extras) {
        // Uses the app's package name both as category and as target package, so receivers in this
        // app that filter on it get the broadcast.
        Intent i = new Intent(action).addCategory(ctx.getPackageName()).setPackage(ctx.getPackageName());
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        ctx.sendBroadcast(i);
        // Idling runs the receiver before the caller checks notifications, preferences or screens.
        ShadowLooper.idleMainLooper();
    }

    /** J20: the profile shows the logged-in phone and keeps what the cloud's user/query returns. */
    @Test
    public void profileShowsUserAndCloudData() throws Exception {
        // Set on the cloud row before login so user/query returns it; the test then polls until
        // the app keeps the same string under headPortrait.
        String portrait = "http://api.homegateway.example:9001/api/user/headPortrait/" + PHONE + "/2024.jpg";
        user().addProperty("headPortrait", portrait);
        FragmentActivity a = personal();
        assertEquals("我的", a.getTitle().toString());
        assertEquals(PHONE, text(a, R.id.personal_phone));
        waitFor(() -> portrait.equals(sp.getLoginInfo(ctx, "headPortrait")));
    }

    /** J21: name, e-mail and password edited on 个人资料 reach the cloud's user and the screen; the phone keeps no
     *  password in plain text, yet knows the new one as the old one of the next change. */
    @Test
    public void editNameEmailAndPassword() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_userdata);
        assertTrue(top(a) instanceof UpdateInfoFrgment);
        // The profile masks the middle four digits: 13912345678 shows as 139****5678.
        assertEquals("139****5678", text(a, R.id.myprofile_tv_phone));

        click(a, R.id.myprofile_ll_name);
        // The name is typed with an inner space; the cloud and the screen are expected to hold it
        // without the space.
        dialog("确定", R.id.dialog_modify_user_et_name, "张 三");
        waitFor(() -> "张三".equals(field("realName")) && "张三".equals(text(a, R.id.myprofile_tv_name)));

        click(a, R.id.myprofile_ll_email);
        dialog("确定", R.id.dialog_modify_email_et, "zs@example.com");
        waitFor(() -> "zs@example.com".equals(field("email")) && "zs@example.com".equals(text(a, R.id.myprofile_tv_email)));

        // Even before any change the kept password differs from the plain one.
        assertNotEquals(PWD, sp.getLoginInfo(ctx, "password"));
        click(a, R.id.myprofile_ll_key);
        dialog("确定", R.id.dialog_modify_pwd_old, PWD, R.id.dialog_modify_pwd_new, "newpass9", R.id.dialog_modify_pwd_surenew, "newpass9");
        waitFor(() -> "newpass9".equals(field("password")) && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the change the kept value is still not the new plain password, yet the second
        // change below succeeds with newpass9 as the old password.
        assertNotEquals("newpass9", sp.getLoginInfo(ctx, "password"));
        click(a, R.id.myprofile_ll_key);
        dialog("确定", R.id.dialog_modify_pwd_old, "newpass9", R.id.dialog_modify_pwd_new, "newpass8", R.id.dialog_modify_pwd_surenew, "newpass8");
        waitFor(() -> "newpass8".equals(field("password")));
    }

    /** J21 rests on: each edit dialog checks its input and sends nothing when it fails; its buttons show at low density. */
    @Test
    @Config(qualifiers = "ldpi")
    public void profileEditsCheckInputFirst() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_userdata);
        click(a, R.id.myprofile_ll_name);
        ShadowLooper.idleMainLooper();
        // Under ldpi the confirm button must still be laid out with a nonzero height.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").getHeight() > 0);
        // A name of only spaces counts as empty and is refused with a toast.
        dialog("确定", R.id.dialog_modify_user_et_name, "  ");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        click(a, R.id.myprofile_ll_email);
        // An address with no dot after the @ is refused.
        dialog("确定", R.id.dialog_modify_email_et, "zs@example");
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());

        // Each row holds old, new, confirm and the expected toast. The rows are ordered to hit one
        // check each: empty old, wrong old, empty new, new of four characters (under six), empty
        // confirm, new equal to old, confirm not matching.
        String[][] cases = {{"", "newpass9", "newpass9", "请输入原密码"}, {"wrong88", "newpass9", "newpass9", "原密码错误！"},
                {PWD, "", "", "请输入新密码"}, {PWD, "new9", "new9", "新密码最少6位"}, {PWD, "newpass9", "", "请再次输入新密码"},
                {PWD, PWD, PWD, "新密码不能和原密码一致"}, {PWD, "newpass9", "newpass8", "确认密码和新密码不一致"}};
        for (String[] c : cases) {
            click(a, R.id.myprofile_ll_key);
            dialog("确定", R.id.dialog_modify_pwd_old, c[0], R.id.dialog_modify_pwd_new, c[1], R.id.dialog_modify_pwd_surenew, c[2]);
            assertEquals(Arrays.toString(c), c[3], ShadowToast.getTextOfLatestToast());
            // Dismissed by hand so the next row's getLatestDialog sees the dialog opened by its
            // own click.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The pause and idle give any request that was started time to reach the cloud before the
        // fields are checked unchanged.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", field("realName"));
        assertEquals("", field("email"));
        assertEquals(PWD, field("password"));
    }

    /** J22: the push switch stops and resumes the JPush service, and the screen shows the kept state again; the sound
     *  and vibration switches leave push running and set how the next message's notification alerts. */
    @Test
    public void pushSwitchStopsAndResumesPush() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_pushnotification);
        // The push switch starts checked.
        SwitchButton sb = a.findViewById(R.id.push_notified_sb);
        assertTrue(sb.isChecked());
        // One click each on sound and vibration; after reopening, sound shows checked and
        // vibration unchecked, so these clicks turn sound on and vibration off.
        click(a, R.id.voice_notified_sb);
        click(a, R.id.vibration_notified_sb);
        assertFalse(JPushInterface.isPushStopped(ctx));
        assertTrue(sb.isChecked());
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "网关已重启");
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // defaults equal to DEFAULT_SOUND alone means the message alerts with sound and without
        // vibration, matching the two clicks above.
        assertEquals(Notification.DEFAULT_SOUND, shadowOf(nm).getAllNotifications().get(0).defaults);
        click(sb);
        assertTrue(JPushInterface.isPushStopped(ctx));

        // Leaving and reopening the screen reads the switches again from the kept state rather
        // than from the old views.
        click(a, R.id.title_leftBtn);
        click(a, R.id.personal_tv_pushnotification);
        sb = (SwitchButton) a.findViewById(R.id.push_notified_sb);
        assertFalse(sb.isChecked());
        assertTrue(a.<SwitchButton>findViewById(R.id.voice_notified_sb).isChecked());
        assertFalse(a.<SwitchButton>findViewById(R.id.vibration_notified_sb).isChecked());
        click(sb);
        assertFalse(JPushInterface.isPushStopped(ctx));
        // The open state is kept as the string "true", not a boolean.
        assertEquals("true", sp.getJPushInfo(ctx, "isOpen"));
    }

    /** J23: the FAQ lists the questions under a heading; a question opens its answer. */
    @Test
    public void faqOpensAnswer() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_faq);
        assertTrue(top(a) instanceof FaqFragment);
        RecyclerView rv = a.findViewById(R.id.faq_rv);
        // Titles and answers are read from the same index of faq_title and faq_content, so item 1
        // must show titles[1] and its answer.
        String[] titles = a.getResources().getStringArray(R.array.faq_title);
        assertEquals(titles.length, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(top(a) instanceof FeqDetailFragment);
        assertEquals(titles[1], text(a, R.id.faq_detail_title));
        assertEquals(a.getResources().getStringArray(R.array.faq_content)[1], text(a, R.id.faq_detail_content));
    }

    /** J24: a higher version on the cloud offers the update, which first asks for storage, then downloads from the
     *  address the check gave; the app's own check of the file (not an apk signed as this app) deletes it. */
    @Test
    public void updateCheckOffersNewVersion() throws Exception {
        FragmentActivity a = personal();
        synchronized (StandIns.cloud()) {
            // Raises the cloud's version so the check sees one higher than the app's.
            StandIns.cloud().versionCode = 2;
        }
        click(a, R.id.personal_tv_versionupdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测到新版本，立即更新吗?") != null);
        dialog("立即更新");
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Storage is marked mounted before the grant so the download has a place to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting both requested entries triggers the download, which shows a progress dialog.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The latest dialog is now the download progress dialog opened by the grant.
        ProgressDialog download = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !download.isShowing());
        // A progress above zero shows data arrived before the dialog closed.
        assertTrue(download.getProgress() > 0);
        // The downloaded file is gone once the app's own check of it has rejected it.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/woapp").exists());
    }

    /** J24 rests on: the app's own versionCode against the cloud's; an unreachable cloud is reported. */
    @Test
    public void updateCheckSaysLatestOrNetworkError() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_versionupdate);
        // With the cloud's version untouched, the check finds nothing newer and says so.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Stopping the cloud makes the same check fail, which must show the network-error toast
        // instead.
        StandIns.cloud().stop();
        click(a, R.id.personal_tv_versionupdate);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J26: with no push yet the message screen says so; "about gateway" shows the app's version. */
    @Test
    public void messagesAndAboutGateway() throws Exception {
        FragmentActivity a = personal();
        click(a, R.id.personal_tv_msg);
        assertTrue(top(a) instanceof MessageFragment);
        // With no push kept yet, the message screen shows the empty text.
        assertEquals("暂无消息", text(a, R.id.msg_content_tv));
        click(a, R.id.title_leftBtn);
        click(a, R.id.personal_tv_aboutgateway);
        assertEquals("关于网关", a.getTitle().toString());
        // The about screen shows the app's version name after a fixed prefix.
        assertEquals("版本号：2.3", text(a, R.id.about_version_tv));
    }

    /** J27: a JPush notification is kept and shown on the message screen; a custom message posts a notification. */
    @Test
    public void pushMessageIsKeptAndShown() throws Exception {
        // A notification broadcast is only kept, while a custom message posts a notification,
        // hence exactly one posted below.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "您的宽带将于3天后到期");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "网关已重启", "cn.jpush.android.TITLE", "网关通知");
        List<Notification> posted = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("网关已重启", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("网关通知", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        FragmentActivity a = personal();
        click(a, R.id.personal_tv_msg);
        // The kept entry is a two-digit month/day and time line, a newline, then the alert, for
        // example 03月07日 09:05 followed by the alert.
        assertTrue(text(a, R.id.msg_content_tv).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d\n您的宽带将于3天后到期"));
    }

    /** J27 rests on: PersonalActivity opened from a push shows its alert, or without one the last kept push. */
    @Test
    public void openedPushShowsAlertOrLastKeptPush() throws Exception {
        // The JPush extra marks the launch as coming from a push, which opens the message fragment
        // directly.
        Intent open = new Intent(ctx, PersonalActivity.class).putExtra("JPush", "JPush");
        // A copy carries the alert, so the base intent stays without one for the later starts.
        FragmentActivity a = start(new Intent(open).putExtra("cn.jpush.android.ALERT", "套餐已变更"));
        assertTrue(top(a) instanceof MessageFragment);
        assertEquals("套餐已变更", text(a, R.id.msg_content_tv));

        // Without an alert and with nothing kept, the screen shows the empty text.
        assertEquals("暂无消息", text(start(open), R.id.msg_content_tv));
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "网关固件已升级");
        // After a push is kept, the same intent shows it below its time line.
        assertTrue(text(start(open), R.id.msg_content_tv).endsWith("\n网关固件已升级"));
    }
}
