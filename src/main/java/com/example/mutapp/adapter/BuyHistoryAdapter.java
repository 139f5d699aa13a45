/*
 * Lists buy-history records in a RecyclerView, one row per BuyHistoryBean.DataBean. Each bind
 * fills the summary texts and rebuilds two child blocks from the same item_history_container
 * layout, one from the record's getQ getters and one from its getX getters. Tapping the date shows
 * or hides the bottom section.
 */
package com.example.mutapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mutapp.R;
import com.example.mutapp.bean.BuyHistoryBean;
import com.example.mutapp.view.FitTextView;

import java.util.ArrayList;

public class BuyHistoryAdapter extends RecyclerView.Adapter<BuyHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept as the caller's own list, not a copy, so the caller must call a notify method after
     * changing it.
     */
    private ArrayList<BuyHistoryBean.DataBean> historyData;

    public BuyHistoryAdapter(Context mContext,ArrayList<BuyHistoryBean.DataBean> data){
        this.mContext = mContext;
        historyData = data;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_buy_history_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FitTextView.adjustTextViewsWidth(holder.ftv1,holder.ftv2,holder.ftv3);

        // The listener is replaced on each bind; the shown or hidden state lives in the holder's
        // view, so a recycled holder keeps whatever visibility the row it last showed left behind.
        holder.dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.bottomParentLl.setVisibility(holder.bottomParentLl.getVisibility() == View.GONE?View.VISIBLE:View.GONE);
            }
        });

        // Clearing first matters because holders are recycled; without it each bind would append
        // another block, so a holder bound three times would show three.
        holder.futureContainerLl.removeAllViews();
        // 期货信息1条
        holder.futureContainerLl.addView(createQView(position));

        // 现货信息
        holder.nowgoodsContainerLl.removeAllViews();
        holder.nowgoodsContainerLl.addView(createXView(position));

        holder.jcValueTv.setText(historyData.get(position).getDvalue());
        holder.pcCount.setText(historyData.get(position).getPvalue());
        holder.getTv.setText(historyData.get(position).getProfit());
        holder.dateTv.setText(historyData.get(position).getTime());
    }


    /**
     * Inflating with a null parent drops the layout's own layout_ attributes, and the container's
     * defaults apply instead.
     */
    private View createQView(int pos){
        View qv = LayoutInflater.from(mContext).inflate(R.layout.item_history_container,null);
        ((TextView)qv.findViewById(R.id.type_tv)).setText(historyData.get(pos).getQbreed());
        ((TextView)qv.findViewById(R.id.buy_tv)).setText(historyData.get(pos).getQbuy());
        ((TextView)qv.findViewById(R.id.hand_num_tv)).setText(historyData.get(pos).getQcount());
        ((TextView)qv.findViewById(R.id.build_tv)).setText(historyData.get(pos).getQjcprice());
        ((TextView)qv.findViewById(R.id.normal_tv)).setText(historyData.get(pos).getQpcprice());
        ((TextView)qv.findViewById(R.id.loss_tv)).setText(historyData.get(pos).getQprofit());

        return qv;
    }

    /**
     * Same layout and ids as createQView, filled from the getX getters instead.
     */
    private View createXView(int pos){
        View xv = LayoutInflater.from(mContext).inflate(R.layout.item_history_container,null);
        ((TextView)xv.findViewById(R.id.type_tv)).setText(historyData.get(pos).getXbreed());
        ((TextView)xv.findViewById(R.id.buy_tv)).setText(historyData.get(pos).getXbuy());
        ((TextView)xv.findViewById(R.id.hand_num_tv)).setText(historyData.get(pos).getXcount());
        ((TextView)xv.findViewById(R.id.build_tv)).setText(historyData.get(pos).getXjcprice());
        ((TextView)xv.findViewById(R.id.normal_tv)).setText(historyData.get(pos).getXpcprice());
        ((TextView)xv.findViewById(R.id.loss_tv)).setText(historyData.get(pos).getXprofit());

        return xv;
    }

    @Override
    public int getItemCount() {
        return historyData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.future_container_ll)
        LinearLayout futureContainerLl;
        @BindView(R.id.nowgoods_container_ll)
        LinearLayout nowgoodsContainerLl;
        @BindView(R.id.bottom_parent_ll)
        LinearLayout bottomParentLl;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.ftv_1)
        FitTextView ftv1;
        @BindView(R.id.ftv_2)
        FitTextView ftv2;
        @BindView(R.id.ftv_3)
        FitTextView ftv3;
        @BindView(R.id.jc_value_tv)
        TextView jcValueTv;
        @BindView(R.id.pc_count)
        TextView pcCount;
        @BindView(R.id.get_tv)
        TextView getTv;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

}
