/*
 * Lists provinces built from three string-array resources and lets the user pick one. A side
 * letter bar jumps the list to the row the adapter's map gives for the touched letter. Tapping a
 * row saves that province's name and code into stored config, then returns to the previous screen.
 * initList fills the bound ListView, so it has to run after ButterKnife.bind; onViewCreated calls
 * it after onCreateView has bound the views.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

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
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.adapter.ProvincesAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.view.QuicLocationBar;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvincesListFragment extends WalterBaseBackMethodsFragment {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.province_list)
    ListView mProvinceList;
    @Bind(R.id.province_dialog)
    TextView overlay;
    @Bind(R.id.province_loactionbar)
    QuicLocationBar mQuicLocationBar;
    /**
     * Parallel arrays: entry i of each one describes the same province.
     */
    private String[] provinces,sorts,provinceCodes;
    private List<ProvinceBean> mCityNames =new ArrayList<>();
    private HashMap<String, Integer> alphaIndexer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_provices_list_layout, null);
        ButterKnife.bind(this, view);
        initHeaderView();
        return view;
    }

    private void initHeaderView() {
        mSimpleToolbar.setCommonLeft("选择省份", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置快速索引监听
        mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        mQuicLocationBar.setTextDialog(overlay);
        initList();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }


    private void initList(){
        mCityNames=getCityNames();
        ProvincesAdapter adapter =new ProvincesAdapter(mContext, mCityNames);
        mProvinceList.setAdapter(adapter);
        // The map is taken from the adapter built over mCityNames, and the letter listener uses
        // its values as row positions in mProvinceList.
        alphaIndexer = adapter.getCityMap();
        mProvinceList.setOnItemClickListener(new CityListOnItemClick());
    }
    /**
     * 获取省份名字
     */
    private List<ProvinceBean> getCityNames(){
        List<ProvinceBean> names =new ArrayList<>();
        provinces = getResources().getStringArray(R.array.provinces_name);
        sorts = getResources().getStringArray(R.array.provinces_sort);
        provinceCodes = getResources().getStringArray(R.array.provinces_code);
        // The loop length comes from provinces alone, so sorts and provinceCodes need at least as
        // many entries or indexing throws, and any extra entries are ignored.
        for(int i=0;i<provinces.length;i++){
            ProvinceBean bean=new ProvinceBean();
            bean.setName(provinces[i]);
            bean.setAlpha(sorts[i]);
            bean.setCode(provinceCodes[i]);
            // Adding at index i on a list of size i appends, so the list follows the resource
            // order.
            names.add(i,bean);
        }
        return names;
    }

    private class LetterListViewListener implements QuicLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String s) {
            // A letter with no entry gives null and is ignored, leaving the list where it was.
            // Checking first avoids a NullPointerException when unboxing into the int.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mProvinceList.setSelection(position);
            }
        }
    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
            // The row is read back through the adapter, so the saved values belong to the tapped
            // ProvinceBean. The back press comes only after both the name and the code are saved.
            ProvinceBean cityModel = (ProvinceBean)mProvinceList.getAdapter().getItem(pos);
            sp.saveConfigInfo(mContext,"PositionProvince",cityModel.getName());
            sp.saveConfigInfo(mContext,"ProvinceCode",cityModel.getCode());
            _mActivity.onBackPressed();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
