/*
 * Shows connected network devices as RecyclerView rows, one per NetworkDevsBean.DeviceInfoBean,
 * each with a type icon and a label. onCreateViewHolder inflates item_connected_equipment.
 * onBindViewHolder picks the icon from the device type and the label from the name, or the MAC
 * when the name is empty. Rows have no click handling, and a null list gives an empty view.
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

import java.util.List;

public class ConnectEquipAdapter extends RecyclerView.Adapter<ConnectEquipAdapter.ConnectEquipViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean;
    public ConnectEquipAdapter(Context mContext, List<NetworkDevsBean.DeviceInfoBean> nameListBean ) {
        this.mContext = mContext;
        this.nameListBean = nameListBean;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ConnectEquipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_connected_equipment, parent,false);
        return new ConnectEquipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectEquipViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed. One bad entry then leaves its row
        // showing what the reused holder showed before, and the rest of the list still binds.
        try{
            NetworkDevsBean.DeviceInfoBean deviceInfoBean = nameListBean.get(position);
            // A null type becomes "" so toLowerCase cannot throw. "" then falls through to
            // eq_other.
            String devType = deviceInfoBean.getDevType() == null ? "" : deviceInfoBean.getDevType();
            int res = 0;
            // The match ignores case, so "PAD" gives eq_pad. "other" and any unknown type reach
            // the final else.
            if ("phone".equals(devType.toLowerCase())){
                res = R.mipmap.eq_iphone;
            }else if ("pad".equals(devType.toLowerCase())){
                res = R.mipmap.eq_pad;
            }else if ("pc".equals(devType.toLowerCase())){
                res = R.mipmap.eq_pc;
            }else if ("stb".equals(devType.toLowerCase())){
                res = R.mipmap.eq_stp;
            }else {
                res = R.mipmap.eq_other;
            }
            //把获取的网络设备列表中的图标添加到列表中
            holder.ivConnectEquip.setImageResource(res);
            //判断获取的名称是否为空
            if (!TextUtils.isEmpty(deviceInfoBean.getDevName())){
                //在线列表显示 dev name
                holder.tvConnectEquipName.setText(deviceInfoBean.getDevName());
            }else{
                //为空则显示设备MAC地址
                holder.tvConnectEquipName.setText(deviceInfoBean.getMAC());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than failing.
        return nameListBean == null ? 0 : nameListBean.size();
    }

    public class ConnectEquipViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_connect_equip)
        ImageView ivConnectEquip;
        @Bind(R.id.tv_connect_equip_name)
        TextView tvConnectEquipName;
        public ConnectEquipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
