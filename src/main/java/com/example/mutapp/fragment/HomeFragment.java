/*
 * Builds the home screen from one network response and routes its shortcut taps to other screens.
 * loadData fetches the index data; on success it clears both row containers and hands the parsed
 * DataBean to setData, which fills the banner pager and two lists of tappable rows.
 * Pull-to-refresh reruns loadData, and both callbacks stop the spinner. The click handler either
 * opens a screen directly or posts EventMsg events; CHANGE_INFO_FRAGMENT is consumed by
 * InformationFragment.onEvent to select one of its pages.
 */
package com.example.mutapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mutapp.R;
import com.example.mutapp.activity.ActivityListActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.bean.HomeBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.view.CycleViewPagerParent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.view_pager_home)
    CycleViewPagerParent viewPagerHome;
    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout refreshSrl;
    @BindView(R.id.news_container_ll)
    LinearLayout newsContainerLl;
    @BindView(R.id.activity_container_ll)
    LinearLayout activityContainerLl;

    Unbinder unbinder;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initWidgets() {
        // A refresh repeats the same fetch; loadData stops the spinner in both success and
        // failure, so nothing else has to reset it.
        refreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        httpGet("http://www.newsapp.example/index.php/Appapi/Information/get_index", new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                refreshSrl.setRefreshing(false);
                // Both containers are emptied before setData appends rows, so a second refresh
                // replaces the rows instead of adding duplicates below the old ones.
                activityContainerLl.removeAllViews();
                newsContainerLl.removeAllViews();
                HomeBean homeBean = parseObject(json, HomeBean.class);
                setData(homeBean.getData());
            }

            @Override
            public void onFailure(String reason) {
                refreshSrl.setRefreshing(false);
                showToast(reason);
            }
        });
    }

    /**
     * Fills three regions from one DataBean: carousel picture URLs go to the cycle pager in
     * response order, and each activity item and each counsel item becomes one inflated item_home
     * row. The two row loops differ only in their container and in how the hot marker is set.
     */
    private void setData(HomeBean.DataBean bean) {
        List<String> bannerUrls = new ArrayList<>();
        for (HomeBean.DataBean.CarouselBean item : bean.getCarousel()) {
            bannerUrls.add(item.getPicture());
        }
        viewPagerHome.setUp(bannerUrls);

        for (final HomeBean.DataBean.ActivityBean item: bean.getActivity()) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // params without attaching it; addView at the end of the loop attaches it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, activityContainerLl, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured through the final loop variable, so each row opens its
                    // own title and text under the keys title and data.
                    startActivity(WebViewActivity.class, "title", item.getTitle(), "data", item.getText());
                }
            });
            ImageView iv = (ImageView) view.findViewById(R.id.home_item_iv);
            TextView hot = (TextView) view.findViewById(R.id.hot_tv);
            TextView tv = (TextView) view.findViewById(R.id.home_item_msg_tv);
            tv.setText(item.getTitle());
            ImageUtil.bind(iv, item.getSmeta());
            // Activity rows never show the hot marker.
            hot.setVisibility(View.GONE);
            activityContainerLl.addView(view);
        }

        for (final HomeBean.DataBean.CounselBean item: bean.getCounsel()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, newsContainerLl, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(WebViewActivity.class, "title", item.getTitle(), "data", item.getText());
                }
            });
            ImageView iv = (ImageView) view.findViewById(R.id.home_item_iv);
            TextView hot = (TextView) view.findViewById(R.id.hot_tv);
            TextView tv = (TextView) view.findViewById(R.id.home_item_msg_tv);
            tv.setText(item.getTitle());
            ImageUtil.bind(iv, item.getSmeta());
            // The marker shows only when is_top is exactly the string "1"; "0" or any other text
            // hides it.
            hot.setVisibility(item.getIs_top().contentEquals("1")? View.VISIBLE : View.GONE);
            newsContainerLl.addView(view);
        }
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    /**
     * One handler serves six views and dispatches on the view id; ids not listed in the switch do
     * nothing.
     */
    @OnClick({R.id.tv_home_finance, R.id.tv_home_market, R.id.tv_home_analyze, R.id.rl_home_news, R.id.rl_home_activity, R.id.tv_home_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_finance:
                // The main switch is posted before the information page index; the news entry
                // below posts the same pair, and analyze differs only in asking for page 2.
                postEvent(new EventMsg(EventMsg.CHANGE_MAIN_FRAGMENT, 4));
                postEvent(new EventMsg(EventMsg.CHANGE_INFO_FRAGMENT, 0));
                break;
            case R.id.tv_home_market:
                postEvent(new EventMsg(EventMsg.CHANGE_MAIN_FRAGMENT, 1));
                break;
            case R.id.tv_home_analyze:
                postEvent(new EventMsg(EventMsg.CHANGE_MAIN_FRAGMENT, 4));
                postEvent(new EventMsg(EventMsg.CHANGE_INFO_FRAGMENT, 2));
                break;
            case R.id.rl_home_news:
                postEvent(new EventMsg(EventMsg.CHANGE_MAIN_FRAGMENT, 4));
                postEvent(new EventMsg(EventMsg.CHANGE_INFO_FRAGMENT, 0));
                break;
            case R.id.rl_home_activity:
                // Unlike the other entries, this one opens a separate screen rather than posting a
                // tab change.
                startActivity(ActivityListActivity.class);
                break;
            case R.id.tv_home_user:
                postEvent(new EventMsg(EventMsg.CHANGE_MAIN_FRAGMENT, 3));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs only when a binding was stored in unbinder; the null check keeps teardown
        // from throwing otherwise.
        if (unbinder != null)
            unbinder.unbind();
    }
}
