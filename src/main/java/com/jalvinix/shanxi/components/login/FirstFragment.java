/*
 * Root page of the login flow. Its two buttons replace the content of base_fl_continer with a new
 * LoginFragment or RegistFragment, and each is pushed onto the back stack so that back returns
 * here. onViewCreated also honours an "item" extra on the host activity's intent and jumps
 * straight to the matching page. onResume hides the host's title bar every time this page is
 * shown, and casts the host to LoginActivity to do it.
 */
package com.jalvinix.shanxi.components.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;

/**
 * 登录/注册选择页（LoginActivity 回退栈的根 "FirstFragment"）
 */
public class FirstFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_first_layout, null);
        view.findViewById(R.id.first_login_btn).setOnClickListener(this);
        view.findViewById(R.id.first_regist_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //首次配置引导页传来的选择（"login"/"regist"），只处理一次
        String item = getActivity().getIntent().getStringExtra("item");
        if (item != null) {
            // The extra is removed before navigating. When the user backs out to this page and its
            // view is recreated, the same choice then does not push the page again.
            getActivity().getIntent().removeExtra("item");
            // Any value other than "login" or "regist" is consumed and ignored.
            if (item.equals("login")) {
                toLogin();
            } else if (item.equals("regist")) {
                toRegist();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_login_btn:
                toLogin();
                break;
            case R.id.first_regist_btn:
                toRegist();
                break;
        }
    }

    private void toLogin() {
        // Each call creates a fresh fragment instance and a named back stack entry, so back pops
        // to this page.
        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.base_fl_continer, new LoginFragment()).addToBackStack("LoginFragment").commit();
    }

    private void toRegist() {
        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.base_fl_continer, new RegistFragment()).addToBackStack("RegistFragment").commit();
    }

    @Override
    public void onResume() {
        // The bar is hidden on every resume, not just once, so it is hidden again whenever a back
        // stack pop returns to this page.
        super.onResume();
        ((LoginActivity) getActivity()).home_titlebar.setVisibility(View.GONE);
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
