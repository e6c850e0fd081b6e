/*
 * Confirmation screen for a submission from the wisdom section, built on the same hosting activity
 * header as the plain success screen. The back icon and the right-hand text both close the current
 * activity and then bring the wisdom main screen forward. FLAG_ACTIVITY_REORDER_TO_FRONT reuses an
 * instance of that screen already in the task rather than stacking a second copy.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity.PostSuccessActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;

public class PostWisdomSuccessFragment extends BaseMethodsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_wisdom_success, container, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initHeaderView();
    }

    @Override
    protected void setUpView() {

    }

    /**
     * Needs mContext to be the hosting success activity, or the cast fails. The centre title gets
     * a null listener; only the two side items react to clicks set here.
     */
    private void initHeaderView() {
        ((PostSuccessActivity) mContext).setJalvinixHeaderImage(((PostSuccessActivity) mContext).headerView,
                R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish() only marks the activity to close, so mContext can still build
                        // and start the intent on the next lines.
                        getActivity().finish();
                        Intent intent = new Intent(mContext, JalvinixWisdomActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//把已有的智慧主界面调到前台
                        mContext.startActivity(intent);
                    }
                });
        ((PostSuccessActivity) mContext).setJalvinixHeaderTitle(((PostSuccessActivity) mContext).headerView,
                "提交成功", Constants.Position.CENTER, null);
        ((PostSuccessActivity) mContext).setJalvinixHeaderTitle(((PostSuccessActivity) mContext).headerView,
                "完成", Constants.Position.RIGHT, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the back icon: close this screen first, then reorder the
                        // wisdom screen to the front.
                        getActivity().finish();
                        Intent intent = new Intent(mContext, JalvinixWisdomActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//把已有的智慧主界面调到前台
                        mContext.startActivity(intent);
                    }
                });
    }
}
