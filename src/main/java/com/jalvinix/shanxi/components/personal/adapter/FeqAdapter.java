/*
 * Shows a list of FaqBean items in a RecyclerView as two row kinds: title rows and clickable
 * content rows. getItemViewType picks the kind from the row position, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the holder's text view from the list item at the
 * same position. A listener set through setOnItemClickListener receives taps on content rows,
 * along with the row position. The list passed to the constructor is kept as is, so getItemCount
 * follows its current size.
 */
package com.jalvinix.shanxi.components.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components.personal.bean.FaqBean;

import java.util.List;

public class FeqAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FaqBean> dataList;
    private MyItemClickListener mListener;
    private LayoutInflater mInflater;

    //    1.定义ViewHolder的几种类型
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_CONTENT = 2;

    public class ViewHolderTitle extends RecyclerView.ViewHolder {

        @Bind(R.id.item_feq_title)
        TextView itemFeqTitle;


        public ViewHolderTitle(View inflate) {
            super(inflate);

            ButterKnife.bind(this, inflate);
        }
    }


    public class ViewHolderContent extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.item_feq_content)
        TextView itemFeqContent;

        public ViewHolderContent(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
            // The whole row is clickable, not only the text view; title rows get no click handler
            // at all.
            inflate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that arrive before a listener is set are dropped.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public FeqAdapter(List<FaqBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_TITLE becomes a content row.
        if (viewType == ITEM_TYPE_TITLE) {
            return new ViewHolderTitle(mInflater.inflate(R.layout.item_feq_viewtype_title, parent, false));
        } else {
            return new ViewHolderContent(mInflater.inflate(R.layout.item_feq_viewtype_content, parent, false));

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides which text view is filled, so binding
        // always matches what onCreateViewHolder built.
        if (holder instanceof ViewHolderTitle) {
            ((ViewHolderTitle) holder).itemFeqTitle.setText(dataList.get(position).getTitle());
        } else if (holder instanceof ViewHolderContent) {
            ((ViewHolderContent) holder).itemFeqContent.setText(dataList.get(position).getTitle());

        }

    }


    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Only positions 0 and 15 are title rows, and every other position is a content row; for
        // example, position 3 gives ITEM_TYPE_CONTENT and position 15 gives ITEM_TYPE_TITLE.
        switch (position) {
            case 0:
                viewType = ITEM_TYPE_TITLE;
                break;
            case 15:
                viewType = ITEM_TYPE_TITLE;
                break;


            default:
                viewType = ITEM_TYPE_CONTENT;
                break;
        }
        return viewType;
    }


    public void setOnItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
