/*
 * Lists meal packages, each row showing a name, its included features, a remark, a price and a
 * selected marker taken from the entry's isSelected flag. Two optional callbacks, set together,
 * report taps on the selection area and on the whole row, giving the row's layout position at tap
 * time. Because binding only attaches listeners when a callback is present, they must be set
 * before rows are bound. The list is held by reference and a null list counts as empty.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean.MealInfoBean;

import java.util.List;

public class MealInfoAdapter extends RecyclerView.Adapter<MealInfoAdapter.MealInfoViewHolder> {
    private Context context;
    private List<MealInfoBean> mList;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private OnSelectClickLitener mOnSelectClickLitener;

    public MealInfoAdapter(Context context, List<MealInfoBean> list) {
        this.context = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public MealInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MealInfoViewHolder holder = new MealInfoViewHolder(mInflater.inflate(
                R.layout.item_meal_info_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MealInfoViewHolder holder, int position) {
        holder.mName.setText(mList.get(position).getName());
        // Content and remark are shown behind fixed labels that are the same for every row.
        holder.mContent.setText("包含功能：" + mList.get(position).getContent());
        holder.mNote.setText("备注：" + mList.get(position).getRemark());//备注

        // The test is exact equality with zero, so any other value, including a negative one,
        // falls to the else branch and is printed as is.
        if (mList.get(position).getPrice() == 0) {
            holder.mPrice.setText("私人订制");//如果套餐价格为0，则显示为私人订制

        } else {
            // Appending an empty string turns the number into its default text form.
            holder.mPrice.setText(mList.get(position).getPrice() + "");
        }

        if (mOnSelectClickLitener != null) {
            // The selection area has its own listener, separate from the whole-row one, so a tap
            // on it is reported through onSelectClick rather than onItemClick.
            holder.mSelectedRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnSelectClickLitener.onSelectClick(holder.mSelectedRL, pos);
                }
            });
        }
        // Both branches set a background, so a recycled holder always reflects the current entry's
        // flag.
        if (mList.get(position).isSelected()) {
            holder.mSelected.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.btn_selected));
        } else {
            holder.mSelected.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.btn_unselected));
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position on click gives the row's place in the current
                    // layout rather than the index captured at bind time.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    /**
     * Replaces both callbacks; rows bound later get listeners only for the non-null ones.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener, OnSelectClickLitener mOnSelectClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mOnSelectClickLitener = mOnSelectClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    public interface OnSelectClickLitener {
        void onSelectClick(View view, int position);
    }
    class MealInfoViewHolder extends RecyclerView.ViewHolder {
        TextView mName;//套餐名称
        RelativeLayout mSelectedRL;
        TextView mSelected;//是否被选中
        TextView mContent;//套餐内容
        TextView mNote;//备注
        TextView mPrice;//套餐价格

        public MealInfoViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.package_name);
            mSelectedRL = (RelativeLayout) itemView.findViewById(R.id.package_selected_rl);
            mSelected = (TextView) itemView.findViewById(R.id.package_selected);
            mContent = (TextView) itemView.findViewById(R.id.package_content);
            mNote = (TextView) itemView.findViewById(R.id.package_note);
            mPrice = (TextView) itemView.findViewById(R.id.package_price);

        }
    }
}
