/*
 * Lists device entries in a RecyclerView, one row per DeviceInfoBean, each with a name and a type
 * icon. onCreateViewHolder inflates item_pardevs_rv into a ViewHolder, which binds its two views.
 * onBindViewHolder fills those views for the position. Taps on a row's first child are passed,
 * with the row position, to the listener set through setOnItemClickListener.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.List;

/**
 * 父母限制上网设备适配器
 */

public class ParDevicesAdapter extends RecyclerView.Adapter<ParDevicesAdapter.ViewHolder> {

    //定义全局变量
    private LayoutInflater mInflater;
    /**
     * This is the caller's list, kept by reference. getItemCount reads its size directly, so the
     * list must be non-null while the adapter is attached.
     */
    private List<EquipmentBean.DeviceInfoBean> dataList;
    /**
     * Optional: while it is null, taps are ignored.
     */
    private MyItemClickListener mListener;
    private Context mContext;

    //构造函数，传入数据源
    public ParDevicesAdapter(List<EquipmentBean.DeviceInfoBean> dataList , Context context) {
        this.dataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //自定义ViewHolder类，得到该项目布局文件上的引用
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //该项目布局文件上的引用
        @Bind(R.id.item_black_type_iv)
        ImageView itemBlackTypeIv;
        @Bind(R.id.item_black_name_tv)
        TextView itemBlackNameTv;

        /**
         * The row root must be a LinearLayout, or the cast throws. Only its first child listens
         * for taps, so taps elsewhere on the row are not reported.
         */
        public ViewHolder(View itemView) {
            //父类的构造方法里有一个参数，是整个item项目的布局
            super(itemView);
            ((LinearLayout)itemView).getChildAt(0).setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, so it matches the entry the recycled
                // holder currently shows.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    //重写的方法
    @Override
    public ParDevicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParDevicesAdapter.ViewHolder holder = new ParDevicesAdapter.ViewHolder(mInflater.inflate(R.layout.item_pardevs_rv, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ParDevicesAdapter.ViewHolder holder, final int position) {
        if (dataList != null && dataList.size() > 0) {
            // A null or empty device name falls back to the MAC address text.
            if (!TextUtils.isEmpty(dataList.get(position).getDevName())) {
                holder.itemBlackNameTv.setText(dataList.get(position).getDevName());
            } else {
                holder.itemBlackNameTv.setText(dataList.get(position).getMAC());
            }
        }

        // The device type is matched case-insensitively to pick the icon. stb maps to eq_stp, and
        // other, unrecognised and missing types all use eq_other, so each bound row gets an icon.
        if (dataList != null && dataList.size() > 0 && !CommonUtils.isEmpty(dataList.get(position).getDevType())){
            if (dataList.get(position).getDevType().toLowerCase().equals("phone")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_iphone));
            }else if (dataList.get(position).getDevType().toLowerCase().equals("pc")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pc));
            }else if (dataList.get(position).getDevType().toLowerCase().equals("pad")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pad));
            }else if (dataList.get(position).getDevType().toLowerCase().equals("stb")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_stp));
            }else if (dataList.get(position).getDevType().toLowerCase().equals("other")){
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }else{
                holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }
        }else {
            holder.itemBlackTypeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
        }
    }

    //重写的方法
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //项目点击回调
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * May be called before or after rows exist, because holders read mListener on each tap.
     */
    public void setOnItemClickListener(ParDevicesAdapter.MyItemClickListener listener) {
        this.mListener = listener;
    }
}
