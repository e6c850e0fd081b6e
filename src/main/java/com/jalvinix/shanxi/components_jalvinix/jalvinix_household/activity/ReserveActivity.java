/*
 * Shows a booking form for the meal packages chosen earlier and sends it to the presenter.
 * onCreate binds the views, attaches the presenter, fills the package label from
 * AppointDeviceData's selected list and parses the bundled city and county JSON. The city, county,
 * date and time-slot fields are filled only through pickers, which also record the chosen indexes
 * in cityPosition and countryPosition. On submit, postAppoint validates the fields in a fixed
 * order, maps the indexes to city and county codes, disables the button and calls postReserveInfo.
 * The presenter answers through showReserveInfo or onBaseHttpError, and both re-enable the button.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.MealInfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixReservePresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixReserveContract;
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

public class ReserveActivity extends BaseMethodsActivity<JalvinixReservePresenterImpl> implements IJalvinixReserveContract.View {

	@Bind(R.id.headerView)
	View headerView;
	@Bind(R.id.reserve_package)
	TextView mReservePackage;
	@Bind(R.id.reserve_name)
	EditText mReserveName;
	@Bind(R.id.reserve_idcard)
	EditText mReserveIdcard;
	@Bind(R.id.reserve_city)
	TextView mReserveCity;
	@Bind(R.id.reserve_country)
	TextView mReserveCountry;
	@Bind(R.id.reserve_house)
	EditText mReserveHouse;
	@Bind(R.id.reserve_phone)
	EditText mReservePhone;
	@Bind(R.id.reserve_time)
	TextView mReserveTime;
	@Bind(R.id.reserve_day)
	TextView mReserveDay;
	@Bind(R.id.reserve_post)
	Button mReservePost;

	/**
	 * citys follows mDataBean's city order, so a picker index is also an index into getCitys().
	 * countryes is rebuilt for the current city each time the county picker opens.
	 */
	List<String> citys = new ArrayList<String>();
	List<String> countryes = new ArrayList<String>();

	ShanxiDataBean mDataBean;
	String []timetype;

	/**
	 * -1 means nothing has been picked yet. postAppoint refuses to submit while either value is
	 * -1, and choosing a different city resets countryPosition to -1.
	 */
	int cityPosition = -1;
	int countryPosition = -1;

	private List<MealInfoBean> mInfo = new ArrayList<>();

	String packageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_layout);
		ButterKnife.bind(this);
		// Relies on mPresenter having already been injected through setupActivityComponent.
		mPresenter.attachView(this);

		initStatusBarUtil(ReserveActivity.this);
		initHeaderView();
		// The soft keyboard starts hidden even though the name field takes focus just below.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏软键盘
		mReserveName.setFocusable(true);
		mReserveName.setFocusableInTouchMode(true);
		mReserveName.requestFocus();

		inttData();

		initCityData();
		initEtTouch();
	}

	/**
	 * Joins the selected package names with 、 into one label, so names A, B and C become "A、B、C".
	 * It requires at least one selected item, because the first name is read unconditionally.
	 * postAppoint later reads the ids from the copy kept in mInfo.
	 */
	private void inttData(){
		mInfo.addAll(AppointDeviceData.getmMealInfoSelected());

		packageName = mInfo.get(0).getName();

		if(mInfo.size() > 1)
		{
			for(int i = 1;i<mInfo.size();i++){
				packageName += "、"+ mInfo.get(i).getName();
			}
		}

		mReservePackage.setText(packageName);
	}

	private void initCityData(){
		// The city and county table ships as a JSON string resource that Gson parses. timetype
		// supplies the labels for the time-slot picker.
		String string = mContext.getResources().getString(R.string.shanxi_data);
		mDataBean = new Gson().fromJson(string, ShanxiDataBean.class);
		for (ShanxiDataBean.CitysBean citysBean : mDataBean.getCitys()) {
			citys.add(citysBean.getCityname());
		}

		timetype = getResources().getStringArray(R.array.jalvinix_timetype);

	}

	private void initHeaderView(){
		setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setJalvinixHeaderTitle(headerView, "套包预约", Constants.Position.CENTER, null);
	}


	private void initEtTouch(){
		CommonUtils.setEditTextInhibitInputSpace(mReserveName, 12, false);
		CommonUtils.setEditTextInhibitInputSpace(mReservePhone, 11, true);
		CommonUtils.setEditTextInhibitInputSpace(mReserveIdcard, 18, true);

		CommonUtils.setEditTextHaveInputSpace(mReserveHouse, false);
		// The date field defaults to today, so a submission still carries a date if the date
		// picker is never opened.
		mReserveTime.setText(DataUtils.toTodayJalvinixYMD(System.currentTimeMillis()));
	}

	private void postAppoint(){
		// Builds a comma-separated id list in selection order, so ids 3 and 7 give "3,7".
		String item_list = mInfo.get(0).getId()+"";
		for(int i = 1;i< mInfo.size();i++){
			item_list += "," +mInfo.get(i).getId();
		}

		String user_openId = sp.getLoginInfo(mContext, "username");
		String householder_name = mReserveName.getText().toString().trim();
		String certificate_no = mReserveIdcard.getText().toString().trim();
		String citys = mReserveCity.getText().toString().trim();
		String countryes = mReserveCountry.getText().toString().trim();
		String detailed = mReserveHouse.getText().toString().trim();
		String telephone = mReservePhone.getText().toString().trim();
		String date = mReserveTime.getText().toString().trim();
		// Removing the dashes turns the yyyy-MM-dd text written by getTime or the default into
		// yyyyMMdd.
		if(!date.equals("")){
			date = date.replace("-","");
		}

		String time = mReserveDay.getText().toString().trim();
		// Known slot labels are sent as codes: 全天 becomes "1", 上午 becomes "2" and 下午 becomes "3".
		// Any other text is sent as it stands.
		if(mReserveDay.getText().toString().trim().equals("全天")){
			time = "1";
		}else if(mReserveDay.getText().toString().trim().equals("上午")){
			time = "2";
		}else if(mReserveDay.getText().toString().trim().equals("下午")){
			time = "3";
		}

		// The checks run in order and only the first failure is shown as a toast. The ID number
		// must pass IdcardUtils.validateCard. The phone must be 7 to 15 characters long, so a
		// 6-character number is rejected and an 11-character one passes.
		if(CommonUtils.isEmpty(householder_name)){
			CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isname));
		}else if(CommonUtils.isEmpty(certificate_no)){
			CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
		}else if(!IdcardUtils.validateCard(certificate_no)){
			CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscard));
		}else if(CommonUtils.isEmpty(citys) || citys.equals("请选择市区") || cityPosition == -1){
			CommonToast.makeText(mContext, "请选择市区");
		}else if(CommonUtils.isEmpty(countryes) || countryes.equals("请选择区县") || countryPosition == -1){
			CommonToast.makeText(mContext, "请选择区县");
		}else if(CommonUtils.isEmpty(detailed)){
			CommonToast.makeText(mContext, "请输入详细地址");
		}else if(CommonUtils.isEmpty(telephone)){
			CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_isphone));
		}else if(telephone.length() < 7 || telephone.length() > 15){
			CommonToast.makeText(mContext, getResources().getString(R.string.jalvinix_toast_iscorrectphone));
		}else {
			// cityPosition and countryPosition index the same lists the pickers showed, so they
			// map straight to the codes sent to the server.
			String city_code = mDataBean.getCitys().get(cityPosition).getCitycode();
			String county_code = mDataBean.getCitys().get(cityPosition).getCountryes().get(countryPosition).getCountrycode();

			// The button stays disabled until showReserveInfo or onBaseHttpError re-enables it,
			// which blocks duplicate submissions while the request is pending.
			mReservePost.setEnabled(false);
			showDialog();
			mPresenter.postReserveInfo(item_list,user_openId,householder_name,certificate_no,city_code,county_code,
					detailed,telephone,date,time);

		}

	}

	@OnClick({R.id.reserve_city, R.id.reserve_country, R.id.reserve_time, R.id.reserve_day, R.id.reserve_post})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.reserve_city:
				hideKeyboard();
				selectCity();
				break;
			case R.id.reserve_country:
				hideKeyboard();
				selectCountry();
				break;
			case R.id.reserve_time:
				hideKeyboard();
				selectTime();
				break;
			case R.id.reserve_day:
				hideKeyboard();
				selectDay();
				break;
			case R.id.reserve_post:
				// Submit gets this fast-double-click guard on top of the binder's debouncing.
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				postAppoint();
		}
	}

	/**
	 * 选择市区
	 */
	private void selectCity(){
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				if (options1 != cityPosition) {
					cityPosition = options1;
					String tx = citys.get(options1);
					mReserveCity.setText(tx);
					mReserveCountry.setText("请选择区县");
					countryPosition = -1;
				}
			}
		}).setContentTextSize(20)//设置滚轮文字大小
				.setDividerColor(Color.GRAY)//设置分割线的颜色
				.setSelectOptions(0)//默认选中项
				.setTitleText("请选择市区")
				.setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setBackgroundId(0x66000000)
				.build();

		pvOptions.setPicker(citys);//条目
		pvOptions.show();
	}

	/**
	 * 选择区县
	 */
	private void selectCountry(){
		// The list is rebuilt on every open so that it matches the current city. With no city
		// chosen it holds only a placeholder entry.
		countryes.clear();
		if(cityPosition != -1){
			for (ShanxiDataBean.CitysBean.CountryesBean countryesBean : mDataBean.getCitys().get(cityPosition).getCountryes()) {
				countryes.add(countryesBean.getCountryname());
			}
		}else{
			countryes.add("请先选择市区");
		}

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				if (options1 != countryPosition) {
					countryPosition = options1;
					String tx = countryes.get(options1);
					// The placeholder entry is never written to the county label.
					if (!tx.equals("请先选择市区")) {
						mReserveCountry.setText(tx);
					}
				}
			}
		}).setContentTextSize(20)//设置滚轮文字大小
				.setDividerColor(Color.GRAY)//设置分割线的颜色
				.setSelectOptions(0)//默认选中项
				.setTitleText("请选择区县")
				.setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setBackgroundId(0x66000000)
				.build();

		pvOptions.setPicker(countryes);//条目
		pvOptions.show();
	}

	/**
	 * 预约时间选择
	 */
	private void selectTime(){
		//时间选择器
		TimePickerView pvTime;
		//控制时间范围
		Calendar selectedDate = Calendar.getInstance();//系统当前时间
		// startDate keeps today's date and the range ends at a fixed date, so days before today
		// cannot be picked.
		Calendar startDate = Calendar.getInstance();
		startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
		Calendar endDate = Calendar.getInstance();
		endDate.set(2023,11,31);
		pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				mReserveTime.setText(getTime(date));
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
				.setLabel("年", "月", "日", "", "", "")
				.isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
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

	/**
	 * Uses the same yyyy-MM-dd pattern whose dashes postAppoint later strips.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	private void selectDay(){
		// Arrays.asList wraps timetype as a list, and the final local lets the listener map the
		// picked index back to a label.
		final List<String> timetypeList = Arrays.asList(timetype);

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
				new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						//返回的分别是三个级别的选中位置
						String tx = timetypeList.get(options1);
						mReserveDay.setText(tx);
					}
				}).setContentTextSize(20)//设置滚轮文字大小
				.setDividerColor(Color.GRAY)//设置分割线的颜色
				.setSelectOptions(0)//默认选中项
				.setCancelColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setSubmitColor(getResources().getColor(R.color.base_blue_nvgtv))
				.setBackgroundId(0x66000000)
				.build();

		pvOptions.setPicker(timetypeList);//条目
		pvOptions.show();
	}

	/**
	 * Builds the household Dagger component from the app component and injects this activity,
	 * which supplies mPresenter.
	 */
	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		super.setupActivityComponent(appComponent);
		DaggerJalvinixHouseholdcomponent.builder()
				.appComponent(appComponent)
				.build()
				.inject(this);

	}

	@Override
	public void onBaseLocalError(String msg) {

	}

	@Override
	public void onBaseHttpError(String msg) {
		// Re-enables submit so the user can try again after a network failure.
		mReservePost.setEnabled(true);
	}

	@Override
	public void showReserveInfo(String mReserveInfo) {
		mReservePost.setEnabled(true);
		dismissDialog();
		try {
			JSONObject object = new JSONObject(mReserveInfo);
			// A code of "0001" is handled as success: the shared selection is cleared, this screen
			// closes and the success screen opens. Any other code shows the server's message and
			// leaves the form open for another try. A reply that cannot be parsed is only logged.
			if (object.optString("code").equals("0001")) {
				AppointDeviceData.getmMealInfoSelected().clear();
				finish();
				startActivity(new Intent(this,AppointSuccessActivity.class));
			}else{
				CommonToast.makeText(mContext, object.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
