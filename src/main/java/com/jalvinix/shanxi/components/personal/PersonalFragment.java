/*
 * Shows the signed-in user's profile page and hosts its menu. The phone number and portrait first
 * come from stored login info, then an encrypted user query refreshes them from the server. Menu
 * clicks open sub-fragments on the back stack, log out, or start the update flow. That flow runs:
 * version check, notice dialog, storage permission, progress dialog, background download thread,
 * and a main-thread Handler. The Handler checks that the downloaded package matches this app's
 * name and signatures before launching the installer. The thread and the Handler share progress,
 * mSavePath, cancelUpdate and mDownloadDialog through fields.
 */
package com.jalvinix.shanxi.components.personal;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.AppManager;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.login.LoginActivity;
import com.jalvinix.shanxi.components.personal.bean.PersonalRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.provider.MyFileProvider;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.http.okhttp.EnginCallBack;
import com.jalvinix.shanxi.http.okhttp.ServiceEngin;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.CircleImageView;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.dialog.animation.FadeEnter.FadeEnter;
import com.jalvinix.shanxi.view.dialog.animation.ZoomExit.ZoomOutExit;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sp, mContext, mFragmentTransaction and mBasIn are used below but not declared in this class, so
 * they come from BaseMethodsFragment.
 */
public class PersonalFragment extends BaseMethodsFragment {
    @Bind(R.id.personal_phone)
    TextView mPhone;
    @Bind(R.id.my_head_portrait)
    CircleImageView mMyHeadPortrait;
    @Bind(R.id.personal_tv_faq)
    LinearLayout personalTvFaq;
    @Bind(R.id.personal_tv_userdata)
    LinearLayout mUserdata;
    @Bind(R.id.personal_tv_pushnotification)
    TextView mPushnotification;
    @Bind(R.id.personal_tv_msg)
    TextView mMsg;
    @Bind(R.id.personal_tv_aboutgateway)
    LinearLayout mAboutgateway;
    @Bind(R.id.personal_tv_versionupdate)
    TextView mVersionupdate;
    @Bind(R.id.personal_tv_exitaccount)
    LinearLayout mExitaccount;
    //版本更新相关
    private static final int DOWNLOAD = 1;
    /**
     * DOWNLOAD and DOWNLOAD_FINISH are the message codes the download thread posts to mHandler: 1
     * updates the progress bar and 2 triggers installApk.
     */
    private static final int DOWNLOAD_FINISH = 2;
    private ProgressDialog mDownloadDialog;
    /**
     * Set by the progress dialog's cancel button on the UI thread and read by the download loop
     * after each chunk. showDownloadDialog resets it to false before every new download.
     */
    private boolean cancelUpdate = false;
    /**
     * Filled from the version-check response. If it is still null when the download starts, the
     * thread falls back to a fixed address.
     */
    private String downloadUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @Bind view fields are only valid after this bind and until ButterKnife.unbind in
        // onDestroyView.
        View view = View.inflate(mContext, R.layout.fragment_personal_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so refresh events reach the
        // fragment only while its view exists.
        super.onViewCreated(view, savedInstanceState);
        //注册接受事件
        EventBus.getDefault().register(this);
        //手机号
        if (sp.getLoginInfo(mContext, "username") != null && sp.getLoginInfo(mContext, "username").length() == 11) {
            // The stored username is shown only when it has exactly 11 characters. Otherwise the
            // field keeps its layout text until queryInfo's response sets it.
            mPhone.setText(sp.getLoginInfo(mContext, "username"));
        }
        //头像
        if (!CommonUtils.isEmpty(sp.getLoginInfo(mContext, "headPortrait"))) {
            getUrlPortrait(sp.getLoginInfo(mContext, "headPortrait"));
        } else {
            getDefaultPortrait();
        }
        // Runs after the cached values are shown, so the page shows stored data first and server
        // data once the response arrives.
        queryInfo();

    }

    /**
     * Checks storage access before any download. On API 23 and up it requests read and write
     * storage when write is not granted. When write is granted but the read-storage app-op is
     * MODE_IGNORED, it asks again. Otherwise, and on older systems, it opens the download dialog
     * directly. Request code 101 is matched in onRequestPermissionsResult.
     */
    public void requestPermisson() {
        int REQUEST_EXTERNAL_STORAGE = 101;
        String[] permisson = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断系统版本，android在6.0之后增加动态权限申请，所以加入版本判断，6.0之前默认拥有所有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请文件操作权限
                requestPermissions(permisson, REQUEST_EXTERNAL_STORAGE);//只有每次都去询问用户是否接受权限，若不接受将无法进行升级
            } else {
                //当应用已拥有文件读写权限，但是被用户限制的情况下
                AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
                // Covers the case where the runtime permission reports granted but the operation
                // itself is set to ignored.
                if (AppOpsManager.MODE_IGNORED == appOpsManager.checkOp(AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE, Process.myUid(), getActivity().getPackageName())) {
                    requestPermissions(permisson, REQUEST_EXTERNAL_STORAGE);
                } else {
                    showDownloadDialog();
                }
            }
        } else {//小于6.0
            showDownloadDialog();
        }
    }

    /*EventBus*/
    @Subscribe
    public void onEventRefreshData(PersonalRefreshDataEvent event) {
        // The event carries only a refresh flag. The portrait is reloaded from the stored value,
        // which parseInfo overwrites after each successful query.
        if (event.isRefresh()) {
            //头像
            if (!CommonUtils.isEmpty(sp.getLoginInfo(mContext, "headPortrait"))) {
                getUrlPortrait(sp.getLoginInfo(mContext, "headPortrait"));
            } else {
                getDefaultPortrait();
            }
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onResume() {
        // Casting the host to PersonalActivity means this fragment must live inside that activity,
        // or this line throws ClassCastException.
        super.onResume();
        ((PersonalActivity) getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("我的");
    }

    //    queryInfo
    private void queryInfo() {
        // The body has the form {"P": base64}. The inner {"username": ...} JSON is encrypted with
        // ThreeDESUtil.encryptMode and then Base64-encoded with NO_WRAP, so the value stays on one
        // line.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        String P = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("P", P);
        JSONObject JSONData = new JSONObject(map);
        ServiceEngin.RequestJson(Constants.USER_QUERY, JSONData.toString(), new EnginCallBack(mContext) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onResponse(Call call, String results) {
                // Every backslash is stripped before parsing, so escaped quotes such as \" in the
                // server text become plain quotes that JSONObject can read.
                String s = results.replace("\\", "");
                Log.d("onError--------->", s);
                parseInfo(s);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.d("onError--------->", e.toString());
                // A failed request leaves the user with the default portrait rather than a stale
                // one.
                getDefaultPortrait();
            }
        });
    }

    /**
     * Code "0001" means success. In that case data.username replaces the displayed phone, and
     * username and headPortrait are stored back with headPortraitTime set to the current millis.
     * Any other code shows the default portrait and toasts the server message, or showError when
     * it is empty. getString throws on a missing key, and the catch only prints it, so a partial
     * response updates nothing after that key.
     */
    private void parseInfo(String results) {
        try {
            JSONObject obj = new JSONObject(results);
            if (obj.getString("code") != null && obj.getString("code").equals("0001")) {
                JSONObject object = obj.getJSONObject("data");
                // The mPhone null check skips the update when the views are not bound.
                if (mPhone != null && object != null && object.getString("username") != null) {
                    sp.saveLoginInfo(mContext, "headPortraitTime", String.valueOf(System.currentTimeMillis()));
                    mPhone.setText(object.getString("username"));
                    // An empty portrait resets to the default right away. A non-empty one is only
                    // stored here, and later refresh events or the next onViewCreated load it.
                    if (CommonUtils.isEmpty(object.getString("headPortrait"))) {
                        getDefaultPortrait();
                    }
                    sp.saveLoginInfo(mContext, "username", object.getString("username"));
                    sp.saveLoginInfo(mContext, "headPortrait", object.getString("headPortrait"));
                }
            } else {
                getDefaultPortrait();
                if (!CommonUtils.isEmpty(obj.optString("message"))) {
                    CommonToast.makeText(mContext, obj.optString("message"));
                } else {
                    showError();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getUrlPortrait(String url) {
    }

    private void getDefaultPortrait() {
    }

    /**
     * Five entries replace base_fl_continer with a new sub-fragment and add it to the back stack
     * under its class name, so Back returns to this page. Version update calls checkUpdate, and
     * exit asks for confirmation.
     */
    @OnClick({R.id.personal_tv_userdata, R.id.personal_tv_pushnotification, R.id.personal_tv_msg, R.id.personal_tv_aboutgateway, R.id.personal_tv_versionupdate, R.id.personal_tv_exitaccount, R.id.personal_tv_faq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_tv_userdata:
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.
                        replace(R.id.base_fl_continer, new UpdateInfoFrgment()).addToBackStack("UpdateInfoFrgment").commit();
                break;
            case R.id.personal_tv_pushnotification://推送通知
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.
                        replace(R.id.base_fl_continer, new PushNoticeFragment()).addToBackStack("PushNoticeFragment").commit();
                break;
            case R.id.personal_tv_msg://消息
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.
                        replace(R.id.base_fl_continer, new MessageFragment()).addToBackStack("MessageFragment").commit();
                break;
            case R.id.personal_tv_aboutgateway:
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.
                        replace(R.id.base_fl_continer, new AboutGatewayFragment()).addToBackStack("AboutGatewayFragment").commit();
                break;
            case R.id.personal_tv_versionupdate:
                checkUpdate();
                break;
            case R.id.personal_tv_exitaccount:
                // The left button only closes the dialog. The right button performs the logout.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.title("信息提示")
                        .content("确认退出登录?")
                        .style(1)
                        .showAnim(mBasIn)
                        .btnText("取消", "确定")
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Logout order: clear the stored user info, then clear the push alias with
                        // an empty string, mark the saved alias flag "false" and stop push. Push
                        // exceptions are only printed, so logout continues even if they fail. Then
                        // the activity finishes, the app manager exits, and the login screen
                        // starts.
                        sp.clearUserinfo(mContext);
                        //注销JPush推送alias
                        try {
                            JPushInterface.setAlias(mContext, "", null);
                            sp.saveJPushInfo(mContext, "JPushAlias", "false");
                            JPushInterface.stopPush(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getActivity().finish();
                        dialog.dismiss();
                        AppManager.getAppManager().AppExit(mContext);
                        //返回登录页
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.personal_tv_faq:
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.
                        replace(R.id.base_fl_continer, new FaqFragment()).addToBackStack("FaqFragment").commit();
                break;
        }
    }

    //Checkupdate
    private void checkUpdate() {
        // Sends the stored "phone" value as the username query parameter by GET. On code "0001" it
        // compares the server versionCode with the installed one. For example, a server value of
        // 12 against an installed 11 opens the notice dialog, while 11 against 11 toasts that the
        // app is current.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "phone"));
        ServiceEngin.RequestGet(Constants.VERSION_UPDATE, parameter, new EnginCallBack(mContext) {
            @Override
            public void onResponse(Call call, String results) {
                super.onResponse(call, results);
                try {
                    JSONObject jsonObject = new JSONObject(results);
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    if (code.equals("0001")) {
                        // data is read with optString and parsed again. This works whether the
                        // server sends a nested object or a JSON string, because optString returns
                        // an object's text form.
                        JSONObject object = new JSONObject(jsonObject.optString("data"));
                        downloadUrl = object.optString("downloadUrl");
                        int serviceCode = object.optInt("versionCode");
                        if (serviceCode > CommonUtils.getVersionCode(mContext)) {
                            showNoticeDialog();
                        } else {
                            CommonToast.makeText(mContext, "已是最新版本");
                        }
                    } else {
                        CommonToast.makeText(mContext, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                CommonToast.makeText(mContext, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is read storage in the order requested. A denial
        // toasts and opens this app's system settings page. A grant for request code 101 starts
        // the download.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求的权限组、返回值
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            CommonToast.makeText(mContext, "请打开应用存储权限..");
            Intent settingsIntent = new Intent(new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
            settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(settingsIntent);
        } else {
            if (requestCode == 101)
                showDownloadDialog(); //下载版本更新
        }
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // The maximum of 100 matches the percentage the download thread computes. Touching outside
        // cannot close the dialog. The positive button, labelled cancel, is what sets
        // cancelUpdate.
        mDownloadDialog = new ProgressDialog(mContext);
        mDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadDialog.setCancelable(true);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setTitle("");
        mDownloadDialog.setMax(100);
        mDownloadDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelUpdate = true;
            }
        });
        mDownloadDialog.setMessage("正在更新");
        mDownloadDialog.show();
        // Reset before the thread starts so that an earlier cancel does not stop the new download.
        cancelUpdate = false;
        downloadApk();

    }

    //新的版本
    private void showNoticeDialog() {
        // "Later" only dismisses. "Update now" dismisses and goes through the permission check,
        // which leads to the download.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("软件更新")
                .content("检测到新版本，立即更新吗?")
                .style(1)
                .showAnim(new FadeEnter())
                .dismissAnim(new ZoomOutExit())
                .btnText("稍后更新", "立即更新")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                requestPermisson();
            }
        });

    }

    /**
     * Each call starts a fresh thread, so the work runs off the UI thread.
     */
    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            // Saves to download/woapp under external storage. When storage is not mounted nothing
            // is downloaded, but the dialog is still dismissed at the end.
            try {
                //判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url;
                    // Without a downloadUrl from the version check, a fixed address is used.
                    if (downloadUrl != null) {
                        url = new URL(downloadUrl);//实例化路径
                    } else {
                        url = new URL("http://apk-server.example:6001/common/android/download");//实例化路径
                    }
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();
                    // mkdir creates only the final download directory under the storage root.
                    File file = new File(mSavePath);
                    //目录不存在时创建
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "woapp");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    // Reads up to 1024 bytes per pass. The percentage is count over content length
                    // times 100, truncated to int. For example, 512000 of 1024000 bytes gives 50.
                    // Every pass posts DOWNLOAD. When read returns -1 the loop posts
                    // DOWNLOAD_FINISH and breaks before writing, so write never gets a negative
                    // count. A cancel ends the loop after the current chunk without the finish
                    // message, so nothing is installed.
                    int count = 0; // 记录下载进度
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf); // 循环读取
                        count += numread; // 进度
                        progress = (int) (((float) count / length) * 100); // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD); // 更新进度
                        if (numread <= 0) {    // 下载完成，通知安装
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread); // 写入文件中
                    } while (!cancelUpdate); // 点击取消就停止下载.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after a normal end, a cancel, or a caught exception, so the dialog closes in
            // every one of these cases.
            mDownloadDialog.dismiss(); //取消下载对话框显示
        }
    }

    /**
     * Written by the download thread and read in mHandler when DOWNLOAD arrives.
     */
    private int progress;
    private String mSavePath;
    /**
     * Created with the no-argument constructor when the fragment is constructed, so it runs on
     * that thread's looper. Dialog updates and installApk therefore happen there, not on the
     * download thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    mDownloadDialog.setProgress(progress); //设置进度条百分比
                    Log.d(("--->"), progress + "");
                    break;
                case DOWNLOAD_FINISH:
                    installApk();   //安装软件
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 下载完成,安装版本
     */
    private void installApk() {
        File apkfile = new File(mSavePath, "woapp");
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeThisApp(apkfile)) {
            apkfile.delete();
            return;
        }
        Uri uri = Uri.parse("file://" + apkfile.toString());
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上，经 MyFileProvider 给出 content:// 地址
            uri = MyFileProvider.getUriForFile(mContext, "com.jalvinix.shanxi.fileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(i);

    }

    /**
     * Rejects the archive when it cannot be parsed, has no signatures, or declares a different
     * package name. It then compares the installed signatures with Arrays.equals, which needs the
     * same count in the same order. If this app's own package info cannot be found, the result is
     * false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onDestroyView() {
        // Unregisters the subscriber added in onViewCreated and unbinds the views bound in
        // onCreateView.
        super.onDestroyView();
        //取消注册事件
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
