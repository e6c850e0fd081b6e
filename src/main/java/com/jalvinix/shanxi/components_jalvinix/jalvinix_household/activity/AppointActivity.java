/*
 * Collects an appointment request for the devices already held in AppointDeviceData and submits it
 * through the injected presenter. onCreate binds the views, attaches the presenter, loads the city
 * and district list from a JSON string resource and the time-of-day labels from an array resource,
 * restricts input and pre-fills the date. The city, district, date and time-of-day pickers write
 * their choice into TextViews, and the first two also into cityPosition and countryPosition.
 * postAppoint validates the fields in order, turns the positions into codes and calls
 * postAppointInfo. showAppointInfo then either clears the selection and opens the success screen
 * or shows the server's message.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ShanxiDataBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent.DaggerJalvinixHouseholdcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.AppointDeviceData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixAppointPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixAppointContract;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointActivity extends BaseMethodsActivity<JalvinixAppointPresenterImpl> implements IJalvinixAppointContract.View{

    /**
     * Labels from R.array.jalvinix_timetype, loaded in initCityData and offered by selectDay.
     */
    String[] timetype;
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.huishtitle_right_ll)
    LinearLayout huishtitleRightLl;
    @Bind(R.id.appoint_name)
    EditText mAppointName;
    @Bind(R.id.appoint_idcard)
    EditText mAppointIdcard;
    @Bind(R.id.appoint_city)
    TextView mAppointCity;
    @Bind(R.id.appoint_country)
    TextView mAppointCountry;
    @Bind(R.id.appoint_house)
    EditText mAppointHouse;
    @Bind(R.id.appoint_phone)
    EditText mAppointPhone;
    @Bind(R.id.appoint_time)
    TextView mAppointTime;
    @Bind(R.id.appoint_day)
    TextView mAppointDay;

    /**
     * City names in the same order as mDataBean.getCitys(), so a picker index is also an index
     * into the bean list.
     */
    List<String> citys = new ArrayList<>();
    /**
     * Rebuilt on every selectCountry call from the districts of the currently chosen city.
     */
    List<String> countryes = new ArrayList<>();
    ShanxiDataBean mDataBean;
    /**
     * -1 means no city has been picked; postAppoint refuses to submit while it is -1 because codes
     * are looked up by this index.
     */
    int cityPosition =-1;
    /**
     * Index into the chosen city's getCountryes(); selectCity sets it back to -1 whenever a
     * different city is picked.
     */
    int countryPosition = -1;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_layout);
        // Must run before any bound field is touched in the lines below.
        ButterKnife.bind(this);
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        initHeaderView();
        // Keeps the keyboard closed on entry even though the name field requests focus right
        // after.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mAppointName.setFocusable(true);
        mAppointName.setFocusableInTouchMode(true);
        mAppointName.requestFocus();
        // Has to run before any picker opens, because citys and timetype are only filled here.
        initCityData();
        initEtTouch();
    }

    private void initCityData(){
        String mCityData = mContext.getResources().getString(R.string.shanxi_data);
        // Gson maps the resource JSON onto ShanxiDataBean; malformed JSON would throw out of
        // onCreate.
        mDataBean = new Gson().fromJson(mCityData,ShanxiDataBean.class);

        for (ShanxiDataBean.CitysBean citysBean : mDataBean.getCitys()){
            citys.add(citysBean.getCityname());
        }
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);
    }

    /**
     * 初始化顶部标题栏
     */
    private void initHeaderView() {
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "订单预约", Constants.Position.CENTER,null);
    }

    /**
     * 输入框限制及默认预约日期
     */
    private void initEtTouch(){

        CommonUtils.setEditTextInhibitInputSpace(mAppointName, 12, false);
        CommonUtils.setEditTextInhibitInputSpace(mAppointPhone, 11, true);
        CommonUtils.setEditTextInhibitInputSpace(mAppointIdcard, 18, true);
        CommonUtils.setEditTextHaveInputSpace(mAppointHouse, false);

        // Pre-filling means a user who never opens the date picker still submits today's date.
        mAppointTime.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
    }

    /**
     * onDestroy生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提交预约
     */
    private void postAppoint(){

        // Needs at least one selected device, since get(0) on an empty list throws. The ids are
        // joined with commas, e.g. ids a, b and c become "a,b,c".
        String deviceIds = ((DeviceBean) AppointDeviceData.getmDevicesSelected().get(0)).getId();

        for (int i = 1;i<AppointDeviceData.getmDevicesSelected().size() ;i++){
            deviceIds = deviceIds +","+((DeviceBean) AppointDeviceData.getmDevicesSelected().get(i)).getId();
        }

        String userId = sp.getLoginInfo(mContext,"username");
        String name = mAppointName.getText().toString().trim();
        String idcard = mAppointIdcard.getText().toString().trim();
        String city = mAppointCity.getText().toString().trim();
        String country = mAppointCountry.getText().toString().trim();
        String house = mAppointHouse.getText().toString().trim();
        String phone = mAppointPhone.getText().toString().trim();
        String day = mAppointTime.getText().toString().trim();
        // Dates are shown as yyyy-MM-dd and sent as yyyyMMdd with the dashes removed.
        if (!day.equals("")){
            day = day.replace("-","");
        }

        // Turns the label into a code: "全天" becomes "1", "上午" becomes "2" and "下午" becomes "3";
        // any other text, including empty, is sent as it is, and nothing below checks this field.
        String time = mAppointDay.getText().toString().trim();
        if (mAppointDay.getText().toString().trim().equals("全天")){
            time = "1";
        }else if (mAppointDay.getText().toString().trim().equals("上午")){
            time = "2";
        }else if (mAppointDay.getText().toString().trim().equals("下午")){
            time = "3";
        }

        // The checks run in order and stop at the first failure with a single toast; only when all
        // of them pass is a request sent.
        if (CommonUtils.isEmpty(name)){
            CommonToast.makeText(mContext,getResources().getString(R.string.jalvinix_toast_isname));
        }else if (CommonUtils.isEmpty(idcard)){
            CommonToast.makeText(mContext,getResources().getString(R.string.jalvinix_toast_iscard));
        }else if (!IdcardUtils.validateCard(idcard)){
            CommonToast.makeText(mContext,getResources().getString(R.string.jalvinix_toast_iscard));
        }else if (CommonUtils.isEmpty(city) || city.equals("请选择市区") || cityPosition == -1){
            CommonToast.makeText(mContext,"请选择市区");
        }else if (CommonUtils.isEmpty(country) || country.equals("请选择区县")|| countryPosition == -1){
            CommonToast.makeText(mContext,"请选择区县");
        }else if (CommonUtils.isEmpty(house)){
            CommonToast.makeText(mContext,"请输入详细地址");
        }else if (CommonUtils.isEmpty(phone)){
            CommonToast.makeText(mContext,getResources().getString(R.string.jalvinix_toast_isphone));
        }else if (phone.length() < 7 || phone.length() > 15){
            CommonToast.makeText(mContext,getResources().getString(R.string.jalvinix_toast_iscorrectphone));
        }else {
            // Both codes come from the positions chosen in the pickers, not from the text in the
            // fields.
            String cityCode = mDataBean.getCitys().get(cityPosition).getCitycode();
            String countryCode = mDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();
            // Disabled while the request is pending; onBaseHttpError and showAppointInfo enable it
            // again.
            huishtitleRightLl.setEnabled(false);
            showDialog();
            mPresenter.postAppointInfo(deviceIds,userId,name,idcard,cityCode,countryCode,house,phone,day,time);
        }
    }
    
    @OnClick({R.id.appoint_city, R.id.appoint_country, R.id.appoint_time, R.id.appoint_day,R.id.huishappoint_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appoint_city:
                hideKeyboard();
                selectCity();
                break;
            case R.id.appoint_country:
                hideKeyboard();
                selectCountry();
                break;
            case R.id.appoint_time:
                hideKeyboard();
                selectTime();
                break;
            case R.id.appoint_day:
                hideKeyboard();
                selectDay();
                break;

            case R.id.huishappoint_post:
                // A second guard against duplicate submissions on top of the debouncing listener.
                if (!CommonUtils.isFastDoubleClick()){
                    postAppoint();
                }
                break;
        }
    }

    private void selectCity(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the same city again keeps the chosen district. A different city resets
                // the district text and countryPosition, so an old district index is never used
                // with the new city's list.
                if (options1 != cityPosition){
                    cityPosition = options1;
                    String tx = citys.get(options1);
                    mAppointCity.setText(tx);
                    mAppointCountry.setText("请选择区县");
                    countryPosition = -1;
                }
            }
        })

                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0)
                .setTitleText("请选择市区")
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();


        pvOptions.setPicker(citys);
        pvOptions.show();
    }

    private void selectCountry(){

        countryes.clear();
        // With no city chosen, the list holds a single prompt entry so the picker is not empty.
        if (cityPosition != -1){
            for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : mDataBean.getCitys().get(cityPosition).getCountryes()){
                countryes.add(countryesBean.getCountryname());
            }
        }else {
            countryes.add("请先选择市区");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 != countryPosition){
                    countryPosition = options1;
                    String tx = countryes.get(options1);
                    // The prompt entry is never written into the district field.
                    if (!tx.equals("请先选择市区")){
                        mAppointCountry.setText(tx);
                    }
                }

            }
        })

                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0)
                .setTitleText("请选择区县")
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();


        pvOptions.setPicker(countryes);
        pvOptions.show();
    }

    private void selectTime(){

        final Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // The earliest selectable day is today, so past dates cannot be picked; endDate fixes the
        // upper bound.
        startDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2023,11,31);

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The yyyy-MM-dd text from getTime is what postAppoint later strips to digits.
                mAppointTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月",
                        "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setContentSize(20)
                .setTitleText("预约时间")
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    private void selectDay(){

        // The list wraps the timetype array, so the picker index maps straight to the array index.
        final List<String> timetypeList = Arrays.asList(timetype);

        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String tx = timetypeList.get(options1);
                mAppointDay.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();


        pvOptions.setPicker(timetypeList);
        pvOptions.show();
    }

    @Override
    public void onBaseLocalError(String error) {

    }

    @Override
    public void onBaseHttpError(String error) {
        // Lets the user submit again after a network failure.
        huishtitleRightLl.setEnabled(true);
    }

    @Override
    public void showAppointInfo(String mOrderInfo) {
        huishtitleRightLl.setEnabled(true);
        dismissDialog();
        try {
            JSONObject jsonObject = new JSONObject(mOrderInfo);
            // Only code "0001" counts as success; any other code shows the server's message and
            // keeps the form open.
            if (jsonObject.optString("code").equals("0001")){
                // Clearing the shared selection makes the next appointment start with no devices
                // chosen. finish() runs first, so going back from the success screen does not
                // return to this form.
                AppointDeviceData.getmDevicesSelected().clear();
                finish();
                startActivity(new Intent(this, AppointSuccessActivity.class));
            }else {
                CommonToast.makeText(mContext,jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged; the title control has already been
            // enabled again and the dialog dismissed above.
            e.printStackTrace();
        }

    }



    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the household component from the app component and injects this activity, which
        // supplies mPresenter.
        DaggerJalvinixHouseholdcomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

}
