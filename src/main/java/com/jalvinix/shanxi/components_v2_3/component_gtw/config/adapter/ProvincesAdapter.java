/*
 * Lists ProvinceBean names and shows the letter label only on the first row of each letter. The
 * constructor records, for each alpha value, the index where it first appears. getView compares
 * that index with the row position.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;

import java.util.HashMap;
import java.util.List;

/**
 * 省份列表，按首字母分组（每组第一项显示字母）
 */
public class ProvincesAdapter extends BaseAdapter {
    private Context context;
    private List<ProvinceBean> list;
    private HashMap<String, Integer> cityMap = new HashMap<>();

    public ProvincesAdapter(Context context, List<ProvinceBean> list) {
        this.context = context;
        this.list = list;
        // The map is built once here, so rows of one letter must be next to each other and the
        // list must not change later. Example: alphas A, A, B give {A=0, B=2}, so rows 0 and 2
        // show a letter and row 1 does not.
        for (int i = 0; i < list.size(); i++) {
            String alpha = list.get(i).getAlpha();
            if (!cityMap.containsKey(alpha)) {
                cityMap.put(alpha, i);
            }
        }
    }

    /**
     * 首字母 -> 该字母第一项的位置
     */
    public HashMap<String, Integer> getCityMap() {
        // Returns the adapter's own map, not a copy.
        return cityMap;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_provinces_list, parent, false);
        }
        TextView alphaTv = (TextView) convertView.findViewById(R.id.province_item_alpha);
        TextView nameTv = (TextView) convertView.findViewById(R.id.province_item_name);
        String alpha = list.get(position).getAlpha();
        alphaTv.setText(alpha);
        // Views are reused, so visibility is set on every call, not only when a label is needed.
        alphaTv.setVisibility(cityMap.get(alpha) == position ? View.VISIBLE : View.GONE);
        nameTv.setText(list.get(position).getName());
        return convertView;
    }
}
