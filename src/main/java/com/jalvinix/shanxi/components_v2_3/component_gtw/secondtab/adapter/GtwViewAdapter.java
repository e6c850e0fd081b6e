/*
 * Shows gateway and router entries, each with an icon and a name, and highlights one chosen entry.
 * setCheckItem records the chosen position and redraws. getView colors that row's name and shows
 * its check mark, and getCurrentName returns its name.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwRouterViewBean;

import java.util.List;

/**
 * 下拉菜单：网关/路由器列表，标记当前选中项
 */
public class GtwViewAdapter extends BaseAdapter {
    private Context context;
    private List<GtwRouterViewBean> list;
    /**
     * -1 means nothing is chosen.
     */
    private int checkItemPosition = -1;

    public GtwViewAdapter(Context context, List<GtwRouterViewBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 当前选中的网关名称，未选中时为 ""
     */
    public String getCurrentName() {
        // Guards against -1 and against a position past the end, for example after the list
        // shrinks, and returns "" instead of throwing.
        if (checkItemPosition >= 0 && checkItemPosition < list.size()) {
            return list.get(checkItemPosition).getName();
        }
        return "";
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gtw_drop_list, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.gtw_drop_iv);
        TextView name = (TextView) convertView.findViewById(R.id.gtw_drop_tv);
        icon.setImageResource(list.get(position).getRes());
        name.setText(list.get(position).getName());
        boolean checked = position == checkItemPosition;
        // Color and check mark are set on every call because a reused row may have been the
        // checked one.
        name.setTextColor(context.getResources().getColor(checked ? R.color.base_color : R.color.base_black_tv));
        // INVISIBLE rather than GONE keeps the check mark's space in the row layout.
        convertView.findViewById(R.id.gtw_drop_check_tv).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
