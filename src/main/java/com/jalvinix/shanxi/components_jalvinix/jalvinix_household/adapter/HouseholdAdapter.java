/*
 * Shows a list of device entries in a RecyclerView, each row with an image loaded through Glide, a
 * name, a yuan-prefixed price and a choose marker taken from the entry's isAdd flag. The adapter
 * stores the caller's list reference, so changes to that list show once the caller notifies the
 * adapter. Two optional callbacks, registered together through setOnItemClickLitener, report taps
 * on the detail area and on the choose area with the row's current layout position. Binding only
 * attaches listeners when a callback is already set, so they must be registered before rows are
 * bound.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.DeviceBean;

import java.util.List;

public class HouseholdAdapter extends RecyclerView.Adapter<HouseholdAdapter.HouseholdViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<DeviceBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private OnChooseClickLitener mOnChooseClickLitener;

    public HouseholdAdapter(Context context, List<DeviceBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public HouseholdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        final HouseholdViewHolder mHolder = new HouseholdViewHolder(mInflater.inflate(
                R.layout.item_household_rv_layout, parent, false));
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final HouseholdViewHolder holder, int position) {
        // Disk cache ALL keeps both the fetched data and the resized result, so a recycled row
        // showing the same URL reuses the cached copy.
        RequestOptions options1 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.jalvinix_img_default)//加载中显示的默认图片
                .error(R.mipmap.jalvinix_img_default);//加载失败时显示的图片
        Glide.with(mContext)
                .load(mList.get(position).getPicUrl())
                .apply(options1)
                .into(holder.mImg);
        holder.mName.setText(mList.get(position).getName());
        // The price goes after the yuan sign in its default string form.
        holder.mPrice.setText("¥" + mList.get(position).getPrice());

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.mDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time rather than using the bound position
                    // means a row that moved since binding still reports where it now sits.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.mDetail, pos);
                }
            });
        }
        // Both branches set the marker, so a recycled holder always shows the current entry's flag
        // and never the previous row's.
        if (mList.get(position).isAdd()) {
            holder.mChoose.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.rb_selected));
        } else {
            holder.mChoose.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.rb_select));
        }
        if (mOnChooseClickLitener != null) {
            holder.mChoosell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnChooseClickLitener.onChooseClick(holder.mChoosell, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces both callbacks at once; rows bound afterward get a listener only for each callback
     * that is non-null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener, OnChooseClickLitener mOnChooseClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mOnChooseClickLitener = mOnChooseClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnChooseClickLitener {
        void onChooseClick(View view, int position);
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only updates their
     * content.
     */
    class HouseholdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mDetail;
        ImageView mImg;
        TextView mName;
        TextView mPrice;
        LinearLayout mChoosell;
        ImageView mChoose;

        public HouseholdViewHolder(View view) {
            super(view);
            mDetail = (LinearLayout) view.findViewById(R.id.device_detail_ll);
            mImg = (ImageView) view.findViewById(R.id.device_img);
            mName = (TextView) view.findViewById(R.id.device_name);
            mPrice = (TextView) view.findViewById(R.id.device_price);
            mChoose = (ImageView) view.findViewById(R.id.device_choose);
            mChoosell = (LinearLayout) view.findViewById(R.id.device_choose_ll);
        }
    }
}
