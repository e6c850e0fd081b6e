/*
 * Collects a move-appointment order (name, phone, ID card, old and new city, district and address,
 * date, time slot and remark), checks it and hands it to the presenter for submission. A tap on
 * the post control passes a fast-double-click guard and then posts message 10000 to mHandler,
 * which runs judgeData. When every check passes, judgeData copies the values into the input
 * fields, turns picker indices into codes from the bundled area data, and sends 10002. That
 * message builds the request map and calls the presenter, whose callbacks re-enable the header
 * control and either open the success screen or show an error toast. The city and district pickers
 * share state through the position indices: changing a city resets its district to -1, and
 * judgeData rejects any -1.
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixSwichMachinePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixSwitchMachineContract;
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

/**
 * Serves as the View side of IJalvinixSwitchMachineContract. mPresenter, sp and mContext are
 * inherited rather than declared here, and mPresenter is injected by setupActivityComponent before
 * onCreate attaches this view to it.
 */
public class JalvinixSwitchMachineActivity extends BaseMethodsActivity<JalvinixSwichMachinePresenterImpl> implements IJalvinixSwitchMachineContract.View {

    @Bind(R.id.headerView)
    View headerView;
    /**
     * Disabled while a submission is in flight so it cannot start a second one, and re-enabled by
     * showPostSubmitSwitchmachine or onBaseHttpError.
     */
    @Bind(R.id.huishtitle_right_ll)
    LinearLayout huishtitleRightLl;
    @Bind(R.id.switchma_name_et)
    EditText switchmaNameEt;
    @Bind(R.id.switchma_phone_et)
    EditText switchmaPhoneEt;
    @Bind(R.id.switchma_card_et)
    EditText switchmaCardEt;
    /**
     * The four city and district views are TextViews, not EditTexts: only the pickers write to
     * them, and each starts out showing a placeholder set in initView.
     */
    @Bind(R.id.switchma_oldcity_et)
    TextView switchmaOldcityEt;
    @Bind(R.id.switchma_oldcountry_et)
    TextView switchmaOldcountryEt;
    @Bind(R.id.switchma_oldlocate_et)
    EditText switchmaOldlocateEt;
    @Bind(R.id.switchma_newcity_et)
    TextView switchmaNewcityEt;
    @Bind(R.id.switchma_newcountry_et)
    TextView switchmaNewcountryEt;
    @Bind(R.id.switchma_newlocate_et)
    EditText switchmaNewlocateEt;
    @Bind(R.id.switchma_time_et)
    TextView switchmaTimeEt;
    @Bind(R.id.switchma_timetype_et)
    TextView switchmaTimetypeEt;
    @Bind(R.id.switchma_content_et)
    EditText switchmaContentEt;

    /**
     * Validated values written by judgeData and read by the 10002 handler case. The city and
     * district fields hold codes looked up in shanxiDataBean, not the names shown on screen.
     */
    private String inputName;
    private String inputPhone;
    private String inputCard;
    private String inputOldCity;
    private String inputOldCountry;
    private String inputOldLocat;
    private String inputNewCity;
    private String inputNewCountry;
    private String inputNewLocat;
    private String inputTime;
    private String inputTimeType;
    private String inputContent;

    /**
     * Parsed once in initCityData. citys is filled in the same order as its city list, so an index
     * chosen in the city picker can be used on getCitys() directly.
     */
    ShanxiDataBean shanxiDataBean;
    List<String> citys = new ArrayList<>();
    /**
     * Rebuilt on every opening of the district picker, for whichever side (old or new) is being
     * edited.
     */
    List<String> countryes = new ArrayList<>();
    /**
     * -1 means nothing has been picked yet. The district indices go back to -1 whenever their city
     * changes, and judgeData refuses to submit while any of the four is -1.
     */
    int cityOldPosition = -1;
    int countryOldPosition = -1;
    int cityNewPosition = -1;
    int countryNewPosition = -1;

    /**
     * Loaded from resources in initView. Index 0 is the default slot shown on screen, so the array
     * must not be empty.
     */
    String[] timetype;

    // 10000: validate input, 10001: fetch access token, 10002: submit the order
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each step goes through the message queue, so validation and submission run in a
            // later pass of the main looper rather than inside the click callback.
            switch (msg.what) {
                case 10000:
                    judgeData();
                    break;
                case 10001:
                    showDialog();
                    // The token reply comes back through showAccessToen, which stores it and then
                    // sends 10002 to continue with the submission.
                    mPresenter.getAccessToken();
                    break;
                case 10002:
                    // Disabled before the request is built, so the header control stays inert
                    // until a result or an HTTP error callback turns it back on.
                    huishtitleRightLl.setEnabled(false);
                    Map<String, String> map = new HashMap<>();
                    // The account name comes from the cached preferences, not from the form.
                    map.put("username", sp.getCacheInfo(mContext, "username"));
                    map.put("orderType", "move");
                    map.put("name", inputName);
                    map.put("telNum", inputPhone);
                    map.put("idCard", inputCard);
                    // inputTime is the picked date with its dashes removed, so a yyyy-MM-dd string
                    // is sent as yyyyMMdd digits.
                    map.put("appointmentTime", inputTime);
                    // Holds "1", "2" or "3", as chosen by judgeData from the slot text.
                    map.put("timeQuantum", inputTimeType);
                    map.put("oldCityCode", inputOldCity);
                    map.put("oldDistrictCode", inputOldCountry);
                    map.put("oldAddress", inputOldLocat);
                    map.put("newCityCode", inputNewCity);
                    map.put("newDistrictCode", inputNewCountry);
                    map.put("newAddress", inputNewLocat);
                    map.put("remark", inputContent);
                    showDialog();
                    mPresenter.postSubmitSwitchmachine(map);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvinix_switch_machine);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Must run after ButterKnife.bind, because presenter callbacks touch the bound views, such
        // as huishtitleRightLl.
        mPresenter.attachView(this);

        initHeaderView();

        initEtTouch();

        initView();
    }

    private void initView() {

        //initalize the datas of the area
        initCityData();

        // Read before switchmaTimetypeEt is set two lines below, because that line shows element 0
        // of this array.
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);

        // The date field starts at today, which is also the earliest day the time picker allows.
        switchmaTimeEt.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
        switchmaTimetypeEt.setText(timetype[0]);
        switchmaOldcityEt.setText("请选择市区");
        switchmaOldcountryEt.setText("请选择区县");
        switchmaNewcityEt.setText("请选择市区");
        switchmaNewcountryEt.setText("请选择区县");
    }

    private void initCityData() {
        // The area list is a JSON string resource parsed with Gson. Every city name is copied into
        // citys, keeping the bean's order so that picker indices match.
        String shanxiData = mContext.getResources().getString(R.string.shanxi_data);
        shanxiDataBean = new Gson().fromJson(shanxiData, ShanxiDataBean.class);
        for (ShanxiDataBean.CitysBean citysBean : shanxiDataBean.getCitys()) {
            citys.add(citysBean.getCityname());
        }
    }

    private void initEtTouch() {
        // Name, phone and card use the space-inhibiting helper, each with its own numeric argument
        // (12, 11 and 18). The two address fields and the remark use the other helper instead.
        initViewTouch(switchmaNameEt);
        CommonUtils.setEditTextInhibitInputSpace(switchmaNameEt, 12, false);
        CommonUtils.setEditTextInhibitInputSpace(switchmaPhoneEt, 11, true);
        CommonUtils.setEditTextInhibitInputSpace(switchmaCardEt, 18, true);
        CommonUtils.setEditTextHaveInputSpace(switchmaOldlocateEt, false);
        CommonUtils.setEditTextHaveInputSpace(switchmaNewlocateEt, false);
        CommonUtils.setEditTextHaveInputSpace(switchmaContentEt, false);
    }

    private void initHeaderView() {
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "移机预约", Constants.Position.CENTER, null);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // The generated Dagger component injects mPresenter into this activity.
        DaggerJalvinixHomecomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @OnClick({R.id.huishswitchmachine_post, R.id.switchma_newcity_et, R.id.switchma_newcountry_et, R.id.switchma_oldcity_et,
            R.id.switchma_oldcountry_et, R.id.switchma_time_et, R.id.switchma_timetype_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huishswitchmachine_post:
                // The guard drops repeated taps that come in quick succession. Without it, one
                // double tap could queue two validations and two submissions.
                if (!CommonUtils.isFastDoubleClick()) {
                    mHandler.sendEmptyMessage(10000);
                }
                break;
            case R.id.switchma_newcity_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    // The keyboard is hidden first and the picker opens 200 ms later, so the
                    // picker is not drawn while the soft keyboard is still on screen. The same
                    // pattern is used for every picker below.
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcity("new");
                        }
                    }, 200);
                }
                break;
            case R.id.switchma_newcountry_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcountry("new");
                        }
                    }, 200);
                }
                break;
            case R.id.switchma_oldcity_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcity("old");
                        }
                    }, 200);
                }
                break;
            case R.id.switchma_oldcountry_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcountry("old");
                        }
                    }, 200);
                }
                break;
            case R.id.switchma_time_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initTimePicker();
                        }
                    }, 200);
                }
                break;
            case R.id.switchma_timetype_et:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectTimetype();
                        }
                    }, 200);
                }
                break;
        }
    }

    /**
     * position is "old" or "new" and picks which city and district views and indices the selection
     * updates. Any other value leaves everything unchanged.
     */
    private void selectcity(String position) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = citys.get(options1);
                if (position.equals("old")) {
                    // Only an actual change of city clears the district. The district index points
                    // into the previous city's district list, so keeping it could look up the
                    // wrong district or go out of range. Picking the same city again keeps the
                    // district as it was.
                    if(options1!=cityOldPosition) {
                        cityOldPosition = options1;
                        switchmaOldcityEt.setText(tx);
                        switchmaOldcountryEt.setText("请选择区县");
                        countryOldPosition = -1;
                    }
                } else if (position.equals("new")) {
                    if(options1!=cityNewPosition) {
                        cityNewPosition = options1;
                        switchmaNewcityEt.setText(tx);
                        switchmaNewcountryEt.setText("请选择区县");
                        countryNewPosition = -1;
                    }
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
        pvOptions.setPicker(citys);//一级选择器
        pvOptions.show();
    }

    private void selectcountry(String position) {
        // countryes is a field captured by the listener, so the callback reads the list built just
        // now for this opening.
        countryes.clear();

        if (position.equals("old")) {
            if (cityOldPosition != -1) {
                for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : shanxiDataBean.getCitys().get(cityOldPosition).getCountryes()) {
                    countryes.add(countryesBean.getCountryname());
                }
            } else {
                // With no city chosen, the picker shows a single hint entry. The listener ignores
                // that entry, so the district index stays at -1.
                countryes.add("请先选择市区");
            }
        } else if (position.equals("new")) {
            if (cityNewPosition != -1) {
                for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : shanxiDataBean.getCitys().get(cityNewPosition).getCountryes()) {
                    countryes.add(countryesBean.getCountryname());
                }
            } else {
                countryes.add("请先选择市区");
            }
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = countryes.get(options1);
                // Choosing the hint entry does nothing. A real district sets its index and text,
                // and re-picking the same index is skipped.
                if (!tx.equals("请先选择市区")) {
                    if (position.equals("old")) {
                        if(options1!=countryOldPosition) {
                            countryOldPosition = options1;
                            switchmaOldcountryEt.setText(tx);
                        }
                    } else if (position.equals("new")) {
                        if(options1!=countryNewPosition) {
                            countryNewPosition = options1;
                            switchmaNewcountryEt.setText(tx);
                        }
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
        pvOptions.setPicker(countryes);//一级选择器
        pvOptions.show();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // The allowed range runs from today's year, month and day to the fixed end set on endDate.
        // The month argument of Calendar.set is zero-based, so 11 is the twelfth month.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2023, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switchmaTimeEt.setText(getTime(date));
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
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces yyyy-MM-dd, the same shape initView writes and the shape whose dashes judgeData
        // removes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void selectTimetype() {
        // Arrays.asList wraps the resource array with a fixed size. The listener indexes it with
        // the picked option.
        final List<String> timetypeList = Arrays.asList(timetype);

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = timetypeList.get(options1);
                switchmaTimetypeEt.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        pvOptions.setPicker(timetypeList);//一级选择器
        pvOptions.show();
    }

    /**
     * The checks run in a fixed order, and the first failure shows one toast and returns without
     * submitting. Only when all pass are the input fields written and 10002 sent.
     */
    private void judgeData() {
        String name = switchmaNameEt.getText().toString().trim();
        String phone = switchmaPhoneEt.getText().toString().trim();
        String card = switchmaCardEt.getText().toString().trim();
        String oldCity = switchmaOldcityEt.getText().toString().trim();
        String oldCountry = switchmaOldcountryEt.getText().toString().trim();
        String oldLocate = switchmaOldlocateEt.getText().toString().trim();
        String newCity = switchmaNewcityEt.getText().toString().trim();
        String newCountry = switchmaNewcountryEt.getText().toString().trim();
        String newLocate = switchmaNewlocateEt.getText().toString().trim();
        String time = switchmaTimeEt.getText().toString().trim();
        String timetype = switchmaTimetypeEt.getText().toString().trim();
        String content = switchmaContentEt.getText().toString().trim();

        if (CommonUtils.isEmpty(name)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isname));
        } else if (CommonUtils.isEmpty(phone)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isphone));
        } else if (phone.length() < 7 || phone.length() > 15) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscorrectphone));
        } else if (CommonUtils.isEmpty(card)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
        } else if (!IdcardUtils.validateCard(card)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
        } else if (CommonUtils.isEmpty(oldCity) || oldCity.equals("请选择市区") || cityOldPosition == -1) {
            CommonToast.makeText(mContext, "请选择原机所在市区");
        } else if (CommonUtils.isEmpty(oldCountry) || oldCountry.equals("请选择区县") || countryOldPosition == -1) {
            CommonToast.makeText(mContext, "请选择原机所在区县");
        } else if (CommonUtils.isEmpty(oldLocate)) {
            CommonToast.makeText(mContext, "请输入原机详细地址");
        } else if (CommonUtils.isEmpty(newCity) || newCity.equals("请选择市区") || cityNewPosition == -1) {
            CommonToast.makeText(mContext, "请选择新机所在市区");
        } else if (CommonUtils.isEmpty(newCountry) || newCountry.equals("请选择区县") || countryNewPosition == -1) {
            CommonToast.makeText(mContext, "请选择新机所在区县");
        } else if (CommonUtils.isEmpty(newLocate)) {
            CommonToast.makeText(mContext, "请输入新机详细地址");
        } else {
            inputName = name;
            inputPhone = phone;
            inputCard = card;
            // Codes are read from the parsed area data by the stored indices, so the request
            // carries city and district codes rather than the displayed names.
            inputOldCity = shanxiDataBean.getCitys().get(cityOldPosition).getCitycode();
            inputOldCountry = shanxiDataBean.getCitys().get(cityOldPosition).getCountryes().get(countryOldPosition).getCountrycode();
            inputOldLocat = oldLocate;
            inputNewCity = shanxiDataBean.getCitys().get(cityNewPosition).getCitycode();
            inputNewCountry = shanxiDataBean.getCitys().get(cityNewPosition).getCountryes().get(countryNewPosition).getCountrycode();
            inputNewLocat = newLocate;
            inputTime = time.replace("-", "");
            // The slot text is mapped to a code: the first listed text gives "1", the second "2"
            // and the third "3". Text matching none of them leaves inputTimeType as it was before,
            // which is null on the first submit.
            if (timetype.equals("全天")) {
                inputTimeType = "1";
            } else if (timetype.equals("上午")) {
                inputTimeType = "2";
            } else if (timetype.equals("下午")) {
                inputTimeType = "3";
            }
            inputContent = content;

            // Sends 10002 directly, so this path submits without going through the token request
            // in case 10001.
            mHandler.sendEmptyMessage(10002);
        }
    }


    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        // The token is cached under "jalvinix_accessToken" before the submission starts, so the
        // request made by 10002 runs with the token already saved.
        sp.saveCacheInfo(mContext, "jalvinix_accessToken", jalvinixAccessToekn);
        mHandler.sendEmptyMessage(10002);
    }

    @Override
    public void showPostSubmitSwitchmachine(String result) {
        // The control is re-enabled and the dialog dismissed before branching, so both success and
        // failure leave the screen usable.
        huishtitleRightLl.setEnabled(true);
        dismissDialog();
        // The presenter reports success as the string "0". That opens PostSuccessActivity and
        // finishes this screen, and any other result keeps the form and shows the order error
        // toast.
        if (result.equals("0")){
            startActivity(new Intent(mContext, PostSuccessActivity.class));
            finish();
        }else {
            CommonToast.makeText(MyApplication.getContext(),getResources().getString(R.string.jalvinix_postorder_error));
        }
    }

    @Override
    public void onBaseLocalError(String msg) {
    }

    @Override
    public void onBaseHttpError(String msg) {
        // Turning the header control back on lets the user submit again after a network failure.
        huishtitleRightLl.setEnabled(true);
    }
}
