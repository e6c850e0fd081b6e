/*
 * A service-appointment form in a fragment: the header picks a city and county from a JSON string
 * resource, an expandable list shows service groups whose items can be checked, and the footer
 * collects name, phone, ID card, address, date and time slot. Setup runs in initView, and initData
 * posts message 10000, which asks the presenter for the service list; the presenter answers
 * through showWisdomInitData, which binds the adapter. The post button sends 10001 to run
 * judgeData, which validates the form and stores the input fields, then sends 10002 to build the
 * request map for postWisdomData. cityPosition and countryPosition index into shanxiDataBean and
 * hold -1 until a choice is made.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.PostSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ShanxiDataBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.adapter.WisdomAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.appcomponent.DaggerJalvinixWisdomcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.bean.WisdomBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter.JalvinixWisdomPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter.IJalvinixWisdomContract;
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

public class JalvinixWisdomFragment extends BaseMethodsFragment<JalvinixWisdomPresenterImpl> implements IJalvinixWisdomContract.View, View.OnClickListener {


    /**
     * Service list; the header and footer views are attached to it in initView, and its adapter is
     * set later in showWisdomInitData.
     */
    @Bind(R.id.huishhousehold_el)
    ExpandableListView huishhouseholdEl;
    @Bind(R.id.household_rv)
    RelativeLayout householdRv;
    /**
     * Handed to the hosting activity, which switches it between loading, finished and error
     * states.
     */
    @Bind(R.id.jalvinix_loading)
    View jalvinixLoading;
    /**
     * Service groups from the presenter, replaced in showWisdomInitData; each child's isChecked
     * holds the string "Yes" or "No", which judgeData and the click listener compare against.
     */
    private List<WisdomBean.DataBean.RowsBeanXX> householdElGroupBeanList = new ArrayList<>();
    private WisdomAdapter adapter;
    private Button huishwisdomPost;
    private TextView wisdomSelecttimeTv;
    private TextView wisdomSelecttimetypeTv;
    private EditText wisdomFvName;
    private EditText wisdomFvPhone;
    private EditText wisdomFvCard;
    private EditText wisdomFvLocate;
    /**
     * Time-slot labels from a string-array resource; index 0 is the default shown in the footer.
     */
    private String[] timetype;
    /**
     * Parsed once in initCityData; its city order matches citys, so a picker index is also an
     * index into getCitys().
     */
    ShanxiDataBean shanxiDataBean;
    List<String> citys = new ArrayList<>();
    /**
     * Rebuilt each time the county picker opens, from the currently selected city.
     */
    List<String> countryes = new ArrayList<>();
    /**
     * -1 means no city chosen; judgeData rejects the form while either position is -1.
     */
    int cityPosition = -1;
    int countryPosition = -1;
    private TextView wisdomHvProvincetv;
    private TextView wisdomHvCitytv;
    private TextView wisdomHvCountrytv;
    /**
     * The input fields are written only by judgeData after every check passes, and are read when
     * message 10002 builds the request.
     */
    private String inputCity;
    private String inputCountry;
    private String inputSelectCode;
    private String inputName;
    private String inputPhone;
    private String inputCard;
    private String inputLocat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jalvinix_wisdom, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Header and footer are added here, before showWisdomInitData sets the adapter, and both must
     * be bound before initViewData writes their default texts.
     */
    @Override
    protected void initView() {
        ((JalvinixWisdomActivity) mContext).setLoadingView(jalvinixLoading);
        huishhouseholdEl.setGroupIndicator(null);
        // The inflated header is kept so its TextViews can be looked up and wired in
        // initHeaderView.
        View tv_header = LayoutInflater.from(mContext).inflate(R.layout.huishwisdom_headerview, null, false);
        huishhouseholdEl.addHeaderView(tv_header);
        initHeaderView(tv_header);
        View tv_footer = LayoutInflater.from(mContext).inflate(R.layout.huishwisdom_footerview, null, false);
        huishhouseholdEl.addFooterView(tv_footer);
        initFooterView(tv_footer);
        initViewData();
    }

    private void initHeaderView(View tv_header) {
        // Province is fixed text set in initViewData; only city and county are clickable pickers.
        wisdomHvProvincetv = (TextView) tv_header.findViewById(R.id.wisdom_hv_provincetv);
        wisdomHvCitytv = (TextView) tv_header.findViewById(R.id.wisdom_hv_citytv);
        wisdomHvCountrytv = (TextView) tv_header.findViewById(R.id.wisdom_hv_countrytv);
        wisdomHvCitytv.setOnClickListener(this);
        wisdomHvCountrytv.setOnClickListener(this);
    }

    private void initFooterView(View tv_footer) {
        wisdomFvName = (EditText) tv_footer.findViewById(R.id.wisdom_fv_name);
        wisdomFvPhone = (EditText) tv_footer.findViewById(R.id.wisdom_fv_phone);
        wisdomFvCard = (EditText) tv_footer.findViewById(R.id.wisdom_fv_card);
        wisdomFvLocate = (EditText) tv_footer.findViewById(R.id.wisdom_fv_locate);
        wisdomSelecttimeTv = (TextView) tv_footer.findViewById(R.id.wisdom_selecttime_tv);
        wisdomSelecttimetypeTv = (TextView) tv_footer.findViewById(R.id.wisdom_selecttimetype_tv);
        huishwisdomPost = (Button) tv_footer.findViewById(R.id.huishwisdom_post);
        huishwisdomPost.setOnClickListener(this);
        wisdomSelecttimeTv.setOnClickListener(this);
        wisdomSelecttimetypeTv.setOnClickListener(this);
        // Helper calls pass 12, 11 and 18 for name, phone and card; the address field uses a
        // different helper with no length value.
        CommonUtils.setEditTextInhibitInputSpace(wisdomFvName, 12, false);
        CommonUtils.setEditTextInhibitInputSpace(wisdomFvPhone, 11, true);
        CommonUtils.setEditTextInhibitInputSpace(wisdomFvCard, 18, true);
        CommonUtils.setEditTextHaveInputSpace(wisdomFvLocate, false);
        initViewTouch(wisdomFvName);
        initViewTouch(wisdomFvPhone);
        initViewTouch(wisdomFvCard);
        initViewTouch(wisdomFvLocate);
    }

    /**
     * Each of the four fields calls requestFocus in turn, so the address field, wired last, is the
     * one left holding the focus request.
     */
    public void initViewTouch(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch for the EditText's own handling; the listener
                // only turns focusable-in-touch-mode back on.
                editText.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    private void initViewData() {
        // City names must be loaded before any city picker can open.
        initCityData();
        wisdomHvProvincetv.setText("山西省");
        timetype = getResources().getStringArray(R.array.jalvinix_timetype);
        // The date defaults to today, formatted by DataUtils; picked dates later replace it with
        // getTime's yyyy-MM-dd text.
        wisdomSelecttimeTv.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
        wisdomSelecttimetypeTv.setText(timetype[0]);
    }

    private void initCityData() {
        String shanxiData = mContext.getResources().getString(R.string.shanxi_data);
        // Gson maps the JSON resource into ShanxiDataBean; the names are added in list order so
        // picker indexes line up with getCitys().
        shanxiDataBean = new Gson().fromJson(shanxiData, ShanxiDataBean.class);
        for (ShanxiDataBean.CitysBean listBean : shanxiDataBean.getCitys()) {
            citys.add(listBean.getCityname());
        }
    }

    @Override
    protected void initData() {
        // The fetch goes through message 10000 of mHandler, which calls the presenter with the
        // cached username.
        mHandler.sendEmptyMessage(10000);
    }

    @Override
    public void onClick(View v) {
        // Each branch hides the keyboard first; the pickers open after a 200 ms post so the
        // keyboard has time to close before they appear.
        switch (v.getId()) {
            case R.id.huishwisdom_post:
                ((JalvinixWisdomActivity) mContext).hideKeyboard();
                // Validation runs in message 10001 rather than inline.
                mHandler.sendEmptyMessage(10001);
                break;
            case R.id.wisdom_hv_citytv:
                ((JalvinixWisdomActivity) mContext).hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectcity();
                    }
                }, 200);
                break;
            case R.id.wisdom_hv_countrytv:
                ((JalvinixWisdomActivity) mContext).hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectcountry();
                    }
                }, 200);
                break;
            case R.id.wisdom_selecttime_tv:
                ((JalvinixWisdomActivity) mContext).hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initTimePicker();
                    }
                }, 200);
                break;
            case R.id.wisdom_selecttimetype_tv:
                ((JalvinixWisdomActivity) mContext).hideKeyboard();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTimetype();
                    }
                }, 200);
                break;
        }
    }

    /**
     * The picker allows dates from today to a fixed end, and starts on today.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Resets the start to today's year, month and day; the hour and minute from getInstance
        // are kept.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 selects the last month of the year.
        endDate.set(2023, 11, 31);
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wisdomSelecttimeTv.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// year, month and day only
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
                .setContentSize(20)
                .setTitleText("预约时间")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        // Produces dashed year-month-day text; judgeData later strips the dashes for the request.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Arrays.asList wraps timetype without copying, so picker index i is timetype[i]; the picker
     * always opens on index 0, whatever label is shown.
     */
    private void selectTimetype() {
        final List<String> timetypeList = Arrays.asList(timetype);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = timetypeList.get(options1);
                wisdomSelecttimetypeTv.setText(tx);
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


    /**
     * Checks run in order and the first failure shows a toast and returns, so only one message
     * appears per tap; nothing is sent unless every check passes.
     */
    private void judgeData() {
        String city = wisdomHvCitytv.getText().toString().trim();
        String country = wisdomHvCountrytv.getText().toString().trim();
        String name = wisdomFvName.getText().toString().trim();
        String phone = wisdomFvPhone.getText().toString().trim();
        String card = wisdomFvCard.getText().toString().trim();
        String locate = wisdomFvLocate.getText().toString().trim();
        String time = wisdomSelecttimeTv.getText().toString().trim();
        String timetype = wisdomSelecttimetypeTv.getText().toString().trim();

        // The city label starts as a prompt, so both the text and cityPosition are checked.
        if (CommonUtils.isEmpty(city) || city.equals("请选择市区") || cityPosition == -1) {
            CommonToast.makeText(mContext, "请选择市区");
            return;
        }
        // selectcity resets countryPosition to -1 when the city changes, so a new city always
        // needs a new county.
        if (CommonUtils.isEmpty(country) || country.equals("请选择区县") || countryPosition == -1) {
            CommonToast.makeText(mContext, "请选择区县");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the ids of checked children across all groups: if items 3 and 7 are checked, this
        // builds "3,7," and the trailing comma is then dropped to give "3,7".
        for (WisdomBean.DataBean.RowsBeanXX groupBean : householdElGroupBeanList) {
            for (WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX childBean : groupBean.getServiceItem().getRows()) {
                if (childBean.getIsChecked().equals("Yes")) {
                    stringBuilder.append(childBean.getItemId()).append(",");
                }
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // Empty when nothing is checked, including before the service list has loaded.
        if (CommonUtils.isEmpty(stringBuilder.toString())) {
            CommonToast.makeText(mContext, "请选择您需要的服务");
            return;
        }
        if (CommonUtils.isEmpty(name)) {
            CommonToast.makeText(mContext, "请输入您的姓名");
            return;
        }
        if (CommonUtils.isEmpty(phone)) {
            CommonToast.makeText(mContext, "请输入您的联系电话");
            return;
        }
        // Length after trimming must be 7 to 15 inclusive: a 6-digit number is rejected and an
        // 11-digit one passes.
        if (phone.length() < 7 || phone.length() > 15) {
            CommonToast.makeText(mContext, "请输入正确的联系电话");
            return;
        }
        if (CommonUtils.isEmpty(card)) {
            CommonToast.makeText(mContext, "请输入真实有效的身份证信息");
            return;
        }
        if (!IdcardUtils.validateCard(card)) {
            CommonToast.makeText(mContext, "请输入真实有效的身份证信息");
            return;
        }
        if (CommonUtils.isEmpty(locate)) {
            CommonToast.makeText(mContext, "请输入装机地址");
            return;
        }
        // Codes are taken from the bundled data by the stored indexes, not from the displayed
        // label text.
        inputCity = shanxiDataBean.getCitys().get(cityPosition).getCitycode();
        inputCountry = shanxiDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();
        inputSelectCode = stringBuilder.toString();
        inputName = name;
        inputPhone = phone;
        inputCard = card;
        inputLocat = locate;
        // Removing the dashes turns the yyyy-MM-dd text into yyyyMMdd.
        inputTime = time.replace("-", "");
        // Time-slot labels map to request codes: all day is "1", morning "2", afternoon "3".
        if (timetype.equals("全天")) {
            inputTimeType = "1";
        } else if (timetype.equals("上午")) {
            inputTimeType = "2";
        } else if (timetype.equals("下午")) {
            inputTimeType = "3";
        }
        // Submission is done by message 10002, which reads the fields stored above.
        mHandler.sendEmptyMessage(10002);
    }

    private String inputTime;
    private String inputTimeType;

    /**
     * The picker always opens at index 0; choosing the city already selected changes nothing, so
     * the county choice is kept.
     */
    private void selectcity() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 != cityPosition) {
                    cityPosition = options1;
                    String tx = citys.get(options1);
                    wisdomHvCitytv.setText(tx);
                    // A new city clears the county label and index, because county indexes belong
                    // to one city's list.
                    wisdomHvCountrytv.setText("请选择区县");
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

    /**
     * Without a chosen city the list holds only a prompt entry; picking it sets countryPosition to
     * 0 but leaves the label unchanged, and judgeData still stops at the city check first.
     */
    private void selectcountry() {
        countryes.clear();
        if (cityPosition != -1) {
            List<ShanxiDataBean.CitysBean.CountryesBean> countryCodes = shanxiDataBean.getCitys().get(cityPosition).getCountryes();
            for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : countryCodes) {
                countryes.add(countryesBean.getCountryname());
            }
        } else {
            countryes.add("请先选择市区");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Reselecting the current index is ignored, so the label is only rewritten on a
                // real change.
                if (options1 != countryPosition) {
                    countryPosition = options1;
                    String tx = countryes.get(options1);
                    if (!tx.equals("请先选择市区")) {
                        wisdomHvCountrytv.setText(tx);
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


    @Override
    protected void setUpView() {
    }

    /**
     * Must run after the adapter is created in showWisdomInitData, because it registers on that
     * adapter.
     */
    private void setListener() {
        adapter.setOnItemClickListener(new WisdomAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // toggle the checked state of the clicked service item
                WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX householdElChildBean = householdElGroupBeanList.get(groupPosition).getServiceItem().getRows().get(childPosition);
                String child_isChecked = householdElChildBean.getIsChecked();
                // An item reading "No" becomes "Yes"; any other value becomes "No";
                // notifyDataSetChanged then redraws the list.
                if ("No".equals(child_isChecked)) {
                    singleSelectDelete(childPosition, groupPosition, householdElGroupBeanList.get(groupPosition).getServiceItem().getRows());
                } else {
                    householdElGroupBeanList.get(groupPosition).getServiceItem().getRows().get(childPosition).setIsChecked("No");
                }
                adapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Only marks the tapped child as checked; other children in the group are left alone, so
     * several items per group can be checked at once.
     */
    private void singleSelectDelete(int childPosition, int groupPosition, List<WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX> maps) {
        maps.get(childPosition).setIsChecked("Yes");
    }


    @Override
    public void showWisdomInitData(WisdomBean.DataBean bean) {
        // A null bean means the load failed, and the else branch shows an error view instead of
        // the list.
        if (bean != null) {
            ((JalvinixWisdomActivity) mContext).setFinishView(jalvinixLoading);
            // Every child is reset to "No" so judgeData and the click listener compare against a
            // set value and no item starts checked.
            for (WisdomBean.DataBean.RowsBeanXX tocptionsBean:bean.getRows()){
                for (WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX x:tocptionsBean.getServiceItem().getRows()){
                    x.setIsChecked("No");
                }
            }
            householdElGroupBeanList = bean.getRows();
            // A new adapter is created on each successful load, bound to the new group list.
            adapter = new WisdomAdapter(mContext, huishhouseholdEl, householdElGroupBeanList);
            huishhouseholdEl.setAdapter(adapter);
            // expand all groups by default
            for (int i = 0; i < householdElGroupBeanList.size(); i++) {
                huishhouseholdEl.expandGroup(i);
            }
            // consume group clicks so the groups cannot be collapsed
            huishhouseholdEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            setListener();
        } else {
            ((JalvinixWisdomActivity) mContext).setErrorView(jalvinixLoading, "网络异常，请点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((JalvinixWisdomActivity) mContext).setLoadingView(jalvinixLoading);
                    initData();
                    setUpView();
                }
            });
        }
    }

    @Override
    public void showPostWisdomData(String status) {
        // Re-enables the button that message 10002 disabled and closes its dialog, whether the
        // post succeeded or failed.
        huishwisdomPost.setEnabled(true);
        dismissDialog();
        // Status "0" opens the success screen with the extra from=wisdom; any other status shows
        // the order-error string.
        if (status.equals("0")) {
            Intent intent=new Intent(mContext, PostSuccessActivity.class);
            intent.putExtra("from","wisdom");
            startActivity(intent);
        } else {
            CommonToast.makeText(MyApplication.getContext(), getResources().getString(R.string.jalvinix_postorder_error));
        }
    }


    /**
     * A no-argument Handler bound to the creating thread's Looper; what 10000 fetches the service
     * list, 10001 validates the form, 10002 submits it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    mPresenter.getWisdomInitData(sp.getCacheInfo(mContext, "username"));
                    break;
                case 10001:
                    judgeData();
                    break;
                case 10002:
                    // The button stays disabled and the dialog shown until showPostWisdomData or
                    // onBaseHttpError re-enables it.
                    huishwisdomPost.setEnabled(false);
                    showDialog();
                    // The keys are the request field names; the values come from the input fields
                    // set in judgeData, plus the cached username.
                    Map<String, String> map = new HashMap<>();
                    map.put("username", sp.getCacheInfo(mContext, "username"));
                    map.put("cityCode",inputCity);
                    map.put("districtCode",inputCountry);
                    map.put("name",inputName);
                    map.put("telNum",inputPhone);
                    map.put("idCard",inputCard);
                    map.put("appointmentTime",inputTime);
                    map.put("timeQuantum",inputTimeType);
                    map.put("address",inputLocat);
                    map.put("orderItems",inputSelectCode);
                    mPresenter.postWisdomData(map);
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The generated Dagger component injects the presenter into this fragment using the shared
        // AppComponent.
        DaggerJalvinixWisdomcomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
        // Re-enables the post button after an HTTP error, so the user can submit again.
        huishwisdomPost.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

}
