/*
 * Shows a focusable popup list built from a caller layout. The list rows come from mActionItems,
 * and an inner adapter renders each one as a centered single-line TextView. Clicking a row
 * dismisses the popup and then reports the item and its position to the listener, if one is set.
 * addAction refreshes the list at once, but clearAction leaves the adapter unnotified until
 * notifyLv is called. show() places the popup below an anchor view.
 */
package com.jalvinix.shanxi.view.huishpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvinix.shanxi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选下拉列表弹窗: 布局里的 ListView(id title_list) 列出 ActionItem, 点击回调并关闭
 */
public class RxPopupSingleView extends PopupWindow {
    private final Context mContext;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private final ListView mListView;
    private final BaseAdapter mAdapter;
    private OnItemOnClickListener mItemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public RxPopupSingleView(Context context, int width, int height, int layout) {
        // The true argument makes the popup focusable. Together with the background and
        // outside-touchable settings below, this lets a touch outside close it.
        super(LayoutInflater.from(context).inflate(layout, null), width, height, true);
        mContext = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The layout must contain a ListView with this id, or the setAdapter call below fails.
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mActionItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view has its padding, style and text set again here. pad is 10
                // dp, so at density 2 a row gets 20 px of vertical padding and 40 px of horizontal
                // padding.
                TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
                int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
                tv.setPadding(pad * 2, pad, pad * 2, pad);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setSingleLine(true);
                tv.setText(mActionItems.get(position).mTitle);
                return tv;
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs. position indexes mActionItems
                // directly because the list has no header rows.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
    }

    /** 在 view 下方弹出, yOffset 为向下偏移 */
    public void show(View view, int yOffset) {
        showAsDropDown(view, 0, yOffset);
    }

    public void addAction(ActionItem action) {
        mActionItems.add(action);
        mAdapter.notifyDataSetChanged();
    }

    public void clearAction() {
        // The list on screen keeps its old rows until notifyLv is called.
        mActionItems.clear();
    }

    public ActionItem getAction(int position) {
        return mActionItems.get(position);
    }

    public void notifyLv() {
        mAdapter.notifyDataSetChanged();
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mItemOnClickListener = onItemOnClickListener;
    }
}
