/*
 * Lists products page by page, or, when the isCollect argument is false, the user's favorites in
 * the same recycler. onCreateView reads that argument into isUseTitle before calling the base
 * onCreateView. initWidgets then uses the flag to choose the title, the adapter's mode and the
 * loader that refresh and load-more call. Both loaders share curPage: a refresh resets it to 1,
 * and each successful response replaces or appends its list, advances the page and passes the
 * server's hasmore flag to the recycler. A REFRESH_COLLECT event reloads favorites, but only in
 * favorites mode.
 */
package com.example.mutapp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.ProductListAdapter;
import com.example.mutapp.bean.CollectListBean;
import com.example.mutapp.bean.ProductBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.AutoRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.product_arv)
    AutoRecyclerView productArv;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;
    ProductListAdapter mAdapter;

    /**
     * Both lists are handed to the adapter; only the one matching isUseTitle is ever filled.
     */
    ArrayList<ProductBean.DataBean.PdataBean> data = new ArrayList<>();
    ArrayList<CollectListBean.DataBean.InfoBean> collectData = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by a refresh and advanced only on a successful response.
     */
    int curPage = 1;
    boolean isUseTitle = true;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // In favorites mode the isRefresh argument is ignored and the favorites always reload from
        // page 1.
        if (!this.isUseTitle) {
            getCollectData(true);
        } else {
            if (isRefresh)
                curPage = 1;
            // For example, after a refresh (page 1, then curPage 2) and one load-more (page 2,
            // then curPage 3), the next request asks for page 3.
            httpGet("http://www.shop-api.example/index.php/Appapi/Product/plist?page=PAGE".replace("PAGE", curPage + ""), new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String json) {
                    if (isRefresh)
                        data.clear();
                    data.addAll(new Gson().fromJson(json, ProductBean.class).getData().getPdata());

                    productArv.getAdapter().notifyDataSetChanged();
                    // The body is parsed a second time to read the hasmore flag, which decides
                    // whether load-more keeps firing.
                    productArv.hasNextPage(new Gson().fromJson(json, ProductBean.class).getData().isHasmore());
                    curPage++;
                    refreshSrl.setRefreshing(false);
                }

                @Override
                public void onFailure(String reason) {
                    showToast(reason);
                    refreshSrl.setRefreshing(false);
                    productArv.hasNextPage(false);
                }
            });
        }
    }


    private void getCollectData(final boolean isRefresh) {
        if (isRefresh)
            curPage = 1;
        // Same paging as the product list, with the token and user id added to the query.
        httpGet(String.format("http://www.shop-api.example/index.php/Appapi/User/favorites_list?key=%s&uid=%s&page=%s",
                UserInfo.token(), UserInfo.uid(), curPage), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                if (isRefresh)
                    collectData.clear();

                collectData.addAll(new Gson().fromJson(json, CollectListBean.class).getData().getInfo());
                productArv.getAdapter().notifyDataSetChanged();
                productArv.hasNextPage(new Gson().fromJson(json, CollectListBean.class).getData().isHasmore());
                curPage++;
                refreshSrl.setRefreshing(false);
            }

            @Override
            public void onFailure(String reason) {
                refreshSrl.setRefreshing(false);
                productArv.hasNextPage(false);
                showToast(reason);
            }
        });
    }


    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Ignored in product mode, where the favorites list is not shown.
        if (eventMsg.type == EventMsg.REFRESH_COLLECT && !isUseTitle) {
            getCollectData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null)
            isUseTitle = getArguments().getBoolean("isCollect");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initWidgets() {
        // Registering is what lets onEvent receive REFRESH_COLLECT messages.
        registerEventBus();
        if (isUseTitle)
            setTitleBarText("产品");
        productArv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new ProductListAdapter(mContext, data, collectData, isUseTitle);
        productArv.setAdapter(mAdapter);
        productArv.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Load-more appends the next page in either mode, while refresh below starts again
                // from page 1.
                if (ProductFragment.this.isUseTitle) {
                    loadData(false);
                } else {
                    getCollectData(false);
                }
            }
        });
        refreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isUseTitle) {
                    loadData(true);
                } else {
                    getCollectData(true);
                }
            }
        });
    }

    @Override
    protected boolean useTitleBar() {
        // The title bar is shown only in product mode, matching the title text set in initWidgets.
        return isUseTitle;
    }
}
