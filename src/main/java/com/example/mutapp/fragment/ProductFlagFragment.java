/*
 * Shows one product's position summary, an offset-value list and a purchase history in panels
 * switched by a selector at the top. initWidgets sizes the six header labels together and ties the
 * selector to exchangeItem, so that only the chosen child of itemParentRl is visible. It also
 * attaches adapters that read straight from historyData and offsetData. For a logged-in user it
 * starts three GET requests: two callbacks fill those lists and notify their recycler, and the
 * third builds rows into the futures and spot containers. Pull-to-refresh on the second and third
 * panels repeats their request and replaces the list.
 */
package com.example.mutapp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.adapter.BuyHistoryAdapter;
import com.example.mutapp.adapter.DifferenceListAdapter;
import com.example.mutapp.bean.BuyHistoryBean;
import com.example.mutapp.bean.OffsetValueBean;
import com.example.mutapp.bean.PositionBean;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.AutoRecyclerView;
import com.example.mutapp.view.FitTextView;
import com.example.mutapp.view.SingleSelectLinearLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ProductFlagFragment extends BaseFragment {

    @BindView(R.id.title_ssl)
    SingleSelectLinearLayout titleSsl;
    @BindView(R.id.ftv_1)
    FitTextView ftv1;
    @BindView(R.id.ftv_2)
    FitTextView ftv2;
    @BindView(R.id.ftv_3)
    FitTextView ftv3;
    @BindView(R.id.ftv_4)
    FitTextView ftv4;
    @BindView(R.id.ftv_5)
    FitTextView ftv5;
    @BindView(R.id.ftv_6)
    FitTextView ftv6;
    @BindView(R.id.first_sv)
    ScrollView firstSv;
    @BindView(R.id.second_arv)
    AutoRecyclerView secondArv;
    @BindView(R.id.third_arv)
    AutoRecyclerView thirdArv;
    @BindView(R.id.future_container_ll)
    LinearLayout futureContainerLl;
    @BindView(R.id.nowgoods_container_ll)
    LinearLayout nowgoodsContainerLl;
    @BindView(R.id.item_parent_rl)
    RelativeLayout itemParentRl;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.total_profit_tv)
    TextView totalProfitTv;
    @BindView(R.id.get_tv)
    TextView getTv;
    @BindView(R.id.use_tv)
    TextView useTv;
    @BindView(R.id.total_count_tv)
    TextView totalCountTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    DifferenceListAdapter diffAdapter;
    BuyHistoryAdapter historyAdapter;
    @BindView(R.id.second_srl)
    SwipeRefreshLayout secondSrl;
    @BindView(R.id.third_srl)
    SwipeRefreshLayout thirdSrl;
    /**
     * Shared by reference with the purchase-history adapter: callbacks change this list in place
     * and then notify, so it must not be reassigned.
     */
    ArrayList<BuyHistoryBean.DataBean> historyData = new ArrayList<>();
    /**
     * Shared by reference with the offset-value adapter in the same way as historyData.
     */
    ArrayList<OffsetValueBean.DataBean> offsetData = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.product_flag_fragment;
    }

    @Override
    protected void initWidgets() {

        FitTextView.adjustTextViewsWidth(ftv1, ftv2, ftv3, ftv4, ftv5, ftv6);

        // Only the highlight is set at start and exchangeItem is not called, so the panel shown
        // first is whatever visibility the layout declares.
        titleSsl.selectedChildAt(0);
        titleSsl.setOnItemClickListener(new SingleSelectLinearLayout.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Updating the highlight and the panels on every tap keeps them in step; pos is
                // also the index of the panel among itemParentRl's children.
                titleSsl.selectedChildAt(pos);
                exchangeItem(pos);
            }
        });

        //偏差值
        secondArv.setLayoutManager(new GridLayoutManager(mContext, 1));
        diffAdapter = new DifferenceListAdapter(mContext, this.offsetData);
        secondArv.setAdapter(diffAdapter);

        //购买记录
        thirdArv.setLayoutManager(new GridLayoutManager(mContext, 1));
        historyAdapter = new BuyHistoryAdapter(mContext, historyData);
        thirdArv.setAdapter(historyAdapter);

        secondSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOffsetValue(true);
            }
        });

        thirdSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBuyHistory(true);
            }
        });

        // Without a login no request is sent and the lists stay empty, but the swipe-refresh
        // listeners above can still start requests later.
        if (UserInfo.isLogin()) {
            getPositionData();
            getBuyHistory(true);
            getOffsetValue(true);
        }
    }

    //偏差值
    private void getOffsetValue(final boolean isRefresh) {
        // The token, the product id from the hosting activity's "pid" extra and the user id
        // replace the placeholder words. This call sends type=2, while getPositionData sends
        // type=1 to the same path.
        httpGet("http://www.shop-api.example/index.php/Appapi/Product/biaogan?key=KEY&p_id=PID&uid=UID&type=2"
                .replace("KEY", UserInfo.token()).replace("PID", mActivity.getIntent().getStringExtra("pid"))
                .replace("UID", UserInfo.uid()), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // True replaces the list and false appends; every caller here passes true.
                if (isRefresh)
                    offsetData.clear();
                offsetData.addAll(new Gson().fromJson(json, OffsetValueBean.class).getData());
                secondArv.getAdapter().notifyDataSetChanged();
                // After each response, success or failure, the list is marked as having no next
                // page.
                secondArv.hasNextPage(false);
                // The spinner is stopped on both paths so a failed refresh does not keep spinning.
                secondSrl.setRefreshing(false);
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
                secondArv.hasNextPage(false);
                secondSrl.setRefreshing(false);
            }
        });
    }

    //购买记录
    private void getBuyHistory(final boolean isRefresh) {
        // Unlike the other two requests, this one carries no token, user or product parameters.
        httpGet("http://www.shop-api.example/index.php/Appapi/product/notes_details", new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                if (isRefresh)
                    historyData.clear();
                historyData.addAll(new Gson().fromJson(json, BuyHistoryBean.class).getData());
                thirdArv.getAdapter().notifyDataSetChanged();
                thirdArv.hasNextPage(false);
                thirdSrl.setRefreshing(false);
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
                thirdArv.hasNextPage(false);
                thirdSrl.setRefreshing(false);
            }
        });
    }


    //获取持仓列表数据
    private void getPositionData() {

        httpGet("http://www.shop-api.example/index.php/Appapi/Product/biaogan?key=KEY&p_id=PID&uid=UID&type=1"
                .replace("KEY", UserInfo.token()).replace("PID", mActivity.getIntent().getStringExtra("pid"))
                .replace("UID", UserInfo.uid()), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                PositionBean positionBean = new Gson().fromJson(json, PositionBean.class);
                // The whole body is parsed into one bean, and its data feeds both the labels and
                // the item rows.
                setPositionData(positionBean);
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
            }
        });
    }


    private void setPositionData(PositionBean bean) {
        // The six summary labels take the server's strings as given, with no formatting.
        totalTv.setText(bean.getData().getTotal_assets());
        totalProfitTv.setText(bean.getData().getTotal_loss());
        getTv.setText(bean.getData().getDesirable());
        useTv.setText(bean.getData().getAvailable());
        totalCountTv.setText(bean.getData().getTotal_value());
        timeTv.setText(bean.getData().getTime());


        // Each container is emptied first, so a repeated response replaces its rows instead of
        // stacking them: two futures followed by one leaves one row, not three.
        futureContainerLl.removeAllViews();
        for (int i = 0; i < bean.getData().getQihuo().size(); i++) {
            futureContainerLl.addView(creatQihuoView(bean.getData().getQihuo().get(i)));
        }

        nowgoodsContainerLl.removeAllViews();
        for (int i = 0; i < bean.getData().getXianhuo().size(); i++) {
            nowgoodsContainerLl.addView(creatXianhuoView(bean.getData().getXianhuo().get(i)));
        }
    }

    /**
     * 持仓和购买记录的切换
     */
    private void exchangeItem(int pos) {
        // Each child of itemParentRl is one panel. With pos 1 and three children, child 1 is shown
        // and children 0 and 2 become GONE, so they take no space.
        for (int i = 0; i < itemParentRl.getChildCount(); i++) {
            itemParentRl.getChildAt(i).setVisibility(pos == i ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 创造每个期货item
     */
    public View creatQihuoView(PositionBean.DataBean.QihuoBean bean) {
        // Inflated without a parent, so the row gets its layout params only when addView adds it
        // to the container.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_future_list, null);
        //名称title
        TextView name_tv = (TextView) inflate.findViewById(R.id.name_tv);
        name_tv.setText(bean.getPz_name_za());
        //合约号
        TextView type_num_tv = (TextView) inflate.findViewById(R.id.type_num_tv);
        type_num_tv.setText(bean.getHexuehao());
        //买or卖
        TextView buy_tv = (TextView) inflate.findViewById(R.id.buy_tv);
        // gm_staut is parsed as an integer: 1 shows 买 (buy) and any other number shows 卖 (sell).
        buy_tv.setText(Integer.parseInt(bean.getGm_staut()) == 1 ? "买" : "卖");
        //手数
        TextView hand_num_tv = (TextView) inflate.findViewById(R.id.hand_num_tv);
        hand_num_tv.setText(bean.getShoushu());
        //建仓价
        TextView build_tv = (TextView) inflate.findViewById(R.id.build_tv);
        build_tv.setText(bean.getJiancjia());
        //持仓均价
        TextView keep_tv = (TextView) inflate.findViewById(R.id.keep_tv);
        keep_tv.setText(bean.getChicjunj());
        //浮动盈亏
        TextView loss_tv = (TextView) inflate.findViewById(R.id.loss_tv);
        loss_tv.setText(bean.getDrift());
        return inflate;
    }

    /**
     * 现货view
     */
    public View creatXianhuoView(PositionBean.DataBean.XianhuoBean bean) {
        // Uses the futures row layout as well; only the second label differs, showing the breed
        // instead of a contract number.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_future_list, null);
        //名称title
        TextView name_tv = (TextView) inflate.findViewById(R.id.name_tv);
        name_tv.setText(bean.getPz_name_za());
        //合约号
        TextView type_num_tv = (TextView) inflate.findViewById(R.id.type_num_tv);
        type_num_tv.setText(bean.getBreed());
        //买or卖
        TextView buy_tv = (TextView) inflate.findViewById(R.id.buy_tv);
        buy_tv.setText(Integer.parseInt(bean.getGm_staut()) == 1 ? "买" : "卖");
        //手数
        TextView hand_num_tv = (TextView) inflate.findViewById(R.id.hand_num_tv);
        hand_num_tv.setText(bean.getShoushu());
        //建仓价
        TextView build_tv = (TextView) inflate.findViewById(R.id.build_tv);
        build_tv.setText(bean.getJiancjia());
        //持仓均价
        TextView keep_tv = (TextView) inflate.findViewById(R.id.keep_tv);
        keep_tv.setText(bean.getChicjunj());
        //浮动盈亏
        TextView loss_tv = (TextView) inflate.findViewById(R.id.loss_tv);
        loss_tv.setText(bean.getDrift());
        return inflate;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }
}
