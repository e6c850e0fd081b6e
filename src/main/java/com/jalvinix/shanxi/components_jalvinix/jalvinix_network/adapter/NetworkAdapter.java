/*
 * Binds NetworkBean items to rows that show a Glide-loaded picture and a title, and reports row
 * taps to an optional listener. The caller owns the list; the adapter only reads it by position.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.NetworkBean;

import java.util.List;

/**
 * 智能组网 上网指南列表；点击回调的位置是 RecyclerView 中的位置（含头部）
 */
public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder> {
    private Context context;
    private List<NetworkBean> list;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public NetworkAdapter(Context context, List<NetworkBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NetworkViewHolder(mInflater.inflate(R.layout.item_network_tips_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final NetworkViewHolder holder, int position) {
        // The placeholder and the error image are the same default picture, so a row shows it
        // while loading and keeps it if the URL fails. ALL caches both the original and the
        // transformed image on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.jalvinix_img_default)
                .error(R.mipmap.jalvinix_img_default);
        Glide.with(context).load(list.get(position).getPicUrl()).apply(options).into(holder.mImg);
        holder.mTitle.setText(list.get(position).getTitle());
        // Each bind sets a new listener, replacing the one left from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind time, so it matches the row's current layout position.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class NetworkViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mTitle;

        public NetworkViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.network_tips_img);
            mTitle = (TextView) itemView.findViewById(R.id.network_tips_title);
        }
    }

    /**
     * Implemented by the host screen; the position passed is the RecyclerView layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
