/*
 * Lists diagnosis entries as RecyclerView rows, each showing a DiagnosisBean's title. A row
 * becomes clickable only if an OnItemClickLitener was set before the row was bound. A click then
 * reports the row view and its position at tap time.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.DiagnosisBean;

import java.util.List;

public class Diagnosis1Adapter extends RecyclerView.Adapter<Diagnosis1Adapter.DiagnosisViewHolder> {
    private Context context;
    private List<DiagnosisBean> list;
    private LayoutInflater mInflater;
    public Diagnosis1Adapter(Context context, List<DiagnosisBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DiagnosisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosisViewHolder(mInflater.inflate(R.layout.item_diagnosis1_rv_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(final DiagnosisViewHolder holder, int position) {
        // There is no null check here, but a null list gives zero rows, so this line is never
        // reached in that case.
        holder.mName.setText(list.get(position).getTitle());
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // getLayoutPosition gives the row's place in the current layout at tap time,
                    // not the position it had when it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class DiagnosisViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.diagnosis_name)
        TextView mName;

        public DiagnosisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
}
