/*
 * Shows the activity list in an auto-loading RecyclerView, one page at a time. Each page is
 * fetched with an HTTP GET carrying curPage, parsed by Gson into ActivityListBean and appended to
 * the data list through handleDataList. The first request comes from BaseActivity.onCreate, which
 * calls loadData after initWidgets; later ones come from the view's load-more callback. A success
 * advances curPage, while a failure keeps the page number and shows the reason as a toast.
 */
package com.example.mutapp.activity;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.ActivityListAdapter;
import com.example.mutapp.bean.ActivityListBean;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.view.AutoRecyclerView;

import java.util.ArrayList;

/**
 * <p>功能:活动列表页
 */
public class ActivityListActivity extends BaseActivity {

    @BindView(R.id.rv_activity_list)
    AutoRecyclerView recyclerView;

    private ArrayList<ActivityListBean.DataBean.ActBean> data = new ArrayList<>();
    /**
     * Pages are numbered from 1 and the counter is only raised in onSuccess, so a failed request
     * asks for the same page again next time.
     */
    private int curPage = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initWidgets() {

        setTitleBarText("活动列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ActivityListAdapter(mContext, data));

        // Each load-more request from the view runs loadData for the current value of curPage.
        recyclerView.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {

        String url = String.format("http://www.shop.example/index" +
                ".php/Appapi/Information/activity_list?page=%s", curPage);

        httpGet(url, new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {

                // The counter goes up before the body is parsed, so the next call asks for the
                // following page.
                curPage++;
                ActivityListBean bean = parseObject(json, ActivityListBean.class);
                // Passing false for isRefresh appends the page after the existing items and
                // notifies only the inserted range. The hasmore flag from the response tells the
                // view whether to keep offering more pages.
                handleDataList(recyclerView, data, bean.getData().getAct(), false,
                        bean.getData().isHasmore(), new AutoRecyclerView.LoadDataListener() {
                            @Override
                            public void onLoadMore() {
                                loadData();
                            }
                        });

            }

            @Override
            public void onFailure(String reason) {

                showToast(reason);

            }
        });

    }

}
