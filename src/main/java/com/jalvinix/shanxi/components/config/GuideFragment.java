/*
 * Last step of the configuration flow, reached once the PPPoE account has been set; two buttons
 * choose between logging in and registering. Each button opens LoginActivity with its choice in
 * the "item" extra and stores the same value in the "configLogin" cache entry. Each then finishes
 * the host activity, so the configuration screens are not left behind LoginActivity.
 */
package com.jalvinix.shanxi.components.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components.login.LoginActivity;
import com.jalvinix.shanxi.http.AppComponent;

public class GuideFragment extends BaseFragment {

    @Bind(R.id.guide_login)
    ImageView mGuideLogin;
    @Bind(R.id.guide_register)
    ImageView mGuideRegister;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_guide_layout, null);
        ButterKnife.bind(this, view);
        return view;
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Hides the title bar that ConfiguringFragment made visible. The cast requires the host to
        // be ConfigActivity.
        super.onResume();
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.GONE);
    }

    @OnClick(R.id.guide_register)
    public void guideRegister() {
        // Same steps as guideLogin, except that "regist" is written to both the extra and the
        // cache.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("item","regist");
        sp.saveCacheInfo(mContext,"configLogin","regist");
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.guide_login)
    public void guideLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("item","login");
        sp.saveCacheInfo(mContext,"configLogin","login");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Static and not an override, so the host must call it itself. It returns false for
     * KEYCODE_BACK and true for any other key code.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both button fields through the matching binder's unbind.
        ButterKnife.unbind(this);
    }
}
