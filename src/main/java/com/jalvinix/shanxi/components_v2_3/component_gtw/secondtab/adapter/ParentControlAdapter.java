/*
 * Shows parent-control entries as swipeable rows in a RecyclerView, followed by one add-entry
 * footer. getItemCount and getItemViewType reserve the slot after the last bean for the footer,
 * and onCreateViewHolder inflates the layout for that type. onBindViewHolder writes each entry's
 * name and, when the entry has devices, builds a four-column grid of device icons and labels. Taps
 * go out through two listeners set by the owner: row and footer taps through MyItemClickListener,
 * and the swipe menu button through MyItemViewClickListener.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParControlBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.InterceptRecycleView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ParentControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int FOOTER_ITEMTYPE = 100;
    private int CONTENT_ITEMTYPE = 101;
    private LayoutInflater mInflater;
    private List<ParControlBean> dataList;
    private Context mContext;
    private MyItemClickListener mListener;
    private MyItemViewClickListener mViewListener;
    /**
     * Reassigned on every bind of a row that has devices, so it holds the grid adapter of the row
     * bound most recently.
     */
    private CommonAdapter headerAdapter;

    /**
     * The list is kept by reference, not copied, so the owner must keep it non-null and notify the
     * adapter after changing it.
     */
    public ParentControlAdapter(List<ParControlBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_ITEMTYPE) {
            return new FooterViewHolder(mInflater.inflate(R.layout.parents_control_footer, parent, false));
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.item_parcontrol_rv_23, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            String string = dataList.get(position).getParName();
            ((ViewHolder) holder).itemModeTv.setText(string);
            ((ViewHolder) holder).rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing and the swipe menu stays open.
                    // With a listener, the menu closes first and then the listener gets the
                    // position captured at bind time.
                    if (mViewListener != null) {
                        ((ViewHolder) holder).swipeMenuLayout.smoothCloseRightMenu();
                        mViewListener.onItemViewClick(v, position);
                    }
                }
            });
            // Rows whose device list is null or empty hide the grid with GONE. The grid is made
            // visible again here because a recycled holder may still be set to GONE.
            if (dataList.get(position).getToolsGridViewBeans() != null && dataList.get(position).getToolsGridViewBeans().size() > 0) {
                ((ViewHolder) holder).itemModeDevsRv.setVisibility(View.VISIBLE);
                // With four spans, six devices fill one row of four and a second row of two; a new
                // layout manager is built on every bind.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 4);
                ((ViewHolder) holder).itemModeDevsRv.setLayoutManager(gridLayoutManager);
                ((ViewHolder) holder).itemModeDevsRv.setNestedScrollingEnabled(false);
                // Each bind creates a fresh adapter over this entry's own device list.
                headerAdapter = new CommonAdapter<ParControlBean.ParControlGridViewBean>(MyApplication.getContext(), R.layout.item_networktools_grid, dataList.get(position).getToolsGridViewBeans()) {
                    @Override
                    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParControlBean.ParControlGridViewBean parControlGridViewBean, int position) {
                        // The icon is chosen from the lower-cased command type, so "PC" and "pc"
                        // both give the PC icon. An empty type, or any value other than phone, pc,
                        // pad or stb, gets the generic icon.
                        if (!CommonUtils.isEmpty(parControlGridViewBean.getCmdType())) {
                            if (parControlGridViewBean.getCmdType().toLowerCase().equals("phone")) {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_iphone));
                            } else if (parControlGridViewBean.getCmdType().toLowerCase().equals("pc")) {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_pc));
                            } else if (parControlGridViewBean.getCmdType().toLowerCase().equals("pad")) {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_pad));
                            } else if (parControlGridViewBean.getCmdType().toLowerCase().equals("stb")) {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_stp));
                            } else if (parControlGridViewBean.getCmdType().toLowerCase().equals("other")) {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_other));
                            } else {
                                holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_other));
                            }
                        } else {
                            holder.setImageDrawable(R.id.publishGv_iv_item, mContext.getResources().getDrawable(R.mipmap.eq_other));
                        }
                        // The label falls back to the MAC address when the device has no picture
                        // name.
                        if (!CommonUtils.isEmpty(parControlGridViewBean.getPicName())) {
                            holder.setText(R.id.publishGv_tv_item, parControlGridViewBean.getPicName());
                        } else {
                            holder.setText(R.id.publishGv_tv_item, parControlGridViewBean.getMac());
                        }
                    }
                };
                ((ViewHolder) holder).itemModeDevsRv.setAdapter(headerAdapter);
            } else {
                ((ViewHolder) holder).itemModeDevsRv.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).parentscontrolAddLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The footer reports the position it was bound at, which is dataList.size() at
                    // that time.
                    if (mListener != null) {
                        mListener.onBtnItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the data, for the footer. Three beans give four items: positions 0 to
        // 2 are rows and 3 is the footer. An empty list still shows the footer alone.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position maps to the footer, matching the extra slot counted in
        // getItemCount.
        if (position == dataList.size()) {
            return FOOTER_ITEMTYPE;
        } else {
            return CONTENT_ITEMTYPE;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_mode_tv)
        TextView itemModeTv;
        @Bind(R.id.item_mode_rl)
        RelativeLayout itemModeRl;
        @Bind(R.id.item_mode_cv)
        FrameLayout itemModeCv;
        @Bind(R.id.right_view)
        Button rightView;
        @Bind(R.id.swipe_layout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.item_mode_devs_rv)
        InterceptRecycleView itemModeDevsRv;

        /**
         * The row layout's root must be a FrameLayout, or the cast fails. Its first child receives
         * taps, which onClick turns into onItemClick with the holder's current position.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ((FrameLayout) itemView).getChildAt(0).setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

    }

    /**
     * Holds only the add-entry layout; its tap listener is attached in onBindViewHolder, not here.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.parentscontrol_add_ll)
        LinearLayout parentscontrolAddLl;

        public FooterViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position);

        void onBtnItemClick(View view, int position);
    }

    /**
     * 点击事件
     */
    public interface MyItemViewClickListener {
        void onItemViewClick(View view, int position);
    }

    /**
     * Taps read the listener field when they happen, so a listener set later also applies to rows
     * that are already bound.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemIvClickListener(MyItemViewClickListener listener) {
        this.mViewListener = listener;
    }

}
