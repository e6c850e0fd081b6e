/*
 * LinearLayoutManager with auto-measure turned on, so a RecyclerView with wrap_content size is
 * measured from its laid-out children.
 */
package com.jalvinix.shanxi.components_v2_3.view.rvdecoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** 按全部条目测量高度的 LinearLayoutManager(列表放在 ScrollView 里时完整展开) */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
