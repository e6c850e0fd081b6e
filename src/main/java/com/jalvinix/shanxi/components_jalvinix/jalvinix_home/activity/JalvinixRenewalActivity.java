/*
 * Runs an appointment form whose entries are checked and then posted to the presenter as a
 * parameter map with orderType "renew". City and county lists come from a JSON string resource,
 * and cityPosition and countryPosition index into that parsed tree so the submit step can read
 * codes instead of display names. A submit click posts message 10000 to mHandler; judgeData
 * validates, copies the values into the input fields and posts 10002, which builds the map and
 * calls the presenter. The presenter's callbacks either open PostSuccessActivity, show a toast or,
 * after caching an access token, send 10002 again with the same stored inputs.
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
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent.DaggerJalvinixHomecomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ShanxiDataBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixRenewalPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixRenewalContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DataUtils;
import com.jalvinix.shanxi.utils.IdcardUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JalvinixRenewalActivity extends BaseMethodsActivity<JalvinixRenewalPresenterImpl> implements IJalvinixRenewalContract.View {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.renewal_name_et)
    EditText renewalNameEt;
    @Bind(R.id.renewal_phone_et)
    EditText renewalPhoneEt;
    @Bind(R.id.renewal_card_et)
    EditText renewalCardEt;
    @Bind(R.id.renewal_selectcity_tv)
    TextView renewalSelectcityTv;
    @Bind(R.id.renewal_selectcountry_tv)
    TextView renewalSelectcountryTv;
    @Bind(R.id.renewal_locate_et)
    EditText renewalLocateEt;
    @Bind(R.id.renewal_selecttime_tv)
    TextView renewalSelecttimeTv;
    @Bind(R.id.renewal_selecttimetype_tv)
    TextView renewalSelecttimetypeTv;
    @Bind(R.id.renewal_content_et)
    EditText renewalContentEt;
    @Bind(R.id.huishtitle_right_ll)
    LinearLayout huishtitleRightLl;

    //时间类型
    String[] timetype;
    //市区
    ShanxiDataBean shanxiDataBean;
    /**
     * Holds city names in the same order as shanxiDataBean.getCitys(), so a picker index is also
     * an index into the parsed city list.
     */
    List<String> citys = new ArrayList<>();
    /**
     * Rebuilt on every county picker opening from the currently chosen city; an index into it
     * matches that city's getCountryes() list.
     */
    List<String> countryes = new ArrayList<>();

    /**
     * -1 means no city chosen yet; judgeData rejects the form while either position is -1.
     */
    int cityPosition = -1;
    int countryPosition = -1;
    //输入的
    private String inputName, inputPhone, inputCard, inputCity, inputCountry, inputLocat, inputTime, inputTimeType, inputContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and initView must follow bind, because
        // it writes text into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvinix_renewal);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initEtTouch();
        initView();
    }

    private void initView() {
        initCityData();
        // timetype[0] becomes the default slot, so the slot field is never blank when the form is
        // submitted; an empty array resource would throw here.
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);
        renewalSelecttimeTv.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
        renewalSelecttimetypeTv.setText(timetype[0]);
        // These placeholder texts are the exact strings judgeData compares against, so changing
        // them here also requires changing them there.
        renewalSelectcityTv.setText("请选择市区");
        renewalSelectcountryTv.setText("请选择区县");
    }

    private void initCityData() {
        // The whole province tree is parsed once per activity creation; only the city names are
        // copied out, while county names are read later for the chosen city.
        String shanxi_data = mContext.getResources().getString(R.string.shanxi_data);
        Gson gson = new Gson();
        shanxiDataBean = gson.fromJson(shanxi_data, ShanxiDataBean.class);
        for (ShanxiDataBean.CitysBean citysBean : shanxiDataBean.getCitys()) {
            citys.add(citysBean.getCityname());
        }
    }

    private void initEtTouch() {
        initViewTouch(renewalNameEt);
        CommonUtils.setEditTextInhibitInputSpace(renewalNameEt, 12, false);
        CommonUtils.setEditTextInhibitInputSpace(renewalPhoneEt, 11, true);
        CommonUtils.setEditTextInhibitInputSpace(renewalCardEt, 18, true);
        CommonUtils.setEditTextHaveInputSpace(renewalLocateEt, false);
        CommonUtils.setEditTextHaveInputSpace(renewalContentEt, false);
    }

    private void initHeaderView() {
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "交费充值", Constants.Position.CENTER, null);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixHomecomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onBaseLocalError(String msg) {
    }

    @Override
    public void onBaseHttpError(String msg) {
        // Re-enables the view that message 10002 disables, so a failed request allows another
        // attempt; the progress dialog is not dismissed on this path.
        huishtitleRightLl.setEnabled(true);
    }

    @OnClick({R.id.renewal_selectcity_tv, R.id.renewal_selectcountry_tv, R.id.renewal_selecttime_tv, R.id.renewal_selecttimetype_tv, R.id.huishrenewal_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huishrenewal_post:
                // Each branch first asks CommonUtils.isFastDoubleClick() and drops the click if it
                // reports true, on top of the binder's own debouncing.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Submission is not run inside the click; message 10000 makes mHandler call
                // judgeData on a later pass of the main loop.
                mHandler.sendEmptyMessage(10000);
                break;
            case R.id.renewal_selectcity_tv:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                // The picker opens 200 ms after hideKeyboard(), posted on mHandler, rather than in
                // the same click callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectcity();
                    }
                }, 200);
                break;
            case R.id.renewal_selectcountry_tv:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectcountry();
                    }
                }, 200);
                break;
            case R.id.renewal_selecttime_tv:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTimePicker();
                    }
                }, 200);
                break;
            case R.id.renewal_selecttimetype_tv:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTimetype();
                    }
                }, 200);
                break;
        }
    }

    private void selectcity() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking a different city resets the county text and countryPosition to -1, since
                // county indices belong to the old city; picking the same city again keeps the
                // chosen county.
                if (options1 != cityPosition) {
                    cityPosition = options1;
                    //返回的分别是三个级别的选中位置
                    String tx = citys.get(options1);
                    renewalSelectcityTv.setText(tx);
                    renewalSelectcountryTv.setText("请选择区县");
                    countryPosition = -1;
                }
            }
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setSelectOptions(0)//设置选择的默认位置

                .setTitleText("请选择市区")//标题文字
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))//确定按钮文字颜色

                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(citys);//一级选择器
        pvOptions.show();
    }

    private void selectcountry() {
        countryes.clear();
        // Without a city, the list holds one placeholder entry; choosing it sets countryPosition
        // to 0 but leaves the text unchanged, and judgeData still rejects the form through its
        // cityPosition check.
        if (cityPosition != -1) {
            for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : shanxiDataBean.getCitys().get(cityPosition).getCountryes()) {
                countryes.add(countryesBean.getCountryname());
            }
        } else {
            countryes.add("请先选择市区");
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Re-choosing the index already stored does nothing, so the text only changes when
                // the selection moves.
                if (options1 != countryPosition) {
                    countryPosition = options1;
                    //返回的分别是三个级别的选中位置
                    String tx = countryes.get(options1);
                    if (!tx.equals("请先选择市区")) {
                        renewalSelectcountryTv.setText(tx);
                    }
                }
            }
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setSelectOptions(0)//设置选择的默认位置

                .setTitleText("请选择区县")//标题文字
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))//确定按钮文字颜色

                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(countryes);//一级选择器
        pvOptions.show();
    }

    private void initTimePicker() {
        //当前时间的
        Calendar selectedDate = Calendar.getInstance();
        //开始时间的
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day is today, so past dates cannot be picked; the wheel starts
        // on the current moment.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        //结束时间的
        Calendar endDate = Calendar.getInstance();
        endDate.set(2023, 11, 31);

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                renewalSelecttimeTv.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))//确定按钮文字颜色

                .setContentSize(20)

                .setTitleText("预约时间")

                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The chosen date is shown as yyyy-MM-dd, which judgeData later turns into yyyyMMdd by
        // removing the dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void selectTimetype() {
        // Arrays.asList gives a fixed-size list backed by timetype, so picker indices map straight
        // onto the resource entries.
        final List<String> timetypeList = Arrays.asList(timetype);
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = timetypeList.get(options1);
                renewalSelecttimetypeTv.setText(tx);
            }
        })
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setSelectOptions(0)//设置选择的默认位置

                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))//确定按钮文字颜色

                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(timetypeList);//一级选择器
        pvOptions.show();
    }

    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        // After caching the token under "jalvinix_accessToken", message 10002 repeats the
        // submission using the input fields filled by the last successful judgeData, so those
        // fields must already be set.
        sp.saveCacheInfo(mContext, "jalvinix_accessToken", jalvinixAccessToekn);
        mHandler.sendEmptyMessage(10002);
    }

    @Override
    public void showPostSubmitAppointment(String result) {
        // The disabled view is re-enabled and the dialog dismissed before branching, so both
        // outcomes leave the form interactive.
        huishtitleRightLl.setEnabled(true);
        dismissDialog();
        // Only the result "0" counts as success: it opens PostSuccessActivity and finishes this
        // screen; any other string shows the order error toast and keeps the form.
        switch (result) {
            case "0":
                startActivity(new Intent(mContext, PostSuccessActivity.class));
                finish();
                break;
            default:
                CommonToast.makeText(MyApplication.getContext(), getResources().getString(R.string.jalvinix_postorder_error));
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so both
     * messages run on the UI thread where the views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    judgeData();
                    break;
                case 10002:
                    // The view is disabled for the time a request is outstanding;
                    // showPostSubmitAppointment and onBaseHttpError turn it back on.
                    huishtitleRightLl.setEnabled(false);
                    //提交预约
                    Map<String, String> map = new HashMap<>();
                    // The username comes from the cache, not from the form; cityCode and
                    // districtCode carry the codes chosen in judgeData rather than the displayed
                    // names.
                    map.put("username", sp.getCacheInfo(mContext, "username"));
                    map.put("orderType", "renew");
                    map.put("name", inputName);
                    map.put("telNum", inputPhone);
                    map.put("idCard", inputCard);
                    map.put("appointmentTime", inputTime);
                    map.put("timeQuantum", inputTimeType);
                    map.put("cityCode", inputCity);
                    map.put("districtCode", inputCountry);
                    map.put("address", inputLocat);
                    map.put("remark", inputContent);
                    // The dialog is shown before the request and is dismissed in
                    // showPostSubmitAppointment.
                    showDialog();
                    mPresenter.postSubmitAppointment(map);
                    break;
            }
        }
    };

    //判断数据输入正确
    private void judgeData() {
        // All fields are read and trimmed first; the checks then run in a fixed order and only the
        // first failure shows a toast, so nothing is stored until every check passes.
        String name = renewalNameEt.getText().toString().trim();
        String phone = renewalPhoneEt.getText().toString().trim();
        String card = renewalCardEt.getText().toString().trim();
        String city = renewalSelectcityTv.getText().toString().trim();
        String country = renewalSelectcountryTv.getText().toString().trim();
        String locat = renewalLocateEt.getText().toString().trim();
        String time = renewalSelecttimeTv.getText().toString().trim();
        String timetype = renewalSelecttimetypeTv.getText().toString().trim();
        String content = renewalContentEt.getText().toString().trim();
        if (CommonUtils.isEmpty(name)) {//姓名为空
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isname));
        } else if (CommonUtils.isEmpty(phone)) {//手机号为空
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isphone));
        } else if (phone.length() < 7 || phone.length() > 15) {//手机号错误
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscorrectphone));
        } else if (CommonUtils.isEmpty(card)) {//身份证号为空
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
        } else if (!IdcardUtils.validateCard(card)) {//身份证错误
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
        } else if (CommonUtils.isEmpty(city) || city.equals("请选择市区") || cityPosition == -1) {//城市为空或者为请选择
            CommonToast.makeText(mContext, "请选择市区");
        } else if (CommonUtils.isEmpty(country) || country.equals("请选择区县") || countryPosition == -1) {//区县为空或者为请选择
            CommonToast.makeText(mContext, "请选择区县");
        } else if (CommonUtils.isEmpty(locat)) {//详情地址为空
            CommonToast.makeText(mContext, "请输入详细地址");
        } else {
            inputName = name;
            inputPhone = phone;
            inputCard = card;
            // Both codes are looked up by the stored indices, which the earlier checks guarantee
            // are not -1 at this point.
            inputCity = shanxiDataBean.getCitys().get(cityPosition).getCitycode();
            inputCountry = shanxiDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();
            inputLocat = locat;
            inputTime = time.replace("-", "");

            // Each of the three slot labels maps to a code: 全天 to "1", 上午 to "2", 下午 to "3"; any
            // other text leaves inputTimeType unchanged.
            if (timetype.equals("全天")) {
                inputTimeType = "1";
            } else if (timetype.equals("上午")) {
                inputTimeType = "2";
            } else if (timetype.equals("下午")) {
                inputTimeType = "3";
            }

            inputContent = content;
            // Only after every input field is filled does message 10002 build and send the request
            // map.
            mHandler.sendEmptyMessage(10002);
        }
    }
}
