/*
 * Feeds a RecyclerView that shows one or two fixed rows at the top, followed by one row per
 * device. When isHeader is true, position 0 is a four-column tools grid and position 1 is a plugin
 * row; otherwise only the plugin row comes first. getItemViewType, getItemCount, onBindViewHolder
 * and ViewHolder.onClick all shift positions by 2 or 1 to match. When nodataType is non-zero, the
 * area after the top rows is a single placeholder row whose picture and text depend on that type.
 * Callers supply flags and listeners through setters, and taps are passed out through the
 * My*Listener interfaces.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ToolsGridViewBean;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.DataUtils;
import com.jalvinix.shanxi.components_v2_3.utils.RxTextTool;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetworkDevsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the same list object the constructor received, not a copy, so setNodata's clear also
     * empties the caller's list.
     */
    private List<NetworkDevsBean.DeviceInfoBean> data=null;
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;
    private MyToolsClickListener mToolsListener;
    private MyPluginClickListener mPluginListener;
    private MyRefreshClickListener mRefreshClickListener;
    /**
     * Picks between the two top-row layouts. setIsHeader does not refresh the adapter, so the
     * caller must notify after changing it.
     */
    private boolean isHeader ;
    /**
     * Backing list for the tools grid. It stays one instance so setHeaderDatas can refill it in
     * place.
     */
    private List<ToolsGridViewBean> listGridViewBean=new ArrayList<>();
    private CommonAdapter headerAdapter;
    /**
     * 0 shows device rows. Any non-zero value turns the content area into one NODATA row, and 1, 2
     * and 3 each pick a different placeholder in onBindViewHolder.
     */
    private int nodataType=0;

    //Type
    public static final int ITEM_TYPE_TOOLS = 1;
    public static final int ITEM_TYPE_PLUGIN = 2;
    public static final int ITEM_TYPE_CONTENT = 3;
    public static final int ITEM_TYPE_NODATA = 4;

    public NetworkDevsAdapter(Context context,
                        List<NetworkDevsBean.DeviceInfoBean> data) {
        this.data = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Any viewType other than the four constants leaves holder null; getItemViewType only produces
     * these four.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View layout;
        if (viewType == ITEM_TYPE_CONTENT) {
            layout = mInflater.inflate(R.layout.item_network_rv, parent, false);
            holder = new ViewHolder(layout);
        }else if (viewType  == ITEM_TYPE_TOOLS){
            layout = mInflater.inflate(R.layout.network_rv_tools,parent,false);
            holder=new HeaderVH(layout);
        }else if (viewType  == ITEM_TYPE_PLUGIN){
            layout = mInflater.inflate(R.layout.network_rv_plugin,parent,false);
            holder=new PluginVH(layout);
        }else if (viewType  == ITEM_TYPE_NODATA){
            layout=mInflater.inflate(R.layout.network_nodata_rv,parent,false);
            holder=new NodataVH(layout);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            int realPosition;
            // realPosition removes the leading rows. With the tools header, adapter position 2
            // maps to data index 0; without it, position 1 maps to index 0.
            if (isHeader){
                realPosition=position-2;
            }else {
                realPosition=position-1;
            }
            //设置数据
            if (data!=null&&data.size()>0){
                if (!TextUtils.isEmpty(data.get(realPosition).getDevName())) {
                    viewHolder.itemEquipmentRvTvPhone.setText(data.get(realPosition).getDevName()); //设备名字
                }else {
                    viewHolder.itemEquipmentRvTvPhone.setText(data.get(realPosition).getMAC());
                }
            }
            // getOnlineTime is parsed with Long.valueOf, so a non-numeric string throws
            // NumberFormatException. A null or empty value sets no text, so a recycled row keeps
            // its previous time.
            if (data!=null&&data.size()>0&&data.get(realPosition).getOnlineTime()!=null&&!TextUtils.isEmpty(data.get(realPosition).getOnlineTime())) {
                // When DataUtils.toToday yields exactly "0秒", a fixed word is shown instead. Any
                // other result is shown with a suffix appended.
                if (DataUtils.toToday(Long.valueOf(data.get(realPosition).getOnlineTime())).equals("0秒")) {
                    viewHolder.itemEquipmentRvTvTime.setText("刚刚");
                } else {
                    viewHolder.itemEquipmentRvTvTime.setText(DataUtils.toToday(Long.valueOf((data.get(realPosition).getOnlineTime())))+"前");
                }
            }
            if (data!=null&&data.size()>0&&!CommonUtils.isEmpty(data.get(realPosition).getDevType())) {
                // Matching ignores case because of toLowerCase. "stb" maps to the eq_stp icon, and
                // "other", unrecognised types and types rejected by CommonUtils.isEmpty all show
                // eq_other.
                if (data.get(realPosition).getDevType().toLowerCase().equals("phone")){  //phone
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_iphone));
                }else if (data.get(realPosition).getDevType().toLowerCase().equals("pc")){  //pc
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pc));
                }else if (data.get(realPosition).getDevType().toLowerCase().equals("pad")){  //pad
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_pad));
                }else if (data.get(realPosition).getDevType().toLowerCase().equals("stb")){  //stb
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_stp));
                }else if (data.get(realPosition).getDevType().toLowerCase().equals("other")){  //other
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
                }else {  //other
                    viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
                }
            }else {//其他
                viewHolder.itemEquipmentRvIvPic.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.eq_other));
            }
            //上行速率和下行速率
            if (data!=null&&data.size()>0){
                // Each speed is the bean's new counter value minus its previous one. A zero or
                // negative difference is shown as 0 KB/s.
                double down = data.get(realPosition).getDvDownSpeednew()-data.get(realPosition).getDvDownSpeed();
                double up = data.get(realPosition).getDvUpSpeednew()-data.get(realPosition).getDvUpSpeed();
                if (up>0){
                    // Below 5*1024 = 5120, the difference is divided by 5 and shown in KB/s. From
                    // 5120 up, it is divided by 5120, which is the KB/s figure divided again by
                    // 1024, and shown in MB/s. For example, up = 2560 gives 512 KB/s and up =
                    // 10240 gives 2 MB/s, before CommonUtils.round with 2.
                    if (up<5*1024){
                        viewHolder.itemEquipmentRvTvUpSpeed.setText(Math.abs(CommonUtils.round(up/5,2))+"KB/s");//上行速率
                    }else {
                        viewHolder.itemEquipmentRvTvUpSpeed.setText(Math.abs(CommonUtils.round(up/(5*1024),2))+"MB/s");//上行速率
                    }
                }else {
                    viewHolder.itemEquipmentRvTvUpSpeed.setText(Math.abs(CommonUtils.round(0,2))+"KB/s");//上行速率
                }
                if (down>0){
                    if (down<5*1024){
                        viewHolder.itemEquipmentRvTvDownSpeed.setText(Math.abs(CommonUtils.round(down/5,2))+"KB/s");//下行速率
                    }else {
                        viewHolder.itemEquipmentRvTvDownSpeed.setText(Math.abs(CommonUtils.round(down/(5*1024),2))+"MB/s");//下行速率
                    }
                }else {
                    viewHolder.itemEquipmentRvTvDownSpeed.setText(Math.abs(CommonUtils.round(0,2))+"KB/s");//下行速率
                }
            }
        }else if (holder instanceof HeaderVH){
            // Every bind of this row creates a new GridLayoutManager with 4 columns and a new
            // CommonAdapter, both reading the shared listGridViewBean.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 4);
            ((HeaderVH) holder).headerRv.setLayoutManager(gridLayoutManager);
            headerAdapter = new CommonAdapter<ToolsGridViewBean>(MyApplication.getContext(), R.layout.item_networktools_grid, listGridViewBean) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ToolsGridViewBean toolsGridViewBean, int position) {
                    holder.setImageResource(R.id.publishGv_iv_item, toolsGridViewBean.getPicResources());
                    holder.setText(R.id.publishGv_tv_item, toolsGridViewBean.getPicName());
                }
            };
            ((HeaderVH) holder).headerRv.setAdapter(headerAdapter);
            headerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The grid position is passed through unchanged. mToolsListener is called
                    // without a null test, so setOnToolsClickListener must be called before a tool
                    // can be tapped.
                    mToolsListener.onToolsClick(view,position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses on grid cells unconsumed.
                    return false;
                }
            });
            if (isHeader){
                ((HeaderVH) holder).headerRv.setVisibility(View.VISIBLE);
            }else {
                ((HeaderVH) holder).headerRv.setVisibility(View.GONE);
            }
        }else if (holder instanceof NodataVH){
            // Only types 1, 2 and 3 set anything here. Any other non-zero value leaves the
            // placeholder views as they were inflated or recycled.
            if (nodataType==1){
                ((NodataVH) holder).nadataTv.setText("亲，你的网怎么了！");
                ((NodataVH) holder).nadataIv.setImageResource(R.mipmap.gtw_neterror);
            }else if (nodataType==2){
                ((NodataVH) holder).nadataIv.setImageResource(R.mipmap.devs_offline);
                ((NodataVH) holder).nadataTv.setMovementMethod(LinkMovementMethod.getInstance());
                // The LinkMovementMethod set just above is what lets the ClickableSpan receive
                // taps. The refresh listener is called only when one has been set.
                RxTextTool.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append("暂无设备连接，点我").append("刷新")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (mRefreshClickListener!=null){
                                    mRefreshClickListener.onRefreshClick(widget);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Draws the tappable text in base_color without an underline,
                                // overriding the default link look.
                                ds.setColor(mContext.getResources().getColor(R.color.base_color));
                                ds.setUnderlineText(false);
                            }
                        })
                        .append("试试").into(((NodataVH) holder).nadataTv);
            }else if (nodataType==3){//网关离线
                ((NodataVH) holder).nadataIv.setImageResource(R.mipmap.gtw_offline);
                ((NodataVH) holder).nadataTv.setText("网关当前离线，请重新连接");
            }
        }
    }

    /**
     * Positions after the leading rows are CONTENT when nodataType is 0 and NODATA otherwise,
     * whatever data holds.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader){
            if (position==0){
                return ITEM_TYPE_TOOLS;
            }else if (position==1){
                return ITEM_TYPE_PLUGIN;
            }else {
                if (nodataType==0){
                    return ITEM_TYPE_CONTENT;
                }else {
                    return ITEM_TYPE_NODATA;
                }
            }
        }else {
            if (position==0){
                return ITEM_TYPE_PLUGIN;
            }else {
                if (nodataType==0){
                    return ITEM_TYPE_CONTENT;
                }else {
                    return ITEM_TYPE_NODATA;
                }
            }
        }
    }

    /**
     * Returns the number of rows after the leading ones: the device count when data has entries,
     * otherwise 1 for a placeholder, or 0 when nodataType is 0. For example, empty data with
     * nodataType 2 and isHeader true gives 1 + 2 = 3 items in getItemCount.
     */
    public int getContentItemCount(){
        if (data!=null&&data.size()>0){
            return data.size();
        }else {
            if (nodataType==0){
                return 0;
            }else {
                return 1;
            }
        }
    }

    /**
     * Counts devices only, leaving out the top rows and any placeholder. A null list counts as 0.
     */
    public int getDevNum(){
        int count=0;
        count=data!=null? data.size():0;
        return count;
    }

    @Override
    public int getItemCount() {
        int count;
        if (isHeader){
            count=getContentItemCount()+2;
        }else {
            count=getContentItemCount()+1;
        }
        return count;
    }
    /**
     * Clears the device list so that getContentItemCount falls through to the placeholder count.
     * No notify is sent here, and data must not be null.
     */
    public void setNodata(int nodata) {
        data.clear();
        this.nodataType = nodata;
    }

    public int getNodata(){
        return nodataType;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        mLongClickListener=longClickListener;
    }

    public void setOnToolsClickListener(MyToolsClickListener toolsClickListener){
        mToolsListener=toolsClickListener;
    }

    public void setOnPluginClickListener(MyPluginClickListener pluginClickListener){
        mPluginListener=pluginClickListener;
    }

    public void setOnRefreshClickListener(MyRefreshClickListener refreshClickListener){
        mRefreshClickListener=refreshClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }


    public interface MyItemLongClickListener{
        void onItemLongClick(View view,int position);
    }

    public interface MyToolsClickListener{
        void onToolsClick(View view,int position);
    }

    public interface MyPluginClickListener{
        void onPluginClick(View view,int position);
    }

    public interface MyRefreshClickListener{
        void onRefreshClick(View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        @Bind(R.id.item_equipment_rv_iv_pic)
        ImageView itemEquipmentRvIvPic;
        @Bind(R.id.item_equipment_rv_tv_phone)
        TextView itemEquipmentRvTvPhone;
        @Bind(R.id.item_equipment_rv_tv_time)
        TextView itemEquipmentRvTvTime;
        @Bind(R.id.item_equipment_rv_tv_downspeed)
        TextView itemEquipmentRvTvDownSpeed;
        @Bind(R.id.item_equipment_rv_tv_upspeed)
        TextView itemEquipmentRvTvUpSpeed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener!=null){
                // Shifts the index by the same header offset as realPosition, so the listener
                // receives a data index.
                if (isHeader){
                    mListener.onItemClick(v, getPosition()-2);
                }else {
                    mListener.onItemClick(v, getPosition()-1);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener!=null){
                // Unlike onClick, this passes the raw adapter position, which still includes the
                // leading rows. Returning true consumes the long press.
                mLongClickListener.onItemLongClick(v,getPosition());
            }
            return true;
        }
    }

    /**
     * Holds the nested RecyclerView that shows the tools grid.
     */
    class HeaderVH extends RecyclerView.ViewHolder   {
        private RecyclerView headerRv;
        public HeaderVH(View itemView) {
            super(itemView);
            headerRv=(RecyclerView)itemView.findViewById(R.id.network_header_rv);
        }
    }
    /**
     * Only the plugin LinearLayout takes clicks. onPluginClick receives the adapter position,
     * which is 1 with the tools header and 0 without it.
     */
    class PluginVH extends RecyclerView.ViewHolder implements View.OnClickListener   {
        private LinearLayout networkPluginLl;
        public PluginVH(View itemView) {
            super(itemView);
            networkPluginLl= (LinearLayout) itemView.findViewById(R.id.network_plugin_ll);
            networkPluginLl.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mPluginListener!=null){
                mPluginListener.onPluginClick(v,getPosition());
            }
        }
    }
    /**
     * Holds the picture and text of the single placeholder row, filled according to nodataType.
     */
    class NodataVH extends RecyclerView.ViewHolder   {
        private TextView nadataTv;
        private ImageView nadataIv;
        public NodataVH(View itemView) {
            super(itemView);
            nadataIv= (ImageView) itemView.findViewById(R.id.nodata_iv);
            nadataTv= (TextView) itemView.findViewById(R.id.nodata_tv);
        }

    }

    /**
     * Copies the tools into the shared list and refreshes the whole adapter. The refresh rebinds
     * the header row, which builds a new grid adapter over this list.
     */
    public void setHeaderDatas(List<ToolsGridViewBean> datas) {
        listGridViewBean.clear();
        listGridViewBean.addAll(datas);
        notifyDataSetChanged();
    }

}
