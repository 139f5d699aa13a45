/*
 * Binds each report's title and time into an item_report_list row. It gives the row a click
 * listener that passes the report's did, with the adapter's context, to NoticeDetail.open. The
 * adapter reads the list it was given rather than a copy, so the adapter must be notified after
 * that list changes outside it.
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
import com.example.mutapp.bean.ReportListBean;

import java.util.ArrayList;

/**
 * 报告列表. Tapping a report fetches its text by did and opens it in WebViewActivity.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * NoticeDetail.open casts this to BaseActivity, so a wrong Context is not caught here and
     * fails with ClassCastException only on the first tap.
     */
    private Context mContext;
    private ArrayList<ReportListBean.DataBean.InfoBean> data;

    /**
     * The context must be a BaseActivity, which runs the detail request.
     */
    public ReportAdapter(Context mContext, ArrayList<ReportListBean.DataBean.InfoBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.reportTitleTv.setText(data.get(position).getTitle());
        holder.reportTimeTv.setText(data.get(position).getTime());
        // Each bind replaces the recycled row's previous listener, so a tap opens the report the
        // row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the list must not change without
                // notifying the adapter, or a tap reads a different entry.
                NoticeDetail.open(mContext, data.get(position).getDid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_title_tv)
        TextView reportTitleTv;
        @BindView(R.id.report_time_tv)
        TextView reportTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
