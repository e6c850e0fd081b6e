/*
 * Shows the block list as swipeable RecyclerView rows, one per GetAttchNameBean.NameListBean, each
 * with a device type icon and a name. onCreateViewHolder inflates item_black_rv. onBindViewHolder
 * sets the icon and name and wires the swipe menu's button for that row. Three optional listeners,
 * each set through its own setter, receive a tap on the row content, a long press on it, and a tap
 * on the swipe menu button, each with a position. Only the button listener is attached at bind
 * time; the other two are attached once per holder in its constructor.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

/**
 * :黑名单列表
 */
public class BlackAdapter extends RecyclerView.Adapter<BlackAdapter.ViewHolder> {

    /**
     * Held by reference. getItemCount calls size() on it, so it must not be null.
     */
    private List<GetAttchNameBean.NameListBean> dataList;
    private Context mContext;
    private LayoutInflater mInflater;

    public BlackAdapter(List<GetAttchNameBean.NameListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BlackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackAdapter.ViewHolder(mInflater.inflate(R.layout.item_black_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final BlackAdapter.ViewHolder holder, final int position) {

        // A device type that CommonUtils.isEmpty reports as empty gets the generic eq_other icon.
        if (dataList == null || dataList.size() <= 0 || CommonUtils.isEmpty(dataList.get(position).getDevType())) {
            holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
        }else {
            // The match ignores case, so "Phone" and "phone" both give eq_iphone. "stb" gives
            // eq_stp, and unknown types fall through to eq_other.
            if (dataList.get(position).getDevType().toLowerCase().equals("phone")) {
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_iphone));
            }else if(dataList.get(position).getDevType().toLowerCase().equals("pc")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pc));
            }else if(dataList.get(position).getDevType().toLowerCase().equals("pad")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pad));
            }else if(dataList.get(position).getDevType().toLowerCase().equals("stb")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_stp));
            }else if(dataList.get(position).getDevType().toLowerCase().equals("other")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }else{
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }
        }

        // An entry whose name CommonUtils.isEmpty reports as empty is labelled with its MAC
        // address instead.
        String name = dataList.get(position).getName();//数据若为空
        if (CommonUtils.isEmpty(name)){
            holder.itemBlackNameTv.setText(dataList.get(position).getMAC());
        }else{
            holder.itemBlackNameTv.setText(name);
        }

        // A new listener is set on every bind and replaces the one left from the row this holder
        // showed before, so the captured position matches the current row.
        holder.rightView.setOnClickListener(new View.OnClickListener() {//监听右滑的移出监听
            @Override
            public void onClick(View v) {
                if (mViewListener != null) {
                    // Closes the swipe menu first, then reports the position captured at bind
                    // time. If no listener is set, the tap does nothing and the menu stays open.
                    holder.swipeMenuLayout.smoothCloseRightMenu();
                    mViewListener.onItemViewClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        @Bind(R.id.item_black_type_iv)
        ImageView itemBlackTypeIv;
        @Bind(R.id.item_black_name_tv)
        TextView itemBlackNameTv;
        @Bind(R.id.right_view)
        Button rightView;
        @Bind(R.id.swipe_layout)
        SwipeMenuLayout swipeMenuLayout;

        /**
         * The click and long-click listeners go on the first child of the row root, not on the
         * root itself, so the inflated root must be a LinearLayout or the cast throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ((LinearLayout)itemView).getChildAt(0).setOnClickListener(this);
            ((LinearLayout)itemView).getChildAt(0).setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Position is read at tap time, unlike the swipe button, which reports the
                // position captured at bind time.
                mListener.onItemClick(v, this.getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, this.getPosition());
            }
            // Returns true even when no listener is set, so the long press is consumed and is not
            // also reported as a click.
            return true;
        }
    }

    /**
     * All three listeners are optional and start null, and each is checked before it is used.
     */
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongListener;
    private MyItemViewClickListener mViewListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mLongListener = listener;
    }


    public void setOnItemIvClickListener(MyItemViewClickListener listener) {
        this.mViewListener = listener;
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }


    public interface MyItemLongClickListener {
        void onItemLongClick(View view, int position);
    }


    public interface MyItemViewClickListener {
        void onItemViewClick(View view, int position);
    }

}
