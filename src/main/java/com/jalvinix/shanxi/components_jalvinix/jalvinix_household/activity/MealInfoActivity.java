/*
 * Lists the packages of one package type and lets the user pick one or several before booking.
 * onCreate reads typeId, typeName and chooseFlag from the intent, shows a progress dialog and asks
 * the presenter for packages. showMealInfo parses the response rows, builds the adapter and
 * applies single or multiple selection on each tap. reserve copies the selected items into the
 * shared AppointDeviceData list and opens ReserveActivity, so the selection travels through that
 * static list rather than through the intent.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter.MealInfoAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent.DaggerJalvinixHouseholdcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.AppointDeviceData;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.MealInfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixMealInfoContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealInfoPresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某类型下的套包：选择（chooseFlag 0 单选 / 1 多选）后预约
 */
public class MealInfoActivity extends BaseMethodsActivity<JalvinixMealInfoPresenterImpl> implements IJalvinixMealInfoContract.View {

    private RecyclerView mRecyclerView;
    private MealInfoAdapter mAdapter;
    /**
     * Starts empty and is replaced as a whole in showMealInfo. The adapter, the click listener and
     * reserve all read this same field, so they see the latest parsed list and its selection
     * state.
     */
    private List<MealInfoBean> mList = new ArrayList<>();
    /**
     * 0 means single choice; any other value allows several selected items at once.
     */
    private int chooseFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_info);
        View headerView = findViewById(R.id.headerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.meal_info_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The view is attached before the request at the end of onCreate so that the presenter can
        // call back showMealInfo.
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        // Defaults to 0, single choice, when the extra is missing.
        chooseFlag = getIntent().getIntExtra("chooseFlag", 0);
        String typeName = getIntent().getStringExtra("typeName");
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the fixed title 套包选择 when CommonUtils.isEmpty reports typeName as empty.
        setJalvinixHeaderTitle(headerView, CommonUtils.isEmpty(typeName) ? "套包选择" : typeName, Constants.Position.CENTER, null);
        findViewById(R.id.meal_info_reserve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        });
        showDialog();
        // The third argument is a fixed "0", passed to the presenter together with the stored
        // username and the typeId extra.
        mPresenter.getMealInfo(sp.getLoginInfo(mContext, "username"), getIntent().getStringExtra("typeId"), "0");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixHouseholdcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Collects the selected items in list order. With none selected it shows a toast and stays on
     * the page without touching the shared list.
     */
    private void reserve() {
        List<MealInfoBean> selected = new ArrayList<>();
        for (MealInfoBean bean : mList) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        if (selected.size() == 0) {
            CommonToast.makeText(mContext, "您还未选择套包哟~");
            return;
        }
        // Clearing first keeps items from an earlier visit out of the shared selection before the
        // new ones are added.
        AppointDeviceData.getmMealInfoSelected().clear();
        AppointDeviceData.getmMealInfoSelected().addAll(selected);
        startActivity(new Intent(mContext, ReserveActivity.class));
    }

    @Override
    public void showMealInfo(String mealInfo) {
        dismissDialog();
        try {
            JSONObject object = new JSONObject(mealInfo);
            // Only the rows array of the response is read. A missing rows key throws
            // JSONException, which is printed and leaves the previous list and adapter in place.
            mList = new Gson().fromJson(object.getString("rows"), new TypeToken<List<MealInfoBean>>() {
            }.getType());
            mAdapter = new MealInfoAdapter(mContext, mList);
            // The first argument is null, so plain item clicks have no handler and only the select
            // control reacts.
            mAdapter.setOnItemClickLitener(null, new MealInfoAdapter.OnSelectClickLitener() {
                @Override
                public void onSelectClick(View view, int position) {
                    // The new state is computed before any clearing, so tapping an already
                    // selected item in single mode deselects it. For example, item 2 is selected
                    // and item 2 is tapped: select is false, all items are cleared, and item 2
                    // stays unselected.
                    boolean select = !mList.get(position).isSelected();
                    if (chooseFlag == 0) {
                        for (MealInfoBean bean : mList) {
                            bean.setSelected(false);
                        }
                    }
                    mList.get(position).setSelected(select);
                    // The whole list is refreshed because single mode may have changed rows other
                    // than the tapped one.
                    mAdapter.notifyDataSetChanged();
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
