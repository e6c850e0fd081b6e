/*
 * Shows two menu entries and, on a tap, swaps the host's base_fl_continer content for the LoID or
 * PPPoE fragment, adding each to the back stack so back returns here. On every resume it retitles
 * the host and shows its title bar with the right text hidden. The lifecycle hooks required by
 * BaseFragment are left empty.
 */
package com.jalvinix.shanxi.components.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;

/**
 * 网关认证成功后的配置入口：LOID注册、宽带账号(PPPoE)设置
 */
public class ConfigFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view, so the root's layout attributes are not resolved against
        // the container.
        View view = View.inflate(mContext, R.layout.fragment_config_layout, null);
        view.findViewById(R.id.config_loid_ll).setOnClickListener(this);
        view.findViewById(R.id.config_pppoe_ll).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A new transaction is started per click, because a committed transaction cannot be
        // reused.
        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.config_loid_ll:
                mFragmentTransaction.replace(R.id.base_fl_continer, new LoIDFragment()).addToBackStack("LoIDFragment").commit();
                break;
            case R.id.config_pppoe_ll:
                mFragmentTransaction.replace(R.id.base_fl_continer, new PPPoEFragment()).addToBackStack("PPPoEFragment").commit();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from the LoID or PPPoE screen, so the title and
        // title-bar state are set again every time. The casts require the host to be a
        // ConfigActivity; any other host throws ClassCastException.
        getActivity().setTitle("首次配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        ((ConfigActivity) getActivity()).rightView.setVisibility(View.GONE);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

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
    public void attachView() {

    }
}
