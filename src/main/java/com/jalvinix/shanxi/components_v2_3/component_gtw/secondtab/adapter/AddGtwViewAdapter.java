/*
 * Shows a list of plain strings, one TextView per row, using the item_addgtw_drop_list layout.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinix.shanxi.R;

import java.util.List;

/**
 * 下拉菜单：添加网关 / 网关上网配置 等操作项
 */
public class AddGtwViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public AddGtwViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; otherwise the old view's text
        // is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addgtw_drop_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.addgtw_drop_tv)).setText(list.get(position));
        return convertView;
    }
}
