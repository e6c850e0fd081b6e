/*
 * Hosts the personal-centre fragments in base_fl_continer under a title bar with a back button.
 * onCreate clears any restored back stack and configures the bar. It then opens either a
 * MessageFragment, when the Intent carries the "JPush" marker, or a PersonalFragment. Either
 * choice becomes the first back-stack entry, and the back button finishes the activity rather than
 * popping that entry.
 */
package com.jalvinix.shanxi.components.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseActivity;

/**
 * 个人中心
 */

public class PersonalActivity extends BaseActivity {

    @Override
    protected void initCommon() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Popping inclusively with a null name empties the restored back stack, so the transaction
        // below starts from an empty stack.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        setContenierView(1);
        setBackType(0);
        setTitle("");
        home_titlebar.setBackgroundResource(R.color.colorWhite);
        btn_left.setVisibility(View.VISIBLE);
        leftIv.setVisibility(View.VISIBLE);
        //设置返回键返回不刷新
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with PersonalFragment and one pushed screen the count is 2 and that
                // screen is popped; at a count of 1, only the starting fragment is left and the
                // activity finishes instead of showing an empty container.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    finish();
                }else {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        sp.saveLoginInfo(mContext, "headimage", System.currentTimeMillis() + "");
        Intent jpushIntent = getIntent();
        // Checking for null first avoids calling equals on a missing extra.
        if (jpushIntent.getStringExtra("JPush") != null && jpushIntent.getStringExtra("JPush").equals("JPush")) {
            //接收JPush推送的extas
            Bundle bundle = getIntent().getExtras();
            bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String mContent = bundle.getString("cn.jpush.android.ALERT");
            // The text falls back in order: the notification alert, then the cached "JPushContent"
            // value if it is non-empty, and otherwise a fixed placeholder text.
            if (mContent == null || mContent.length() == 0) {
                if (sp.getCacheInfo(mContext,"JPushContent")!=null&& sp.getCacheInfo(mContext,"JPushContent").length()>0){
                    mContent=sp.getCacheInfo(mContext,"JPushContent");
                }else {
                    mContent = "暂无消息";
                }
            }
            MessageFragment mMessageFragment = new MessageFragment();
            Bundle mbBundle = new Bundle();
            mbBundle.putString("content", mContent);
            mMessageFragment.setArguments(mbBundle);
            // The MessageFragment reads its text from the "content" argument and becomes the first
            // back-stack entry.
            mFragmentManager.beginTransaction()
                    .replace(R.id.base_fl_continer, mMessageFragment)
                    .addToBackStack("MessageFragment")
                    .commit();
        } else {
            // Without the marker, the activity opens the personal page as its root back-stack
            // entry.
            PersonalFragment mPersonalFragment = new PersonalFragment();
            mFragmentManager.beginTransaction()
                    .replace(R.id.base_fl_continer, mPersonalFragment)
                    .addToBackStack("PersonalFragment")
                    .commit();
        }
    }
}
