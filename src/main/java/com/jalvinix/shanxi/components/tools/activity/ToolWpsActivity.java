/*
 * Drives a gateway's WPS switch screen: each resume binds to the router, authenticates with a
 * cached or typed WiFi password, then queries WPS status, and toggling the switch on repeats the
 * bind with a mark that makes authentication lead to turning WPS on instead of a query. The
 * presenter does the network work and answers through the View callbacks, which post numbered
 * messages to mHandler so the steps run one after another through a single queue. The fields mark,
 * initWpsQy and localInputPwd carry state between those steps, and a one-second countdown message
 * shows what remains of the two-minute window after WPS was turned on.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolWpsContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolWpsImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolWpsActivity extends BaseMethodsActivity<ToolWpsImpl> implements IToolWpsContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.wps_sb)
    SwitchButton wpsSb;
    @Bind(R.id.wps_time)
    TextView wpsTime;
    /**
     * Holds only the most recently built NormalDialog; each show method replaces it, and onStop
     * dismisses it if it is still showing.
     */
    private NormalDialog dialog;
    /**
     * True while the first query after initData is pending: it makes message 0 show the waiting
     * dialog and suppresses the device-online prompt for WPSStatus 2; it is cleared once WPS is
     * found running or is turned on.
     */
    private boolean initWpsQy;
    /**
     * Read in showParseAuth after authentication: 001 leads to caching the credentials and
     * querying, 002 leads to turning WPS on.
     */
    private String mark = "";// 001查询  002开启
    /**
     * Password typed into the input dialog, used by showBindSuccess when no key is cached for the
     * gateway MAC; it lives only as long as this instance.
     */
    private String localInputPwd;
    private boolean dealKeydown;
    // 消息
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 查询wps
                    // Each message 0 writes WPS_METHOD as true into the cache before the query is
                    // sent.
                    sp.saveCacheInfo(MyApplication.getContext(), "WPS_METHOD", "true");// 自己手动标记此时的wps为true，不依赖从网关获取到的；
                    if (initWpsQy) {// 第一次走initData
                        showDialog();
                    }
                    mPresenter.getWpsQy();// 查询wps功能
                    break;
                case 1:// 开启wps
                    mPresenter.setWpsOn();
                    break;
                case 2:// 关闭wps
                    showDialog();
                    mPresenter.setWpsOff();
                    break;
                case 3:// 绑定路由
                    showDialog();// 绑定中...
                    // The bind reply arrives in showBindSuccess, showBindLocked or showBindFail.
                    mPresenter.getbindSearch();// 第一步认证(绑定)
                    break;
                case 100:// 倒计时2分钟
                    long currentTime = System.currentTimeMillis();
                    long lastTimeLong = 0;
                    // With no saved start time lastTimeLong stays 0, so the remainder is hugely
                    // negative and the switch is shown off.
                    if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "wps_on_time"))) {
                        lastTimeLong = Long.parseLong(sp.getCacheInfo(mContext, "wps_on_time"));
                    }
                    // Example: started at T and now T+30000 ms gives 120000-30000 = 90000, shown
                    // as 90s and rescheduled one second later; at T+121000 it is -1000, so the
                    // chain stops with the switch off.
                    long longTime = 1000 * 60 * 2 - (currentTime - lastTimeLong);
                    // The upper bound also rejects a saved start time later than now, because that
                    // makes the remainder exceed 120000.
                    if (longTime >= 0 && longTime <= 1000 * 60 * 2) { // wifi配对时间倒计时
                        wpsTime.setText(String.valueOf(longTime / 1000) + "s后自动关闭");
                        mHandler.sendEmptyMessageDelayed(100, 1000);// 每条消息间隔1秒
                    } else {// 倒计时结束时置为false
                        currentStatus(false);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_wps);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();// 头部导航栏
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the WiFi settings screen, so binding and
        // the status query are redone each time.
        initData();// 打开此界面即调接口查询wps是否开启
    }

    private void initData() {
        initWpsQy = true;// 表示第一次走this method;
        // 绑定路由密钥
        mark = "001";
        mHandler.sendEmptyMessage(3);
    }

    /**
     * 开关切换监听
     */
    private void setListener() {
        wpsSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Drops pending polls, countdown ticks and delayed finish runnables so that
                // earlier state cannot act after the user's choice.
                mHandler.removeCallbacksAndMessages(null);
                // Turning on goes through bind and authentication first with mark 002; turning off
                // calls the presenter directly without rebinding.
                if (isChecked) {
                    // 接口开启Wps
                    mark = "002";
                    // 绑定路由密钥
                    mHandler.sendEmptyMessage(3);
                } else {
                    // 接口关闭wps
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 将mPresenter注射进来
     *
     * @param appComponent
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the tools component around the app component and injects this activity, which
        // supplies the mPresenter field used throughout.
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * 初始化头部导航栏
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    /**
     * 查询wps功能，查询完界面上更新wps的状态from回调
     *
     * @param result
     */
    @Override
    public void getWpsQy(String result) {
        dismissDialog();
        // Codes 2, 3 and 4 are treated as transport failures and shown as toasts; anything else is
        // parsed as JSON.
        if (result.equals("2"))
            CommonToast.makeText(mContext, "连接异常");
        else if (result.equals("3"))
            CommonToast.makeText(mContext, "连接超时");
        else if (result.equals("4"))
            CommonToast.makeText(mContext, "数据异常");
        else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Status 0 means the query succeeded; any other Status shows the switch off.
                if (jsonObject.optString("Status").equals("0")) {// 查询成功
                    // A non-empty WPSStatus outside 0 to 4 matches no branch and leaves the switch
                    // and countdown as they were.
                    if (!CommonUtils.isEmpty(jsonObject.optString("WPSStatus"))) {// 当wpsStatus有数据时显示wps状态
                        // WPSStatus 0 means WPS is running: the switch turns on, the countdown
                        // starts and another silent query is scheduled in 5 seconds, so this polls
                        // until the status changes or the messages are cleared.
                        if (jsonObject.optString("WPSStatus").equals("0")) {
                            initWpsQy = false;
                            mHandler.sendEmptyMessageDelayed(0, 5000);
                            currentStatus(true);
                        } else if (jsonObject.optString("WPSStatus").equals("1")) {
                            currentStatus(false);
                        } else if (jsonObject.optString("WPSStatus").equals("2")) { // 2 已有设备接入
                            // The device-online prompt appears only for later queries, not for the
                            // first one after resume.
                            if (initWpsQy) {// 如果是第一次查询则不显示此弹框
                                currentStatus(false);
                            } else {
                                showHaveEqOnlineDialog();// 有设备在线
                                currentStatus(false);
                            }
                        } else if (jsonObject.optString("WPSStatus").equals("3")) {
                            currentStatus(false);
                        } else if (jsonObject.optString("WPSStatus").equals("4")) {
                            currentStatus(false);
                        }
                    } else {// 当wpsStatus无数据时显示状态为打开
                        currentStatus(true);
                    }
                } else { // 调用失败
                    currentStatus(false);
                }
            } catch (JSONException e) {
                // A malformed reply only shows a toast; the switch keeps its current state.
                e.printStackTrace();
                CommonToast.makeText(mContext, "网络异常");
            }
        }
    }

    /**
     * 弹此提示框说明已有设备接入
     */
    private void showHaveEqOnlineDialog() {
        dialog = new NormalDialog(mContext);
        dialog.title("提示")
                .titleTextColor(getResources().getColor(R.color.dialog_press))
                .content("你的网关已有设备接入")
                .btnText("知道了")
                .btnTextColor(getResources().getColor(R.color.dialog_press))
                .btnNum(1)
                .style(1)
                .showAnim(mBasIn)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开启wps结果回调，开启后限时2分钟
     *
     * @param result
     */
    @Override
    public void setWpsOn(String result) {
        dismissDialog();// 去掉等待框
        // Every failure code unchecks the switch and hides the countdown.
        if (result.equals("2")) {
            CommonToast.makeText(mContext, "开启失败");
            wpsSb.setChecked(false);
            wpsTime.setVisibility(View.GONE);
        } else if (result.equals("3")) {
            CommonToast.makeText(mContext, "开启失败");
            wpsSb.setChecked(false);
            wpsTime.setVisibility(View.GONE);
        } else if (result.equals("4")) {
            CommonToast.makeText(mContext, "开启失败");
            wpsSb.setChecked(false);
            wpsTime.setVisibility(View.GONE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) { // 开启WPS功能成功
                    // Stores the start time that message 100 counts two minutes from, before
                    // currentStatus starts the ticks.
                    sp.saveCacheInfo(mContext, "wps_on_time", String.valueOf(System.currentTimeMillis()));
                    currentStatus(true);

                    initWpsQy = false;
                    // Queries at once with initWpsQy false, so no waiting dialog is shown and a
                    // status 0 reply starts the 5-second poll.
                    mHandler.sendEmptyMessage(0);
                } else { // 开启WPS功能失败
                    currentStatus(false);
                    CommonToast.makeText(mContext, "开启WPS失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CommonToast.makeText(mContext, "网络异常");
            }
        }
    }

    /**
     * 关闭wps
     *
     * @param result
     */
    @Override
    public void setWpsOff(String result) {
        dismissDialog();
        // On these failure codes the switch is set back to on, and the visibility of wpsTime is
        // left as it was.
        if (result.equals("2")) {
            CommonToast.makeText(mContext, "关闭失败");
            wpsSb.setChecked(true);
        } else if (result.equals("3")) {
            CommonToast.makeText(mContext, "关闭失败");
            wpsSb.setChecked(true);
        } else if (result.equals("4")) {
            CommonToast.makeText(mContext, "关闭失败");
            wpsSb.setChecked(true);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) { // 关闭WPS功能成功
                    sp.saveCacheInfo(mContext, "wps_on_time", String.valueOf(System.currentTimeMillis()));
                    currentStatus(false);

                } else { // 关闭WPS功能失败
                    currentStatus(true);
                    CommonToast.makeText(mContext, "关闭WPS失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CommonToast.makeText(mContext, "网络异常");
            }
        }
    }

    @Override
    public void showWpsOffSocketTimeOut() {
        dismissDialog();
        // A timeout while turning WPS off is shown as off.
        currentStatus(false);
    }

    @Override
    public void showBindSuccess(String mac, String challengeCode1) {
        sp.saveCacheInfo(mContext, "MAC", mac);
        sp.saveCacheInfo(mContext, mac + "challengeCode1", challengeCode1);
        if (mac.equals(sp.getCacheInfo(mContext, "MAC"))) {// 当前连接的网关
            // A key cached under the MAC is tried first, then the password typed in this session;
            // with neither, the switch goes off and the password dialog asks for one.
            if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, mac)))
                mPresenter.getLocalAuth(sp.getCacheInfo(mContext, mac), challengeCode1, mac);
            else if (!CommonUtils.isEmpty(localInputPwd))// 使用刚输入的密码
                mPresenter.getLocalAuth(localInputPwd, challengeCode1, mac);
            else {// 没有保存的密码时弹出输入框
                wpsSb.setChecked(false);
                dismissDialog();// 绑定中...
                showBindInputKey();
            }
        } else {
            // In this branch the WiFi settings dialog is offered instead of a password prompt.
            wpsSb.setChecked(false);
            dismissDialog();// 绑定中...
            showToggleWiFiDialog();
        }
    }

    /**
     * 输入无线密码框
     */
    private void showBindInputKey() {
        dealKeydown = true;
        dialog = new NormalDialog(mContext, true);
        final View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText("请输入智能网关的WiFi密码");
        clearEditText.setHint("密码");
        dialog.title("输入密码");
        dialog.setCanceledOnTouchOutside(false);
        dialog.isContentShow(false)
                .contentView(view)
                .style(1)
                .btnTextColor(getResources().getColor(R.color.dialog_press), Color.parseColor("#8a000000"))
                .btnNum(2)
                .show();
        // The first listener is cancel: it dismisses and finishes after 200 ms. The second is
        // confirm: a non-empty trimmed password is kept in localInputPwd and binding is retried
        // 200 ms later through message 3; an empty one only shows a toast and leaves the dialog
        // open.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 200);
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (!CommonUtils.isEmpty(clearEditText.getText().toString().trim())) {
                            dialog.dismiss();
                            localInputPwd = clearEditText.getText().toString().trim();
                            mHandler.sendEmptyMessageDelayed(3, 200);
                        } else {
                            CommonToast.makeText(mContext, "请输入密码");
                        }
                    }
                });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key acts; the dialog here is the DialogInterface parameter, not
                // the field, and returning false lets normal key handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                }
                return false;
            }
        });
    }

    @Override
    public void showBindLocked() {
        wpsSb.setChecked(false);
        dismissDialog();
        // Too many wrong passwords: the dialog that follows ends the screen.
        showPutKeyCountError();
    }

    @Override
    public void showBindFail() {
        wpsSb.setChecked(false);
        dismissDialog();
        showToggleWiFiDialog();
    }

    @Override
    public void showParseAuth(String token, String key, String mac, String routeIp, String challengeCode1) {
        // Token 0 means the password was rejected: the prompt is shown again, and confirming it
        // replaces localInputPwd before rebinding.
        if (token.equals("0")) {
            wpsSb.setChecked(false);
            dismissDialog();
            CommonToast.makeText(mContext, "用户密码错误，请核对后重新输入~");
            showBindInputKey();
        } else {
            dealKeydown = false;
            // With 001 the key is cached under the MAC so that later binds skip the prompt, the
            // token and key are also cached, and then the status is queried; with 002 WPS is
            // turned on; any other mark does nothing.
            if (mark.equals("001")) {
                sp.saveCacheInfo(mContext, mac, key);
                dismissDialog();
                sp.saveCacheInfo(mContext, "Token", token);// 令牌
                sp.saveCacheInfo(mContext, "LocalPwdParse", key);// 密码
                mHandler.sendEmptyMessage(0);// 先保存后查询wps状态
            } else if (mark.equals("002")) {
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    private void showPutKeyCountError() {
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("提示")
                .titleTextColor(getResources().getColor(R.color.dialog_press))
                .content("您输入的错误密码次数过多，\n请稍后再试")
                .btnText("知道了")
                .btnNum(1)
                .btnTextColor(getResources().getColor(R.color.dialog_press))
                .style(1).show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        });
        // This listener does not check the key code, so any key event dismisses the dialog and
        // finishes the screen after 200 ms.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                return false;
            }
        });
    }

    private void showToggleWiFiDialog() {
        dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("注意")
                .titleTextColor(getResources().getColor(R.color.dialog_press))
                .content("WPS功能需要连接到网关WiFi下才能使用，若使用此功能请连接到网关WiFi下")
                .btnText("退出", "去设置")
                .btnTextColor(Color.parseColor("#8a000000"), getResources().getColor(R.color.dialog_press))
                .style(1)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                      finish();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent it = new Intent();
                        // Opens the system WiFi settings screen through an explicit component;
                        // this activity stays, and its onResume on return redoes binding.
                        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        it.setComponent(cn);
                        startActivity(it);
                        dialog.dismiss();
                    }
                });
        // As with the lockout dialog, any key event here dismisses the dialog and ends the screen.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                return false;
            }
        });

    }


    /**
     * Shows WPS on or off. Removing pending 100 messages before sending a new one keeps a single
     * countdown chain, even when the 5-second poll calls this repeatedly.
     */
    public void currentStatus(boolean isOpen) {
        if (isOpen) {
            wpsSb.setChecked(true);
            wpsTime.setVisibility(View.VISIBLE);
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessage(100);
        } else {
            wpsSb.setChecked(false);
            wpsTime.setVisibility(View.GONE);
        }
    }

    /**
     * Errors reported through these base hooks change nothing on this screen.
     */
    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the latest dialog and drops every pending message and runnable, which stops
        // polls, the countdown and delayed finishes until onResume binds again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

}
