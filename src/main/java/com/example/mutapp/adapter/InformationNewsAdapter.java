/*
 * Shows news items as rows with an image, a title and a time. onBindViewHolder fills the row from
 * the bean at its position and installs a click listener. On a tap, that listener hands the
 * context and the item's did to NoticeDetail.open. The list is the caller's own, read live by both
 * binding and clicks.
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
import com.example.mutapp.bean.NewsListBean;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.view.FlexibleImageView;

import java.util.ArrayList;

/**
 * 资讯列表. Tapping an item fetches its text by did and opens it in WebViewActivity.
 */
public class InformationNewsAdapter extends RecyclerView.Adapter<InformationNewsAdapter.ViewHolder> {

    /**
     * Used to inflate rows and passed on to NoticeDetail.open when an item is tapped.
     */
    private Context mContext;
    /**
     * The caller's list, shared rather than copied, so its later contents are what clicks and
     * binding read.
     */
    private ArrayList<NewsListBean.DataBean.InfoBean> data;

    /**
     * The context must be a BaseActivity, which runs the detail request.
     */
    public InformationNewsAdapter(Context mContext, ArrayList<NewsListBean.DataBean.InfoBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params only; RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_information_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ImageUtil.bind takes the image view and the bean's smeta value.
        ImageUtil.bind(holder.newsIv, data.get(position).getSmeta());
        holder.newsTitleTv.setText(data.get(position).getTitle());
        holder.newsTimeTv.setText(data.get(position).getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is indexed by the bound position when the tap happens, so the did comes
                // from whatever item sits at that index at that moment.
                NoticeDetail.open(mContext, data.get(position).getDid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, so no rows are shown.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_iv)
        FlexibleImageView newsIv;
        @BindView(R.id.news_title_tv)
        TextView newsTitleTv;
        @BindView(R.id.news_time_tv)
        TextView newsTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills newsIv, newsTitleTv and newsTimeTv from itemView through the generated
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
