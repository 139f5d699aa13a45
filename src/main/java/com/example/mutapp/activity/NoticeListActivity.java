/*
 * Shows a paged list of notices, with the kind of list chosen by the int intent extra "listType".
 * initData() injects that extra before the list is built. Then loadData() fetches the page held in
 * curPage and hands the result to the base class's handleDataList, together with a load-more
 * listener that calls loadData() again. Pages are added to one shared list that the adapter
 * displays.
 */
package com.example.mutapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.NoticeListAdapter;
import com.example.mutapp.bean.NoticeListBean;
import com.example.mutapp.constant.Api;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.AutoRecyclerView;

import java.util.ArrayList;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class NoticeListActivity extends BaseActivity {

    /**
     * Values accepted for the "listType" extra; each maps to a different URL template in
     * loadData().
     */
    public static final int LIST_ORDER = 0;
    public static final int LIST_RISK = 1;
    public static final int LIST_NEWS = 2;

    @IntentExtra("listType")
    int listType;

    @BindView(R.id.sr_notice_list)
    SwipeRefreshLayout srNoticeList;
    @BindView(R.id.rv_notice_list)
    AutoRecyclerView rvNoticeList;

    /**
     * The next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is asked for again on the next load.
     */
    private int curPage = 1;
    /**
     * The same list instance is passed to the adapter and to handleDataList, so updates to it show
     * in the RecyclerView.
     */
    private ArrayList<NoticeListBean.DataBean.InfoBean> data = new ArrayList<>();

    @Override
    protected void initData() {
        SmartGo.inject(this);
    }

    @Override
    protected void initWidgets() {
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        rvNoticeList.setAdapter(new NoticeListAdapter(mContext, data));
        rvNoticeList.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // If listType matches none of the cases, url stays empty and the request goes out with an
        // empty URL.
        String url = "";
        switch (listType) {
            case LIST_ORDER:
                url = Api.ORDER_LIST;
                break;
            case LIST_RISK:
                url = Api.RISK_LIST;
                break;
            case LIST_NEWS:
                url = Api.LASTEST_NEWS;
                break;
        }

        // The template receives the page number first and the uid second; for example, on the
        // first call curPage is 1.
        httpGet(String.format(url, curPage, UserInfo.uid()),
                new HttpUtil.NetCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // Incremented before parsing, so the page counter moves forward even if
                        // handling the body throws afterwards.
                        curPage++;
                        NoticeListBean bean = parseObject(json, NoticeListBean.class);
                        handleDataList(rvNoticeList, data, bean.getData().getInfo(), false,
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
                }
        );
    }

    @Override
    protected void setListeners() {
        // Pull-to-refresh is switched off; new data comes only through load-more.
        srNoticeList.setEnabled(false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_notice_list;
    }

}
