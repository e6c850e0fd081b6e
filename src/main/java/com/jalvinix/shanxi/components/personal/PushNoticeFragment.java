/*
 * Shows a settings screen with switches for push notifications, sound and vibration. It stores
 * their states through sp under the keys "isOpen", "isVoice" and "isVibration" as the strings
 * "true" or "false". onCreateView inflates and binds the views. onViewCreated restores each switch
 * from the stored strings, then attaches listeners that write each change back, and the push
 * switch also stops or resumes JPush. onResume sets the host's back icon and title, and
 * onDestroyView unbinds the views.
 */
package com.jalvinix.shanxi.components.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.SwitchButton;

public class PushNoticeFragment extends BaseFragment {
    @Bind(R.id.push_notified_sb)
    SwitchButton mPushNotifiedSb;
    @Bind(R.id.notified_ll)
    LinearLayout mNotifiedLl;
    @Bind(R.id.voice_notified_sb)
    SwitchButton mVoiceNotifiedSb;
    @Bind(R.id.vibration_notified_sb)
    SwitchButton mVibrationNotifiedSb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params apply. Binding must
        // follow inflation so the @Bind fields are set before onViewCreated reads them.
        View view = View.inflate(mContext, R.layout.activity_push_notification, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Push defaults to on: only a stored "false" unchecks it, so a missing value (null) shows
        // the switch checked.
        if (sp.getJPushInfo(mContext, "isOpen") != null &&
                sp.getJPushInfo(mContext, "isOpen").equals("false")) {
            mPushNotifiedSb.setChecked(false);
        } else {
            mPushNotifiedSb.setChecked(true);
        }
        // Sound defaults to off and vibration to on. A missing value leaves sound unchecked,
        // because only "true" checks it, and leaves vibration checked, because only "false"
        // unchecks it.
        mVoiceNotifiedSb.setChecked("true".equals(sp.getJPushInfo(mContext, "isVoice")));
        mVibrationNotifiedSb.setChecked(!"false".equals(sp.getJPushInfo(mContext, "isVibration")));
        // The listeners are attached after the initial setChecked calls, so restoring the stored
        // state neither writes back through sp nor calls JPush.
        mPushNotifiedSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // resumePush and stopPush turn JPush delivery on or off for the app, and the
                    // saved "isOpen" string decides the switch state on the next visit.
                    JPushInterface.resumePush(mContext);
                    Log.d("推送通知打开", "推送通知打开成功");
                    sp.saveJPushInfo(mContext, "isOpen", "true");
                    mPushNotifiedSb.setChecked(true);
                    // The notified_ll layout is hidden whether push is turned on or off.
                    mNotifiedLl.setVisibility(View.GONE);
                } else {
                    JPushInterface.stopPush(mContext);
                    Log.d("推送通知关闭", "推送通知关闭成功");
                    sp.saveJPushInfo(mContext, "isOpen", "false");
                    mPushNotifiedSb.setChecked(false);
                    mNotifiedLl.setVisibility(View.GONE);
                }
            }
        });
        mVoiceNotifiedSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.d("声音通知打开", "声音通知打开成功");
                    sp.saveJPushInfo(mContext, "isVoice", "true");
                } else {
                    Log.d("声音通知关闭", "声音通知关闭成功");
                    sp.saveJPushInfo(mContext, "isVoice", "false");
                }
            }
        });
        mVibrationNotifiedSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Log.d("振动通知打开", "振动通知打开成功");
                    sp.saveJPushInfo(mContext, "isVibration", "true");
                } else {
                    Log.d("振动通知关闭", "振动通知关闭成功");
                    sp.saveJPushInfo(mContext, "isVibration", "false");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalActivity) getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("推送通知");
    }

    /**
     * These BaseFragment hooks are left empty, because this screen does its setup in onCreateView
     * and onViewCreated.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view fields along with the view, and the next onCreateView
        // binds them again.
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
    public void attachView() {

    }
}
