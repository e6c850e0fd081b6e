/*
 * Shows a fixed list of three signal-strength rows, each with an icon and a label chosen by its
 * position, and marks the one selected row. Callers store the choice through setSelectedPosition,
 * and onBindViewHolder reads it back each time a row is bound to show or hide that row's select
 * icon. Rows are inflated from item_signalset_rv and their views filled by ButterKnife. A tap on a
 * row is handed to the registered MyItemClickListener with the holder's position.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;

/**
 * 信号强度设置RecyclerView适配器
 */

public class SignalSetAdapter extends RecyclerView.Adapter<SignalSetAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    // 用来接收Item中所填充的ClickListener
    private MyItemClickListener mListener;
    /**
     * -1 means nothing is selected; while it stays -1, binding leaves each select icon at whatever
     * visibility it already had.
     */
    private int selectedPosition = -1;

    // 构造函数，接收外界传过来的数据，如context
    public SignalSetAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    // 重写onCreateViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, but RecyclerView itself
        // adds the row.
        return new ViewHolder(mInflater.inflate(R.layout.item_signalset_rv, parent, false));
    }

    // 重写onBindViewHolder
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only positions 0 to 2 reach here because getItemCount returns 3; each maps to the
        // matching signal1..3 icon and signal_1..3 text.
        if (position == 0) {
            holder.signalsetIv.setImageResource(R.mipmap.signal1);
            holder.signalsetTv.setText(mContext.getResources().getString(R.string.signal_1));
        } else if (position == 1) {
            holder.signalsetIv.setImageResource(R.mipmap.signal2);
            holder.signalsetTv.setText(mContext.getResources().getString(R.string.signal_2));
        } else if (position == 2) {
            holder.signalsetIv.setImageResource(R.mipmap.signal3);
            holder.signalsetTv.setText(mContext.getResources().getString(R.string.signal_3));
        }
        if(getSelectedPosition()!=-1){
            // With selectedPosition 1, row 1 shows the icon and rows 0 and 2 get INVISIBLE, which
            // hides the icon but keeps its space in the layout.
            if(getSelectedPosition()==position){
                holder.signalsetSelectIv.setVisibility(View.VISIBLE);
            }else{
                holder.signalsetSelectIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 重写getItemCount
    @Override
    public int getItemCount() {
        return 3;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.signalset_iv)
        ImageView signalsetIv;
        @Bind(R.id.signalset_tv)
        TextView signalsetTv;
        @Bind(R.id.signalset_select_iv)
        ImageView signalsetSelectIv;
        @Bind(R.id.signalset_select_ll)
        LinearLayout signalsetSelectLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.mListener = listener;
    }

}
