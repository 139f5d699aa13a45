/*
 * One fragment class serves four kinds of page, picked by the int argument type: 0 news, 1
 * announcements held in liveData, 2 reports, and 3 a web page. Each list kind requests numbered
 * pages, asking for page 1 on pull-to-refresh and for curPage on load-more. A successful response
 * appends the parsed items, tells the recycler whether more pages exist, and advances curPage.
 * isRefreshing links the refresh and load-more paths so that a stale load-more page cannot land
 * after a refresh has started.
 */
package com.example.mutapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.InformationNewsAdapter;
import com.example.mutapp.adapter.LiveAdapter;
import com.example.mutapp.adapter.ReportAdapter;
import com.example.mutapp.bean.LiveListBean;
import com.example.mutapp.bean.NewsListBean;
import com.example.mutapp.bean.ReportListBean;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.view.AutoRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class InformationNewsFragment extends BaseFragment {


    @BindView(R.id.news_arv)
    AutoRecyclerView newsArv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;
    @BindView(R.id.information_wv)
    WebView informationWv;

    /**
     * Only the list matching this instance's type is used. It is handed to its adapter and changed
     * in place before notifyDataSetChanged.
     */
    ArrayList<LiveListBean.DataBean.InfoBean> liveData = new ArrayList<>();
    ArrayList<ReportListBean.DataBean.InfoBean> reportData = new ArrayList<>();
    ArrayList<NewsListBean.DataBean.InfoBean> newsData = new ArrayList<>();

    /**
     * Set on pull-to-refresh and cleared when its response succeeds. Load-more is skipped, and a
     * late load-more page dropped, while it is set.
     */
    boolean isRefreshing = false;
    /**
     * The next page to request: set to 1 by a refresh and advanced after each successful list
     * response. A single counter is enough because each instance loads only one kind.
     */
    private int curPage = 1;
    @Override
    protected void initWidgets() {
        // These settings are applied for every type, though only type 3 shows the web view.
        WebSettings webSettings = informationWv.getSettings();
        webSettings.setBuiltInZoomControls(false);//隐藏webview缩放按钮
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);//开启js

        // A grid with one span lays the items out as a single column.
        newsArv.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Any type other than 0–3 leaves the page with no loader and no listeners.
        switch (getArguments().getInt("type")) {
            case 0:
                newsArv.setAdapter(new InformationNewsAdapter(mContext, newsData));
                setRefresh(0);
                setLoadMore(0);
                getNewsData(true);
                break;
            case 1:
                newsArv.setAdapter(new LiveAdapter(mContext, liveData));
                setRefresh(1);
                setLoadMore(1);
                getLiveData(true);
                break;
            case 2:
                newsArv.setAdapter(new ReportAdapter(mContext, reportData));
                setRefresh(2);
                setLoadMore(2);
                getReportData(true);
                break;
            case 3:
                newsArv.setVisibility(View.GONE);
                refreshSrl.setVisibility(View.GONE);
                informationWv.setVisibility(View.VISIBLE);
                setRefresh(3);
                getFastInformation();
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.information_item_fragment;
    }

    /**
     * Type 3 never registers this listener, so the web page has no load-more.
     */
    private void setLoadMore(final int type) {
        newsArv.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                if (!isRefreshing)
                    switch (type) {
                        case 0:
                            getNewsData(false);
                            break;
                        case 1:
                            getLiveData(false);
                            break;
                        case 2:
                            getReportData(false);
                            break;
                    }
            }
        });
    }

    /**
     * 获取资讯列表
     */
    private void getNewsData(final boolean isRefresh) {
        // A refresh restarts at page 1; load-more reuses curPage as the last success left it.
        if (isRefresh) {
            curPage = 1;
        }
        // The PAGE token is swapped for the current page, so with curPage 3 the query ends in
        // page=3.
        httpGet("http://www.newsapp.example/index.php/Appapi/Information/administrivia?type=1&page=PAGE".replace("PAGE", ""+curPage), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // A load-more page that arrives while a refresh is pending is dropped; the
                // refresh's page 1 replaces the list and sets the paging again.
                if (isRefreshing && !isRefresh) return;
                isRefreshing = false;
                // Only a refresh clears the list, so page 1 replaces the old items, while
                // load-more pages are appended after them.
                if (isRefresh) {
                    newsData.clear();
                }
                newsData.addAll(new Gson().fromJson(json, NewsListBean.class).getData().getInfo());
                // The JSON is parsed a second time to read hasmore; hasNextPage tells the recycler
                // whether to ask for another page.
                newsArv.hasNextPage(new Gson().fromJson(json, NewsListBean.class).getData().isHasmore());
                newsArv.getAdapter().notifyDataSetChanged();
                refreshSrl.setRefreshing(false);
                // After a refresh loads page 1 this becomes 2, so the next load-more requests page
                // 2.
                curPage++;
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
                refreshSrl.setRefreshing(false);
                // A failure stops further load-more and leaves curPage where it was.
                newsArv.hasNextPage(false);
            }
        });
    }

    /**
     * 获取报告列表
     */
    private void getReportData(final boolean isRefresh) {
        if (isRefresh) {
            curPage = 1;
        }
        httpGet("http://www.newsapp.example/index.php/Appapi/Information/report?type=2&page=PAGE".replace("PAGE", ""+curPage), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // A load-more page that arrives while a refresh is pending is dropped; the
                // refresh's page 1 replaces the list and sets the paging again.
                if (isRefreshing && !isRefresh) return;
                isRefreshing = false;
                if (isRefresh) {
                    reportData.clear();
                }
                reportData.addAll(new Gson().fromJson(json, ReportListBean.class).getData().getInfo());
                // The hasmore flag is read by parsing the same JSON into NewsListBean, so only its
                // data.hasmore field matters here; the announcement loader does the same.
                newsArv.hasNextPage(new Gson().fromJson(json, NewsListBean.class).getData().isHasmore());
                newsArv.getAdapter().notifyDataSetChanged();
                refreshSrl.setRefreshing(false);
                curPage++;
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
                refreshSrl.setRefreshing(false);
                newsArv.hasNextPage(false);
            }
        });
    }

    /**
     * 加载快讯页面
     */
    private void getFastInformation() {
        // Each refresh reloads the page; the LOAD_NO_CACHE mode set in initWidgets keeps the cache
        // from being used.
        informationWv.loadUrl("http://www.newsapp.example/wap/news.html");
        refreshSrl.setRefreshing(false);//只刷新swipe，这里没有请求
    }

    /**
     * 获取公告列表
     */
    private void getLiveData(final boolean isRefresh) {
        if (isRefresh) {
            curPage = 1;
        }
        httpGet("http://www.newsapp.example/index.php/Appapi/Information/announcement?type=3&page=PAGE".replace("PAGE", ""+curPage), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // A load-more page that arrives while a refresh is pending is dropped; the
                // refresh's page 1 replaces the list and sets the paging again.
                if (isRefreshing && !isRefresh) return;
                isRefreshing = false;
                if (isRefresh) {
                    liveData.clear();
                }
                liveData.addAll(new Gson().fromJson(json, LiveListBean.class).getData().getInfo());
                newsArv.hasNextPage(new Gson().fromJson(json, NewsListBean.class).getData().isHasmore());
                newsArv.getAdapter().notifyDataSetChanged();
                refreshSrl.setRefreshing(false);
                curPage++;
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
                refreshSrl.setRefreshing(false);
                newsArv.hasNextPage(false);
            }
        });
    }



    private void setRefresh(final int type) {
        refreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request starts, so load-more stays off and late
                // load-more pages are dropped until the refresh succeeds. For type 3 nothing
                // clears it, but that type has no load-more.
                isRefreshing = true;
                switch (type) {
                    case 0:
                        getNewsData(true);
                        break;
                    case 1:
                        getLiveData(true);
                        break;
                    case 2:
                        getReportData(true);
                        break;
                    case 3:
                        getFastInformation();
                        break;
                }
            }
        });
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}
