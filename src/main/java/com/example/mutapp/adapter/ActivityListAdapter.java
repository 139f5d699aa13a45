/*
 * Shows a list of activity items as rows with an image, a title and a time, inflating one row
 * layout per holder. onBindViewHolder fills a holder from the bean at its position and installs a
 * click listener. The listener passes that bean's title and text to WebViewActivity through the
 * context cast to BaseActivity. The list is the one the caller passed in, so changes the caller
 * makes to it show up after a notify call.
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
import com.example.mutapp.activity.BaseActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.bean.ActivityListBean;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.view.FlexibleImageView;

import java.util.ArrayList;

/**
 * 活动列表. Tapping an activity opens its text in WebViewActivity, as the home page's activity
 * rows do.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {

    /**
     * Used both to get the LayoutInflater and, on a tap, as the BaseActivity that starts the
     * detail screen.
     */
    private Context mContext;
    /**
     * Kept as the caller's own list, not a copy, so getItemCount and binding always read its
     * current contents.
     */
    private ArrayList<ActivityListBean.DataBean.ActBean> data;

    /**
     * The context must be a BaseActivity, which starts the detail screen.
     */
    public ActivityListAdapter(Context mContext, ArrayList<ActivityListBean.DataBean.ActBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving RecyclerView to add it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is captured when the row is bound, so a later tap opens that bean even if the
        // list changes before notify.
        final ActivityListBean.DataBean.ActBean item = data.get(position);
        ImageUtil.bind(holder.activityIv, item.getSmeta());
        holder.activityTitleTv.setText(item.getTitle());
        holder.activityTimeTv.setText(item.getTime());
        // A recycled holder gets a fresh listener on every bind, which replaces the one from its
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).startActivity(WebViewActivity.class,
                        "title", item.getTitle(), "data", item.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list's current size; an empty list shows no rows.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_iv)
        FlexibleImageView activityIv;
        @BindView(R.id.activity_title_tv)
        TextView activityTitleTv;
        @BindView(R.id.activity_time_tv)
        TextView activityTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through the generated binding, which
            // throws if an id is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
