/*
 * Shows one group per device with its name and MAC. Devices whose data is set also get a single
 * child row with upload and download speeds. notifyDataSetChanged is overridden to expand each
 * group that has data, so speeds show without a tap. Taps on the up or down part of a child row go
 * to an optional listener with the group position and both current speeds.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetDistributionBean;

import java.util.List;

/**
 * 网速分配：每台设备一组，已取到限速的设备展开一行显示上行/下行限速
 */
public class NetDistributionAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Must be the list this adapter is attached to, since groups are expanded by index.
     */
    private ExpandableListView expandableListView;
    private List<NetDistributionBean> list;
    private OnChildClickListener onChildClickListener;

    public NetDistributionAdapter(Context context, ExpandableListView expandableListView, List<NetDistributionBean> list) {
        this.context = context;
        this.expandableListView = expandableListView;
        this.list = list;
    }

    public void setOnItemClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Both callbacks take downSpeed before uploadSpeed, whichever part was tapped.
     */
    public interface OnChildClickListener {
        void onDownspeedListener(int groupPosition, String downSpeed, String uploadSpeed);

        void onUpspeedListener(int groupPosition, String downSpeed, String uploadSpeed);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base refresh so the group count is current. Groups are only expanded,
        // never collapsed. A group whose data is null has no children, so it shows nothing even if
        // it stays expanded.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getData() != null && !expandableListView.isGroupExpanded(i)) {
                expandableListView.expandGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // At most one child, present only when the device has data.
        return list.get(groupPosition).getData() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getData();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has at most one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the list changes, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_netdistribution_group, parent, false);
        }
        NetDistributionBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.netdis_group_name)).setText(bean.getDevName());
        ((TextView) convertView.findViewById(R.id.netdis_group_mac)).setText(bean.getMac());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_netdistribution_child, parent, false);
        }
        // Called only for groups with data, since getChildrenCount returns 0 otherwise, so data is
        // not null here.
        final NetDistributionBean.DataBean data = list.get(groupPosition).getData();
        ((TextView) convertView.findViewById(R.id.netdis_child_up_tv)).setText(data.getUpSpeed());
        ((TextView) convertView.findViewById(R.id.netdis_child_down_tv)).setText(data.getDownSpeed());
        // Listeners are replaced on each bind and capture this bind's group position and data, so
        // a recycled row reports its current device.
        convertView.findViewById(R.id.netdis_child_up_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    // Passes downSpeed first to match the interface order, even though this is the
                    // upload row.
                    onChildClickListener.onUpspeedListener(groupPosition, data.getDownSpeed(), data.getUpSpeed());
                }
            }
        });
        convertView.findViewById(R.id.netdis_child_down_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onDownspeedListener(groupPosition, data.getDownSpeed(), data.getUpSpeed());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets the list treat child rows as selectable.
        return true;
    }
}
