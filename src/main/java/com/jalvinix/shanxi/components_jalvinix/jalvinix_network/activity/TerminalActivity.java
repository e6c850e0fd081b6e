/*
 * Lists terminal entries in a vertical RecyclerView with dividers. onCreate sets up the header and
 * the list, shows a progress dialog and asks the presenter for the logged-in user's terminal data.
 * The presenter answers through showTerminalInfo with a JSON string. Its "rows" array is turned
 * into TerminalBean objects and copied into the list the adapter was built with. The presenter
 * comes from Dagger injection in setupActivityComponent.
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter.DividerItemDecoration;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter.TerminalAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent.DaggerJalvinixNetworkcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.TerminalBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.IJalvinixTerminalContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixTerminalPresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终端展示
 */
public class TerminalActivity extends BaseMethodsActivity<JalvinixTerminalPresenterImpl> implements IJalvinixTerminalContract.View {

    /**
     * Handed to TerminalAdapter in onCreate. It is only changed in place (clear, then addAll), so
     * that same object always holds the current rows.
     */
    private List<TerminalBean> mList = new ArrayList<>();
    private TerminalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        // Attached before the request at the end of onCreate, so the presenter has a view to
        // report the result to.
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "终端展示", Constants.Position.CENTER, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.terminal_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mAdapter = new TerminalAdapter(mContext, mList);
        recyclerView.setAdapter(mAdapter);
        // This dialog is dismissed first thing in showTerminalInfo, whether or not parsing
        // succeeds.
        showDialog();
        // The user name comes from the stored login info; the other three arguments are fixed
        // strings.
        mPresenter.getTerminalInfo(sp.getLoginInfo(mContext, "username"), "network", "0", "20");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the network component from the app-wide AppComponent and injects this activity,
        // which supplies mPresenter.
        DaggerJalvinixNetworkcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showTerminalInfo(String result) {
        dismissDialog();
        try {
            // The response must be a JSON object whose "rows" value holds an array of terminal
            // objects. getString hands that array to Gson as text.
            JSONObject object = new JSONObject(result);
            List<TerminalBean> rows = new Gson().fromJson(object.getString("rows"), new TypeToken<List<TerminalBean>>() {
            }.getType());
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
