/*
 * Shows a list of WowallBean cards, each with a background drawable taken from the bean, a title,
 * an optional content line and a label. onBindViewHolder reads every value from dataList at the
 * bound position and sets each view on every call, so a recycled holder carries no leftover state
 * from an earlier item. A tap on any item goes through the holder to the single listener set by
 * setOnItemClickListener, which receives the view and position. The list is kept by reference, and
 * its current size is the item count.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.WowallBean;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.List;

public class WowallAdapter extends RecyclerView.Adapter<WowallAdapter.ViewHolder> {

  private LayoutInflater mInflater;
  private List<WowallBean> dataList;
  private Context mContext;

  public WowallAdapter(List<WowallBean> dataList, Context mContext) {
    this.dataList = dataList;
    this.mContext = mContext;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.item_huishwowall_rv, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // getRes is passed straight to setBackgroundResource, so it must hold a drawable resource id.
    holder.huishwowalletRl.setBackgroundResource(dataList.get(position).getRes());
    holder.huishwowalletTitle.setText(dataList.get(position).getTitle());
    // Empty content is hidden with GONE, so it takes no space. Visibility is set on both branches
    // because a recycled holder may have been hidden by an earlier bind.
    if (!CommonUtils.isEmpty(dataList.get(position).getContent())) {
      holder.huishwowalletContent.setText(dataList.get(position).getContent());
      holder.huishwowalletContent.setVisibility(View.VISIBLE);
      // Only the card at index 2 right-aligns its content and every other card centres it. The
      // else branch resets gravity so a recycled right-aligned holder does not carry it to another
      // position.
      if (position == 2) {
        holder.huishwowalletContent.setGravity(Gravity.RIGHT);
      } else {
        holder.huishwowalletContent.setGravity(Gravity.CENTER);
      }
    } else {
      holder.huishwowalletContent.setVisibility(View.GONE);
    }
    holder.huishwowalletLabel.setText(dataList.get(position).getLabel());

  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.huishwowallet_rl)
    RelativeLayout huishwowalletRl;
    @Bind(R.id.huishwowallet_title)
    TextView huishwowalletTitle;
    @Bind(R.id.huishwowallet_content)
    TextView huishwowalletContent;
    @Bind(R.id.huishwowallet_label)
    TextView huishwowalletLabel;

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
      if (mListener != null) {
        mListener.onItemClick(v, getPosition());
      }
    }
  }

  //RecyclerView列表的点击事件
  public interface MyItemClickListener {
    void onItemClick(View v, int position);
  }

  /**
   * Null until setOnItemClickListener is called; taps are dropped while it is null.
   */
  private MyItemClickListener mListener;

  public void setOnItemClickListener(MyItemClickListener listener) {
    this.mListener = listener;
  }
}
