/*
 * Inflates the about page and fills its text with the app's version name, read from the package
 * manager. onResume sets the host activity's back icon and title each time the page is shown. It
 * casts the host to PersonalActivity, so the fragment only works inside that activity.
 */
package com.jalvinix.shanxi.components.personal;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;

/**
 * 关于网关：应用版本
 */
public class AboutGatewayFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_gateway_layout, container, false);
        TextView versionTv = (TextView) view.findViewById(R.id.about_version_tv);
        // If the package lookup fails, the stack trace is printed and the text view keeps its
        // layout default.
        try {
            versionTv.setText("版本号：" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        // The icon and title are reapplied on every resume, so they are correct whenever this page
        // returns to the front.
        super.onResume();
        ((PersonalActivity) getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("关于网关");
    }

    @Override
    public void attachView() {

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
}
