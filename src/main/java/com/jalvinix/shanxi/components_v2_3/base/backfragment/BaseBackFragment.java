package com.jalvinix.shanxi.components_v2_3.base.backfragment;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 可返回的二级Fragment基类
 */
public abstract class BaseBackFragment extends SwipeBackFragment {
}
