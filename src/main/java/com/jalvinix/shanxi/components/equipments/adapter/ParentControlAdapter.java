/*
 * Shows a list of mode names in a RecyclerView, with at most one highlighted row and a swipe-out
 * button on each row. The adapter keeps the caller's list of strings and a selected index.
 * onBindViewHolder sets the text, styles the row by comparing its position with that index, and
 * wires the swipe button. The highlight is changed through setSelectedPosition, but the setter
 * does not notify the RecyclerView, so callers must ask it to rebind. Taps, long presses and
 * swipe-button presses each go to their own optional listener.
 */
package com.jalvinix.shanxi.components.equipments.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

/**
 * 家长控制模式列表适配器
 */

public class ParentControlAdapter extends RecyclerView.Adapter<ParentControlAdapter.ViewHolder> {

    //定义全局变量
    private LayoutInflater mInflater;
    private List<String> dataList;
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongListener;
    private MyItemViewClickListener mViewListener;
    private Context mContext;
    /**
     * This is the index of the highlighted row. The start value, -1, means no row is highlighted,
     * so every row gets the plain style.
     */
    private int selectedPosition = -1;

    //构造函数，传入数据源
    public ParentControlAdapter(List<String> dataList, Context context) {
        this.dataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //自定义ViewHolder类，得到该项目布局文件上的引用
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener ,
            View.OnLongClickListener{
        //该项目布局文件上的引用
        @Bind(R.id.item_mode_tv)
        TextView itemModeTv;
        @Bind(R.id.item_mode_rl)
        RelativeLayout itemModeRl;
        @Bind(R.id.item_mode_cv)
        FrameLayout itemModeCv;
        @Bind(R.id.item_mode_tv_status)
        TextView itemModeTvStatus;
        @Bind(R.id.right_view)
        Button rightView;
        @Bind(R.id.swipe_layout)
        SwipeMenuLayout swipeMenuLayout;

        /**
         * The row root must be a FrameLayout, or the cast throws. Tap and long press are caught
         * only on its first child.
         */
        public ViewHolder(View itemView) {
            //父类的构造方法里有一个参数，是整个item项目的布局
            super(itemView);
            ((FrameLayout)itemView).getChildAt(0).setOnClickListener(this);
            ((FrameLayout)itemView).getChildAt(0).setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no tap
            // follows it.
            return true;
        }
    }

    //重写的方法
    @Override
    public ParentControlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ParentControlAdapter.ViewHolder holder = new ParentControlAdapter.ViewHolder(mInflater.inflate(R.layout.item_parcontrol_rv, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ParentControlAdapter.ViewHolder holder, final int position) {
        String mode_name=dataList.get(position);
        holder.itemModeTv.setText(mode_name);
        //滑动菜单按钮点击事件
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on every bind, replacing the one from the holder's
                // previous row, so this position is the one the holder was last bound to. The
                // swipe menu is closed only when a listener is set, and it closes before the
                // callback runs.
                if (mViewListener != null) {
                    holder.swipeMenuLayout.smoothCloseRightMenu();
                    mViewListener.onItemViewClick(v, position);
                }
            }
        });
        // For example, with selectedPosition 2, row 2 gets white text, a blue background, the y5
        // elevation on Android 5.0 and later, and a visible status label. Every other row gets
        // black text, a white background and a hidden label. With -1, all rows take that second
        // style.
        if (getSelectedPosition()!=-1) {
            if (getSelectedPosition() == position) {
                holder.itemModeTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.itemModeRl.setBackgroundColor(mContext.getResources().getColor(R.color.base_blue_nvgtv));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断版本是否>=5.0
                    holder.itemModeCv.setElevation(mContext.getResources().getDimension(R.dimen.y5));
                }
                holder.itemModeTvStatus.setVisibility(View.VISIBLE);
            } else {
                holder.itemModeTv.setTextColor(mContext.getResources().getColor(R.color.base_black_tv));
                holder.itemModeRl.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断版本是否>=5.0
                }
                holder.itemModeTvStatus.setVisibility(View.GONE);
            }
        }else{
            holder.itemModeTv.setTextColor(mContext.getResources().getColor(R.color.base_black_tv));
            holder.itemModeRl.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断版本是否>=5.0
            }
            holder.itemModeTvStatus.setVisibility(View.GONE);
        }
    }


    public void setSelectedPosition(int mSelectedPosition){
        // This only stores the index. Rows keep their old style until the RecyclerView rebinds
        // them, for example after notifyDataSetChanged.
        selectedPosition=mSelectedPosition;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    //重写的方法
    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the list must not be null.
        return dataList.size();
    }

    //项目点击回调
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //项目长按回调
    public interface MyItemLongClickListener {
        public void onItemLongClick(View view, int postion);
    }

    //项目滑块点击回调
    public interface MyItemViewClickListener {
        public void onItemViewClick(View view, int postion);
    }

    /**
     * The three setters may be called at any time, because the holders and the swipe button read
     * the listener fields when an event occurs.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mLongListener = listener;
    }
    public void setOnItemIvClickListener(MyItemViewClickListener listener) {
        this.mViewListener = listener;
    }

}
