/*
 * Shows a list of notices in a RecyclerView, one item_notice_list row per entry. Each row's
 * ViewHolder has its three text views filled by ButterKnife when the holder is built.
 * onBindViewHolder then copies the title, content and time of the entry at that position into
 * them. The adapter reads the list it was given rather than a copy, so the adapter must be
 * notified after entries are added or removed outside it.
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
import com.example.mutapp.bean.NoticeListBean;

import java.util.ArrayList;

/**
 * 通知列表 (orders, risk control, newest): title, content and time of each notice. Rows have no
 * tap action.
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list throws on the first
     * count.
     */
    private ArrayList<NoticeListBean.DataBean.InfoBean> data;

    public NoticeListAdapter(Context mContext, ArrayList<NoticeListBean.DataBean.InfoBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's own params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.noticeTitleTv.setText(data.get(position).getTitle());
        holder.noticeContentTv.setText(data.get(position).getContent());
        holder.noticeTimeTv.setText(data.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notice_title_tv)
        TextView noticeTitleTv;
        @BindView(R.id.notice_content_tv)
        TextView noticeContentTv;
        @BindView(R.id.notice_time_tv)
        TextView noticeTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs once per holder, so rebinding a recycled row only sets text and never looks
            // views up again.
            ButterKnife.bind(this, itemView);
        }
    }
}
