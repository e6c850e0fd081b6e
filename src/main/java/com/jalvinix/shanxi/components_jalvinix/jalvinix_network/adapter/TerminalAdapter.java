/*
 * Shows a list of TerminalBean rows in a RecyclerView, each with a Glide-loaded image, a name and
 * a description. The adapter keeps the caller's list object rather than a copy and reads it by
 * position on every bind, so changes to that list appear once the adapter is notified. An optional
 * callback set through setOnItemClickLitener receives the tapped row view and its position.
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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.TerminalBean;

import java.util.List;

public class TerminalAdapter extends RecyclerView.Adapter<TerminalAdapter.TerminalViewHloder> {
    private Context context;
    private List<TerminalBean> list;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public TerminalAdapter(Context context, List<TerminalBean> list) {
        this.context = context;
        this.list = list;
        // One inflater is built from the constructor's context and reused for every row created in
        // onCreateViewHolder.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TerminalViewHloder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        TerminalViewHloder holder = new TerminalViewHloder(mInflater.inflate(R.layout.item_terminal_rv_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final TerminalViewHloder holder, int position) {
        // The same default image is used as the placeholder while loading and as the error image,
        // so a failed load leaves the default visible instead of a stale picture from a recycled
        // row.
        RequestOptions options1 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.jalvinix_img_default)
                .error(R.mipmap.jalvinix_img_default);
        Glide.with(context).load(list.get(position).getPicUrl()).apply(options1)
                .into(holder.mImg);
        holder.mName.setText(list.get(position).getName());
        holder.mDescription.setText(list.get(position).getDescription());
        // The listener is attached only if a callback exists at bind time, so rows bound before
        // setOnItemClickLitener is called stay unclickable until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before its data exists.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the three views found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    class TerminalViewHloder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName, mDescription;

        public TerminalViewHloder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.terminal_img);
            mName = itemView.findViewById(R.id.terminal_name);
            mDescription = itemView.findViewById(R.id.terminal_description);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
