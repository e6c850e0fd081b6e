/*
 * Shows plugin rows in a RecyclerView, each with an icon loaded through Glide with a circular
 * transform, the plugin name, an install badge and a selection marker. The caller's list is kept
 * as is, and the selected index is read only while a row binds, so after changing either the
 * caller must ask the adapter to refresh before rows redraw. Taps and long presses on a row go to
 * the listeners passed to the two setters, together with the row position.
 */
package com.jalvinix.shanxi.components.plugin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components.equipments.adapter.BlackAdapter;
import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.GlideCircleImage;

import java.util.List;

/**
 * 公共服务Adapter
 */
@SuppressWarnings("ALL")
public class PluginAdapter extends RecyclerView.Adapter<PluginAdapter.ViewHolder> {

    /**
     * This is the caller's own list, so adding or removing items there changes getItemCount and
     * what the next bind shows.
     */
    private List<AllFreePluginBean.DataBean.RowsBean> dataList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 means no selection; in that state onBindViewHolder leaves the marker's visibility and the
     * name colour as the inflated or recycled row already has them.
     */
    private int selectedPosition = -1;

    public PluginAdapter(List<AllFreePluginBean.DataBean.RowsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout parameters.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.plugin_grid_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A row whose image URL is empty, as judged by CommonUtils.isEmpty, skips the network load
        // and shows the default icon directly. Otherwise the same icon is the placeholder while
        // Glide loads, and DiskCacheStrategy.ALL keeps both the source and the transformed image
        // on disk.
        if (!CommonUtils.isEmpty(dataList.get(position).getImgUrl())) {
            GlideCircleImage circleImage = new GlideCircleImage(mContext);
            RequestOptions requestOptions = new RequestOptions().transform(circleImage).placeholder(R.mipmap.plugin_defalt).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(dataList.get(position).getImgUrl()).apply(requestOptions).into(holder.publishGvIvItem);
        } else {
            holder.publishGvIvItem.setImageResource(R.mipmap.plugin_defalt);
        }
        holder.publishGvTvItem.setText(dataList.get(position).getName());
        // Install state 1 hides the badge and 0 shows it; any other value leaves its visibility
        // unchanged.
        if (dataList.get(position).getInstallState() == 1) {//已安装
            holder.pluginIsinstall.setVisibility(View.GONE);
        } else if (dataList.get(position).getInstallState() == 0) {//未安装
            holder.pluginIsinstall.setVisibility(View.VISIBLE);
        }
        // With a selection set, only the selected position shows the marker and the highlight
        // colour. Every other bound row gets a hidden marker and the normal black text, which
        // matters because rows are recycled. Example: with selection 2, binding position 2 shows
        // the marker and binding position 5 hides it.
        if (getSelectedPosition() != -1) {
            if (getSelectedPosition() == position) {
                holder.publishGvIvItemSeletor.setVisibility(View.VISIBLE);
                holder.publishGvTvItem.setTextColor(mContext.getResources().getColor(R.color.dialog_press));
            } else {
                holder.publishGvIvItemSeletor.setVisibility(View.GONE);
                holder.publishGvTvItem.setTextColor(mContext.getResources().getColor(R.color.base_black_tv));
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Only stores the index; no redraw is triggered here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Holds the five row views bound by ButterKnife and handles taps and long presses on the whole
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @Bind(R.id.tools_grid_item_rl)
        RelativeLayout toolsGridItemRl;
        @Bind(R.id.publishGv_iv_item)
        ImageView publishGvIvItem;
        @Bind(R.id.publishGv_tv_item)
        TextView publishGvTvItem;
        @Bind(R.id.publishGv_iv_item_seletor)
        ImageView publishGvIvItemSeletor;
        @Bind(R.id.plugin_isinstall)
        ImageView pluginIsinstall;

        public ViewHolder(View itemView) {
            super(itemView);
            // The listeners sit on the row's root view, so a tap anywhere in the row reaches
            // onClick or onLongClick.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener field is read at tap time, so a listener set after rows exist
            // still receives taps; with none set, the tap is ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(BlackAdapter.MyItemClickListener listener) {
        // Takes BlackAdapter's listener type, because that is the type of the field that the row
        // holder calls.
        this.mListener = listener;
    }

    private BlackAdapter.MyItemClickListener mListener;

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    /**
     * 设置点击监听
     *
     * @param longListener
     */
    public void setOnItemLongClickListener(BlackAdapter.MyItemLongClickListener longListener) {
        // Like the click setter, this stores BlackAdapter's long-press listener type, the type the
        // holder calls in onLongClick.
        this.mLongListener = longListener;
    }

    private BlackAdapter.MyItemLongClickListener mLongListener;

    public interface MyItemLongClickListener {
        public void onItemLongClick(View view, int postion);
    }

}
