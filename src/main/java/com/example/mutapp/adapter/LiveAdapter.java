/*
 * Shows a list of live entries, each row with a title and a time, and opens a detail page when a
 * row is tapped. onCreateViewHolder inflates the row and ButterKnife fills the holder's views.
 * onBindViewHolder copies the entry's text and sets a click listener that passes the entry's id to
 * getDetailData. getDetailData fetches the detail over HTTP through the hosting BaseActivity,
 * showing a loading dialog until the callback returns, then opens WebViewActivity with the
 * returned text. The adapter reads the caller's list directly, so the item count follows that
 * list.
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
import com.example.mutapp.bean.LiveListBean;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.view.DrawableTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LiveListBean.DataBean.InfoBean> data;

    public LiveAdapter(Context mContext, ArrayList<LiveListBean.DataBean.InfoBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.liveMsgTv.setText(data.get(position).getTitle());
        holder.liveTimeDtv.setText(data.get(position).getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetailData(data.get(position).getDid());
            }
        });
    }

    private void getDetailData(String did) {
        // The Context passed to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException.
        final BaseActivity activity = (BaseActivity) mContext;
        activity.showLoadingDialog();
        // The did value is put in place of the DID placeholder in the query string as it is, with
        // no URL encoding.
        activity.httpGet("http://api.example/index.php/Appapi/Information/notice_post?did=DID".replace("DID", did),
                new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                activity.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Expects a body shaped like {"data":{"text":...}}. A missing key throws
                    // JSONException, which is only printed, so no page opens and the dialog is
                    // already dismissed.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String text = jsonData.getString("text");
                    activity.startActivity(WebViewActivity.class, "data", text, "title", "详情");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {
                activity.dismissLoadingDialog();
                activity.showToast(reason);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_msg_tv)
        TextView liveMsgTv;
        @BindView(R.id.live_time_dtv)
        DrawableTextView liveTimeDtv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
