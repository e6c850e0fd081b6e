/*
 * Runs the screen for binding a gateway to the user's account or managing it locally over its
 * Wi-Fi. The "from" argument picks the first layout: a password form with a Bind or Manage toolbar
 * action, or, for any other value, an immediate gateway search. Every presenter request goes
 * through mHandler as message 0 (search), 1 (local auth with the typed password), 2 (report the
 * binding) or 3 (connectivity check for a MAC). The presenter answers through the view callbacks
 * below, which swap between the form, no-Wi-Fi and result panels. The shared `sign` field decides
 * what each answer leads to, and results are cached in `sp`.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddGatewayImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IAddGatewayContract;
import com.jalvinix.shanxi.components_v2_3.event.NetworkFragmentResult;
import com.jalvinix.shanxi.components_v2_3.event.TestJumpEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.GtwWifiMessageUtil;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter contract's View so the injected AddGatewayImpl can call back. It also
 * listens for global layout changes so the password form can scroll when the soft keyboard resizes
 * the window.
 */
public class AddGatewayFragment extends WalterBaseBackMethodsFragment<AddGatewayImpl>
        implements IAddGatewayContract.View, ViewTreeObserver.OnGlobalLayoutListener {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    /**
     * The view whose tree observer gets this fragment as a global layout listener in showEditView.
     */
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;

    @Bind(R.id.addgateway_warn)
    TextView addgatewayWarn;
    @Bind(R.id.addgateway_sign)
    TextView addgatewaySign;
    @Bind(R.id.addgateway_key_cet)
    ClearEditText addgatewayKeyCet;
    @Bind(R.id.addgateway_eye)
    ImageView addgatewayEye;
    /**
     * The password form panel; onGlobalLayout scrolls it to the bottom.
     */
    @Bind(R.id.addgateway_ll)
    ScrollView addgatewayLl;
    @Bind(R.id.addgateway_connectwifi_btn)
    Button addgatewayConnectwifiBtn;
    /**
     * Panel shown by showBindFail, with a button that opens the system Wi-Fi settings.
     */
    @Bind(R.id.addgateway_nowifi_ll)
    LinearLayout addgatewayNowifiLl;
    @Bind(R.id.eq_networkTv)
    TextView eqNetworkTv;
    @Bind(R.id.eq_result_iv)
    ImageView eqResultIv;
    @Bind(R.id.eq_networkBtn)
    Button eqNetworkBtn;
    /**
     * Result panel shown when the gateway is already bound or locked. Its eqNetworkBtn restarts
     * the search.
     */
    @Bind(R.id.eq_networkLl)
    LinearLayout eqNetworkLl;
    @Bind(R.id.addgateway_warn_iv)
    ImageView addgatewayWarnIv;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tv_operation_steps_1)
    TextView tvOperationSteps1;
    @Bind(R.id.tv_troubles_shooting_1)
    TextView tvTroublesShooting1;
    @Bind(R.id.ll_bottom_tips1)
    LinearLayout llBottomTips1;
    @Bind(R.id.ll_bottom_tips2)
    LinearLayout llBottomTips2;
    @Bind(R.id.bt_back_home)
    Button btBackHome;

    private View baseView;
    /**
     * True while the password is shown as plain text. It starts false, so the first eye tap
     * reveals the text.
     */
    private boolean isVisible;
    /**
     * Launch mode read from the arguments in initView, compared in onSupportVisible and
     * showBindSuccess. Values handled explicitly are "local", "bind" and "ppoeAdd"; anything else
     * follows the search path.
     */
    private String from;
    /**
     * Stage flag that routes presenter answers: "seachinit" for the initial search or a refresh,
     * "bind" after the Bind action, "unbind" after the Manage action. It stays null until one of
     * these sets it.
     */
    private String sign;
    /**
     * Gateways that showIsUserBind matches against; filled in onSupportVisible from the cache and
     * from the "gtw_rows" argument.
     */
    private List<UserAllGatewayBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>(); //绑定网关列表

    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment. Messages 1 and 3 carry a String in obj, and message 2 reads "username" from
     * the cache. Only message 0 opens the progress dialog; the later steps rely on it still being
     * shown.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //初始化信息，查询网管信息 getbindSearch
                    showDialog();
                    mPresenter.getbindSearch();
                    break;
                case 1: //本地认证，  getLocalAuth
                    mPresenter.getLocalAuth((String) msg.obj);
                    break;
                case 2: //上报绑定信息 ,bindGtw
                    mPresenter.bindGtw(sp.getCacheInfo(mContext, "username"));
                    break;
                case 3: //网管是否连通, getGtwIsBindStatus
                    mPresenter.getGtwIsBindStatus((String) msg.obj);
                    break;
            }
        }
    };

    public static AddGatewayFragment newInstance(String from) {
        // Passing null means no "gtw_rows" entry is stored.
        return newInstance(from, null);
    }

    public static AddGatewayFragment newInstance(String from, List<UserAllGatewayBean.DataBean.RowsBean> rowsBeanList) {
        Bundle args = new Bundle();
        args.putString("from", from);
        if (rowsBeanList != null) {
            // The cast needs the caller's list implementation to be Serializable (ArrayList is);
            // otherwise it throws ClassCastException.
            args.putSerializable("gtw_rows", (Serializable) rowsBeanList);
        }
        AddGatewayFragment fragment = new AddGatewayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in baseView because onSupportVisible looks up base_cl from it later.
        baseView = inflater.inflate(R.layout.fragment_add_gateway, container, false);
        // Binding happens before the view is returned, so the @Bind fields are set before initView
        // and onSupportVisible use them.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the generated Dagger component from the app component and injects this fragment.
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }

    @Override
    protected void initView() {
        initHeaderView();
        Bundle bundle = getArguments();
        // Requires the fragment to be created through newInstance; otherwise getArguments()
        // returns null.
        from = bundle.getString("from");
        CommonUtils.limitInputDigist(addgatewayKeyCet, 128,
                mContext.getResources().getString(R.string.et_digits_wifi));
        CommonUtils.setEditTextInhibitInputSpace(addgatewayKeyCet, 16, true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
        // Local mode shows the password form with a Manage action. Nothing is requested until the
        // user taps that action.
        if (from.equals("local")) { //登陆等页面--本地管理
            addgatewayLl.setVisibility(View.VISIBLE);
            llBottomTips2.setVisibility(View.VISIBLE);
            addgatewayNowifiLl.setVisibility(View.GONE);
            llBottomTips1.setVisibility(View.GONE);
            eqNetworkLl.setVisibility(View.GONE);
            btBackHome.setVisibility(View.GONE);
            showEditView();
            headerTitle("网络管理");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
            setLocalListener();
            addgatewayWarn.setGravity(Gravity.CENTER);
            addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
        } else if (from.equals("bind")) { //登陆页面--绑定网关
            addgatewayLl.setVisibility(View.VISIBLE);
            llBottomTips2.setVisibility(View.VISIBLE);
            addgatewayNowifiLl.setVisibility(View.GONE);
            llBottomTips1.setVisibility(View.GONE);
            eqNetworkLl.setVisibility(View.GONE);
            btBackHome.setVisibility(View.GONE);
            showEditView();
            headerTitle("绑定网关");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
            setBindListener();
            addgatewayWarn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            addgatewayWarn.setText(getResources().getString(R.string.add_gateway_warn));
        } else { // 网关设置--已绑定设备
            if (from.equals("ppoeAdd")) { //本地绑定设备
                UserAllGatewayBean allGatewayBean = (UserAllGatewayBean) sp.getBean(mContext,
                        "allGatewaysList");
                if (allGatewayBean != null) {
                    if (allGatewayBean.getData() != null && allGatewayBean.getData().getRows() != null && allGatewayBean.getData().getRows().size() > 0) {
                        for (UserAllGatewayBean.DataBean.RowsBean bean : allGatewayBean.getData().getRows()) {
                            // Only cached gateways whose bindType equals "1" are added.
                            if ("1".equals(bean.getBindType())) {
                                rowsBeanList.add(bean);
                            }
                        }
                    }
                }
            }
            sign = "seachinit";
            // Rows passed to newInstance are appended after the cached ones, so both sources feed
            // showIsUserBind.
            if ((List<UserAllGatewayBean.DataBean.RowsBean>) getArguments().getSerializable("gtw_rows") != null) {
                rowsBeanList.addAll((List<UserAllGatewayBean.DataBean.RowsBean>) getArguments().getSerializable("gtw_rows"));
            }
            // Message 0 shows the dialog and calls getbindSearch.
            mHandler.sendEmptyMessage(0);
        }
    }

    private void initHeaderView() {
        // The toolbar back arrow does the same as onBackPressedSupport: it dismisses the dialog
        // and pops back to WalterMainFragment.
        simpleToolbar.setCommonLeft("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                popTo(WalterMainFragment.class, false);
            }
        });
    }

    private void showEditView() {
        // Opens the soft keyboard on the password field and starts listening for layout changes so
        // onGlobalLayout can react when the keyboard appears.
        showSoftInputFromWindow(addgatewayKeyCet);
        addgatewayFl.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Treats a gap of more than 100 px between the root view and the scroll view as an open
        // keyboard. For example, 1920 − 1100 = 820 > 100, so it scrolls. The zero-delay post runs
        // fullScroll after the current layout pass, and the null checks stop the callback from
        // throwing if the field is null.
        if (addgatewayLl != null
                && (addgatewayLl.getRootView()
                .getHeight() - addgatewayLl.getHeight()) > 100) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (addgatewayLl != null)
                        addgatewayLl.fullScroll(View.FOCUS_DOWN);

                }
            }, 0L);
        }
    }

    @OnClick({R.id.addgateway_connectwifi_btn, R.id.addgateway_eye, R.id.tv_operation_steps_1, R.id.tv_operation_steps_2, R.id.tv_troubles_shooting_1, R.id.tv_troubles_shooting_2, R.id.eq_networkBtn, R.id.bt_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addgateway_connectwifi_btn:
                // Sends the user to the system Wi-Fi settings to join the gateway's network. No
                // result is read back.
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(wifiSettingsIntent);
                break;
            case R.id.bt_back_home:
                popTo(WalterMainFragment.class, false);
                break;
            case R.id.addgateway_eye:
                // Returns early when CommonUtils reports a rapid repeat tap, so one tap cannot
                // toggle twice.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Changing the transformation method moves the caret, so setSelection puts it back
                // at the end of the text.
                if (isVisible) {
                    addgatewayEye.setImageDrawable(getResources()
                            .getDrawable(R.mipmap.close_key));
                    addgatewayKeyCet.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    addgatewayKeyCet.setSelection(addgatewayKeyCet.getText().length());
                    isVisible = false;
                } else {
                    addgatewayEye.setImageDrawable(getResources()
                            .getDrawable(R.mipmap.open_key));
                    addgatewayKeyCet.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    addgatewayKeyCet.setSelection(addgatewayKeyCet.getText().length());
                    isVisible = true;
                }
                break;
            case R.id.tv_troubles_shooting_1:
            case R.id.tv_troubles_shooting_2:
                start(SettingHelpH5Fragment.newInstance());
                break;
            case R.id.tv_operation_steps_1:
            case R.id.tv_operation_steps_2:
                start(OperationH5Fragment.newInstance());
                break;
            case R.id.eq_networkBtn:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The Refresh or Retry button starts over with sign "seachinit", so its answer
                // goes through the already-bound check again.
                sign = "seachinit";
                mHandler.sendEmptyMessage(0);
                break;
        }
    }


    /**
     * Clears the right toolbar text so the Bind or Manage action is not shown on the result
     * panels.
     */
    public void hideRightBtn() {
        simpleToolbar.setRightTitleText("");
    }

    @Override
    public void showBindSuccess(final String MAC, final String challengeCode1) {
        if (sign.equals("seachinit")) { //初始化
            // The found MAC is already in rowsBeanList, so the flow ends here without caching
            // anything.
            if (showIsUserBind(MAC)) { //已绑定网关
                dismissDialog();
                addgatewayLl.setVisibility(View.GONE);
                llBottomTips2.setVisibility(View.GONE);
                addgatewayNowifiLl.setVisibility(View.GONE);
                llBottomTips1.setVisibility(View.GONE);
                eqNetworkLl.setVisibility(View.VISIBLE);
                eqNetworkBtn.setVisibility(View.GONE);
                hideRightBtn();
                // The back-home button appears only in "ppoeAdd" mode.
                btBackHome.setVisibility("ppoeAdd".equals(from) ? View.VISIBLE : View.GONE);
                eqNetworkTv.setText(getResources().getString(R.string.net_has_binded_str));
                headerTitle("绑定网关");
                eqResultIv.setImageResource(R.mipmap.eq_has_binded);
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
                return;
            } else {
                // Message 3 carries the MAC to getGtwIsBindStatus. The dialog stays open until
                // showGtwIsBindStatus dismisses it.
                Message message = mHandler.obtainMessage(3, MAC);
                mHandler.sendMessage(message);
            }
        } else { //登陆页面 - 本地管理
            addgatewayLl.setVisibility(View.VISIBLE);
            llBottomTips2.setVisibility(View.VISIBLE);
            addgatewayNowifiLl.setVisibility(View.GONE);
            llBottomTips1.setVisibility(View.GONE);
            eqNetworkLl.setVisibility(View.GONE);
            btBackHome.setVisibility(View.GONE);
            showEditView();
            // Trims the input and filters out blank spaces. If nothing is left, the user gets a
            // toast, the dialog is closed and nothing is cached.
            String key = CommonUtils.filterBlankSpace(addgatewayKeyCet.getText().toString()
                    .trim());
            if (CommonUtils.isEmpty(key)) {
                CommonToast.makeText(mContext, "请输入网关WiFi密码");
                dismissDialog();
                return;
            }
            // Message 1 hands the filtered password to getLocalAuth; showParseAuth receives the
            // result.
            Message message = mHandler.obtainMessage(1, key);
            mHandler.sendMessage(message);
        }
        // With MAC "AA:BB", the challenge code is stored under the key "AA:BBchallengeCode1".
        sp.saveCacheInfo(mContext, "MAC", MAC);
        sp.saveCacheInfo(mContext, MAC + "challengeCode1", challengeCode1);
    }

    //判断是否已经绑定过网关
    public boolean showIsUserBind(String mac) {
        // Compares MACs case-insensitively, so "aa:bb" matches a stored "AA:BB". An empty list
        // returns false.
        boolean flag = false;
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            for (UserAllGatewayBean.DataBean.RowsBean gatewayBean : rowsBeanList) {
                if (gatewayBean.getMac().toUpperCase().equals(mac.toUpperCase())) {
                    flag = true;
                    break;
                }
            }

        }
        return flag;
    }

    @Override
    public void showBindFail() { //未找到网关WiFi
        addgatewayLl.setVisibility(View.GONE);
        llBottomTips2.setVisibility(View.GONE);
        addgatewayNowifiLl.setVisibility(View.VISIBLE);
        llBottomTips1.setVisibility(View.VISIBLE);
        btBackHome.setVisibility(View.GONE);
        hideSoftInput();
        eqNetworkLl.setVisibility(View.GONE);
        hideRightBtn();
        dismissDialog();
        headerTitle("绑定网关");
        addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
        eqNetworkBtn.setText("刷新");
        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_no_gateway));
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
    }

    @Override
    public void showBindLocked() { //密码错误超过5次
        addgatewayLl.setVisibility(View.GONE);
        llBottomTips2.setVisibility(View.GONE);
        addgatewayNowifiLl.setVisibility(View.GONE);
        llBottomTips1.setVisibility(View.GONE);
        eqNetworkLl.setVisibility(View.VISIBLE);
        btBackHome.setVisibility(View.GONE);
        hideRightBtn();
        dismissDialog();
        headerTitle("绑定网关");
        addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
        eqNetworkBtn.setText("重试");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        eqNetworkTv.setText("您输入密码错误超过5次，\n请稍后重试~");
    }

    @Override
    public void showGtwIsBindStatus(GtwIsBindStatusBean bindStatusBean) {
        // Closes the dialog opened by message 0 before it picks a layout.
        dismissDialog();
        if (bindStatusBean != null) {
            // Statuses "001" and "003" and a null bean all lead to the local form with a Manage
            // action. "002" leads to the bind form. Any other status only closes the dialog.
            if (bindStatusBean.getData().getStatus().equals("001")) { //绑定和非绑定都连接不通，跳登陆页面
                addgatewayLl.setVisibility(View.VISIBLE);
                llBottomTips2.setVisibility(View.VISIBLE);
                addgatewayNowifiLl.setVisibility(View.GONE);
                llBottomTips1.setVisibility(View.GONE);
                eqNetworkLl.setVisibility(View.GONE);
                btBackHome.setVisibility(View.GONE);
                headerTitle("网络管理");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
                setLocalListener();
                CommonToast.makeText(mContext, "当前网关网络不通!您可以本地管理该网关~");
                showEditView();
                addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
            } else if (bindStatusBean.getData().getStatus().equals("002")) { //绑定上，跳登陆页面
                addgatewayLl.setVisibility(View.VISIBLE);
                llBottomTips2.setVisibility(View.VISIBLE);
                addgatewayNowifiLl.setVisibility(View.GONE);
                llBottomTips1.setVisibility(View.GONE);
                eqNetworkLl.setVisibility(View.GONE);
                btBackHome.setVisibility(View.GONE);
                showEditView();
                headerTitle("绑定网关");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
                setBindListener();
                addgatewayWarn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                addgatewayWarn.setText(getResources().getString(R.string.add_gateway_warn));
            } else if (bindStatusBean.getData().getStatus().equals("003")) {//绑定上，跳登陆页面 本地管理
                addgatewayLl.setVisibility(View.VISIBLE);
                llBottomTips2.setVisibility(View.VISIBLE);
                addgatewayNowifiLl.setVisibility(View.GONE);
                llBottomTips1.setVisibility(View.GONE);
                eqNetworkLl.setVisibility(View.GONE);
                btBackHome.setVisibility(View.GONE);
                showEditView();
                headerTitle("网络管理");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
                setLocalListener();
                addgatewayWarn.setGravity(Gravity.CENTER);
                addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
            }
        } else { //未知原因，默认展示本地网关
            addgatewayLl.setVisibility(View.VISIBLE);
            llBottomTips2.setVisibility(View.VISIBLE);
            addgatewayNowifiLl.setVisibility(View.GONE);
            llBottomTips1.setVisibility(View.GONE);
            eqNetworkLl.setVisibility(View.GONE);
            btBackHome.setVisibility(View.GONE);
            showEditView();
            headerTitle("网络管理");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
            setLocalListener();
            addgatewayWarn.setGravity(Gravity.CENTER);
            addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
        }
    }

    @Override
    public void showParseAuth(String token, String password, final String MAC
            , String routeIp, String challengeCode1) {
        if (token.equals("0")) {
            dismissDialog();
            CommonToast.makeText(mContext, "密码错误！请核对后再输入");
        } else {
            sp.saveNoDeleteInfo(mContext, MAC, password);
            sp.saveCacheInfo(mContext, MAC, password); //请注意这里密码保存到不同的字段；此密码是解析后的密码
            sp.saveCacheInfo(mContext, "Token", token);
            sp.saveCacheInfo(mContext, "LocalPwdParse", password);
            // 网关地址为 192.168.1.0 时，改用 192.168.1.1
            if (GtwWifiMessageUtil.getGatewayAddress().equals("192.168.1.0")) {
                sp.saveCacheInfo(mContext, "GTW_IP", "192.168.1.1");
            } else {
                sp.saveCacheInfo(mContext, "GTW_IP", routeIp);
            }

            // In the bind flow, message 2 reports the binding; showBindGtw receives the answer.
            if (sign.equals("bind")) { //Binding Gateway
                mHandler.sendEmptyMessage(2);
            } else if (sign.equals("unbind")) { //Local Gateway----BSSID
                // Saves the BSSID of the Wi-Fi that is connected now, together with the managed
                // MAC.
                sp.saveCacheInfo(mContext, "WiFi_BSSID", GtwWifiMessageUtil.getWifiInfo().getBSSID());
                sp.saveCacheInfo(mContext, "CURRENT_MAC", MAC);
                CommonToast.makeText(mContext, "管理成功");
                dismissDialog();
                showMaskDialog();
                // Posting through mHandler lets onDestroyView cancel this step if the view is
                // destroyed during the 1000 ms wait.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Posts code 1002 here, where a successful bind posts 1001.
                        EventBus.getDefault().post(new NetworkFragmentResult(200, 1002, new Bundle()));
                        EventBus.getDefault().post(new TestJumpEvent(1));
                        popTo(WalterMainFragment.class, false);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void showSearchError() { //初始化- 未找到网关WiFi
        CommonToast.makeText(mContext, "请连接网关WiFi");
        dismissDialog();
    }

    @Override
    public void showBindGtw(String s, final String MAC) {
        dismissDialog();
        if (s.contains("0001")) {
            sp.saveCacheInfo(mContext, "CURRENT_MAC", MAC);
            CommonToast.makeText(mContext, "绑定成功");
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    EventBus.getDefault().post(new NetworkFragmentResult(200, 1001, new Bundle()));
                    EventBus.getDefault().post(new TestJumpEvent(1));
                    popTo(WalterMainFragment.class, false);
                }
            }, 1000);
        } else if (s.contains("sn") && s.contains("missed") && s.contains("params") && s.contains("are")) {
            CommonToast.makeText(mContext, "智能网关未注册到功能控制平台");
        } else {
            CommonToast.makeText(mContext, s);
        }
    }


    /**
     * Replaces the right action with Bind. One tap runs search, then showBindSuccess (message 1),
     * then showParseAuth (message 2), then showBindGtw.
     */
    public void setBindListener() {
        simpleToolbar.setCommonRight("绑定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                sign = "bind";
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Replaces the right action with Manage. The flow is search, then showBindSuccess (message 1),
     * then showParseAuth, which saves the Wi-Fi details and leaves for the main fragment.
     */
    public void setLocalListener() {
        simpleToolbar.setCommonRight("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                sign = "unbind";
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        dismissDialog();
        popTo(WalterMainFragment.class, false);
        return true;
    }

    public void headerTitle(String string) {
        simpleToolbar.setMainTitle(string);
    }

    @Override
    public void onBaseLocalError(String msg) {
        showBindFail();
    }

    @Override
    public void onBaseHttpError(String msg) {
        showBindFail();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard that showEditView may have opened once another page covers this one.
        hideSoftInput();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onDestroyView() {
        // removeOnGlobalLayoutListener exists only from API 16, hence the RequiresApi annotation.
        super.onDestroyView();
        addgatewayLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        hideSoftInput();
        if (mHandler != null) {
            // A null token removes every pending message and delayed runnable, so no presenter
            // call or popTo runs after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
