/*
 * Collects a broadband new-installation appointment: customer name, phone, ID card, date, time
 * slot, city and district, address, remark, and one package chosen from two horizontal lists. On
 * create it parses a bundled JSON of cities and districts, fills default labels, and asks the
 * presenter for package data. That data is filtered by the chosen city's code into the two lists
 * by mealType "1" or "2". Submitting goes through mHandler: judgeData validates the views and
 * stores the values in the input fields, then a later message builds the request map for the
 * presenter. Presenter callbacks clear the loading view, re-enable the title button and open the
 * success screen on result "0".
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter.InstallationAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent.DaggerJalvinixHomecomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.InstallationBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.MealInfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ShanxiDataBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixInstallationPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixInstallationContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DataUtils;
import com.jalvinix.shanxi.utils.IdcardUtils;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JalvinixInstallationActivity extends BaseMethodsActivity<JalvinixInstallationPresenterImpl> implements IJalvinixInstallationContract.View {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.installation_name_et)
    EditText installationNameEt;
    @Bind(R.id.installation_phone_et)
    EditText installationPhoneEt;
    @Bind(R.id.installation_cardmsg_et)
    EditText installationCardmsgEt;
    @Bind(R.id.installation_timeselect_tv)
    TextView installationTimeselectTv;
    @Bind(R.id.installation_timetypeselect_tv)
    TextView installationTimetypeselectTv;
    @Bind(R.id.installation_typeselect_rv)
    RecyclerView installationTypeselectRv;
    @Bind(R.id.installation_typeselect2_rv)
    RecyclerView installationTypeselect2Rv;
    @Bind(R.id.installation_province_tv)
    TextView installationProvinceTv;
    @Bind(R.id.installation_installcity_tv)
    TextView installationInstallcityTv;
    @Bind(R.id.installation_installcountry_tv)
    TextView installationInstallcountryTv;
    @Bind(R.id.installation_locate_et)
    EditText installationLocateEt;
    @Bind(R.id.huishtitle_right_ll)
    LinearLayout huishtitleRightLl;
    @Bind(R.id.installation_content_et)
    EditText installationContentEt;
    @Bind(R.id.jalvinix_loading)
    View jalvinixLoading;
    @Bind(R.id.installation_type_ll)
    LinearLayout installationTypeLl;
    @Bind(R.id.installation_type2_ll)
    LinearLayout installationType2Ll;

    /**
     * One adapter shows the mealType "1" packages and the other the mealType "2" packages. A click
     * in either list clears the other's selection, so at most one package is selected. Both
     * adapters stay null until showMealInfoView calls initRefreshData.
     */
    InstallationAdapter installationAdapter;
    InstallationAdapter installationAdapter2;
    /**
     * Loaded from a string-array resource in initView; entry 0 is the default label, and judgeData
     * turns the labels into the codes "1", "2" or "3".
     */
    String[] timetype;
    /**
     * Parsed from R.string.shanxi_data; citys is filled in the same order, so cityPosition and
     * countryPosition index straight into this bean.
     */
    ShanxiDataBean shanxiDataBean;

    /**
     * Rebuilt in place by showMealInfoView; the adapters are built on these same list instances,
     * so clearing and refilling them changes what the lists show.
     */
    List<InstallationBean> dataList = new ArrayList<>();
    List<InstallationBean> dataList2 = new ArrayList<>();

    String[] bandType = new String[]{"100M", "200M"};
    String[] bandPrice = new String[]{"1260元/年", "1560元/年"};

    String[] bandType2 = new String[]{"100M", "200M"};
    String[] bandPrice2 = new String[]{"1260元/年", "1560元/年"};

    /**
     * citys is filled once from shanxiDataBean, while countryes is cleared and refilled each time
     * the district picker opens.
     */
    List<String> citys = new ArrayList<>();
    List<String> countryes = new ArrayList<>();

    /**
     * -1 means nothing chosen. initView sets cityPosition to 0, making the first city the default;
     * countryPosition goes back to -1 whenever the city changes, and judgeData rejects -1.
     */
    int cityPosition = -1;
    int countryPosition = -1;

    /**
     * Set by judgeData only after every check passes, then read when message 10002 builds the
     * request map, including when showAccessToen resends it.
     */
    private String inputName;
    private String inputPhone;
    private String inputCard;
    private String inputTimeType;
    private int inputBandWidth;
    private String inputCountry;
    private String inputCity;
    private String inputLocat;
    private String inputContent;
    private String inputBandType;
    private String inputTime;

    /**
     * Starts as an empty bean and is replaced by showMealInfo; showMealInfoView reads its rows.
     */
    private MealInfoBean bean = new MealInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvinix_installation);
        // Views must be bound before the init calls below, because each of them reads or writes
        // the bound views.
        ButterKnife.bind(this);

        initStatusBarUtil(this);
        // The view is attached before initMealInfo, so the presenter can call showMealInfo back
        // into this activity.
        mPresenter.attachView(this);
        initHeaderView();
        initEtTouch();
        initView();
        initMealInfo();

    }

    private void initMealInfo() {
        // Message 10001 shows the loading view and requests the package data for the cached
        // username. It runs on the handler's next turn, after onCreate has returned.
        mHandler.sendEmptyMessage(10001);
    }

    private void initView() {
        // Must run before citys.get(cityPosition) below, which needs the list already filled; a
        // city list with no entries would make that get throw.
        initCityData();
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);
        // The province label comes from the saved "PositionProvince" config value when it is not
        // empty; otherwise it falls back to the built-in province name.
        if (!CommonUtils.isEmpty(sp.getConfigInfo(mContext, "PositionProvince"))) {
            installationProvinceTv.setText(sp.getConfigInfo(mContext, "PositionProvince"));
        } else {
            installationProvinceTv.setText("山西省");
        }
        // The default date label is today. judgeData later removes every "-" from this text, so a
        // yyyy-MM-dd value is sent as yyyyMMdd.
        installationTimeselectTv.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
        installationTimetypeselectTv.setText(timetype[0]);
        cityPosition = 0;
        String tx = citys.get(cityPosition);
        installationInstallcityTv.setText(tx);
        // A placeholder that judgeData rejects by exact text match, together with countryPosition
        // still being -1.
        installationInstallcountryTv.setText("请选择区县");
    }

    private void initCityData() {
        String shanxiData = mContext.getResources().getString(R.string.shanxi_data);
        // Gson maps the JSON into ShanxiDataBean, and each city's name is appended in JSON order.
        shanxiDataBean = new Gson().fromJson(shanxiData, ShanxiDataBean.class);
        for (ShanxiDataBean.CitysBean citysBean : shanxiDataBean.getCitys()) {
            citys.add(citysBean.getCityname());
        }
    }

    private void initRefreshData() {
        // Creates new layout managers and adapters on every call, dropping the old ones.
        // showMealInfoView calls it on the first load and after every city change, so any earlier
        // package selection is lost.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        installationTypeselectRv.setLayoutManager(linearLayoutManager);
        installationTypeselectRv.setLayoutManager(linearLayoutManager);
        installationAdapter = new InstallationAdapter(dataList, mContext);
        installationTypeselectRv.setAdapter(installationAdapter);
        installationAdapter.setOnItemClickListener(new InstallationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Selecting here sets this list's position and puts the other list at -1. Both
                // adapters are notified so both highlights redraw.
                installationAdapter.setSelectedPosition(postion);
                installationAdapter2.setSelectedPosition(-1);
                installationAdapter.notifyDataSetChanged();
                installationAdapter2.notifyDataSetChanged();
            }
        });

        LinearLayoutManager linearLayoutManager2 = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        installationTypeselect2Rv.setLayoutManager(linearLayoutManager2);
        installationAdapter2 = new InstallationAdapter(dataList2, mContext);
        installationTypeselect2Rv.setAdapter(installationAdapter2);
        installationAdapter2.setOnItemClickListener(new InstallationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Mirror of the first list's listener: this list takes the selection and the first
                // list goes back to -1.
                installationAdapter2.setSelectedPosition(postion);
                installationAdapter.setSelectedPosition(-1);
                installationAdapter.notifyDataSetChanged();
                installationAdapter2.notifyDataSetChanged();
            }
        });
    }


    private void initEtTouch() {
        // Name, phone and card fields are each passed a limit (12, 11 and 18) to CommonUtils. The
        // address and remark fields get a different CommonUtils setting.
        initViewTouch(installationNameEt);
        CommonUtils.setEditTextInhibitInputSpace(installationNameEt, 12, false);
        CommonUtils.setEditTextInhibitInputSpace(installationPhoneEt, 11, true);
        CommonUtils.setEditTextInhibitInputSpace(installationCardmsgEt, 18, true);
        CommonUtils.setEditTextHaveInputSpace(installationLocateEt, false);
        CommonUtils.setEditTextHaveInputSpace(installationContentEt, false);
    }

    private void initHeaderView() {
        // The back image finishes the activity, and the title is centred in the header.
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "宽带新装预约", Constants.Position.CENTER, null);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the Dagger component from the app component and injects this activity's
        // dependencies.
        DaggerJalvinixHomecomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @OnClick({R.id.huishinstallation_post, R.id.installation_installcity_tv, R.id.installation_installcountry_tv, R.id.installation_timeselect_tv, R.id.installation_timetypeselect_tv})
    public void onViewClicked(View view) {
        // Every case is gated by CommonUtils.isFastDoubleClick. Picker cases hide the keyboard
        // first and post the picker 200 ms later on mHandler, so the picker opens after the
        // keyboard has gone.
        switch (view.getId()) {
            case R.id.huishinstallation_post:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Submit does not validate here; message 10000 runs judgeData on the handler's
                    // next turn.
                    mHandler.sendEmptyMessage(10000);
                }
                break;
            case R.id.installation_installcity_tv:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcity();
                        }
                    }, 200);
                }
                break;
            case R.id.installation_installcountry_tv:
                if (!CommonUtils.isFastDoubleClick()) {
                    hideKeyboard();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectcountry();
                        }
                    }, 200);
                }
                break;
            case R.id.installation_timeselect_tv:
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
            case R.id.installation_timetypeselect_tv:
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


    // 10000: validate input, 10001: load meal info, 10002: submit the order
    private Handler mHandler = new Handler() {

        // A Handler built with no arguments uses the looper of the thread that created it. It is
        // created as a field while the activity is constructed, so these cases run on that thread
        // and may touch the views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    judgeData();
                    break;
                case 10001:
                    // The loading overlay stays until showMealInfo calls either setFinishView or
                    // setErrorView.
                    setLoadingView(jalvinixLoading);
                    mPresenter.getMealInfo(sp.getCacheInfo(mContext, "username"));
                    break;
                case 10002:
                    // The title-right layout is disabled while the request is pending.
                    // showPostSubmitInstallation and onBaseHttpError enable it again.
                    huishtitleRightLl.setEnabled(false);
                    // cityCode and districtCode carry codes from shanxiDataBean, not the displayed
                    // names. timeQuantum is "1", "2" or "3", and bandWidth is the int taken from
                    // the selected package.
                    Map<String, Object> map = new HashMap<>();
                    map.put("username", sp.getCacheInfo(mContext, "username"));
                    map.put("orderType", "new");
                    map.put("mealType", inputBandType);
                    map.put("bandWidth", inputBandWidth);
                    map.put("name", inputName);
                    map.put("telNum", inputPhone);
                    map.put("idCard", inputCard);
                    map.put("appointmentTime", inputTime);
                    map.put("timeQuantum", inputTimeType);
                    map.put("cityCode", inputCity);
                    map.put("districtCode", inputCountry);
                    map.put("address", inputLocat);
                    map.put("remark", inputContent);

                    // The dialog is dismissed in showPostSubmitInstallation.
                    showDialog();
                    mPresenter.postSubmitInstallation(map);
                    break;
            }
        }

    };

    /**
     * Picking the city already at cityPosition changes nothing. Picking another one shows its
     * name, puts the district back to the placeholder and -1, and refilters the package lists for
     * the new city's code. Example: with cityPosition 0, choosing index 2 shows citys.get(2), sets
     * countryPosition to -1 and rebuilds both lists.
     */
    private void selectcity() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 != cityPosition) {
                    cityPosition = options1;
                    String tx = citys.get(options1);
                    installationInstallcityTv.setText(tx);
                    installationInstallcountryTv.setText("请选择区县");
                    countryPosition = -1;
                    showMealInfoView();
                }
            }
        }).setContentTextSize(20)
                .setDividerColor(0xFF888888)
                .setSelectOptions(0).setTitleText("请选择市区")
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000)
                .build();
        // The picker lists citys in the same order as shanxiDataBean's cities, which is why
        // options1 can be stored as cityPosition.
        pvOptions.setPicker(citys);
        pvOptions.show();
    }

    private void selectcountry() {
        // Rebuilt on each open from the districts of the city at cityPosition. With cityPosition
        // -1 it holds a single prompt entry; choosing that entry records index 0 but leaves the
        // district label unchanged.
        countryes.clear();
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
                //返回的分别是三个级别的选中位置
                if (options1 != countryPosition) {
                    countryPosition = options1;

                    String tx = countryes.get(options1);
                    if (!tx.equals("请先选择市区")) {
                        installationInstallcountryTv.setText(tx);
                    }
                }
            }
        }).setContentTextSize(20)
                .setDividerColor(0xFF888888)
                .setSelectOptions(0).setTitleText("请选择区县")
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(countryes);
        pvOptions.show();

    }

    private void initTimePicker() {
        // The allowed range starts at today's year, month and day and ends at a fixed end date,
        // with today preselected. The setType flags show only the year, month and day columns.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2023, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as yyyy-MM-dd through getTime, the same shape
                // judgeData expects when it strips the hyphens.
                installationTimeselectTv.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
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
        // A new SimpleDateFormat is built per call using the default locale. Only the date part is
        // kept, and the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void selectTimetype() {
        // Arrays.asList wraps timetype directly. Unlike the city and district pickers, the label
        // is rewritten even when the same entry is chosen again.
        final List<String> timetypeList = Arrays.asList(timetype);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = timetypeList.get(options1);
                installationTimetypeselectTv.setText(tx);
            }
        }).setContentTextSize(20)
                .setDividerColor(0xFF888888)
                .setSelectOptions(0)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setBackgroundId(0x66000000)
                .build();
        pvOptions.setPicker(timetypeList);
        pvOptions.show();
    }

    /**
     * Checks run in this order: package, name, phone present, phone length, card present, card
     * valid, city, district, address. The first failure shows a toast and returns. The remark may
     * be empty. Only the package fields are stored before the remaining checks run; all other
     * input fields are set only once every check passes.
     */
    private void judgeData() {
        String name = installationNameEt.getText().toString().trim();
        String phone = installationPhoneEt.getText().toString().trim();
        String card = installationCardmsgEt.getText().toString().trim();
        String time = installationTimeselectTv.getText().toString().trim();
        String timetype = installationTimetypeselectTv.getText().toString().trim();

        String city = installationInstallcityTv.getText().toString().trim();
        String country = installationInstallcountryTv.getText().toString().trim();
        String locate = installationLocateEt.getText().toString().trim();
        String content = installationContentEt.getText().toString().trim();

        // The first list wins when it has a selection. Because a click in one list clears the
        // other, normally only one of the two is set.
        if (installationAdapter != null && installationAdapter.getSelectedPosition() != -1) {
            inputBandType = dataList.get(installationAdapter.getSelectedPosition()).getMealType();
            inputBandWidth = dataList.get(installationAdapter.getSelectedPosition()).getBandWidth();
        } else if (installationAdapter2 != null && installationAdapter2.getSelectedPosition() != -1) {
            inputBandType = dataList2.get(installationAdapter2.getSelectedPosition()).getMealType();
            inputBandWidth = dataList2.get(installationAdapter2.getSelectedPosition()).getBandWidth();
        } else {
            CommonToast.makeText(mContext, "请选择套餐");
            return;
        }

        if (CommonUtils.isEmpty(name)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isname));
            return;
        }

        if (CommonUtils.isEmpty(phone)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isphone));
            return;
        }

        // Only the length is checked, over an inclusive range: 7 and 15 characters pass, while 6
        // or 16 are rejected.
        if (phone.length() < 7 || phone.length() > 15) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscorrectphone));
            return;
        }

        if (CommonUtils.isEmpty(card)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
            return;
        }

        // A card that is present but fails IdcardUtils.validateCard shows the same toast as an
        // empty card.
        if (!IdcardUtils.validateCard(card)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
            return;
        }

        // A city counts as chosen only if the label is not empty, is not the prompt text and
        // cityPosition is set.
        if (CommonUtils.isEmpty(city) || city.equals("请选择市区") || cityPosition == -1) {
            CommonToast.makeText(mContext, "请选择市区");
            return;
        }

        if (CommonUtils.isEmpty(country) || country.equals("请选择区县") || countryPosition == -1) {
            CommonToast.makeText(mContext, "请选择区县");
            return;
        }

        if (CommonUtils.isEmpty(locate)) {
            CommonToast.makeText(mContext, "请输入详细地址");
            return;
        }

        inputName = name;
        inputPhone = phone;
        inputCard = card;
        inputTime = time.replace("-", "");
        // Maps the slot label to a code: "全天" to "1", "上午" to "2", "下午" to "3". A label matching
        // none of them leaves inputTimeType at its previous value, which starts as null.
        if (timetype.equals("全天")) {
            inputTimeType = "1";
        } else if (timetype.equals("上午")) {
            inputTimeType = "2";
        } else if (timetype.equals("下午")) {
            inputTimeType = "3";
        }
        // Codes are looked up through the stored indices, not through the label text, so labels
        // and indices must stay in sync through the pickers.
        inputCity = shanxiDataBean.getCitys().get(cityPosition).getCitycode();
        inputCountry = shanxiDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();
        inputLocat = locate;
        inputContent = content;

        // Message 10002 builds the request from the fields just stored.
        mHandler.sendEmptyMessage(10002);

    }

    @Override
    public void onBaseHttpError(String msg) {
        // Only the title-right layout is enabled again here; the message is not shown.
        huishtitleRightLl.setEnabled(true);
    }

    @Override
    public void onBaseLocalError(String msg) {
    }


    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        // The token is cached under "jalvinix_accessToken", and message 10002 sends the submission
        // again, rebuilding the map from the stored input fields.
        sp.saveCacheInfo(mContext, "jalvinix_accessToken", jalvinixAccessToekn);
        mHandler.sendEmptyMessage(10002);
    }

    @Override
    public void showMealInfo(MealInfoBean mealInfoBean) {
        // A null bean shows an error view whose click calls initMealInfo, which shows loading and
        // requests the package data again.
        if (mealInfoBean != null) {
            setFinishView(jalvinixLoading);
            bean = mealInfoBean;
            showMealInfoView();

        } else {
            setErrorView(jalvinixLoading, "网络异常,请点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initMealInfo();
                }
            });
        }
    }


    @Override
    public void showPostSubmitInstallation(String result) {
        huishtitleRightLl.setEnabled(true);
        dismissDialog();
        // Only the result "0" opens PostSuccessActivity and closes this screen; any other value
        // shows a toast through the application context.
        if (result.equals("0")) {
            startActivity(new Intent(mContext, PostSuccessActivity.class));
            finish();
        } else {
            CommonToast.makeText(MyApplication.getContext(), getResources().getString(R.string.jalvinix_postorder_error));
        }
    }

    private void showMealInfoView() {
        // Keeps only rows whose cityCode equals the code of the city at cityPosition. mealType "1"
        // rows go to dataList, "2" rows go to dataList2, and other types are dropped. Example:
        // three matching rows with types "1", "2" and "3" give one entry in each list, and the
        // third row is ignored.
        dataList.clear();
        dataList2.clear();
        for (MealInfoBean.DataBean.RowsBean rowsBean : bean.getData().getRows()) {


            if (shanxiDataBean.getCitys().get(cityPosition).getCitycode().equals(rowsBean.getCityCode())) {

                if (rowsBean.getMealType().equals("1")) {
                    // Each InstallationBean copies unit, price, mealCycle and bandWidth from the
                    // row. judgeData later reads mealType and bandWidth from it.
                    InstallationBean bean = new InstallationBean();
                    bean.setMealType("1");
                    bean.setUnit(rowsBean.getUnit());
                    bean.setPrice(rowsBean.getPrice());
                    bean.setMealCycle(rowsBean.getMealCycle());
                    bean.setBandWidth(rowsBean.getBandWidth());
                    dataList.add(bean);
                } else if (rowsBean.getMealType().equals("2")) {
                    InstallationBean bean = new InstallationBean();
                    bean.setMealType("2");
                    bean.setUnit(rowsBean.getUnit());
                    bean.setPrice(rowsBean.getPrice());
                    bean.setMealCycle(rowsBean.getMealCycle());
                    bean.setBandWidth(rowsBean.getBandWidth());
                    dataList2.add(bean);
                }
            }
        }
        // New adapters are bound to the lists just filled, so every refilter starts with no
        // package selected.
        initRefreshData();
        // An empty list hides its whole section. In every branch both selections end at -1, so the
        // user has to choose a package again after each city change.
        if (dataList.size() == 0) {
            installationTypeLl.setVisibility(View.GONE);
            installationAdapter.setSelectedPosition(-1);

        } else {
            installationTypeLl.setVisibility(View.VISIBLE);
            installationAdapter.setSelectedPosition(-1);

        }

        if (dataList2.size() == 0) {
            installationType2Ll.setVisibility(View.GONE);
            installationAdapter2.setSelectedPosition(-1);
        } else {
            installationType2Ll.setVisibility(View.VISIBLE);

            if (installationAdapter.getSelectedPosition() == -1) {
                installationAdapter2.setSelectedPosition(-1);
            } else {
                installationAdapter2.setSelectedPosition(-1);
            }

        }

        // Both adapters are notified so the lists redraw with the new rows and the cleared
        // selection.
        installationAdapter.notifyDataSetChanged();
        installationAdapter2.notifyDataSetChanged();
    }
}
