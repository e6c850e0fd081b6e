/*
 * Grid adapter in which each cell shows one ToolsGridViewBean's image resource and name. getView
 * reuses recycled cells by keeping a ViewHolder in the view's tag, so the two child lookups happen
 * only when a cell is first inflated. The list is held by reference, so changes to it appear once
 * the owner notifies the adapter.
 */
package com.jalvinix.shanxi.components.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components.tools.bean.ToolsGridViewBean;

import java.util.List;

/**
 * 工具箱宫格适配器
 */
public class ToolsGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<ToolsGridViewBean> list;

    public ToolsGridViewAdapter(Context context, List<ToolsGridViewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells. getItem and getView read the list directly, and the grid
        // only asks for positions below getCount.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false applies the grid's layout params without attaching the
            // view. The grid adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_grid, parent, false);
            holder = new ViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.tools_grid_iv);
            holder.name = (TextView) convertView.findViewById(R.id.tools_grid_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both values are rebound on every call, because a recycled cell still shows the previous
        // item's image and text.
        holder.pic.setImageResource(list.get(position).getPicResources());
        holder.name.setText(list.get(position).getPicName());
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;
        TextView name;
    }
}
