/*
 * Collects, checks and submits a networking appointment: applicant, ID card, city and county,
 * address, package, phone, area, date, time slot and whether broadband is already installed.
 * onCreate inflates and binds the form, loads the city and county tree from a JSON string resource
 * and sets input limits. Taps go through onViewClicked to pickers, which fill the text fields and
 * keep the chosen list indexes in cityPosition and countryPosition. The package is chosen in
 * ComboSelectActivity and comes back through the shared NetworkData combo bean, which onResume
 * reads. postOrder checks every field and sends it through the presenter, whose result arrives in
 * showOrderInfo or onBaseHttpError.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent.DaggerJalvinixNetworkcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.ComboSelectedBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.NetworkData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixOrderPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.IJalvinixOrderContract;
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

/*组网预约*/
public class OrderActivity extends BaseMethodsActivity<JalvinixOrderPresenterImpl> implements IJalvinixOrderContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.order_name)
    EditText mOrderName;
    @Bind(R.id.order_idcard)
    EditText mOrderIdcard;
    @Bind(R.id.order_city)
    TextView mOrderCity;
    @Bind(R.id.order_country)
    TextView mOrderCountry;
    @Bind(R.id.order_house)
    EditText mOrderHouse;
    @Bind(R.id.order_package_ll)
    LinearLayout mOrderPackageLl;
    @Bind(R.id.order_package_name)
    TextView mOrderPackageName;
    @Bind(R.id.order_package)
    ImageView mOrderPackage;
    @Bind(R.id.order_phone)
    EditText mOrderPhone;
    @Bind(R.id.order_area)
    EditText mOrderArea;
    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.order_day)
    TextView mOrderDay;
    @Bind(R.id.order_installation_rg)
    RadioGroup mOrderInstallationRg;
    @Bind(R.id.order_isInstallation)
    RadioButton mOrderIsInstallation;
    @Bind(R.id.order_noInstallation)
    RadioButton mOrderNoInstallation;
    @Bind(R.id.huishorder_post)
    Button mOrderPost;
    /**
     * Parsed once in initCityData; its city list and each city's county list are indexed directly
     * by cityPosition and countryPosition, so their order must match the picker lists.
     */
    ShanxiDataBean mDataBean;
    /**
     * Time slot labels from an array resource, shown by selectDay; postOrder turns only the labels
     * 全天, 上午 and 下午 into codes.
     */
    String[] timetype;


    List<String> citys = new ArrayList();//所有地市的集合
    List<String> countryes = new ArrayList();//所有区县的集合
    /**
     * -1 means no city or county chosen yet, and postOrder refuses to submit while either index is
     * -1.
     */
    int cityPosition = -1;
    int countryPosition = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_layout);
        // Must follow setContentView, since binding looks up views in the layout just inflated;
        // every later field access depends on it.
        ButterKnife.bind(this);
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        initHeaderView();
        // Combined with requestFocus below, the name field gets focus while the soft keyboard
        // stays hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //在页面创建时，软键盘默认不弹出
        mOrderName.setFocusable(true);
        mOrderName.setFocusableInTouchMode(true);
        mOrderName.requestFocus();

        // City names must be loaded before the city picker can open. initEtTouch also sets the
        // date field to today again, so the date defaults to today.
        initCityData();
        initEtTouch();

        // The listener has no cases; postOrder reads the two radio buttons' checked state directly
        // when submitting.
        mOrderInstallationRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                }
            }
        });

    }

    //页面刷新时
    @Override
    protected void onResume() {
        super.onResume();

        //套餐名称不为空，显示
        if (NetworkData.getmComboBean().getName() != null && NetworkData.getmComboBean().getName().length() > 0) {
            mOrderPackageName.setText(NetworkData.getmComboBean().getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared package choice so the next order screen starts without one; postOrder
        // only reads the bean's id while the package name text is non-empty.
        NetworkData.setmComboBean(new ComboSelectedBean());
        ButterKnife.unbind(this);
    }


    /*获取所有的地市*/
    private void initCityData() {

        String shanxiData = mContext.getResources().getString(R.string.shanxi_data);
        // citys is filled in the same order as getCitys(), so an index from the city picker also
        // indexes mDataBean's cities.
        mDataBean = new Gson().fromJson(shanxiData, ShanxiDataBean.class);

        for (ShanxiDataBean.CitysBean citysBean : mDataBean.getCitys()) {
            citys.add(citysBean.getCityname());
        }
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);
    }


    private void initHeaderView() {

        // The date shown here must keep dash separators, because postOrder strips "-" to build the
        // date it sends, turning yyyy-MM-dd into yyyyMMdd.
        mOrderTime.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));

        //TitleBar的返回
        setJalvinixHeaderImage(headerView,
                R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderActivity.this.finish();
                    }
                });

        //TitleBar的标题
        setJalvinixHeaderTitle(headerView,
                "组网预约", Constants.Position.CENTER, null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /***设置EditText的输入***/
    private void initEtTouch() {

        //设置姓名的输入框
        CommonUtils.setEditTextInhibitInputSpace(mOrderName, 12, false);

        //设置手机号码的输入框
        CommonUtils.setEditTextInhibitInputSpace(mOrderPhone, 11, true);
        //设置身份证号码的输入框
        CommonUtils.setEditTextInhibitInputSpace(mOrderIdcard, 18, true);

        //设置详细地址的输入框
        CommonUtils.setEditTextHaveInputSpace(mOrderHouse, false);

        //设置面积的输入框
        CommonUtils.setEditTextInhibitInputSpace(mOrderArea, false);

        mOrderTime.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
    }

    /*提交预约*/
    private void postOrder() {

        String userName;//用户名

        String name;//姓名

        String idCard;//身份证号

        String city;//市区
        String countryCode;//区县码
        String address;//详细地址
        String netMealId = "";//套餐包id
        String tel;

        String useArea;//使用面积
        String appTime;//预约日期
        String timeType = "";//时间段
        String isInstation = "";//是否已安装宽带

        // The user name comes from the stored login info, not from the form.
        userName = sp.getLoginInfo(mContext, "username");


        name = mOrderName.getText().toString().trim();

        idCard = mOrderIdcard.getText().toString().trim();
        city = mOrderCity.getText().toString().trim();

        countryCode = mOrderCountry.getText().toString().trim();

        address = mOrderHouse.getText().toString().trim();

        // The package id is read only when a package name is shown; otherwise netMealId stays ""
        // and validation stops with 请选择套餐.
        if (mOrderPackageName.getText().toString().length() > 0) {
            netMealId = NetworkData.getmComboBean().getId() + "";

        }
        tel = mOrderPhone.getText().toString().trim();

        useArea = mOrderArea.getText().toString().trim();

        appTime = mOrderTime.getText().toString().trim();

        if (!appTime.equals("")) {
            appTime = appTime.replace("-", "");
        }

        // Maps the label to a code: 全天 gives "1", 上午 "2" and 下午 "3". Any other text leaves
        // timeType as "", and it is sent that way.
        if (mOrderDay.getText().toString().trim().equals("全天")) {
            timeType = "1";
        } else if (mOrderDay.getText().toString().trim().equals("上午")) {
            timeType = "2";
        } else if (mOrderDay.getText().toString().trim().equals("下午")) {
            timeType = "3";
        }

        // If neither radio button is checked, isInstation stays "" and the check further down
        // stops the submit.
        if (mOrderIsInstallation.isChecked()) {
            isInstation = "1";
        }
        if (mOrderNoInstallation.isChecked()) {
            isInstation = "0";

        }

        // Checks run in order and the first failure shows a toast and sends nothing. An empty ID
        // card and one that fails IdcardUtils.validateCard show the same message.
        if (CommonUtils.isEmpty(name)) {
            CommonToast.makeText(mContext,
                    getResources().getString(R.string.jalvinix_toast_isname));
        } else if (CommonUtils.isEmpty(idCard)) {
            CommonToast.makeText(mContext,
                    getResources().getString(R.string.jalvinix_toast_iscard));
        } else if (!IdcardUtils.validateCard(idCard)) {
            CommonToast.makeText(mContext,
                    getResources().getString(R.string.jalvinix_toast_iscard)
            );
        } else if (CommonUtils.isEmpty(city) || city.equals("请选择市区") || cityPosition == -1) {
            CommonToast.makeText(mContext, "请选择市区");

        } else if (CommonUtils.isEmpty(countryCode) || countryCode.equals("请选择区县") || countryPosition == -1) {
            CommonToast.makeText(mContext, "请选择区县");

        } else if (CommonUtils.isEmpty(address)) {

            CommonToast.makeText(mContext, "请输入详细地址");

        } else if (netMealId.equals("")) {

            CommonToast.makeText(mContext, "请选择套餐");


        } else if (CommonUtils.isEmpty(tel)) {
            CommonToast.makeText(mContext,
                    getResources().getString(R.string.jalvinix_toast_isphone)
            );
        } else if (tel.length() < 7 || tel.length() > 15) {

            CommonToast.makeText(mContext,
                    getResources().getString(R.string.jalvinix_toast_iscorrectphone)
            );
        } else if (isInstation.equals("")) {

            CommonToast.makeText(mContext,
                    "请选择是否已安装宽带");
        } else {


            //设置市区id
            String cityCode = mDataBean.getCitys().get(cityPosition).getCitycode();
            countryCode = mDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();

            // Stays disabled until showOrderInfo or onBaseHttpError enables it again, which blocks
            // a second submit while one is in flight.
            mOrderPost.setEnabled(false);

            //提交
            showDialog();

            mPresenter.postOrderInfo(userName,//用户名
                    name,//姓名
                    idCard,//身份证号
                    cityCode,//城市id
                    countryCode,//区县id
                    address,//详细地址
                    netMealId,//套餐id
                    tel, //手机号码
                    useArea,//使用面积
                    appTime,//预约日期
                    timeType,//时间段
                    isInstation);//是否已安装宽带


        }
    }


    @Override
    public void onBaseLocalError(String errorMsg) {

    }

    @Override
    public void onBaseHttpError(String errorMsg) {
        // Enables the button again so the user can retry after a network failure.
        mOrderPost.setEnabled(true);

    }

    /**
     * Also wired by the generated ViewBinder. Submit adds its own isFastDoubleClick guard on top
     * of the binder's debounce.
     */
    @OnClick({R.id.huishorder_post, R.id.order_city, R.id.order_country, R.id.order_package_name, R.id.order_day, R.id.order_time, R.id.order_package, R.id.order_package_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huishorder_post:
                if (!CommonUtils.isFastDoubleClick()) {
                    postOrder();

                }
                break;
            case R.id.order_city:
                // The soft keyboard is hidden before each picker opens.
                hideKeyboard();
                selectCity();
                break;
            case R.id.order_country:
                hideKeyboard();
                selectCountry();
                break;
            case R.id.order_day:
                hideKeyboard();
                selectDay();
                break;
            case R.id.order_package:
            case R.id.order_package_ll:
            case R.id.order_package_name:
                // The package choice is not passed back as a result; ComboSelectActivity's choice
                // is read from NetworkData in onResume.
                startActivity(new Intent(this, ComboSelectActivity.class));
                break;
            case R.id.order_time:
                hideKeyboard();
                selectTime();
                break;

        }
    }


    /*选择地市*/
    private void selectCity() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Acts only when a different city is picked. The county then goes back to its
                // prompt text and -1, so an index from the old city's list is never used. For
                // example, with city 0 and county 3 set, picking city 2 sets countryPosition to
                // -1.
                if (options1 != cityPosition) {
                    cityPosition = options1;
                    //返回的分别是三个级别的选中位置
                    String tx = citys.get(options1);
                    mOrderCity.setText(tx);

                    mOrderCountry.setText("请选择区县");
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
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(citys);
        pvOptions.show();
    }

    /*选择区县*/
    private void selectCountry() {
        // Rebuilt on each open from the city that is selected at that moment, so the list always
        // matches cityPosition.
        countryes.clear();

        if (cityPosition != -1) {

            for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : mDataBean.getCitys().get(cityPosition).getCountryes()) {
                countryes.add(countryesBean.getCountryname());
            }
        } else {
            // The placeholder appears only while cityPosition is -1. Picking it leaves the county
            // text unchanged, and postOrder still stops at the city check.
            countryes.add("请先选择市区");
        }


        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking the county that is already selected changes nothing.
                if (options1 != countryPosition) {
                    countryPosition = options1;
                    //返回的分别是三个级别的选中位置
                    String tx = countryes.get(options1);
                    if (!tx.equals("请先选择市区")) {
                        mOrderCountry.setText(tx);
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
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(countryes);
        pvOptions.show();
    }

    /*选择预约时间*/
    private void selectTime() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar beginTime = Calendar.getInstance();
        // The range starts at today's date and ends at a fixed date, so earlier days cannot be
        // chosen.
        beginTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar emdTime = Calendar.getInstance();
        emdTime.set(2023, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Formats the date as yyyy-MM-dd, the dashed form postOrder expects before it
                // strips the dashes.
                String timeStr = getTime(date);
                mOrderTime.setText(timeStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setContentSize(20)
                .setTitleText("预约时间")
                .setDate(calendar)
                .setRangDate(beginTime, emdTime)
                .setBackgroundId(0x66000000)

                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call, using the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /*选择时间段*/
    private void selectDay() {
        // A fixed-size list view over the resource array, used only to feed the picker.
        final List<String> timetypeList = Arrays.asList(timetype);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = timetypeList.get(options1);
                mOrderDay.setText(tx);

            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000)

                .build();
        pvOptions.setPicker(timetypeList);
        pvOptions.show();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        // Builds the Dagger component on top of the app component and injects this activity's
        // dependencies.
        DaggerJalvinixNetworkcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /*订单提交返回*/
    @Override
    public void showOrderInfo(String mOrderInfo) {
        // The button is enabled and the dialog dismissed before parsing, so a malformed response
        // still leaves the form usable.
        mOrderPost.setEnabled(true);

        dismissDialog();

        try {
            JSONObject object = new JSONObject(mOrderInfo);

            // Only the code string "0001" counts as success; any other code shows the response's
            // message field as a toast.
            if (object.optString("code").equals("0001")) {
                //提交成功
                NetworkData.setmComboBean(new ComboSelectedBean());
                OrderActivity.this.finish();
                startActivity(new Intent(this, SubmitSuccessActivity.class));

            } else {
                CommonToast.makeText(mContext, object.optString("message"));
            }
        } catch (
                JSONException e)

        {
            // A response that is not valid JSON is only logged, and no toast or navigation
            // follows.
            e.printStackTrace();
        }
    }

}
