/*
 * Shows a list of provinces and saves the one the user taps as the configured province.
 * onCreateView inflates the layout and binds the views. onViewCreated wires a letter bar for
 * jumping through the list and then fills the list from three parallel string-array resources. A
 * tap stores the chosen name and code and pops the back stack. alphaIndexer, filled from the
 * adapter in initList, is the state the letter listener reads.
 */
package com.jalvinix.shanxi.components.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.adapter.ProvincesAdapter;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.QuicLocationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvincesListFragment extends BaseFragment {

	@Bind(R.id.province_list)
	ListView mProvinceList;
	
	@Bind(R.id.province_dialog)
	TextView overlay;
	
	@Bind(R.id.province_loactionbar)
	QuicLocationBar mQuicLocationBar;
	
	private List<ProvinceBean> mCityNames = new ArrayList<>();
	private String []provinces;
	private String []provinceCodes;
	private String []sorts;
	
	private HashMap<String, Integer> alphaIndexer;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = View.inflate(mContext,
				R.layout.fragment_provices_list_layout, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	@Override
	public void attachView() {
		
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The overlay text view is handed to the letter bar before the list is filled; the
		// listener depends on alphaIndexer, which initList sets.
		mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
		mQuicLocationBar.setTextDialog(overlay);
		initList();
	}
	
	private void initList(){
		mCityNames = getCityNames();
		ProvincesAdapter adapter = new ProvincesAdapter(mContext, mCityNames);
		mProvinceList.setAdapter(adapter);
		// The adapter's map goes from a section letter to a list position, and touchLetterChanged
		// scrolls to that position with setSelection.
		alphaIndexer = adapter.getCityMap();
		mProvinceList.setOnItemClickListener(new CityListOnItemClick());
	}
	
	/**
	 * 获取lisView中的数据
	 */
	private List<ProvinceBean> getCityNames() {
		List<ProvinceBean> names = new ArrayList<>();
		// The arrays are read in parallel by index: entry i of provinces_name, provinces_sort and
		// provinces_code form one ProvinceBean, so the sort and code arrays must have at least as
		// many entries as the names array.
		provinces = getResources().getStringArray(R.array.provinces_name);
		sorts = getResources().getStringArray(R.array.provinces_sort);
		provinceCodes = getResources().getStringArray(R.array.provinces_code);
		for (int i = 0; i < provinces.length; i++) {
			ProvinceBean bean = new ProvinceBean();
			bean.setName(provinces[i]);
			bean.setAlpha(sorts[i]);
			bean.setCode(provinceCodes[i]);
			// Inserting at index i is the same as appending, because the list starts empty and
			// grows by one on each pass.
			names.add(i, bean);
		}
		return names;
	}
	@Override
	public void onResume() {
		// After the super call, sets the host's title and title colour, shows its title bar and
		// hides its right view; the casts require the host to be a ConfigActivity.
		super.onResume();
		((ConfigActivity)mContext).setTitle("选择省份");

		((ConfigActivity)getActivity()).home_titile.setTextColor(getResources()
				.getColor(R.color.color_blue_on));
		((ConfigActivity)getActivity()).home_titlebar.setVisibility(View.VISIBLE); 
		((ConfigActivity)getActivity()).rightView.setVisibility(View.GONE); 
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields through the view binder's unbind once the view hierarchy is
		// gone.
		ButterKnife.unbind(this);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void setUpView() {
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
	}

	private class LetterListViewListener implements
			QuicLocationBar.OnTouchLetterChangedListener {

		@Override
		public void touchLetterChanged(final String s) {
			// A letter with no entry in the map is ignored and leaves the list where it is.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mProvinceList.setSelection(position);
			}
		}

	}

	private class CityListOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(final AdapterView<?> parent, final View view,
				final int position, final long id) {
			ProvinceBean cityModel = (ProvinceBean) mProvinceList.getAdapter()
					.getItem(position);
			// Stores the tapped province's name and code, then popBackStack returns to whatever
			// was shown before this list.
			sp.saveConfigInfo(mContext, "PositionProvince", cityModel.getName());
			sp.saveConfigInfo(mContext, "ProvinceCode", cityModel.getCode());
			getActivity().getSupportFragmentManager().popBackStack(); 
		}
	}

}
