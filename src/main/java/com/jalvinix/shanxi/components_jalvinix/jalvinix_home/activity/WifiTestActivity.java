/*
 * Measures the signal strength of a Wi-Fi network, shows it on a dial and gives a short verdict. A
 * background thread polls WifiManager every three seconds for the current connection and the scan
 * results, and sends them as a broadcast to this app. The inner receiver runs on the main thread:
 * it refreshes the shared network list, rebuilds the selection popup, and updates the dial and the
 * texts. Picking a network in the popup sets currentMac, so later updates follow that access point
 * instead of the connected one. onDestroy unregisters the receiver and interrupts the polling
 * thread.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.PermissionActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.WifiPrintBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.StatusBarUtil;
import com.jalvinix.shanxi.view.huishpopup.ActionItem;
import com.jalvinix.shanxi.view.huishpopup.RxPopupSingleView;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.jalvinix.shanxi.view.xChartView.DashboardView;
import com.jalvinix.shanxi.view.xChartView.HighlightCR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiTestActivity extends PermissionActivity {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.huishwifitest_name_btn)
    Button huishwifitestNameBtn;
    @Bind(R.id.huishwifitest_prompt)
    TextView huishwifitestPrompt;
    @Bind(R.id.huishtitle_rl)
    RelativeLayout huishtitleRl;
    @Bind(R.id.huishwifitest_advice)
    TextView huishwifitestAdvice;
    @Bind(R.id.huishwifitest_appointment_btn)
    FloatingActionButton huishwifitestAppointmentBtn;
    @Bind(R.id.huishwifitest_chartdv)
    DashboardView huishwifitestChartdv;
    /**
     * Receives the polling thread's broadcasts. It is registered in initWiFiData and unregistered
     * in onDestroy.
     */
    WifiReceiver wifiReceiver;
    WifiManager wm;
    /**
     * Latest scan results, replaced on each broadcast. Popup item positions index into this list,
     * so the two must always be rebuilt in the same order.
     */
    private ArrayList<WifiPrintBean> listStr;
    private RxPopupSingleView titlePopup;
    /**
     * BSSID of the network chosen in the popup. While it is empty, the screen follows the
     * connected network instead.
     */
    private String currentMac = "";
    /**
     * Started in initWiFiData and stopped by interrupt in onDestroy.
     */
    private Thread pollThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_test);
        // Views must be bound before the init calls below, which all use bound fields.
        // initWiFiData must also run before initPopupView, because it creates the listStr that
        // initPopupView iterates.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        initHeaderView();
        initChartView();
        initWiFiData();
        initPopupView();
        // Asks for fine location up front, but the granted callback does nothing. The popup path
        // asks again when the name button is pressed.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {

            }
        }, R.string.jalvinix_location, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    private void initWiFiData() {
        listStr = new ArrayList<>();
        wifiReceiver = new WifiReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The polling thread sends with this same action string, so the two must match.
        intentFilter.addAction("com.mirraico.wifiinfo.UPDATE");
        registerReceiver(wifiReceiver, intentFilter);
        wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // If Wi-Fi is off, the code tries to switch it on and tells the user through the prompt
        // text.
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
            huishwifitestPrompt.setText("检测到wifi未打开，尝试开启wifi");
        }
        // Polls the current connection and scan results every 3 seconds and broadcasts them
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<WifiPrintBean> scan = new ArrayList<WifiPrintBean>();
                // Loops until the thread is interrupted. The scan list is reused across rounds and
                // cleared at the start of each one.
                while (!Thread.currentThread().isInterrupted()) {
                    WifiInfo wi = wm.getConnectionInfo();
                    WifiPrintBean conn = null;
                    // A network id of -1 means there is no current connection, so conn stays null.
                    if (wi.getNetworkId() != -1) {
                        String ssid = wi.getSSID();
                        int rssi = wi.getRssi();
                        String mac = wi.getBSSID();
                        // getSSID wraps UTF-8 names in double quotes, so "Home" with its quotes
                        // becomes Home. A name without surrounding quotes is kept as it is.
                        if (ssid.charAt(0) == '"' &&
                                ssid.charAt(ssid.length() - 1) == '"') {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        conn = new WifiPrintBean(ssid, rssi, mac);
                    }
                    scan.clear();
                    List<ScanResult> scanres = wm.getScanResults();
                    for (ScanResult sr : scanres) {
                        // Results with an empty SSID get a placeholder name, so the popup still
                        // lists them.
                        if (!CommonUtils.isEmpty(sr.SSID)) {
                            scan.add(new WifiPrintBean(sr.SSID, sr.level, sr.BSSID));
                        } else {
                            scan.add(new WifiPrintBean("未知SSID", sr.level, sr.BSSID));
                        }
                    }
                    // Sorted by WifiPrintBean's own ordering, which decides the order of the popup
                    // items.
                    Collections.sort(scan);
                    int scanNum = scan.size();
                    Intent intent = new Intent("com.mirraico.wifiinfo.UPDATE");
                    // Restricting the intent to this package means only this app receives it.
                    intent.setPackage(getPackageName());
                    if (conn == null) {
                        // The cast selects a putExtra overload for the null value. The receiver
                        // treats a null conn and a missing one the same way.
                        intent.putExtra("conn", (WifiPrintBean) null);
                    } else {
                        intent.putExtra("conn", conn);
                    }
                    // Each result is stored under its own key, with the count under scan_num. For
                    // three results the keys are scan_0, scan_1 and scan_2, and scan_num is 3. The
                    // receiver reads back exactly these keys.
                    intent.putExtra("scan_num", scanNum);
                    for (int i = 0; i < scanNum; i++) {
                        intent.putExtra("scan_" + i, scan.get(i));
                    }
                    sendBroadcast(intent);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        pollThread.start();
    }

    /**
     * Makes the title bar transparent, adds a back button that finishes the activity and shows the
     * title in white in the centre.
     */
    private void initHeaderView() {
        huishtitleRl.setBackgroundColor(getResources().getColor(R.color.transparent));
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView huishtitleCenterTv = (TextView) headerView.findViewById(R.id.huishtitle_center_Tv);
        huishtitleCenterTv.setTextColor(Color.WHITE);
        setJalvinixHeaderTitle(headerView, "WiFi测评", Constants.Position.CENTER, null);
    }

    /**
     * Sets the dial up for RSSI values in dBm. Its scale runs from -100 to -40, and the needle
     * rests at -100 until the first broadcast arrives. The radius is set twice, and the later
     * dimension-based value is the one that stays.
     */
    private void initChartView() {
        huishwifitestChartdv.setRadius(110);
        huishwifitestChartdv.setArcColor(getResources().getColor(R.color.colorWhite_light));
        huishwifitestChartdv.setBgColor(getResources().getColor(R.color.transparent));
        huishwifitestChartdv.setStartAngle(150);
        huishwifitestChartdv.setPointerRadius(50);
        huishwifitestChartdv.setCircleRadius(30);
        huishwifitestChartdv.setmInterCircleColor(getResources().getColor(R.color.colorWhite));
        huishwifitestChartdv.setTextColor(getResources().getColor(R.color.colorGreen));
        huishwifitestChartdv.setHeaderTextSize((int) getResources().getDimension(R.dimen.x28));
        huishwifitestChartdv.setSweepAngle(240);
        huishwifitestChartdv.setRealTimeValue(-100.0F);
        huishwifitestChartdv.setMaxValue(-40);
        huishwifitestChartdv.setMinValue(-100);
        huishwifitestChartdv.setMeasureTextSize(10);
        huishwifitestChartdv.setHeaderRadius(50);
        huishwifitestChartdv.setStripeWidth(10);
        huishwifitestChartdv.setStripeMode(DashboardView.StripeMode.OUTER);
        huishwifitestChartdv.setRadius((int) getResources().getDimension(R.dimen.x280));
        List<HighlightCR> highlights = new ArrayList<>();
        highlights.add(new HighlightCR(150, 60, Color.parseColor("#ffffff")));
        highlights.add(new HighlightCR(210, 100, Color.parseColor("#8cf8fb")));
        highlights.add(new HighlightCR(310, 80, Color.parseColor("#94f16f")));
        huishwifitestChartdv.setStripeHighlightColorAndRange(highlights);
    }

    /**
     * Each branch is guarded by isFastDoubleClick, so a quick second tap is ignored.
     */
    @OnClick({R.id.huishwifitest_appointment_btn, R.id.huishwifitest_name_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huishwifitest_appointment_btn:
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.huishwifitest_name_btn:
                if (!CommonUtils.isFastDoubleClick()) {
                    // The popup is shown only once location permission is granted and the GPS
                    // provider is on. Otherwise a toast asks for the location switch, and the
                    // location settings screen is opened.
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                            if (isGpsAble(lm)) {
                                titlePopup.show(huishwifitestNameBtn, 0);
                            } else {
                                CommonToast.makeText(mContext, "缺少权限,请打开位置开关");
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 0);
                            }
                        }
                    }, R.string.jalvinix_location,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION);

                }
                break;
        }
    }

    /**
     * True when the GPS location provider is switched on.
     */
    private boolean isGpsAble(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? true : false;
    }

    /**
     * Builds the network popup. listStr is still empty when onCreate calls this, so the items
     * first appear when the receiver rebuilds them. Choosing an item shows its name on the button
     * and stores the BSSID at the same position in listStr.
     */
    private void initPopupView() {
        titlePopup = new RxPopupSingleView(mContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.popupwindow_definition_layout);
        for (WifiPrintBean bean : listStr) {
            titlePopup.addAction(new ActionItem(bean.getSSID()));
        }
        titlePopup.setItemOnClickListener(new RxPopupSingleView.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                huishwifitestNameBtn.setText(titlePopup.getAction(position).mTitle);
                currentMac = listStr.get(position).getMac();
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    /**
     * Unregisters first so no more updates reach the views, then interrupts the polling thread so
     * it stops sending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
        pollThread.interrupt();
    }

    /**
     * Decodes the polling broadcast, replaces listStr with the received results, refreshes the
     * popup, and then decides which network to display.
     */
    public class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiPrintBean conn = null;
            if (intent.getSerializableExtra("conn") != null) {
                conn = (WifiPrintBean) intent.getSerializableExtra("conn");
            }
            int scanNum = intent.getIntExtra("scan_num", 0);
            // listStr is replaced as a whole and the popup is rebuilt from it in the same order,
            // so popup positions keep matching list positions.
            listStr.clear();
            for (int i = 0; i < scanNum; i++) {
                listStr.add((WifiPrintBean) intent.getSerializableExtra("scan_" + i));
            }
            if (titlePopup != null) {
                titlePopup.clearAction();
                for (WifiPrintBean bean : listStr) {
                    titlePopup.addAction(new ActionItem(bean.getSSID()));
                }
                titlePopup.notifyLv();
            }

            // If a network was chosen in the popup, it is looked up by BSSID in the fresh scan
            // list, whether or not there is a connection. If it is missing from this round's scan,
            // nothing on screen changes. Without a choice, the connected network is shown; if
            // there is no connection either, the button shows 无 and the needle goes to -100.
            if (conn != null) {
                if (!currentMac.equals("")) {
                    for (WifiPrintBean bean : listStr) {
                        if (bean.getMac().equals(currentMac)) {
                            huishwifitestNameBtn.setText(bean.getSSID());
                            huishwifitestChartdv.setRealTimeValue(bean.getRssi(), true);
                            judgeSign(bean.getRssi());
                            break;
                        }
                    }
                } else {
                    huishwifitestNameBtn.setText(conn.getSSID());
                    huishwifitestChartdv.setRealTimeValue(conn.getRssi(), true);
                    judgeSign(conn.getRssi());
                }
            } else {
                if (!currentMac.equals("")) {
                    for (WifiPrintBean bean : listStr) {
                        if (bean.getMac().equals(currentMac)) {
                            huishwifitestNameBtn.setText(bean.getSSID());
                            huishwifitestChartdv.setRealTimeValue(bean.getRssi(), true);
                            judgeSign(bean.getRssi());
                            break;
                        }
                    }
                } else {
                    huishwifitestNameBtn.setText("无");
                    huishwifitestChartdv.setRealTimeValue(-100.0F, true);
                    // 100 reaches the marker branch in judgeSign, which shows the prompt to pick a
                    // network.
                    judgeSign(100);
                }
            }
        }

    }

    // 100 is used as the marker for "no WiFi selected"
    private void judgeSign(int rssi) {
        // Worked example: -90 is below -85 and reads as weak. -70 passes the first test but is
        // below -60, so it reads as medium. -50 reaches the last branch and reads as strong. The
        // marker 100 is above both thresholds, so it needs its own test before the strong case.
        // The advice text is the same for every value.
        huishwifitestAdvice.setText("在离网关较远的位置信号较弱，\n建议您进行智能组网");
        if (rssi < -85) {
            huishwifitestPrompt.setText("您当前所在的位置信号弱");
        } else if (rssi < -60) {
            huishwifitestPrompt.setText("您当前所在的位置信号中等");
        } else if (rssi == 100) {
            huishwifitestPrompt.setText("请选择WiFi");
        } else {
            huishwifitestPrompt.setText("您当前所在的位置信号强");
        }
    }
}
