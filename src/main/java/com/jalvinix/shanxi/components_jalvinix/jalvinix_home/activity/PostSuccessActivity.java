/*
 * Shows a post-success screen by putting one of two fragments into postsuccess_fl, chosen by the
 * intent's "from" extra. onKeyDown checks which fragment is in that container. When it is the
 * wisdom fragment, this activity finishes and JalvinixWisdomActivity is brought forward; in every
 * other case the key is handled as usual.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.fragment.PostSuccessFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.fragment.PostWisdomSuccessFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.JalvinixWisdomActivity;
import com.jalvinix.shanxi.utils.CommonUtils;

public class PostSuccessActivity extends BaseMethodsActivity{

    /**
     * headerView is looked up with findViewById in onCreate, not bound by ButterKnife.
     */
    public View headerView;

    private String fromWhere;

    @Bind(R.id.postsuccess_fl)
    FrameLayout postsuccessFl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_success);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        headerView = findViewById(R.id.headerView);
        fromWhere = getIntent().getStringExtra("from");
        // Only the exact string "wisdom" picks PostWisdomSuccessFragment. A missing, empty or
        // different value picks PostSuccessFragment.
        if (!CommonUtils.isEmpty(fromWhere) && fromWhere.equals("wisdom")){
            // The replace is added to the back stack, so the fragment manager records it under the
            // given name.
            mFragmentManager.beginTransaction().replace(R.id.postsuccess_fl, new PostWisdomSuccessFragment()).addToBackStack("PostWisdomSuccessFragment").commit();

        }else {
            mFragmentManager.beginTransaction().replace(R.id.postsuccess_fl,new PostSuccessFragment()).addToBackStack("PostSuccessFragment").commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ActionBar","OnKey事件");
        // The decision depends on the fragment now in postsuccess_fl, not on fromWhere.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.postsuccess_fl);
        // keyCode is not checked, so any key press while the wisdom fragment is shown takes this
        // branch.
        if (fragment instanceof PostWisdomSuccessFragment){
            finish();
            Intent intent = new Intent(mContext,JalvinixWisdomActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running JalvinixWisdomActivity to the front
            // of its task instead of starting a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
