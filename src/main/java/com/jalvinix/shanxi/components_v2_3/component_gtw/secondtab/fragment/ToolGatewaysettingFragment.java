/*
 * Runs the gateway settings screen: it shows the gateway name and a light switch, opens the
 * name-editing and gateway-message screens, and runs restart, factory restore and unbind. Clicks
 * and presenter callbacks post integer codes to mHandler. The handler checks the network where
 * needed, shows progress and calls the presenter, whose results return through the View callbacks
 * that update views, toasts, cached values and EventBus events. Loading is chained: code 0 fetches
 * the name, and showGatewayName then sends code 10 for the light status. Unbind is chained too:
 * code 31 gets the Wi-Fi band count, code 32 checks hidden status per band, a dialog follows, and
 * code 30 unbinds.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GatewaysettingImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IGatewaysettingContract;
import com.jalvinix.shanxi.components_v2_3.event.NetworkRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.event.TestJumpEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

/**
 * The type argument is the presenter class used through the inherited mPresenter;
 * setupActivityComponent must inject it before any handler code calls the presenter.
 */
public class ToolGatewaysettingFragment extends WalterBaseBackMethodsFragment<GatewaysettingImpl> implements IGatewaysettingContract.View {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.gatewayname_tv)
    TextView gatewaynameTv;
    @Bind(R.id.gateway_name_ll)
    LinearLayout gatewayNameLl;
    @Bind(R.id.gateway_msg_ll)
    LinearLayout gatewayMsgLl;
    @Bind(R.id.gatewayname_restart_ll)
    LinearLayout gatewaynameRestartLl;
    @Bind(R.id.gatewayname_restore_ll)
    LinearLayout gatewaynameRestoreLl;
    @Bind(R.id.gatewayname_unbind_ll)
    LinearLayout gatewaynameUnbindLl;
    /**
     * Its change listener forwards each toggle as handler code 11 carrying "ON" or "OFF".
     */
    @Bind(R.id.light_switch_cb)
    SwitchButton mLightSwitchCb;

    /**
     * Kept so onSupportVisible can look up base_cl after onCreateView has inflated it.
     */
    private View baseView;
    private String title;
    /**
     * mac, sn, username and operType are filled only by handler code 30, just before the unbind
     * call. count holds "1" or "2" from showWifiChannelCount and is read by showWifiHide24Status.
     */
    private String sn, mac, operType, username,count;
    /**
     * Shared by the restore, unbind and Wi-Fi-hide dialogs, so showSetGtwUnbind can dismiss
     * whichever one is still open. The name and restart dialogs use local variables instead.
     */
    private NormalDialog dialog;
    /**
     * Both are reset in initData and set true only after a successful unbind or restore. Their
     * confirm buttons then show a toast instead of resending the request.
     */
    private boolean isUnbind, isRestore;
    /**
     * setNameMac is the MAC sent with a rename; it comes from showGtwmsgData, or from the cached
     * "MAC" when empty at code 1. gtwName is the last name accepted by the rename dialog, and it
     * is displayed and cached only on success.
     */
    private String setNameMac = null, gtwName;
    /**
     * Mirrors the switch as "ON" or "OFF"; only setLightOnStatus and setLightOffStatus change it.
     */
    String status = "OFF";

    /**
     * When true, unbind skips the "Local" check and the Wi-Fi checks, and code 30 sends fixed
     * identifiers with operType "001" instead of cached ones.
     */
    private boolean isForceUnbind = false;

    /**
     * The title is stored under "title", which initView reads back, so the fragment must be
     * created here.
     */
    public static ToolGatewaysettingFragment newInstance(String cateTitle) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        ToolGatewaysettingFragment fragment = new ToolGatewaysettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_gatewaysetting, container, false);
        // Binding must happen before any @Bind field is used; the view is returned wrapped for
        // swipe-back.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Assigns the base-class layout reference each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        // Requires arguments set by newInstance; without them getArguments() is null.
        title = getArguments().getString("title");
        initHeaderView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Network loading and the switch listener start only after the enter animation, not in
        // initView.
        initData();
        setListener();
    }

    private void initData() {
        isUnbind = false;
        isRestore = false;
        // Code 0 starts the load chain: gateway name, then light status.
        mHandler.sendEmptyMessage(0);
    }

    private void setListener() {
        mLightSwitchCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The light state is not changed here; showSetToolLight updates status after the
                // request succeeds.
                if (isChecked) {
                    Message message = mHandler.obtainMessage(11, "ON");
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(11, "OFF");
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A result of -1 ends the request before any progress dialog is shown.
                    if (showNetNone() == -1) {
                        return;
                    }
                    showDialog();
                    mPresenter.getGatewayName();
                    break;
                case 1:
                    if (showNetNone() == -1) {
                        return;
                    }
                    showDialog();
                    // gtwName must already hold the new name, set by the rename dialog before it
                    // sends code 1 or 2.
                    String ontName = gtwName;
                    String username = sp.getCacheInfo(mContext, "username");
                    // Falls back to the cached "MAC" when no system-info MAC has been received,
                    // for example when code 1 is sent directly.
                    if (CommonUtils.isEmpty(setNameMac)) {
                        setNameMac = sp.getCacheInfo(mContext, "MAC");
                    }
                    mPresenter.setGtwName(ontName, username, setNameMac);
                    break;
                case 2:
                    if (showNetNone() == -1) {
                        return;
                    }
                    showDialog();
                    mPresenter.getGtwmsgData();
                    break;
                case 10:
                    if (showNetNone() == -1) {
                        return;
                    }
                    showDialog();
                    mPresenter.getToolLightStatus();
                    break;
                case 11:
                    if (showNetNone() == -1) {
                        return;
                    }
                    // msg.obj is the "ON" or "OFF" string from the switch listener; no progress
                    // dialog is shown for this request.
                    mPresenter.setToolLight((String) msg.obj);
                    break;
                case 20:
                    // No network check here, because showGtwrestartDialog checks before sending
                    // code 20.
                    showDialog();
                    mPresenter.setGtwRestart();
                    break;
                case 30:
                    if (showNetNone() == -1) {
                        return;
                    }
                    // Forced unbind uses fixed identifiers, an empty username and operType "001".
                    if (isForceUnbind) {
                        mac = "C80CC8D822CC";
                        sn = "00259E01FFFFFFFF01037019HWTCD822CC757A";
                        username = "";
                        operType = "001";
                    } else {
                        // Normal unbind reads MAC, Sn and username from the cache and sends
                        // operType "000".
                        mac = sp.getCacheInfo(mContext, "MAC");
                        sn = sp.getCacheInfo(mContext, "Sn");
                        username = sp.getCacheInfo(mContext, "username");
                        operType = "000";

                    }
                    mPresenter.setGtwUnbind(mac, sn, username, operType);
                    break;
                case 31:
                    // First step of the unbind chain; the result arrives in showWifiChannelCount.
                    showDialog();
                    mPresenter.getWifiChannelCount();
                    break;
                case 32:
                    if (showNetNone() == -1) {
                        return;
                    }
                    // msg.obj selects the band: showWifiChannelCount sends "1" for 2.4G and
                    // showWifiHide24Status sends "5". Results arrive in showWifiHide24Status or
                    // showWifiHide5Status.
                    mPresenter.getWifiHideStatus((String) msg.obj);
                    break;
                case 40:
                    if (showNetNone() == -1) {
                        return;
                    }
                    // Sent only from the restore dialog's confirm button while isRestore is false.
                    mPresenter.setGtwRestore();
                    break;
            }
        }
    };

    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the component from the app component and injects this fragment, which supplies
        // mPresenter.
        DaggerSecondtabcomponent
                .builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.gateway_name_ll, R.id.gateway_msg_ll, R.id.gatewayname_restart_ll, R.id.gatewayname_restore_ll, R.id.gatewayname_unbind_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gateway_name_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Request code 200 is matched in onFragmentResult, and the editor starts from
                    // the currently displayed name.
                    startForResult(EditGtwNameFragment.newInstance(gatewaynameTv.getText().toString().trim()), 200);
                }
                break;
            case R.id.gateway_msg_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    start(TooGatewaymsgFragment.newInstance());
                }
                break;
            case R.id.gatewayname_restart_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    showGtwrestartDialog();
                }
                break;
            case R.id.gatewayname_restore_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    showRestoreDialog();
                }
                break;
            case R.id.gatewayname_unbind_ll:
                // Each item ignores fast repeat taps via isFastDoubleClick.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isForceUnbind) {
                        mHandler.sendEmptyMessage(30);
                        return;
                    }
                    // When the cached "Local" flag is "true", unbind is refused with a toast;
                    // otherwise the Wi-Fi hidden-network checks run first.
                    if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                        CommonToast.makeText(mContext, "您的账号未绑定该网关");
                    } else {
                        mHandler.sendEmptyMessage(31);
                    }
                }
                break;
        }
    }

    /**
     * Rename dialog that prefills the current name, limits input to 32 characters and, on confirm,
     * validates the text. It then sends code 2 when "Local" is "true" (system info is fetched
     * first to get the MAC) or code 1 otherwise.
     */
    private void showGatewaynameDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText(getResources().getString(R.string.visitor_name_count));
        clearEditText.setHint(getResources().getString(R.string.gtwname_hint));
        dialog.title(getResources().getString(R.string.gtwname_title));
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        clearEditText.setText(gatewaynameTv.getText().toString().trim());
        try {
            // Puts the cursor at the end of the prefilled text; an out-of-range index is ignored.
            clearEditText.setSelection(gatewaynameTv.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {

        }

        CommonUtils.setEditTextStringFilter(clearEditText);
        dialog.isContentShow(false).contentView(view)
                .titleTextColor(getResources().getColor(R.color.base_color))
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Blank spaces are filtered out before validation, so a name made only of spaces
                // counts as empty.
                gtwName = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                if (CommonUtils.isEmpty(gtwName)) {
                    CommonToast.makeText(mContext, "请输入网关名称");
                    return;
                }
                // Keeps the 1 to 32 character range, for example rejecting a 33-character name;
                // the input filter already caps typing at 32.
                if (gtwName.length() < 1 || gtwName.length() > 32) {
                    CommonToast.makeText(mContext, R.string.length132);
                    return;
                }
                // For "Local", code 2 gets system info, and showGtwmsgData then sends code 1 with
                // the reported MAC.
                if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
                // The dialog closes only after valid input, so a rejected name leaves it open for
                // correction.
                dialog.dismiss();
            }
        });
    }

    private void showGtwrestartDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("网关重启")
                .titleTextColor(getResources().getColor(R.color.base_color))
                .content(getResources().getString(R.string.gtwrestart_dialog_msg))
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The network is checked here because handler code 20 has no check of its own.
                dialog.dismiss();
                if (showNetNone() == -1) {
                    return;
                }
                mHandler.sendEmptyMessage(20);
            }
        });
    }

    private void showRestoreDialog() {
        dialog = new NormalDialog(mContext);
        dialog.title("恢复出厂")
                .titleTextColor(getResources().getColor(R.color.base_color))
                .content(getResources().getString(R.string.restore_dialog_msg))
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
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
                // Once a restore has succeeded, the confirm button only shows a waiting toast.
                if (isRestore) {
                    CommonToast.makeText(mContext, "正在恢复出厂设置,请稍等...");
                } else {
                    mHandler.sendEmptyMessage(40);
                }
            }
        });
    }

    private void setRestoreOff() {
        isRestore = true;
    }

    @Override
    public void showSetGtwRestore(boolean msg) {
        // On success the restore flag is set and a mask dialog is shown; one second later the
        // screen closes. A false result changes nothing.
        if (msg) {
            CommonToast.makeText(mContext, "网关恢复出厂设置成功");
            setRestoreOff();
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    _mActivity.onBackPressed();
                }
            }, 1000);
        }
    }

    @Override
    public void showGatewayName(String msg) {

        // The light-status request is chained here whether or not a name came back.
        mHandler.sendEmptyMessage(10);
        if (!CommonUtils.isEmpty(msg)) {
            gatewaynameTv.setText(msg);
        } else {
            // An empty name shows a placeholder text.
            gatewaynameTv.setText("无");
        }
    }

    @Override
    public void setGtwName(boolean msg) {
        dismissDialog();
        if (msg) {
            CommonToast.makeText(mContext, "修改成功");
            gatewaynameTv.setText(gtwName);
            sp.saveCacheInfo(mContext, "gatewayName", gtwName);
            // Tells other screens the name changed so they can refresh it.
            EventBus.getDefault().post(new NetworkRefreshDataEvent(false,true));
        } else {
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void setOpeGtwName(String msg, String msgDetail) {
        dismissDialog();
        // "0001" is the only success code; any other value shows the failure toast.
        if (msg.equals("0001")) {
            CommonToast.makeText(mContext, "修改成功");
            gatewaynameTv.setText(gtwName);
            sp.saveCacheInfo(mContext, "gatewayName", gtwName);
            //修改主页网关名称
            EventBus.getDefault().post(new NetworkRefreshDataEvent(false,true));
        } else {
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void showGtwmsgData(GtwSystemInfoBean gtwSysteminfoBean) {
        // The name is set only when system info includes a MAC; that MAC is then used by code 1.
        if (gtwSysteminfoBean != null && gtwSysteminfoBean.getMAC() != null) {
            setNameMac = gtwSysteminfoBean.getMAC();
            mHandler.sendEmptyMessage(1);
        }

    }

    private void setLightOnStatus() {
        // Keeps the switch and the status string in step.
        mLightSwitchCb.setChecked(true);
        status = "ON";
    }

    private void setLightOffStatus() {
        mLightSwitchCb.setChecked(false);
        status = "OFF";
    }

    @Override
    public void showToolLightStatus(String msg) {
        dismissDialog();
        // Values other than "ON" or "OFF" leave the switch unchanged, though the progress dialog
        // still closes.
        if (msg.equals("ON")) {
            setLightOnStatus();
        } else if (msg.equals("OFF")) {
            setLightOffStatus();
        }
    }

    @Override
    public void showSetToolLight(boolean msg) {
        // status still holds the state before the toggle, so it is flipped. For example, with
        // status "OFF", turning the switch on sends "ON"; on success setLightOnStatus sets status
        // to "ON".
        if (msg) {
            CommonToast.makeText(mContext, "设置成功");
            if (status.equals("ON")) {
                setLightOffStatus();
            } else if (status.equals("OFF")) {
                setLightOnStatus();
            }
        }
    }

    @Override
    public void showSetGtwRestart(boolean msg) {
        // On success the progress dialog is swapped for a mask dialog, and one second later the
        // screen closes.
        if (msg) {
            CommonToast.makeText(mContext, "网关重启成功");
            dismissDialog();
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    _mActivity.onBackPressed();
                }
            }, 1000);
        }
    }

    private void showUnbindDialog() {
        dialog = new NormalDialog(mContext);
        dialog.title("解除绑定")
                .titleTextColor(getResources().getColor(R.color.base_color))
                .content(getResources().getString(R.string.unbind_dialog_msg))
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The confirm button does not close this dialog; showSetGtwUnbind dismisses it
                // through the shared field when the result arrives.
                if (isUnbind) {
                    CommonToast.makeText(mContext, "已经解除绑定!");
                } else {
                    mHandler.sendEmptyMessage(30);
                }
            }
        });
    }

    private void showWiFihideDialog() {
        dialog = new NormalDialog(mContext);
        dialog.title("注意")
                .titleTextColor(getResources().getColor(R.color.base_color))
                .btnText("取消", "去显示")
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .titleTextColor(getResources().getColor(R.color.dialog_press))
                .content(getResources().getString(R.string.unbind_dialog_msg_hidewifi))
                .style(1)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Opens the hidden-network screen so the user can change that setting before
                // unbinding.
                start(ToolHidewifiFragment.newInstance("隐藏网络"));
                dialog.dismiss();
            }
        });
    }

    private void setUnbindOff() {
        isUnbind = true;
    }

    @Override
    public void showSetGtwUnbind(String msg, String msgDetail) {
        // Closes whichever shared dialog started the unbind.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // On success the flag is set and refresh and jump events are posted. After one second the
        // stack pops back to WalterMainFragment, which is kept.
        if (msg.equals("0001")) {
            CommonToast.makeText(mContext, "解除绑定成功");
            setUnbindOff();
            dismissDialog();
            EventBus.getDefault().post(new NetworkRefreshDataEvent(true));
            EventBus.getDefault().post(new TestJumpEvent(1));
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    popTo(WalterMainFragment.class, false);
                }
            }, 1000);

        } else {
            // On failure the server's detail text is shown as it is.
            CommonToast.makeText(mContext, msgDetail);
        }
    }

    @Override
    public void showWifiChannelCount(int msg) {
        //记录频段数，随后查询2.4G的隐藏状态
        if (msg == 1) {
            count="1";
        } else if (msg == 2) {
            count="2";
        }
        // count is left as it was for any value other than 1 or 2.
        Message message = mHandler.obtainMessage(32, "1");
        mHandler.sendMessage(message);
    }

    @Override
    public void showWifiHide24Status(boolean msg) {
        // With one band ("1"), the 2.4G result alone picks the dialog. With two bands ("2"), a
        // true 2.4G result also queries 5G with "5", while false goes straight to the unbind
        // confirmation.
        if(count.equals("1")){
            dismissDialog();
            if (msg) {
                showWiFihideDialog();
            } else {
                showUnbindDialog();
            }
        }else if(count.equals("2")){
            if(msg){
                Message message = mHandler.obtainMessage(32, "5");
                mHandler.sendMessage(message);
            }else{
                dismissDialog();
                showUnbindDialog();
            }
        }

    }

    @Override
    public void showWifiHide5Status(boolean msg) {
        // Last step of the two-band check: true shows the hidden-network dialog, and false shows
        // the unbind confirmation.
        dismissDialog();
        if (msg) {
            showWiFihideDialog();
        } else {
            showUnbindDialog();
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the rename screen (request 200) updates the label, using the
        // "ontName" value it returns.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    gatewaynameTv.setText(data.getString("ontName"));
                    break;
            }

        }
    }

    @Override
    public void onBaseLocalError(String msg) {
        // Error handling is left to the base class.
        super.onBaseLocalError(msg);
    }

    @Override
    public void onBaseHttpError(String msg) {
        // Error handling is left to the base class.
        super.onBaseHttpError(msg);
    }
}
