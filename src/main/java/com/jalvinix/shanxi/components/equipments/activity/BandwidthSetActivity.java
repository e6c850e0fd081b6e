/*
 * Lets the user view and change the upload and download speed limits of one device, identified by
 * the mac and name intent extras. On start it sends message 0 to mHandler, which asks the
 * presenter for the current limits; showBandwidthData writes them into the two rows, showing 0 as
 * "不限" and other values with a "Kb/s" suffix. Tapping a row records in number which limit is being
 * edited and opens an input dialog prefilled from that row's text. Confirming builds a two-item
 * list in upload, download order and sends it as message 1, which calls the presenter;
 * showSetBandwidthData or showSetBandwidthOutRange then reports the result.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.presenter.BandwidthSetImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IBandwidthSetContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备带宽设置
 */

public class BandwidthSetActivity extends BaseMethodsActivity<BandwidthSetImpl> implements IBandwidthSetContract.View {

    @Bind(R.id.headerView)
    View                        headerView;
    @Bind(R.id.band_up_tv)
    TextView                    bandUpTv;
    @Bind(R.id.band_down_tv)
    TextView                    bandDownTv;
    @Bind(R.id.bandwidth_set_name)
    TextView                    bandwidthSetName;
    private String              mac;
    private String              name;
    /**
     * Holds 1 while the upload limit is being edited and 2 for download. It is set in onClick and
     * read later by the dialog's confirm handler, so it decides which list slot takes the typed
     * value.
     */
    private int                 number;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A loading dialog is shown before each request and dismissed by the matching show
                // callback; when showNetNone() returns -1, nothing is sent.
                case 0:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getBandwidthData(mac);
                    }
                    break;
                case 1: //设置
                    if (showNetNone() != -1) {
                        showDialog();
                        List<String> list = (List<String>) msg.obj;
                        try {
                            // Parsing each value to long and back strips leading zeros, so "007"
                            // is sent as "7". A value that is not plain digits, or does not fit in
                            // a long, throws instead and is reported by toast.
                            mPresenter.setBandwidthData(mac, String.valueOf(Long.parseLong(list.get(0))),
                                String.valueOf(Long.parseLong(list.get(1))));
                        } catch (NumberFormatException e) { // 数值超限异常
                            dismissDialog();
                            CommonToast.makeText(mContext, "请输入合理数值");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandwidth_set);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        // The layout is bound before the header and rows are touched, and mac and name are read
        // before initData, which uses both for the caption and the first request.
        mac = getIntent().getStringExtra("mac");
        name = getIntent().getStringExtra("name");

        initHeaderView();
        initData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Injects this activity through the equipment component built on top of the app-wide
        // component.
        DaggerEquipmentcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initData() {
        // The caption names the device by its name when one was passed in, and otherwise by its
        // MAC.
        if (!CommonUtils.isEmpty(name)) {
            bandwidthSetName.setText("对 " + name + " 网速最大值限制，一般限制下载速度哟~");
        } else {
            bandwidthSetName.setText("对 " + mac + " 设备网速最大值限制，一般限制下载速度哟~");
        }
        mHandler.sendEmptyMessage(0);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses any loading dialog that is still showing before the screen closes.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.dev_band_title), Constants.Position.CENTER, null);
    }

    @Override
    @OnClick({ R.id.band_up_ll, R.id.band_down_ll })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.band_up_ll: //上行带宽
                // isFastDoubleClick stops a quick second tap from opening a second dialog.
                if (!CommonUtils.isFastDoubleClick()) {
                    number = 1;
                    setUpDialog();
                }
                break;
            case R.id.band_down_ll: //下行带宽
                if (!CommonUtils.isFastDoubleClick()) {
                    number = 2;
                    setUpDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同类型设置dialog， number : 下行 -- 2, 上行 -- 1
     */
    private void setUpDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        final View view = View.inflate(mContext, R.layout.dialog_band, null);
        final TextView warn = (TextView) view.findViewById(R.id.dialog_edit_warn);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        warn.setText(getResources().getString(R.string.dev_band_unit));
        // Input is digits only and at most 10 characters, so the largest value that can be typed
        // is 9999999999, which fits in a long.
        clearEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        if (number == 1) {
            clearEditText.setHint(getResources().getString(R.string.dev_band_up_dialog_hint));
            // A row showing "不限" is prefilled as 0, the value that showBandwidthData turns into
            // "不限". Otherwise the "Kb/s" suffix is stripped, so "512Kb/s" becomes 512, and the
            // cursor is placed at the end.
            if (bandUpTv.getText().toString().trim().equals("不限")) {
                clearEditText.setText("0");
                clearEditText.setSelection("0".length());
            } else {
                clearEditText.setText(bandUpTv.getText().toString().trim().replace("Kb/s",""));
                clearEditText.setSelection(bandUpTv.getText().toString().trim().replace("Kb/s","").length());
            }
        } else if (number == 2) {
            clearEditText.setHint(getResources().getString(R.string.dev_band_down_dialog_hint));
            if (bandDownTv.getText().toString().trim().equals("不限")) {
                clearEditText.setText("0");
                clearEditText.setSelection("0".length());
            } else {
                clearEditText.setText(bandDownTv.getText().toString().trim().replace("Kb/s",""));
                clearEditText.setSelection(bandDownTv.getText().toString().trim().replace("Kb/s","").length());
            }
        }
        // The title follows number; the dialog has two buttons, with the left one cancelling and
        // the right one confirming, as set up below.
        dialog.title(number == 1 ? getResources().getString(R.string.dev_band_up_dialog)
                : getResources().getString(R.string.dev_band_down_dialog))//
            .contentView(view)
            .isContentShow(false)
            .style(1)
            .showAnim(mBasIn)//
            .btnNum(2)
            .dismissAnim(mBasOut)//
            .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() { // 左边（取消）
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() { // 右边（设置）
                String content = CommonUtils.filterBlankSpace(clearEditText.getText().toString());

                // The row not being edited is read back by the same rule as the prefill, "不限" to 0
                // and "Kb/s" stripped, so its current limit is resent unchanged.
                String up = CommonUtils.filterBlankSpace(bandUpTv.getText().toString());
                String down = CommonUtils.filterBlankSpace(bandDownTv.getText().toString());
                if (up.equals("不限")) {
                    up = "0";
                } else {
                    up = up.replace("Kb/s", "");
                }
                if (down.equals("不限")) {
                    down = "0";
                } else {
                    down = down.replace("Kb/s", "");
                }
                if (!CommonUtils.isEmpty(content)) { // 不为空
                    List<String> list = new ArrayList<>();
                    // The list is always ordered upload then download. For example, editing upload
                    // to 100 while download shows "512Kb/s" gives ["100", "512"]; an empty value
                    // for the other row is sent as "0".
                    if (number == 1) { // 上行内容
                        list.add(content);
                        if (!CommonUtils.isEmpty(down)) {
                            list.add(down);
                        } else {
                            list.add("0");
                        }
                    } else if (number == 2) { // 下行内容
                        if (!CommonUtils.isEmpty(up)) {
                            list.add(up);
                        } else {
                            list.add("0");
                        }
                        list.add(content);
                    }

                    Message message = mHandler.obtainMessage(1, list);
                    mHandler.sendMessage(message);
                    // The dialog closes only after a non-empty value is queued. An empty value
                    // leaves it open, with a toast naming the missing limit.
                    dialog.dismiss();
                } else { // 为空
                    if (number == 1) {
                        CommonToast.makeText(mContext, "请输入上行最大带宽值");
                    } else if (number == 2) {
                        CommonToast.makeText(mContext, "请输入下行最大带宽值");
                    }
                }
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void showBandwidthData(String usBandwidth, String dsBandwidth) {
        // A value of 0 from the presenter means no limit. Any other value gets the Kb/s suffix,
        // which is the format setUpDialog and the confirm handler parse back.
        dismissDialog();
        if (usBandwidth.equals("0")) {
            bandUpTv.setText("不限");
        } else {
            bandUpTv.setText(usBandwidth + "Kb/s");
        }
        if (dsBandwidth.equals("0")) {
            bandDownTv.setText("不限");
        } else {
            bandDownTv.setText(dsBandwidth + "Kb/s");
        }
    }

    @Override
    public void showSetBandwidthData(boolean success, String up, String down) {
        dismissDialog();
        // On success, both rows are redrawn from the up and down values passed back, using the
        // same 0 to "不限" rule; on failure the rows keep their old text.
        if (success) {
            CommonToast.makeText(mContext, "设置成功");
            if (up.equals("0")) {
                bandUpTv.setText("不限");
            } else {
                bandUpTv.setText(up + "Kb/s");
            }
            if (down.equals("0")) {
                bandDownTv.setText("不限");
            } else {
                bandDownTv.setText(down + "Kb/s");
            }
        } else {
            CommonToast.makeText(mContext, "设置失败");
        }
    }

    @Override
    public void showSetBandwidthOutRange() {
        // Reports a value the presenter rejected as out of range and closes the loading dialog.
        CommonToast.makeText(mContext, "请输入合理数值");
        dismissDialog();
    }

}
