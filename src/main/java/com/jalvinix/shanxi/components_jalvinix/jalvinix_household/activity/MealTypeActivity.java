/*
 * Shows the available package types and opens MealInfoActivity for the one tapped. onCreate sets
 * up the header, attaches the presenter view and requests types for the logged-in username behind
 * a progress dialog. showMealType parses the response rows into MealTypeBean items and installs a
 * new adapter. Each tap passes the type's id, name and chooseFlag as extras, which
 * MealInfoActivity uses to fetch packages and choose single or multiple selection.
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter.MealTypeAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.appcomponent.DaggerJalvinixHouseholdcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.MealTypeBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.IJalvinixMealTypeContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter.JalvinixMealTypePresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能家居套包类型
 */
public class MealTypeActivity extends BaseMethodsActivity<JalvinixMealTypePresenterImpl> implements IJalvinixMealTypeContract.View {

    private View headerView;
    private RecyclerView mRecyclerView;
    /**
     * Replaced on each showMealType call; the click listener reads this field, so positions map to
     * the latest parsed list.
     */
    private List<MealTypeBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_type);
        headerView = findViewById(R.id.headerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.meal_type_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Attached before getMealType below so the result has a view to reach.
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "套包类型", Constants.Position.CENTER, null);
        // The dialog shown here is closed at the top of showMealType, before any parsing.
        showDialog();
        mPresenter.getMealType(sp.getLoginInfo(mContext, "username"));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixHouseholdcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showMealType(String mealType) {
        dismissDialog();
        try {
            JSONObject object = new JSONObject(mealType);
            // Only the rows array is parsed. If rows is missing, JSONException is printed and no
            // adapter is set, so the list stays blank.
            mList = new Gson().fromJson(object.getString("rows"), new TypeToken<List<MealTypeBean>>() {
            }.getType());
            MealTypeAdapter adapter = new MealTypeAdapter(mContext, mList);
            adapter.setOnItemClickLitener(new MealTypeAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap that CommonUtils.isFastDoubleClick flags is ignored, so a quick double
                    // tap does not open two detail screens.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, MealInfoActivity.class);
                    // The int id is sent as a string because MealInfoActivity reads typeId with
                    // getStringExtra.
                    intent.putExtra("typeId", mList.get(position).getId() + "");
                    intent.putExtra("typeName", mList.get(position).getName());
                    // Sent as an int to match getIntExtra("chooseFlag", 0) on the receiving side.
                    intent.putExtra("chooseFlag", mList.get(position).getChooseFlag());
                    startActivity(intent);
                }
            });
            mRecyclerView.setAdapter(adapter);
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
