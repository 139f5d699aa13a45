/*
 * Shows calendar entries as a timeline list built from item_calendar_list rows. The row count is
 * the total number of items across all result groups, and binding only decides whether a row's top
 * connector line is drawn.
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
import com.example.mutapp.bean.CalendarAllBean;

import java.util.ArrayList;

public class CalendarAllAdapter extends RecyclerView.Adapter<CalendarAllAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CalendarAllBean.ResultBean> data;


    public CalendarAllAdapter(Context mContext,ArrayList<CalendarAllBean.ResultBean> d){
        this.mContext = mContext;
        data = d;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row hides the line above it so the timeline does not run past the top; every
        // other row must show it explicitly, because a recycled holder may have come from row 0.
        if (position == 0){
            holder.leftTopLine.setVisibility(View.INVISIBLE);
        }else {
            holder.leftTopLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Sums items across groups: groups holding 3 and 4 items give 7 rows, and an empty list
        // gives 0.
        int size = 0;
        for (CalendarAllBean.ResultBean ds : data){
            size += ds.getItems().size();
        }

        return size;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.left_line)
        View leftLine;
        @BindView(R.id.left_top_line)
        View leftTopLine;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.point_view)
        View pointView;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.company_tv)
        TextView companyTv;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

}
