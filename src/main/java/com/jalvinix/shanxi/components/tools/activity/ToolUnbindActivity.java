/*
 * Lets the user unbind from the gateway after checking whether its WiFi is hidden. A click on the
 * unbind button sends message 1, which opens a progress dialog and asks the presenter for the WiFi
 * channel count. showWifiChannelCount stores that count and queries the hide status with "1", and
 * when count is "2" and that network is hidden, a second query with "5" follows. The hide result
 * leads either to a dialog that opens ToolHidewifiActivity or to the unbind confirmation, whose
 * confirm button sends message 0 to make the unbind request. A "0001" reply marks the button off,
 * closes this screen and brings EquipmentActivity forward.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.EquipmentActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolUnbindContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolUnbindImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

public class ToolUnbindActivity extends BaseMethodsActivity<ToolUnbindImpl>
        implements IToolUnbindContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.unbind_header_iv)
    ImageView unbindHeaderIv;
    @Bind(R.id.unbind_header_tv)
    TextView unbindHeaderTv;
    @Bind(R.id.unbind_on_btn)
    FloatingActionButton unbindOnBtn;
    @Bind(R.id.unbind_on_tv)
    TextView unbindOnTv;
    /**
     * mac, sn, username and operType are filled in handler case 0 right before they are passed to
     * setGtwUnbind.
     */
    private String mac;
    private String sn;
    private String username;
    private String operType;
    /**
     * Set true only by setUnbindOff after a successful reply; from then on the confirm button
     * shows a toast instead of unbinding again.
     */
    private boolean isUnbind;
    /**
     * Holds "1" or "2" from showWifiChannelCount and decides in showWifiHide24Status whether a
     * second hide query is needed.
     */
    private String count;  //WiFi信道数
    private boolean isForceUnbind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_unbind);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);

    }

    private void initView() {
        // Elevation 0 draws the floating button flat, and the stored login phone number is shown
        // only when present.
        unbindOnBtn.setElevation(0);
        if (sp.getLoginInfo(mContext, "phone") != null) {
            unbindHeaderTv.setText(sp.getLoginInfo(mContext, "phone"));
        }
        isUnbind = false;

    }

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

    @OnClick(R.id.unbind_on_btn)
    public void onViewClicked() {
        // Clicks that CommonUtils.isFastDoubleClick reports as too quick are ignored.
        if (!CommonUtils.isFastDoubleClick()) {
            // 取消绑定到网关
            if (isForceUnbind) {
                mHandler.sendEmptyMessage(0);
            } else {
                mHandler.sendEmptyMessage(1);
            }
        }

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone() != -1) {
                        if (isForceUnbind) {
                            mac = "C80CC8D822CC";
                            sn = "00259E01FFFFFFFF01037019HWTCD822CC757A";
                            username = "";
                            operType = "001";

                        } else {
                            // Takes MAC and Sn from the cache and the username from login info,
                            // with operType "000".
                            mac = sp.getCacheInfo(mContext, "MAC");
                            sn = sp.getCacheInfo(mContext, "Sn");
                            username = sp.getLoginInfo(mContext, "username");
                            operType = "000";
                        }

                        mPresenter.setGtwUnbind(mac, sn, username, operType);
                    }

                    break;
                case 1:
                    //先检测WiFi信道数
                    showDialog();
                    // The progress dialog opened just above stays up through the channel and hide
                    // queries. One of the hide callbacks closes it before showing the next dialog.
                    mPresenter.getWifiChannelCount();
                    break;
                case 2:
                    // msg.obj carries the query argument: "1" for the first hide query and "5" for
                    // the second.
                    if (showNetNone() != -1) {
                        //检测WIFI隐藏状态
                        mPresenter.getWifiHideStatus((String) msg.obj);
                    }

                    break;
            }
        }
    };

    /**
     * 解绑确认对话框
     */
    private void showUnbindDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("注意")//
                .content(getResources().getString(R.string.unbind_dialog_msg)).style(1)
                .showAnim(mBasIn).dismissAnim(mBasOut).show();
        // The first button only closes the dialog. The second does not close it: it shows a toast
        // when the gateway is already unbound, or else sends message 0 for the unbind request.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (isUnbind) {
                            CommonToast.makeText(mContext, "已经解除绑定!");
                        } else {
                            //取消绑定到网关
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    /**
     * WiFi已隐藏时的提示对话框
     */
    private void showWiFihideDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("注意")//
                .btnText("取消", "去显示")//
                .btnTextColor(Color.parseColor("#8a000000"), getResources().getColor(R.color.dialog_press))//
                .titleTextColor(getResources().getColor(R.color.dialog_press))//
                .content(getResources().getString(R.string.unbind_dialog_msg_hidewifi))
                .style(1)
                .showAnim(mBasIn).dismissAnim(mBasOut).show();
        // This dialog offers no way to unbind. Its second button opens ToolHidewifiActivity with a
        // "TOOLTITLE" extra and then closes the dialog.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //跳转到隐藏网络设置
                        Intent intent = new Intent(mContext, ToolHidewifiActivity.class);
                        intent.putExtra("TOOLTITLE", "隐藏网络");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    private void setUnbindOff() {
        unbindOnBtn.setBackgroundColor(getResources().getColor(R.color.light_off));
        isUnbind = true;
    }

    @Override
    public void showSetGtwUnbind(String code, String msg) {
        // Only "0001" counts as success. finish() does not end this method, so EquipmentActivity
        // is still started, and FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing instance of it to
        // the front instead of creating a new one. Other codes show the server message and leave
        // isUnbind false.
        if (code.equals("0001")) {
            CommonToast.makeText(mContext, "解除绑定成功");
            setUnbindOff();  //UI
            dismissDialog();
            finish();
            //返回首页
            Intent intent = new Intent(mContext, EquipmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);

        } else {
            CommonToast.makeText(mContext, msg);
        }
    }

    @Override
    public void showWifiChannelCount(int channelCount) {
        // Channel counts other than 1 or 2 leave count unchanged; in every case the first hide
        // query is then sent with "1".
        if (channelCount == 1) {
            count = "1";
        } else if (channelCount == 2) {
            count = "2";
        }
        Message msg = mHandler.obtainMessage(2, "1");   //判断隐藏WIFI的信息
        mHandler.sendMessage(msg);


    }

    @Override
    public void showWifiHide24Status(boolean hide) {
        // With one channel, this first result decides which dialog appears. With two, a visible
        // network goes straight to the confirmation, while a hidden one sends the "5" query and
        // keeps the progress dialog open until showWifiHide5Status. A count that is neither "1"
        // nor "2" leads to nothing here.
        if (count.equals("1")) {
            dismissDialog();
            if (hide) {
                showWiFihideDialog();
            } else {
                showUnbindDialog();
            }
        } else if (count.equals("2")) {
            if (hide) {
                Message msg = mHandler.obtainMessage(2, "5");   //判断隐藏WIFI的信息
                mHandler.sendMessage(msg);
            } else {
                dismissDialog();
                showUnbindDialog();

            }
        }

    }

    @Override
    public void showWifiHide5Status(boolean hide) {
        dismissDialog();
        if (hide) {
            showWiFihideDialog();
        } else {
            showUnbindDialog();
        }

    }

    /**
     * Both error callbacks are empty, so nothing more is shown from here after a failed request.
     */
    @Override
    public void onBaseLocalError(String errorMsg) {
    }

    @Override
    public void onBaseHttpError(String errorMsg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 200 with result 1002 only the refresh event is posted; unlike the traffic
        // screen, nothing is reloaded here.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    EventBus.getDefault().post(
                            new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }

}
