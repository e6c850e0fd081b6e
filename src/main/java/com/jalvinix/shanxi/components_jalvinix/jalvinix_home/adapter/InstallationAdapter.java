/*
 * Renders a list of broadband choices, one item per InstallationBean, showing price joined with
 * its unit and bandwidth with an "M" suffix, and highlights at most one chosen item. The choice is
 * a single index held in selectedPosition, which the adapter reads only while binding. A caller
 * that changes it through setSelectedPosition must therefore also cause a rebind before the
 * highlight moves. Clicks travel from each ViewHolder to the one listener set with
 * setOnItemClickListener, which receives the clicked view and its position. The list passed in is
 * kept, not copied, and getItemCount reads its current size on every call.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.InstallationBean;

import java.util.List;

/**
 * 慧生活选择宽带类型适配
 */
public class InstallationAdapter extends RecyclerView.Adapter<InstallationAdapter.ViewHolder> {

  private LayoutInflater mInflater;
  private List<InstallationBean> dataList;
  private Context mContext;
  /**
   * -1 means nothing is selected; any other value is compared with the position being bound.
   */
  private int selectedPosition = -1;

  public InstallationAdapter(List<InstallationBean> dataList, Context context) {
    this.dataList = dataList;
    this.mContext = context;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.installation_grid_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.installationPriceItemtv.setText(dataList.get(position).getPrice() + dataList.get(position).getUnit());
    // Bandwidth is turned into text by string concatenation, so a bandwidth of 100 shows as
    // "100M".
    holder.installationDetailItemtv.setText(dataList.get(position).getBandWidth() + "M");
    // Every branch sets the background and both text colours, because holders are recycled and a
    // view last bound as the selected item would otherwise keep the white style. While the
    // selection is -1, the outer else gives every item the unselected style.
    if (getSelectedPosition() != -1) {
      if (getSelectedPosition() == position) {
        holder.installationRl.setBackgroundResource(R.drawable.installation_select_shape);
        holder.installationPriceItemtv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        holder.installationDetailItemtv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
      } else {
        holder.installationRl.setBackgroundResource(R.drawable.installation_unselect_shape);
        holder.installationPriceItemtv.setTextColor(mContext.getResources().getColor(R.color.huishhome_yellow_bg));
        holder.installationDetailItemtv.setTextColor(mContext.getResources().getColor(R.color.huishhome_yellow_bg));
      }
    } else {
      holder.installationRl.setBackgroundResource(R.drawable.installation_unselect_shape);
      holder.installationPriceItemtv.setTextColor(mContext.getResources().getColor(R.color.huishhome_yellow_bg));
      holder.installationDetailItemtv.setTextColor(mContext.getResources().getColor(R.color.huishhome_yellow_bg));
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * The holder registers itself as the click listener of the whole item view, so a tap anywhere in
   * the item is reported, not only on the bound text views.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.installation_price_itemtv)
    TextView installationPriceItemtv;
    @Bind(R.id.installation_detail_itemtv)
    TextView installationDetailItemtv;
    @Bind(R.id.installation_rl)
    RelativeLayout installationRl;

    public ViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
      if (mListener != null) {
        // The reported index is the holder's current position, which a caller can hand back to
        // setSelectedPosition.
        mListener.onItemClick(v, getPosition());
      }
    }
  }

  /**
   * Only stores the index; no redraw is requested here.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  //RecyclerView列表的点击事件
  public interface MyItemClickListener {
    void onItemClick(View v, int position);
  }

  /**
   * Null until setOnItemClickListener is called; taps before that are ignored by the holder's null
   * check.
   */
  private MyItemClickListener mListener;

  public void setOnItemClickListener(MyItemClickListener listener) {
    this.mListener = listener;
  }
}
