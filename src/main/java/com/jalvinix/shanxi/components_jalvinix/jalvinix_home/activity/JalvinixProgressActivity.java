/*
 * Lets a user look up orders by picking a service type from a picker, entering a name and phone,
 * and typing the code shown by a verification-code view. A click on post goes through mHandler to
 * judgeData, which validates the inputs in order, stores them in fields and sends message 10002.
 * The handler for 10002 disables the title's right layout, shows a dialog and asks the presenter
 * to run the query. The presenter answers through showPostQueryProgress, which re-enables the
 * layout and opens OrderListActivity with the returned rows, or through onBaseHttpError, which
 * only re-enables it.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent.DaggerJalvinixHomecomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryListBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixProgressPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixProgressContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.VerifyCodeView;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class JalvinixProgressActivity extends BaseMethodsActivity<JalvinixProgressPresenterImpl> implements IJalvinixProgressContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.progress_type_tv)
    TextView progressTypeTv;
    @Bind(R.id.progress_name_et)
    EditText progressNameEt;
    @Bind(R.id.progress_phone_et)
    EditText progressPhoneEt;
    @Bind(R.id.progress_verifycode_et)
    EditText progressVerifycodeEt;
    @Bind(R.id.progress_verifycode_view)
    VerifyCodeView verifycodeView;
    @Bind(R.id.huishtitle_right_ll)
    LinearLayout huishtitleRightLl;
    /**
     * Holds the picker labels loaded from a string array. bandPosition indexes into this array,
     * and judgeData maps that index to the query type.
     */
    String[] bandType;
    /**
     * Written by judgeData just before it sends message 10002, and read by the handler when it
     * builds the query.
     */
    private String inputName;
    private String inputPhone;
    private String inputType;
    int bandPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it.
        setContentView(R.layout.activity_jalvinix_progress);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Attaches this view to the presenter before any click can reach it.
        mPresenter.attachView(this);
        initHeaderView();
        initEtTouch();
        initView();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen draws a new code and clears the typed entry, so the user must
        // type the fresh code again.
        verifycodeView.refresh();
        if (progressVerifycodeEt != null){
            progressVerifycodeEt.setText("");
        }
    }

    private void initView() {
        // The array needs at least one entry, because index 0 is read at once. This keeps the
        // shown label and bandPosition in step at the first entry.
        bandType = this.getResources().getStringArray(R.array.jalvinix_typetype);
        bandPosition = 0;
        progressTypeTv.setText(bandType[0]);
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {
        // Re-enables the layout that message 10002 disabled, so a failed request does not leave it
        // off.
        huishtitleRightLl.setEnabled(true);
    }

    private void initEtTouch() {
        initViewTouch(progressNameEt);
        // Caps the name at 12, the phone at 11 and the code at 4 characters. The meaning of the
        // third argument lies in CommonUtils.
        CommonUtils.setEditTextInhibitInputSpace(progressNameEt,12,false);
        CommonUtils.setEditTextInhibitInputSpace(progressPhoneEt,11,true);
        CommonUtils.setEditTextInhibitInputSpace(progressVerifycodeEt,4,true);
    }

    private void initHeaderView() {
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "进度查询", Constants.Position.CENTER, null);
    }

    @OnClick({R.id.huishprogress_post, R.id.progress_replacecode_tv, R.id.progress_type_tv})
    public void onViewClicked(View view) {
        // Every branch first checks isFastDoubleClick, so a second tap in quick succession is
        // ignored.
        switch (view.getId()) {
            case R.id.huishprogress_post:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Validation is posted to the handler instead of running inline. judgeData
                    // then sends 10002 itself when all checks pass.
                    mHandler.sendEmptyMessage(10000);
                }
                break;
            case R.id.progress_replacecode_tv:
                if (!CommonUtils.isFastDoubleClick()) {
                    verifycodeView.refresh();
                    progressVerifycodeEt.setText("");
                }
                break;
            case R.id.progress_type_tv:
                if (!CommonUtils.isFastDoubleClick()){
                    hideKeyboard();
                    // Gives the keyboard 200 ms to hide before the picker opens. The runnable runs
                    // on mHandler's thread.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectBandtype();
                        }
                    },200);
                }
                break;
        }
    }

    private void selectBandtype() {
        // Arrays.asList wraps bandType, so picker index i matches bandType[i].
        List<String> timetypeList = Arrays.asList(bandType);
        // setSelectOptions(0) makes the picker always open on the first entry, even when another
        // entry was chosen before.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        bandPosition = options1;
                        // For example, choosing the third entry sets bandPosition to 2, which
                        // judgeData later turns into "inteHome".
                        String tx = timetypeList.get(options1);
                        progressTypeTv.setText(tx);
                    }
                }).setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setSelectOptions(0)//默认选中项
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(timetypeList);//一级选择器
        pvOptions.show();
    }

    private void judgeData() {
        String type = progressTypeTv.getText().toString().trim();
        String name = progressNameEt.getText().toString().trim();
        String phone = progressPhoneEt.getText().toString().trim();
        // Unlike the other inputs, the code is not trimmed, and it is compared ignoring letter
        // case.
        String code = progressVerifycodeEt.getText().toString();
        // The checks run in this order and stop at the first failure with a toast: empty name,
        // empty phone, phone length outside 7 to 15 inclusive, empty code, then a wrong code. For
        // example, a 6-digit phone fails the third check even when the code is correct.
        if (CommonUtils.isEmpty(name)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isname));
        } else if (CommonUtils.isEmpty(phone)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isphone));
        } else if (phone.length() < 7 || phone.length() > 15) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscorrectphone));
        } else if (CommonUtils.isEmpty(code)) {
            CommonToast.makeText(mContext,"请输入验证码");
        } else if (!verifycodeView.isEqualsIgnoreCase(code)) {
            CommonToast.makeText(mContext,"验证码错误，请重新输入");
        } else {
            // Positions 0 to 3 map to the four query types. Any other value leaves inputType as it
            // was.
            if(bandPosition==0){
                inputType = "new";
            }else if (bandPosition==1){
                inputType = "move";
            }else if(bandPosition==2){
                inputType = "inteHome";
            }else if(bandPosition==3){
                inputType = "network";
            }
            inputName = name;
            inputPhone = phone;
            mHandler.sendEmptyMessage(10002);
        }
    }

    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        // Caches the token under jalvinix_accessToken, then sends 10002 again so the query runs.
        sp.saveCacheInfo(mContext, "jalvinix_accessToken", jalvinixAccessToekn);
        mHandler.sendEmptyMessage(10002);
    }

    @Override
    public void showPostQueryProgress(ProgressQueryListBean bean) {
        // Re-enables the layout and closes the dialog before inspecting the result, so both happen
        // whether or not orders were found.
        huishtitleRightLl.setEnabled(true);
        dismissDialog();
        if (bean != null) {
            // A bean with null data or a total of zero counts as no orders. Only a positive total
            // opens the list, with the rows passed under the querylist key.
            if (bean.getData() != null && bean.getData().getTotal() > 0) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("querylist", (Serializable) bean.getData().getRows());
                startActivity(intent);
            }else{
                CommonToast.makeText(mContext,"查询内容无订单");
            }
        } else {
            // A null bean means the query failed. The error toast uses the application context.
            CommonToast.makeText(MyApplication.getContext(),getResources().getString(R.string.jalvinix_queryorder_error));
        }
    }


    /**
     * The handler is created with the no-argument constructor during field initialization, so it
     * uses the looper of the thread that creates the activity. Message 10000 validates the inputs.
     * Message 10001 shows the dialog and requests an access token. Message 10002 disables the
     * title's right layout, shows the dialog and posts the query with the cached username.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    judgeData();
                    break;
                case 10001:
                    showDialog();
                    mPresenter.getAccessToken();
                    break;
                case 10002:
                    huishtitleRightLl.setEnabled(false);
                    showDialog();
                    mPresenter.postQueryProgress(sp.getCacheInfo(mContext, "username"),
                            inputType, inputName, inputPhone);
                    break;
            }
        }
    };


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixHomecomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
