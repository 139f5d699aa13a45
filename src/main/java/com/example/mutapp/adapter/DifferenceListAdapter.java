/*
 * Lists records as rows of four text cells: time, dvalue, pvalue and profit. Each holder inflates
 * one row layout, and onBindViewHolder copies the four getter results from the bean at that
 * position into the cells without any formatting. The list belongs to the caller and is read live,
 * so the count and contents follow whatever it holds when RecyclerView asks.
 */
package com.example.mutapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mutapp.R;
import com.example.mutapp.bean.OffsetValueBean;

import java.util.ArrayList;

/**
 * 偏差值列表: one row per record with its time, offset value (dvalue), pvalue and profit.
 */
public class DifferenceListAdapter extends RecyclerView.Adapter<DifferenceListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, so new data appears after the caller changes it and notifies the
     * adapter.
     */
    private ArrayList<OffsetValueBean.DataBean> data;

    public DifferenceListAdapter(Context mContext, ArrayList<OffsetValueBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row; the parent only supplies
        // layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_difference_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is read fresh from the list for each cell, so all four cells show the record at
        // this position at bind time.
        holder.diffTimeTv.setText(data.get(position).getTime());
        holder.diffDvalueTv.setText(data.get(position).getDvalue());
        holder.diffPvalueTv.setText(data.get(position).getPvalue());
        holder.diffProfitTv.setText(data.get(position).getProfit());
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.diff_time_tv)
        TextView diffTimeTv;
        @BindView(R.id.diff_dvalue_tv)
        TextView diffDvalueTv;
        @BindView(R.id.diff_pvalue_tv)
        TextView diffPvalueTv;
        @BindView(R.id.diff_profit_tv)
        TextView diffProfitTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four cell fields from itemView through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
