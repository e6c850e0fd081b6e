/*
 * Lists meal categories, each row with a banner image and a name carrying a single-choice or
 * multi-choice tag chosen by the entry's chooseFlag. One optional callback reports a tap on a
 * whole row with the row's position at tap time, and is attached only to rows bound after it is
 * set. The list is held by reference and a null list counts as empty.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter;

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
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.MealTypeBean;

import java.util.List;

public class MealTypeAdapter extends RecyclerView.Adapter<MealTypeAdapter.MealTypeViewHloder> {
    private Context context;
    private List<MealTypeBean> list;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public MealTypeAdapter(Context context, List<MealTypeBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public MealTypeViewHloder onCreateViewHolder(ViewGroup parent, int viewType) {
        MealTypeViewHloder holder = new MealTypeViewHloder(mInflater.inflate(
                R.layout.item_meal_type_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MealTypeViewHloder holder, int position) {
        // Glide is asked to load only when the URL is non-null; with a null URL this bind makes no
        // request and does not change the image view.
        if (list.get(position).getPicUrl() != null) {
            RequestOptions options1 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.jalvinix_homebanner_default)//加载中显示的默认图片
                    .error(R.mipmap.jalvinix_homebanner_default);//加载失败时显示的图片
            Glide.with(context)
                    .load(list.get(position).getPicUrl())
                    .apply(options1)
                    .into(holder.mbg);
        }
        // Flag 0 appends the single-choice tag and flag 1 the multi-choice tag; any other value
        // skips setText, so the name keeps whatever text the holder already had.
        if (list.get(position).getChooseFlag() == 0) {
            holder.mName.setText(list.get(position).getName() + "(单选)");
        } else if (list.get(position).getChooseFlag() == 1) {
            holder.mName.setText(list.get(position).getName() + "(多选)");
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when clicked, so the reported index matches
                    // where the row sits now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }
    /**
     * Only rows bound after this call attach the click listener.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    class MealTypeViewHloder extends RecyclerView.ViewHolder {
        ImageView mbg;
        TextView mName;

        public MealTypeViewHloder(View itemView) {
            super(itemView);
            mbg = (ImageView) itemView.findViewById(R.id.meal_type_img);
            mName = (TextView) itemView.findViewById(R.id.meal_type_name);
        }
    }
}
