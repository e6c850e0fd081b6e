/*
 * Shows network devices in a RecyclerView, one row per NetworkDevsBean.DeviceInfoBean, each with a
 * type icon, a label and a marker for selected entries. onCreateViewHolder inflates
 * item_addblack_devs_rv, and onBindViewHolder fills the row from the list entry at that position.
 * Each ViewHolder forwards a tap anywhere on its row to the optional MyItemClickListener, along
 * with the row's current position. The list is held by reference, so callers change it and then
 * notify the adapter to redraw.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddParModeDevsAdapter  extends RecyclerView.Adapter<AddParModeDevsAdapter.ViewHolder> {

    private List<NetworkDevsBean.DeviceInfoBean> nameListBean;
    private Context mContext;
    private LayoutInflater mInflater;
    private  List<Map<Integer, String>> selectDevs = new ArrayList<>();
    /**
     * Keeps the caller's list itself, not a copy. It must not be null, because getItemCount calls
     * size() on it.
     */
    public AddParModeDevsAdapter(List<NetworkDevsBean.DeviceInfoBean> dataList, Context mContext) {
        this.nameListBean = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_addblack_devs_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A device type that CommonUtils.isEmpty reports as empty gets the generic icon.
        if (nameListBean == null || nameListBean.size() <= 0 || CommonUtils.isEmpty(nameListBean.get(position).getDevType())) {
            holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_other);
        }else {
            // The type is lowercased before comparison, so "PC" and "pc" both give eq_pc. "stb"
            // maps to eq_stp, and any type not listed, such as "router", gets eq_other.
            if (nameListBean.get(position).getDevType().toLowerCase().equals("phone")) {
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_iphone);
            }else if(nameListBean.get(position).getDevType().toLowerCase().equals("pc")){
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_pc);
            }else if(nameListBean.get(position).getDevType().toLowerCase().equals("pad")){
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_pad);
            }else if(nameListBean.get(position).getDevType().toLowerCase().equals("stb")){
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_stp);
            }else if(nameListBean.get(position).getDevType().toLowerCase().equals("other")){
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_other);
            }else{
                holder.itemTrafficDevsIv.setImageResource(R.mipmap.eq_other);
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so a device with no name shows its MAC
        // address instead.
        if (!TextUtils.isEmpty(nameListBean.get(position).getDevName())){//如果不为空，则显示devName
            holder.itemTrafficDevsNameTv.setText(nameListBean.get(position).getDevName());
        }else{
            holder.itemTrafficDevsNameTv.setText(nameListBean.get(position).getMAC());
        }

        // Both branches set visibility because holders are reused. GONE also removes the marker's
        // space from the row layout.
        if (nameListBean.get(position).isSelect()){
            holder.itemTrafficDevsIsadd.setVisibility(View.VISIBLE);
        }else{
            holder.itemTrafficDevsIsadd.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return nameListBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.item_traffic_devs_iv)
        ImageView itemTrafficDevsIv;
        @Bind(R.id.item_traffic_devs_name_tv)
        TextView itemTrafficDevsNameTv;
        @Bind(R.id.item_traffic_devs_isadd)
        TextView itemTrafficDevsIsadd;
        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target. The listener can be registered after holders
            // exist, because it is read only when a tap happens.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Uses the holder's position at tap time rather than the position at bind time, so
                // a row moved by later changes still reports where it is now.
                mListener.onItemClick(v, this.getPosition());
            }
        }
    }

    private MyItemClickListener mListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
