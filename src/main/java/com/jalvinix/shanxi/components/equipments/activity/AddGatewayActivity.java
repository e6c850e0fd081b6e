/*
 * Drives adding a gateway to the user's account, or unlocking it for local management with its
 * WiFi password. The "from" extra picks the start: "local" and "bind" open the password form at
 * once, while any other value searches for the connected gateway and compares it with the caller's
 * gateway list. Clicks and presenter callbacks store the current step in sign and post coded
 * messages to mHandler, whose cases call the presenter. The presenter's callbacks then read sign
 * to choose the next step. A finished bind returns result 1001 and a local unlock returns 1002.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components.equipments.presenter.AddGatewayImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IAddGatewayContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.GtwWifiMessageUtil;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.dampingview.ReboundScrollView;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.List;

/**
 * 功能：添加绑定网关
 */
public class AddGatewayActivity extends BaseMethodsActivity<AddGatewayImpl> implements IAddGatewayContract.View {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.addgateway_key_cet)
    ClearEditText addgatewayKeyCet;
    @Bind(R.id.eq_networkTv)
    TextView eqNetworkTv;
    @Bind(R.id.eq_networkBtn)
    Button eqNetworkBtn;
    @Bind(R.id.eq_networkLl)
    LinearLayout eqNetworkLl;
    @Bind(R.id.addgateway_ll)
    ReboundScrollView addgatewayLl;
    @Bind(R.id.addgateway_warn)
    TextView addgatewayWarn;
    @Bind(R.id.addgateway_eye)
    ImageView addgatewayEye;
    @Bind(R.id.eq_result_iv)
    ImageView eqResultIv;
    @Bind(R.id.addgateway_warn_iv)
    ImageView addgatewayWarnIv;
    @Bind(R.id.addgateway_sign)
    TextView addgateway_sign;
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    /**
     * Current step: "seachinit" for the first search, "bind" or "unbind" from the header button.
     * Every path sets it before posting message 0, and showBindSuccess and showParseAuth branch on
     * it.
     */
    private String sign;
    /**
     * Gateways the caller already owns, read only in search mode; in local and bind modes it stays
     * null, so showIsUserBind returns false.
     */
    private List<UserAllGatewayBean.DataBean.RowsBean> rowsBeanList;
    /**
     * True while the password is shown as plain text; starts false, so the first eye click shows
     * the password.
     */
    private boolean isVisible;
    /**
     * Launch mode from the intent; initData calls equals on it, so callers must supply it.
     */
    private String from;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 shows the dialog and searches, 1 carries the password in obj for
            // local auth, 2 binds the gateway to the cached username, and 3 carries the MAC in obj
            // for a bind-status query.
            switch (msg.what) {
                case 0:
                    showDialog();
                    mPresenter.getbindSearch();
                    break;
                case 1:
                    String pwd = (String) msg.obj;
                    mPresenter.getLocalAuth(pwd);
                    break;
                case 2:
                    // Binding is skipped when showNetNone returns -1.
                    if (showNetNone() != -1) {
                        mPresenter.bindGtw(sp.getCacheInfo(mContext, "username"));
                    }
                    break;
                case 3:
                    String mac = (String) msg.obj;
                    mPresenter.getGtwIsBindStatus(mac);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gateway);
        // Views are bound before the presenter is attached and before initData touches them; from
        // must be read before initData, which branches on it.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        from = getIntent().getStringExtra("from");
        initHeaderView();
        initData();
    }

    /**
     * 监听软键盘
     */
    private void showEditView() {
        // A third of the display height is the keyboard threshold: on a 1920-pixel display, any
        // shrink of the frame's bottom by more than 640 pixels counts as the keyboard opening.
        final int keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        //显示键盘
        showSoftInputFromWindow(this, addgatewayKeyCet);
        //监听键盘高度的变化
        addgatewayFl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Zero bottoms are excluded so the first layout pass is ignored. For example,
                // oldBottom 1800 and bottom 1000 give 800 > 640, so the form scrolls to its end to
                // keep the field above the keyboard.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
                    addgatewayLl.fullScroll(View.FOCUS_DOWN);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                    //键盘关闭
                }
            }
        });
    }

    private void initData() {
        // local and bind differ only in title, icon, header button, and warning text and
        // alignment; the header button decides whether the later auth unlocks locally or binds.
        if (from.equals("local")) {
            addgatewayLl.setVisibility(View.VISIBLE);
            showEditView();
            headerTitle("网络管理");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
            setLocalListener();
            addgatewayWarn.setGravity(Gravity.CENTER);
            addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
        } else if (from.equals("bind")) {
            addgatewayLl.setVisibility(View.VISIBLE);
            showEditView();
            headerTitle("绑定网关");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
            setBindListener();
            addgatewayWarn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            addgatewayWarn.setText(getResources().getString(R.string.add_gateway_warn));
        } else {
            // Search mode: sign is set before message 0 so showBindSuccess treats the result as
            // the first search; the gateway list may be null if the caller sent none.
            sign = "seachinit";
            rowsBeanList = (List<UserAllGatewayBean.DataBean.RowsBean>) getIntent()
                    .getSerializableExtra("gtw_rows");
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initHeaderView() {
        LinearLayout title_leftBtn = (LinearLayout) headerView.findViewById(R.id.title_leftBtn);
        title_leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses any open progress dialog before closing.
                dismissDialog();
                finish();
            }
        });
    }

    @OnClick({R.id.addgateway_eye, R.id.eq_networkBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addgateway_eye:
                // Both buttons ignore a click that CommonUtils.isFastDoubleClick reports as too
                // fast.
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isVisible) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.close_key);
                        addgatewayEye.setImageDrawable(drawable);
                        // The cursor is moved back to the end of the text after each switch.
                        addgatewayKeyCet.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        addgatewayKeyCet.setSelection(addgatewayKeyCet.getText().length());
                        isVisible = false;
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.open_key);
                        addgatewayEye.setImageDrawable(drawable);
                        addgatewayKeyCet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        addgatewayKeyCet.setSelection(addgatewayKeyCet.getText().length());
                        isVisible = true;
                    }
                }
                break;

            case R.id.eq_networkBtn:
                if (!CommonUtils.isFastDoubleClick()) {
                    // This button serves as refresh and retry on the result panel and restarts the
                    // first search.
                    sign = "seachinit";
                    mHandler.sendEmptyMessage(0);
                }
                break;
        }
    }

    @Override
    public void showBindSuccess(String MAC, String challengeCode1) {
        // Caches the MAC and its challenge code under a MAC-specific key; for example, MAC "AA"
        // stores the code under "AAchallengeCode1".
        sp.saveCacheInfo(mContext, "MAC", MAC);
        sp.saveCacheInfo(mContext, MAC + "challengeCode1", challengeCode1);
        // After the first search, a gateway already in the caller's list ends here with a message;
        // otherwise message 3 asks the server for its bind status.
        if (sign.equals("seachinit")) {
            //如果当前Mac已经绑定过该网关则不推送密码页面
            if (showIsUserBind(MAC)) {
                //返回成功处理
                dismissDialog();
                eqNetworkBtn.setVisibility(View.GONE);
                eqNetworkLl.setVisibility(View.VISIBLE);
                eqNetworkTv.setText("您已经绑定过该网关，不能重复绑定");
                headerTitle("绑定网关");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
            } else {
                Message msg = mHandler.obtainMessage(3, MAC);
                mHandler.sendMessage(msg);
            }
        } else {
            //成功处理
            addgatewayLl.setVisibility(View.VISIBLE);
            showEditView();
            eqNetworkLl.setVisibility(View.GONE);
            // For bind and unbind, the password is trimmed and all blanks are stripped. Only a
            // non-empty result goes to local auth; an empty one shows a prompt and ends the flow.
            String pwd = addgatewayKeyCet.getText().toString().trim();
            String filterPwd = CommonUtils.filterBlankSpace(pwd);
            if (!CommonUtils.isEmpty(filterPwd)) {
                Message msg = mHandler.obtainMessage(1, filterPwd);
                mHandler.sendMessage(msg);
            } else {
                CommonToast.makeText(mContext, "请输入网关WiFi密码");
                dismissDialog();
            }
        }
    }

    /**
     * 比对当前mac是否为绑定的mac
     */
    public boolean showIsUserBind(String mac) {
        // Compares case-insensitively, so "aa:bb" matches "AA:BB"; a null or empty list gives
        // false.
        boolean isMac = false;
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            for (UserAllGatewayBean.DataBean.RowsBean rowsBean :
                    rowsBeanList) {
                if (rowsBean.getMac().toUpperCase().equals(mac.toUpperCase())) {
                    isMac = true;
                    break;
                }
            }
        }
        return isMac;
    }

    @Override
    public void showBindFail() {
        // Failure screen, also used by both error callbacks: hides the form and offers a refresh
        // that restarts the search.
        addgatewayLl.setVisibility(View.GONE);
        dismissDialog();
        headerTitle("绑定网关");
        addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("刷新");
        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_no_gateway));
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
    }

    @Override
    public void showBindLocked() {
        // Same panel as showBindFail, but with a retry label and a lock message.
        addgatewayLl.setVisibility(View.GONE);
        dismissDialog();
        headerTitle("绑定网关");
        addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("重试");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        eqNetworkTv.setText("您输入密码错误超过5次，\n请稍后重试~");
    }

    @Override
    public void showGtwIsBindStatus(GtwIsBindStatusBean bindStatusBean) {
        // Statuses 001 and 003 and a null bean lead to local management, and 002 leads to binding;
        // any other status only closes the dialog and leaves the screen as it was.
        dismissDialog();
        if (bindStatusBean != null) {
            if (bindStatusBean.getData().getStatus().equals("001")) {//当前网关不通
                addgatewayLl.setVisibility(View.VISIBLE);
                eqNetworkLl.setVisibility(View.GONE);
                // Unlike the 003 branch, this one sets the title through setHeaderTitle and leaves
                // the warning's alignment as it was.
                setHeaderTitle(headerView, "网络管理", Constants.Position.CENTER, null);
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
                setLocalListener();
                CommonToast.makeText(mContext, "当前网关网络不通!您可以本地管理该网关~");
                showEditView();
                addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
            } else if (bindStatusBean.getData().getStatus().equals("002")) {//当前网关没人绑定
                addgatewayLl.setVisibility(View.VISIBLE);
                showEditView();
                eqNetworkLl.setVisibility(View.GONE);
                headerTitle("绑定网关");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_bind);
                setBindListener();
                addgatewayWarn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                addgatewayWarn.setText(getResources().getString(R.string.add_gateway_warn));
            } else if (bindStatusBean.getData().getStatus().equals("003")) {//当前网关已被该用户绑定
                addgatewayLl.setVisibility(View.VISIBLE);
                showEditView();
                eqNetworkLl.setVisibility(View.GONE);
                headerTitle("网络管理");
                addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
                setLocalListener();
                addgatewayWarn.setGravity(Gravity.CENTER);
                addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
            }
        } else {
            addgatewayLl.setVisibility(View.VISIBLE);
            showEditView();
            eqNetworkLl.setVisibility(View.GONE);
            headerTitle("网络管理");
            addgatewayWarnIv.setImageResource(R.mipmap.eq_result_local);
            setLocalListener();
            addgatewayWarn.setGravity(Gravity.CENTER);
            addgatewayWarn.setText(getResources().getString(R.string.local_gateway_warn));
        }
    }

    @Override
    public void showParseAuth(String authToken, String mPassword, String mMac, String routeIp, String challengeCode1) {
        // An authToken of "0" marks a rejected password; the dialog closes and the user can try
        // again.
        if (authToken.equals("0")) {
            //请求失败
            dismissDialog();
            CommonToast.makeText(mContext, "密码错误！请核对后再输入");
        } else {
            //保存密码信息
            sp.saveCacheInfo(mContext, mMac, mPassword);
            sp.saveCacheInfo(mContext, "Token", authToken);
            sp.saveCacheInfo(mContext, "LocalPwdParse", mPassword);
            if (GtwWifiMessageUtil.getGatewayAddress().equals("192.168.1.0")) {
                sp.saveCacheInfo(mContext, "GTW_IP", "192.168.1.1");
            } else {
                sp.saveCacheInfo(mContext, "GTW_IP", routeIp);
            }
            // bind continues to the account bind through message 2; unbind records the connected
            // WiFi's BSSID, returns 1002 and closes.
            if (sign.equals("bind")) {
                mHandler.sendEmptyMessage(2);
            } else if (sign.equals("unbind")) {
                sp.saveCacheInfo(mContext, "WiFi_BSSID", GtwWifiMessageUtil.getWifiInfo().getBSSID());
                dismissDialog();
                setResult(1002);
                finish();
            }
        }
    }

    @Override
    public void showSearchError() {
        CommonToast.makeText(mContext, "请连接网关WiFi");
        dismissDialog();
    }

    @Override
    public void showBindGtw(String errorCode, String mac) {
        // Success is detected by "0001" anywhere in errorCode; the MAC becomes CURRENT_MAC and the
        // screen returns 1001.
        if (errorCode.contains("0001")) {
            sp.saveCacheInfo(mContext, "CURRENT_MAC", mac);
            CommonToast.makeText(mContext, "绑定成功~");
            dismissDialog();
            setResult(1001);
            finish();
        } else if (errorCode.contains("sn") && errorCode.contains("missed") &&
                errorCode.contains("params") && errorCode.contains("are")) {
            CommonToast.makeText(mContext, "智能网关未注册到功能控制平台");
        } else {
            CommonToast.makeText(mContext, errorCode);
        }
    }

    /**
     * 按钮事件
     */
    public void setBindListener() {
        ((LinearLayout) headerView.findViewById(R.id.title_rightBtn_ll)).setVisibility(View.VISIBLE);
        // Turns the header's right button into the bind button; setOnClickListener replaces any
        // manage listener set before, so the last mode shown wins.
        Button title_rightBtn = (Button) headerView.findViewById(R.id.title_rightBtn);
        title_rightBtn.setText("绑定");
        title_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    sign = "bind";
                    mHandler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * 按钮事件
     */
    public void setLocalListener() {
        ((LinearLayout) headerView.findViewById(R.id.title_rightBtn_ll)).setVisibility(View.VISIBLE);
        // Manage variant: its click starts a new search with sign "unbind", which ends in local
        // auth and result 1002.
        Button title_rightBtn = (Button) headerView.findViewById(R.id.title_rightBtn);
        title_rightBtn.setText("管理");
        title_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    sign = "unbind";
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 标题
     */
    public void headerTitle(String title) {
        TextView title_center_Tv = (TextView) headerView.findViewById(R.id.title_center_Tv);
        title_center_Tv.setVisibility(View.VISIBLE);
        title_center_Tv.setText(title);
    }

    @Override
    public void onBaseLocalError(String msg) {
        // Local and HTTP errors both fall back to the refresh screen, so the message text is not
        // shown.
        showBindFail();
    }

    @Override
    public void onBaseHttpError(String msg) {
        showBindFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending messages so no queued step calls the presenter after the screen is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
