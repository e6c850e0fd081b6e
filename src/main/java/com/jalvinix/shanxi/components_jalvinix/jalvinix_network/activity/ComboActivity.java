/*
 * Lists packages for the logged-in user and also serves as the base of ComboSelectActivity.
 * onCreate builds the header, a RecyclerView and a CommonAdapter bound to mList, then shows a
 * progress dialog and asks the presenter for packages. showComboInfo refills mList in place and
 * notifies the adapter. The fields are protected and headerTitle can be overridden, so a subclass
 * can reuse the list and add its own click handling after super.onCreate.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent.DaggerJalvinixNetworkcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.ComboSelectedBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.IJalvinixComboContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixComboPresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐查询
 */
public class ComboActivity extends BaseMethodsActivity<JalvinixComboPresenterImpl> implements IJalvinixComboContract.View {

    protected RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list instance, so updates must go through clear and addAll
     * rather than reassignment, or the adapter would keep showing the old list.
     */
    protected List<ComboSelectedBean> mList = new ArrayList<>();
    protected CommonAdapter<ComboSelectedBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo);
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, headerTitle(), Constants.Position.CENTER, null);
        mRecyclerView = (RecyclerView) findViewById(R.id.combo_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row binds only the name and content of its bean.
        mAdapter = new CommonAdapter<ComboSelectedBean>(mContext, R.layout.item_combo_rv, mList) {
            @Override
            protected void convert(ViewHolder holder, ComboSelectedBean bean, int position) {
                holder.setText(R.id.combo_name_tv, bean.getName());
                holder.setText(R.id.combo_content_tv, bean.getContent());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Closed again at the start of showComboInfo.
        showDialog();
        mPresenter.getComboInfo(sp.getLoginInfo(mContext, "username"));
    }

    protected String headerTitle() {
        return "套餐查询";
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixNetworkcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showComboInfo(String result) {
        dismissDialog();
        try {
            JSONObject object = new JSONObject(result);
            // Parses only the rows array. On JSONException the error is printed and the current
            // list stays unchanged.
            List<ComboSelectedBean> rows = new Gson().fromJson(object.getString("rows"), new TypeToken<List<ComboSelectedBean>>() {
            }.getType());
            // Clearing before addAll replaces the contents instead of appending, so a repeated
            // response does not duplicate rows.
            mList.clear();
            mList.addAll(rows);
            mAdapter.notifyDataSetChanged();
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
