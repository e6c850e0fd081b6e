/*
 * Feeds a two-level ExpandableListView from a list of service rows. Each group is one entry of the
 * parent list, and its children are the rows of that entry's service item. Group views show the
 * service name and a rating bar whose star count grows with position. Child views show an item
 * name, an optional supplement, a checkbox driven by the item's checked flag, and a nested
 * RecyclerView listing the item's content rows. A click on a child's container reaches the
 * listener set through setOnItemClickListener as a group and child position. The adapter keeps the
 * caller's list object itself rather than building its own.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.bean.WisdomBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.MaterialRatingBar.MaterialRatingBar;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class WisdomAdapter extends BaseExpandableListAdapter{
	/**
	 * The initial empty list is replaced by the constructor's argument, and every count and lookup
	 * indexes into it, so positions must stay within its bounds.
	 */
	private List<WisdomBean.DataBean.RowsBeanXX> 		parentList 		= new ArrayList<>();
	private Context										mContext;
	private LayoutInflater								mInflater;
	private ExpandableListView							listView;
	/**
	 * Null until setOnItemClickListener is called; while it is null, child clicks do nothing.
	 */
	private MyItemClickListener							mListener		;
	/**
	 * Holds only the adapter built for the most recently bound child view, because each
	 * getChildView call replaces it.
	 */
	CommonAdapter childAdapter;
	private boolean 	isFirstView = true;


	public WisdomAdapter (Context context, ExpandableListView listView, List<WisdomBean.DataBean.RowsBeanXX> parentList){
		this.mContext		= context;
		this.listView		= listView;
		this.parentList		= parentList;
		mInflater		= LayoutInflater.from(context);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Expects every group to have a service item with a row list; the child count is that
		// list's size, so 3 rows give 3 children.
		return parentList.get(groupPosition).getServiceItem().getRows().size();
	}
	@Override
	public int getGroupCount() {
		return parentList.size();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentList.get(groupPosition).getServiceItem().getRows().get(childPosition);
	}
	@Override
	public Object getGroup(int groupPosition) {
		return parentList.get(groupPosition);
	}
	/**
	 * Ids come straight from positions, so an id names the same item only while the list keeps its
	 * order and length.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row brings its holder in the tag, so the findViewById lookups run once per
		// inflated view.
		if(convertView == null){
			holder	= new ViewHolder();
			convertView	= View.inflate(mContext, R.layout.group_item, null);
			holder.groupText		= (TextView) 			convertView.findViewById(R.id.id_group_text);
			holder.groupRatingbar	= (MaterialRatingBar) 	convertView.findViewById(R.id.id_group_ratingbar);
			convertView.setTag(holder);
		}else{
			holder	= (ViewHolder) convertView.getTag();
		}
		holder.groupText.setText	(parentList.get(groupPosition).getServiceName());
		// Star count and rating both equal position plus one, so the group at position 2 shows
		// three of three stars filled.
		holder.groupRatingbar.setNumStars(groupPosition+1);
		holder.groupRatingbar.setRating(groupPosition+1);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder	= null;
		if(convertView == null){
			holder				= new ViewHolder();
			convertView			= View.inflate(mContext, R.layout.child_item, null);
			holder.childTitle	= (TextView) 	convertView.findViewById(R.id.id_child_title);
			holder.childContent = (TextView) 	convertView.findViewById(R.id.id_child_content);
			holder.childBox		= (CheckBox) 	convertView.findViewById(R.id.id_child_checkbox);
			holder.recyclerView	= (RecyclerView)convertView.findViewById(R.id.id_child_rv);
			holder.child_item_rv= (RelativeLayout)convertView.findViewById(R.id.child_item_rv);
			// The decoration is added only when the view is first inflated; adding it on each
			// reuse would stack one more divider on every rebind.
			holder.recyclerView.addItemDecoration(new AdvanceDecoration(mContext, 1));
			convertView.setTag(holder);
		}else{
			holder	= (ViewHolder) convertView.getTag();
		}
		holder.childTitle.setText(parentList.get(groupPosition).getServiceItem().getRows().get(childPosition).getItemName());
		// Visibility is set in both branches because a recycled view may still carry the previous
		// item's state.
		if(!CommonUtils.isEmpty(parentList.get(groupPosition).getServiceItem().getRows().get(childPosition).getItemSupplement())){
			holder.childContent.setText(parentList.get(groupPosition).getServiceItem().getRows().get(childPosition).getItemSupplement());
			holder.childContent.setVisibility(View.VISIBLE);
		}else{
			holder.childContent.setVisibility(View.GONE);
		}
		String isChecked = parentList.get(groupPosition).getServiceItem().getRows().get(childPosition).getIsChecked();
		// Only the exact string No unchecks the box; any other value, including null, shows it
		// checked.
		if("No".equals(isChecked)){
			holder.childBox.setChecked(false);
		}else{
			holder.childBox.setChecked(true);
		}
		// A new listener is set on every bind so the captured positions match the item this
		// recycled view now shows.
		holder.child_item_rv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					isFirstView = false;
					mListener.onItemClick(groupPosition,childPosition);
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);  // 初始化线性布局管理器
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  // 设置为垂直布局，这也是默认的
		// The nested list gets a new layout manager and a new adapter on each bind, built from
		// this child's content rows.
		holder.recyclerView.setLayoutManager(linearLayoutManager);  // 设置布局管理器
		//rv 适配器
		childAdapter = new CommonAdapter<WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX.ItemContentBean.RowsBean>(mContext,
				R.layout.child_rv_item, parentList.get(groupPosition).getServiceItem().getRows().get(childPosition).getItemContent().getRows()) {
			@Override
			protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, WisdomBean.DataBean.RowsBeanXX.ServiceItemBean.RowsBeanX.ItemContentBean.RowsBean householdChildItemBean, int position) {
				// Title, price description and supplement are each shown only when non-empty, with
				// their visibility set either way for reused nested rows.
				if(!CommonUtils.isEmpty(householdChildItemBean.getTitle())){
					holder.setText(R.id.id_child_rv_title,householdChildItemBean.getTitle());
					holder.setVisible(R.id.id_child_rv_title,true);
				}else{
					holder.setVisible(R.id.id_child_rv_title,false);
				}

				if(!CommonUtils.isEmpty(householdChildItemBean.getPriceDescribe())){
					holder.setText(R.id.id_child_rv_content,householdChildItemBean.getPriceDescribe());
					holder.setVisible(R.id.id_child_rv_content,true);
				}else{
					holder.setVisible(R.id.id_child_rv_content,false);
				}

				if(!CommonUtils.isEmpty(householdChildItemBean.getSupplement())){
					holder.setText(R.id.id_child_rv_supplement,householdChildItemBean.getSupplement());
					holder.setVisible(R.id.id_child_rv_supplement,true);
				}else{
					holder.setVisible(R.id.id_child_rv_supplement,false);

				}
			}

		};
		holder.recyclerView.setAdapter(childAdapter);
		return convertView;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	/**
	 * One holder type serves both levels: group views fill only the first two fields and child
	 * views fill the rest.
	 */
	private class ViewHolder {
		TextView			groupText;
		MaterialRatingBar	groupRatingbar;
		TextView			childTitle;
		TextView			childContent;
		CheckBox			childBox;
		RecyclerView		recyclerView;
		RelativeLayout		child_item_rv;
	}


	/**接口回调 子项点击事件*/
	public interface MyItemClickListener{
		/**
		 * Receives the group position and the child position of the clicked child row.
		 */
		public void onItemClick(int position, int childPosition);
	}

	/*
    * 设置子项点击事件
    * */
	public void setOnItemClickListener(MyItemClickListener listener){
		this.mListener = listener ;
	}
}
