/*
 * Lets the user switch each WiFi band of a gateway on or off: 2.4G, and 5G where the gateway has
 * it. Every presenter call goes through mHandler. Loading runs as a chain: message 0 asks for the
 * band count, showWifiChannelCount builds the banner and sends message 1 for band "1", and
 * show24WifiInfo sends message 1 for band "5" when count is "2". Toggling a switch sends message 2
 * with the band and "ON" or "OFF", and turning a band off waits for a confirmation dialog.
 * settingCb marks the switch awaiting a reply, so an error reply flips it back and a success reply
 * clears it.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolWificontrolContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolWificontrolImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToolWificontrolActivity extends BaseMethodsActivity<ToolWificontrolImpl> implements IToolWificontrolContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.wificontrol_24_cb)
    SwitchButton wificontrol24Cb;
    @Bind(R.id.wificontrol_5_cb)
    SwitchButton wificontrol5Cb;
    @Bind(R.id.wificontrol_24_ll)
    LinearLayout wificontrol24Ll;
    @Bind(R.id.wificontrol_5_ll)
    LinearLayout wificontrol5Ll;
    @Bind(R.id.wificontrol_warn_tv)
    TextView wificontrolWarnTv;
    @Bind(R.id.ll_banner)
    LinearLayout llBanner;
    @Bind(R.id.banner)
    CommonBanner banner;
    /**
     * Band count as text, "1" or "2". showBanner sets it, and show24WifiInfo reads it to decide
     * whether the 5G info must be fetched next.
     */
    private String count;
    /**
     * Real banner page shown last: 0 for 2.4G, 1 for 5G. It starts at 0, which matches the 2.4G
     * row that showBanner makes visible first.
     */
    private int pagerPosion;
    /**
     * Both beans start empty and are replaced by the presenter's results in show24WifiInfo and
     * show5WifiInfo.
     */
    GetWifiInfoBean get24WifiInfoBean = new GetWifiInfoBean();
    GetWifiInfoBean get5WifiInfoBean = new GetWifiInfoBean();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the annotated views in it.
        // Binding must also come before the header and listener setup, since both use those
        // fields.
        setContentView(R.layout.activity_tool_wificontrol);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // The presenter gets this view before initData queues the first request, so the results
        // have a view to reach.
        mPresenter.attachView(this);
        initHeaderView();
        initData();
        initLinsener();
    }

    private void initData() {
        // Message 0 starts the loading chain. onActivityResult also sends it to reload everything.
        mHandler.sendEmptyMessage(0);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any loading dialog that is still open before the activity finishes.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    private void initLinsener() {
        // Checking a switch sends the on request at once. Unchecking sends nothing yet and asks
        // for confirmation first, so the switch already shows off while the dialog is open.
        wificontrol24Cb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    List<String> list = new ArrayList<>();
                    list.add("1");
                    list.add("ON");
                    Message message = mHandler.obtainMessage(2, list);
                    mHandler.sendMessage(message);
                } else {
                    showCloseWifiDialog("1");
                }
            }
        });
        wificontrol5Cb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    List<String> list = new ArrayList<>();
                    list.add("5");
                    list.add("ON");
                    Message message = mHandler.obtainMessage(2, list);
                    mHandler.sendMessage(message);
                } else {
                    showCloseWifiDialog("5");
                }
            }
        });
    }

    /**
     * Both bands get the same warning that turning WiFi off will cut the network. channel only
     * decides which switch is restored or which band is sent.
     */
    private void showCloseWifiDialog(final String channel) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        if (channel.equals("1")) {
            dialog.title("注意")
                    .content("关闭WiFi之后，网络将会中断，\n确定执行该操作?")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        } else if (channel.equals("5")) {
            dialog.title("注意")
                    .content("关闭WiFi之后，网络将会中断，\n确定执行该操作?")
                    .style(1)
                    .showAnim(mBasIn)
                    .dismissAnim(mBasOut)
                    .show();
        }
        // The first listener cancels: it re-checks the switch to match the band, which is still
        // on. The second confirms: it sends message 2 with [channel, "OFF"], for example ["5",
        // "OFF"] for the 5G switch.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        if (channel.equals("1")) {
                            wificontrol24Cb.setChecked(true);
                        } else if (channel.equals("5")) {
                            wificontrol5Cb.setChecked(true);
                        }
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (channel.equals("1")) {
                            List<String> list = new ArrayList<>();
                            list.add("1");
                            list.add("OFF");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        } else if (channel.equals("5")) {
                            List<String> list = new ArrayList<>();
                            list.add("5");
                            list.add("OFF");
                            Message message = mHandler.obtainMessage(2, list);
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss();
                    }
                });
        // The back key counts as cancel: on key down it dismisses the dialog and re-checks the
        // switch. Returning false leaves the event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (channel.equals("1")) {
                        wificontrol24Cb.setChecked(true);
                    } else if (channel.equals("5")) {
                        wificontrol5Cb.setChecked(true);
                    }
                }
                return false;
            }
        });
    }

    //正在设置、网关尚未确认的开关
    private SwitchButton settingCb;

    @Override
    public void onBaseLocalError(String msg) {
        // A failed call undoes a switch only when a set request is pending. Errors during the
        // loading queries leave settingCb null and change nothing.
        restoreSettingSwitch();
    }

    @Override
    public void onBaseHttpError(String msg) {
        restoreSettingSwitch();
    }

    //设置失败：开关回到网关的状态
    private void restoreSettingSwitch() {
        if (settingCb != null) {
            // Inverting the state undoes the user's toggle. Clearing settingCb keeps a second
            // error from flipping the switch back again.
            settingCb.setChecked(!settingCb.isChecked());
            settingCb = null;
        }
    }

    @Override
    public void showWifiChannelCount(int count) {
        // The banner must be built first because it stores count, which show24WifiInfo reads once
        // the band "1" query answers.
        showBanner(count);
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    private void showBanner(int count) {
        llBanner.setVisibility(View.VISIBLE);
        List<Integer> images = new ArrayList<>();
        // With one band only the 2.4G image is added. With two bands both images are added but
        // only the 2.4G row is shown, and paging the banner swaps which row is visible.
        if (count == 1) {
            wificontrol24Ll.setVisibility(View.VISIBLE);
            wificontrol5Ll.setVisibility(View.GONE);
            wificontrolWarnTv.setText("该网关为单频网关，只有2.4G网络");
            this.count = "1";
            images.add(R.mipmap.wifiname_24);
        } else if (count == 2) {
            wificontrol24Ll.setVisibility(View.VISIBLE);
            wificontrol5Ll.setVisibility(View.GONE);
            wificontrolWarnTv.setText("该网关WiFi分2.4G和5G两个频段，左右滑动查看");
            this.count = "2";
            images.add(R.mipmap.wifiname_24);
            images.add(R.mipmap.wifiname_5);
        }
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(CommonBanner.CENTER);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // toRealPosition maps the banner's page position onto an index into images, so po
                // is 0 for the 2.4G image and 1 for the 5G image.
                int po = banner.toRealPosition(position);
                LogUtils.d("toRealPositionheheheheheheheheheh==" + po);
                // Comparing with pagerPosion skips the swap when the same real page is selected
                // again. For example, moving from po 0 to 1 hides the 2.4G row, shows the 5G row
                // and sets pagerPosion to 1.
                if (po == 0 && po != pagerPosion) {
                    wificontrol24Ll.setVisibility(View.VISIBLE);
                    wificontrol5Ll.setVisibility(View.GONE);
                    pagerPosion = 0;
                    LogUtils.d("toRealPosition==" + po);
                } else if (po == 1 && po != pagerPosion) {
                    wificontrol24Ll.setVisibility(View.GONE);
                    wificontrol5Ll.setVisibility(View.VISIBLE);
                    pagerPosion = 1;
                    LogUtils.d("toRealPosition==" + po);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void show24WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        get24WifiInfoBean = getWifiInfoBean;
        // An empty enable value leaves the switch as it is.
        if (!CommonUtils.isEmpty(get24WifiInfoBean.getEnable())) {
            show24WifiInfoView();
        }
        // With one band the chain ends here and the loading dialog closes. With two bands the
        // dialog stays up while message 1 fetches band "5", and show5WifiInfo closes it.
        if (count.equals("1")) {
            dismissDialog();
        } else if (count.equals("2")) {
            Message message = mHandler.obtainMessage(1, "5");
            mHandler.sendMessage(message);
        }
    }

    private void show24WifiInfoView() {
        // Enable "1" checks the switch, "0" unchecks it, and any other value is ignored.
        if (get24WifiInfoBean.getEnable().equals("1")) {
            wificontrol24Cb.setChecked(true);
        } else if (get24WifiInfoBean.getEnable().equals("0")) {
            wificontrol24Cb.setChecked(false);
        }
    }

    @Override
    public void show5WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        get5WifiInfoBean = getWifiInfoBean;
        // This is the last step of the two-band loading chain, so the dialog opened by message 0
        // closes here.
        dismissDialog();
        show5WifiInfoView();
    }

    private void show5WifiInfoView() {
        if (!CommonUtils.isEmpty(get5WifiInfoBean.getEnable())) {
            if (get5WifiInfoBean.getEnable().equals("1")) {
                wificontrol5Cb.setChecked(true);
            } else if (get5WifiInfoBean.getEnable().equals("0")) {
                wificontrol5Cb.setChecked(false);
            }
        }
    }

    @Override
    public void showSet24WifiStatus(String isOn) {
        // A reply arrived, so the pending switch is cleared first. This stops a later error from
        // undoing it; then the switch is moved to the state the reply reports.
        settingCb = null;
        dismissDialog();
        if (isOn.equals("ON")) {
            wificontrol24Cb.setChecked(true);
        } else if (isOn.equals("OFF")) {
            wificontrol24Cb.setChecked(false);
        }
    }

    @Override
    public void showSet5WifiStatus(String isOn) {
        // Handles the reply like showSet24WifiStatus, but for the 5G switch.
        settingCb = null;
        dismissDialog();
        if (isOn.equals("ON")) {
            wificontrol5Cb.setChecked(true);
        } else if (isOn.equals("OFF")) {
            wificontrol5Cb.setChecked(false);
        }
    }

    /**
     * Each case acts only when showNetNone() does not return -1. Otherwise nothing is sent, and
     * for message 2 settingCb stays as it was. Message 1 shows no dialog of its own, because it is
     * only sent while the loading dialog from message 0 is still up.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // query how many WiFi bands the gateway has
                case 0:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getWifiChannelCount();
                    }
                    break;
                // query WiFi info for the band in msg.obj
                case 1:
                    if (showNetNone() != -1) {
                        String band = (String) msg.obj;
                        mPresenter.getWifiInfo(band);
                    }
                    break;
                // switch a band on or off: msg.obj is [band, "ON"/"OFF"]
                case 2:
                    if (showNetNone() != -1) {
                        showDialog();
                        List<String> list = (List<String>) msg.obj;
                        // Band "1" maps to the 2.4G switch and any other band to the 5G switch.
                        // The switch is recorded before the request so that an error reply can
                        // restore it.
                        settingCb = list.get(0).equals("1") ? wificontrol24Cb : wificontrol5Cb;
                        mPresenter.setWifiStatus(list.get(0), list.get(1));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with result 1002 reloads the bands through message 0 and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
                default:
                    break;
            }
        }
    }
}
