/*
 * Shows the message from the non-empty "content" argument, otherwise the cached "JPushContent"
 * value read through sp. If that text deserializes to a MyMsgBean, it is shown as the bean's time
 * and content on two lines. Otherwise the raw text is shown, or "暂无消息" when nothing remains.
 * onResume sets the host PersonalActivity's back icon and title.
 */
package com.jalvinix.shanxi.components.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components_v2_3.push.MyMsgBean;
import com.jalvinix.shanxi.components_v2_3.utils.SerializeUtil;
import com.jalvinix.shanxi.http.AppComponent;

/**
 * 消息：显示推送消息内容（参数 "content"，没有时用最近一条推送）
 */
public class MessageFragment extends BaseFragment {
    private TextView msgContentTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        msgContentTv = (TextView) view.findViewById(R.id.msg_content_tv);
        String content = getArguments() != null ? getArguments().getString("content") : null;
        if (content == null || content.length() == 0) {
            content = sp.getCacheInfo(mContext, "JPushContent");
        }
        // 推送存下的是序列化的 MyMsgBean
        Object bean = content == null ? null : SerializeUtil.deserialize(content);
        // When the result is not a MyMsgBean, content keeps the raw string unchanged.
        if (bean instanceof MyMsgBean) {
            content = ((MyMsgBean) bean).getTime() + "\n" + ((MyMsgBean) bean).getContent();
        }
        // The placeholder check runs last, so it also covers a cache lookup that returned null.
        if (content == null || content.length() == 0) {
            content = "暂无消息";
        }
        msgContentTv.setText(content);
        return view;
    }

    @Override
    public void onResume() {
        // The icon and title are reapplied on every resume, so they are correct whenever this page
        // returns to the front.
        super.onResume();
        ((PersonalActivity) getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("消息");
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
