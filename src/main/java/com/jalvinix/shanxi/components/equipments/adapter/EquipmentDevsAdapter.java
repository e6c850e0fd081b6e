/*
 * Fills a RecyclerView from the caller's list of DeviceInfoBean entries, one row each, showing a
 * name, how long ago the device came online, a type icon, and upload and download rates.
 * onCreateViewHolder inflates item_eq_rv into a ViewHolder, which binds its five views through
 * ButterKnife. onBindViewHolder then fills those views from the entry at the given position. Taps
 * and long presses on a row go to optional listeners; the ViewHolder reads the adapter's listener
 * fields at the moment of each event.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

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
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DataUtils;

import java.util.List;

import org.xclcharts.common.MathHelper;

/**
 * 所有接入设备信息列表适配器
 */

public class EquipmentDevsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * This is the caller's list object, kept by reference rather than copied, and it may be null,
     * in which case the adapter shows zero rows.
     */
    private List<EquipmentBean.DeviceInfoBean> data;

    //定义点击和长按事件
    private EquipmentDevsAdapter.MyItemClickListener mListener;
    /**
     * Both listeners are optional. While one is null, the matching gesture reports nothing,
     * although long presses are still consumed.
     */
    private EquipmentDevsAdapter.MyItemLongClickListener mLongClickListener;

    //定义上下文
    private Context mContext;

    //内容正常的item类型
    public static final int ITEM_TYPE_CONTENT = 1;

    //构造方法，参数是数据源
    public EquipmentDevsAdapter(Context context, List<EquipmentBean.DeviceInfoBean> data) {
        this.data = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns ITEM_TYPE_CONTENT for every position, so every row inflates
        // item_eq_rv. attachToRoot is false because RecyclerView attaches the row itself.
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = mInflater.inflate(R.layout.item_eq_rv, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (data != null && data.size() > 0) {
                // A null or empty device name falls back to the MAC address text.
                if (!TextUtils.isEmpty(data.get(position).getDevName())) {
                    ((ViewHolder) holder).itemEquipmentRvTvPhone.setText(data.get(position).getDevName());
                } else {
                    ((ViewHolder) holder).itemEquipmentRvTvPhone.setText(data.get(position).getMAC());
                }
            }
            // The online time must be a numeric string, because Long.valueOf throws on anything
            // else. DataUtils.toToday turns it into elapsed-time text: a zero-second result is
            // shown as just now, and any other result gets the ago suffix. When the time is
            // missing, the time view is left unchanged.
            if (data != null && data.size() > 0 && data.get(position).getOnlineTime()!=null && !TextUtils.isEmpty(data.get(position).getOnlineTime())) {
                if (DataUtils.toToday(Long.valueOf(data.get(position).getOnlineTime())).equals("0秒")){
                    ((ViewHolder) holder).itemEquipmentRvTvTime.setText("刚刚");
                }else {
                    ((ViewHolder) holder).itemEquipmentRvTvTime.setText(DataUtils.toToday(Long.valueOf(data.get(position).getOnlineTime())) + "前");
                }
            }
            // Type matching ignores case, so PHONE and Phone both pick the phone icon. stb maps to
            // eq_stp, while other, any unrecognised type and a missing type all fall back to
            // eq_other.
            if (data != null && data.size() > 0 && !CommonUtils.isEmpty(data.get(position).getDevType())){
                if (data.get(position).getDevType().toLowerCase().equals("phone")){
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_iphone));
                }else if (data.get(position).getDevType().toLowerCase().equals("pc")){
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pc));
                }else if (data.get(position).getDevType().toLowerCase().equals("pad")){
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pad));
                }else if (data.get(position).getDevType().toLowerCase().equals("stb")){
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_stp));
                }else if (data.get(position).getDevType().toLowerCase().equals("other")){
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
                }else{
                    ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
                }
            }else {
                ((ViewHolder) holder).itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }

            // Each rate is the difference between the entry's new counter value and its earlier
            // value. A zero or negative difference is shown as 0 KB/s.
            double download=data.get(position).getDvDownSpeednew()-data.get(position).getDvDownSpeed();
            double upload=data.get(position).getDvUpSpeednew()-data.get(position).getDvUpSpeed();
            if (upload > 0) {
                // Below 5120 the difference is divided by 5 and labelled KB/s, so the unit
                // switches at 1024 KB/s. From 5120 upward it is divided by 5120, which is the KB/s
                // figure divided by 1024, and labelled MB/s. For example, 1000 shows about 200
                // KB/s and 10240 shows about 2 MB/s, both rounded to two decimals.
                if (upload<5120) {
                    ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvUpSpeed.setText(Math.abs(MathHelper.getInstance().round(upload / 5.0, 2)) + "KB/s");
                } else {
                    ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvUpSpeed.setText(Math.abs(MathHelper.getInstance().round(upload / (5120.0), 2)) + "MB/s");
                }
            }else{
                ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvUpSpeed.setText(Math.abs(MathHelper.getInstance().round(0, 2)) + "KB/s");
            }
            if (download > 0) {
                // Download uses the same threshold and divisors as upload; for example, a
                // difference of 2560 gives 512 KB/s.
                if (download<5120){
                    ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvDownSpeed.setText(Math.abs(MathHelper.getInstance().round(download / 5.0, 2)) + "KB/s");
                }else {
                    ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvDownSpeed.setText(Math.abs(MathHelper.getInstance().round(download /( 5120.0), 2)) + "MB/s");
                }
            }else{
                ((EquipmentDevsAdapter.ViewHolder) holder).itemEquipmentRvTvDownSpeed.setText(Math.abs(MathHelper.getInstance().round(0, 2)) + "KB/s");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }

    //内容汇总长度
    public int getContentItemCount() {
        // A null list yields zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    //item点击回调
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //item长按回调
    public interface MyItemLongClickListener {
        public void onItemLongClick(View view, int postion);
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Bind(R.id.item_equipment_rv_iv_pic)
        ImageView itemEquipmentRvIvPic;
        @Bind(R.id.item_equipment_rv_tv_phone)
        TextView itemEquipmentRvTvPhone;
        @Bind(R.id.item_equipment_rv_tv_time)
        TextView itemEquipmentRvTvTime;
        @Bind(R.id.item_equipment_rv_tv_downspeed)
        TextView itemEquipmentRvTvDownSpeed;
        @Bind(R.id.item_equipment_rv_tv_upspeed)
        TextView itemEquipmentRvTvUpSpeed;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields, and this must happen before
            // onBindViewHolder writes to them. Both listeners are attached to the whole row view.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches the entry this recycled holder currently shows.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // tap follows it.
            return true;
        }
    }

    /**
     * Either setter may be called before or after rows exist, because holders read the fields on
     * each event.
     */
    public void setOnItemClickListener(EquipmentDevsAdapter.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(EquipmentDevsAdapter.MyItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }
}
