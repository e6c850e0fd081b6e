package com.jalvinix.shanxi.components_v2_3.base.backfragment;

import android.view.View;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 可返回的二级Fragment基类
 */
public abstract class BaseBackFragment extends SwipeBackFragment {

    //页面根布局（侧滑返回手势未提供，原样返回）
    public View attachToSwipeBack(View view) {
        return view;
    }
}
