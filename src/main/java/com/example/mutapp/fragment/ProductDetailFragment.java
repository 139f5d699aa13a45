/*
 * Shows the detail page of one product whose id arrives as the "pid" extra of the hosting
 * activity's intent, and lets the user add or remove it as a favorite or open customer service.
 * loadData fetches the product by pid and user id, parses it with Gson, sets the favorite flag and
 * fills the views through setData. The favorite toggle depends on two shared fields. isCollect
 * decides which request a tap sends, and fid, taken first from the product data and then from the
 * add response, names the entry to remove. Both success paths post a REFRESH_COLLECT event.
 */
package com.example.mutapp.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.activity.CustomServiceActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.bean.ProductDetailBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.DrawableTextView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment {

    @BindView(R.id.product_msg_tv)
    TextView productMsgTv;
    @BindView(R.id.type_container_ll)
    LinearLayout typeContainerLl;
    @BindView(R.id.touch_file_container_ll)
    LinearLayout touchFileContainerLl;
    @BindView(R.id.product_goods_tv)
    TextView productGoodsTv;
    @BindView(R.id.product_time_tv)
    TextView productTimeTv;
    @BindView(R.id.product_start_tv)
    TextView productStartTv;
    @BindView(R.id.product_pay_tv)
    TextView productPayTv;
    @BindView(R.id.bottom_btn_ll)
    LinearLayout bottomBtnLl;
    @BindView(R.id.attention_ll)
    LinearLayout attentionLl;
    @BindView(R.id.collect_dtv)
    DrawableTextView collectDtv;
    @BindView(R.id.ask_ll)
    LinearLayout askLl;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;

    String pid = "";
    String fid = "";
    boolean isCollect = false;

    private ProductDetailBean productDetailBean;

    @Override
    protected void initWidgets() {
        // The product id from the activity's intent, which loadData and addCollect put into their
        // request URLs.
        pid = mActivity.getIntent().getStringExtra("pid");
    }

    @Override
    protected int bindLayout() {
        return R.layout.product_detail_fragment;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @OnClick({R.id.attention_ll, R.id.ask_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention_ll:
                // isCollect holds the last server answer, so a tap removes an existing favorite
                // and adds a missing one.
                if (isCollect)cancleCollect();
                else addCollect();

                break;
            case R.id.ask_ll:
                startActivity(CustomServiceActivity.class);
                break;
        }
    }

    private void addCollect() {
        showLoadingDialog();
        // The KEY, PID and UID placeholders in the URL template are replaced with the session
        // token, product id and user id.
        httpGet("http://www.app.example/index.php/Appapi/User/add_favorites?key=KEY&p_id=PID&uid=UID".replace("KEY", UserInfo.token())
                        .replace("PID", pid)
                        .replace("UID", UserInfo.uid())
                , new HttpUtil.NetCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoadingDialog();
                        postEvent(new EventMsg(EventMsg.REFRESH_COLLECT));
                        isCollect = true;
                        collectDtv.setSelected(true);

                        try {
                            //收藏id
                            fid = new JSONObject(json).getJSONObject("data").getString("fid");
                            System.out.println();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        dismissLoadingDialog();
                        showToast(reason);
                    }
                });
    }

    /**
     * 移除收藏
     */
    private void cancleCollect() {
        // Removal is keyed only by fid and the token, so it relies on fid having been set by
        // setData or addCollect.
        httpGet("http://www.app.example/index.php/Appapi/User/remove_favorites?key=KEY&fid=FID".replace("KEY", UserInfo.token())
                .replace("FID", fid), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                postEvent(new EventMsg(EventMsg.REFRESH_COLLECT));
                isCollect = false;
                collectDtv.setSelected(false);
            }

            @Override
            public void onFailure(String reason) {
                showToast(reason);
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingDialog();
        httpGet("http://www.app.example/index.php/Appapi/Product/pspecs?p_id=PID&uid=UID".replace("PID", pid).replace("UID", UserInfo.uid()), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                productDetailBean = new Gson().fromJson(json, ProductDetailBean.class);
                // The server marks a favorite with the string "1"; any other value counts as not
                // collected.
                isCollect = productDetailBean.getData().getIs_favorites().equals("1");
                collectDtv.setSelected(isCollect);
                setData(productDetailBean);
            }

            @Override
            public void onFailure(String reason) {
                dismissLoadingDialog();
                showToast(reason);
            }
        });
    }

    private void setData(ProductDetailBean bean) {
        // Loading the product also refreshes fid, so a remove request works without an earlier add
        // in this session.
        fid = bean.getData().getFid();
        productMsgTv.setText(bean.getData().getSpecs());
        // The containers are cleared first so a repeated load replaces the tags and the attachment
        // instead of adding to them.
        typeContainerLl.removeAllViews();
        // Tags arrive as one comma-separated string; e.g. "a,b,c" gives three chips.
        String[] arr = bean.getData().getTags().split(",");
        for (int i = 0; i < arr.length; i++) {
            typeContainerLl.addView(createTypeView(i, arr[i]));
        }
        touchFileContainerLl.removeAllViews();

        //附件只显示一个
        touchFileContainerLl.addView(createItemView(TextUtils.isEmpty(bean.getData().getSmeta_title()) ? "" : bean.getData().getSmeta_title()));
        productNameTv.setText(bean.getData().getName());
        productGoodsTv.setText(TextUtils.isEmpty(bean.getData().getInvestment_goods()) ? "" : bean.getData().getInvestment_goods());
        productTimeTv.setText(bean.getData().getTerm());
        productStartTv.setText(bean.getData().getInvestment());
        productPayTv.setText(TextUtils.isEmpty(bean.getData().getPay_ways()) ? "" : bean.getData().getPay_ways());
    }

    /**
     * 产品类型
     *
     * @param text
     * @return
     */
    private View createTypeView(int current, String text) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_list_type, null);
        TextView tv = ((TextView) view.findViewById(R.id.type_tv));
        // Chips alternate by position: even indices are selected and blue, odd ones unselected and
        // yellow, so "a,b,c" gives blue, yellow, blue.
        if (current % 2 == 0) {
            tv.setSelected(true);
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        } else {
            tv.setSelected(false);
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
        }

        return view;
    }

    private View createItemView(final String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attach_list, null);
        ((TextView) view.findViewById(R.id.pic_title_tv)).setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the current bean at click time, and an empty smeta makes
                // the click do nothing.
                if (!TextUtils.isEmpty(productDetailBean.getData().getSmeta())) {
                    startActivity(WebViewActivity.class, "title", title,"data", productDetailBean.getData().getSmeta());
                    System.out.println(productDetailBean.getData().getSmeta());
                }
            }
        });
        return view;
    }


}
