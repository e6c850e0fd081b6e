/*
 * Main screen fragment that hosts one child tab, ThirdtabFragment, in fl_tab_container. It reuses
 * an existing child on recreation instead of adding another. Each time it becomes visible, it
 * publishes its base_cl CoordinatorLayout through the static baseCl field. Pages opened with
 * startBrotherFragment are started from this fragment, and their results come back to
 * onFragmentResult. Pressing back finishes the whole host activity.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab.ThirdtabFragment;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.event.NetworkFragmentResult;
import com.jalvinix.shanxi.components_v2_3.utils.SnackbarUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.jalvinix.shanxi.view.toastview.EToast2;
import com.jalvinix.shanxi.view.toastview.NormalToast;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
public class WalterMainFragment extends SupportFragment {
    public SharedPreferenceUtils sp =  SharedPreferenceUtils.getInstance();
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;
    /**
     * Index into mFragments of the tab treated as visible, and the value that onFragmentResult
     * switches on.
     */
    private int visibleFmPosition;
    public static final int FIRST = 0;
    private View walterMainView;
    /**
     * One slot per tab, indexed by constants such as FIRST.
     */
    private SupportFragment[] mFragments = new SupportFragment[1];
    /**
     * Static, so it is shared across all instances. It is reassigned whenever this fragment
     * becomes visible and is not cleared when the view is destroyed.
     */
    public  static CoordinatorLayout baseCl;
    protected Context mContext;


    public static WalterMainFragment newInstance() {
        Bundle args = new Bundle();
        WalterMainFragment fragment = new WalterMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated with attachToRoot false because the framework adds the returned view to the
         // container itself.
         walterMainView = inflater.inflate(R.layout.fragment_walter_main, container, false);
        ButterKnife.bind(this, walterMainView);
        // Runs on every view creation, before ButterKnife-bound views are used elsewhere.
        initView();
        return walterMainView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Looked up on every visibility change rather than once, so baseCl always points into this
        // instance's current view.
        baseCl = (CoordinatorLayout) walterMainView.findViewById(R.id.base_cl);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

    }

    protected void initView() {
        // After a restore, the child manager already holds the tab. Looking it up first avoids
        // loading a duplicate into the container.
        SupportFragment firstFragment = findChildFragment(ThirdtabFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = ThirdtabFragment.newInstance();
            // The tab is loaded as the only root, with index FIRST (0) marking which one is shown.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[FIRST]);
        } else {
            mFragments[FIRST] = firstFragment;
        }
        visibleFmPosition = FIRST;
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    /**
     * The requestCode is returned in onFragmentResult once the started fragment sets its result.
     */
    public void startBrotherFragmentForResult(SupportFragment targetFragment, int requestCode) {
        startForResult(targetFragment, requestCode);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only when visibleFmPosition is 2 is the result forwarded on the default EventBus as a
        // NetworkFragmentResult. For any other position, only the superclass handling runs.
        switch (visibleFmPosition) {
            case 2:
                EventBus.getDefault().post(new NetworkFragmentResult(requestCode, resultCode, data));
                break;

        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so nothing is popped. The activity
        // finishes instead.
        _mActivity.finish();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void makeText(Context context,String content) {
        try {
            if (baseCl != null) {
                //snackbar
                makeText(context, baseCl, content);
            } else {
                //悬浮窗【新的Toast】
                boolean checkNotification = CommonToast.isNotificationEnabled(context);
                if (checkNotification) {
                    NormalToast.makeText(context, content);
                } else {
                    EToast2.makeText(context, content, 1000).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void makeText(Context context, View view, String message) {
        SnackbarUtils.with(view).setMessage(message).showSuccess();
    }
}
