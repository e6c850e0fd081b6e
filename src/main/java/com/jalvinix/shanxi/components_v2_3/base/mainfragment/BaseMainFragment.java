package com.jalvinix.shanxi.components_v2_3.base.mainfragment;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 主界面Fragment基类
 */
public abstract class BaseMainFragment extends SwipeBackFragment {
}
