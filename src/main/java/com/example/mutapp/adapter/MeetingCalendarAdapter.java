/*
 * Shows six fixed calendar cards, each with a title and a table of one header row and three body
 * rows. No data source is behind them, and each bind rebuilds the table from layout resources.
 */
package com.example.mutapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mutapp.R;

public class MeetingCalendarAdapter extends RecyclerView.Adapter<MeetingCalendarAdapter.ViewHolder> {

    private Context context;

    public MeetingCalendarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is a fixed prefix followed by a space and the position, so the card at
        // position 2 ends in " 2".
        holder.tvTitle.setText("2017年2月财经大事记一览 " + position);
        // Recycled holders still hold the rows from their last bind. Clearing first keeps the
        // table at exactly four rows instead of growing by four on each bind.
        holder.tlCalendar.removeAllViews();
        // 添加table header
        View header = LayoutInflater.from(context).inflate(R.layout.item_meeting_calendar_header, holder.tlCalendar, false);
        holder.tlCalendar.addView(header);
        // 添加内容
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_calendar_row, holder.tlCalendar, false);
            holder.tlCalendar.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six, whatever data exists.
        return 6;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_meeting_calendar_title)
        TextView tvTitle;
        @BindView(R.id.tl_item_meeting_calendar)
        TableLayout tlCalendar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
