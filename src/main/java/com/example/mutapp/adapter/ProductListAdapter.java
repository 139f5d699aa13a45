/*
 * Shows product cards from one of two lists. With isUseTitle true it reads the product list;
 * otherwise it reads the product nested in each collection entry, and getItemCount follows the
 * same choice. Each bind fills the card's name, profit, price type, investment and term, rebuilds
 * the tag row from the comma-separated tags string through createTypeView, and sets a click
 * listener. A tap opens ProductDetailActivity with the title, pid and is_open extras. On the
 * product list the tap first checks UserInfo.uid, and a user with an empty id goes to
 * LoginActivity instead. The Context must be a BaseActivity for these launches.
 */
package com.example.mutapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mutapp.R;
import com.example.mutapp.activity.BaseActivity;
import com.example.mutapp.activity.LoginActivity;
import com.example.mutapp.activity.ProductDetailActivity;
import com.example.mutapp.bean.CollectListBean;
import com.example.mutapp.bean.ProductBean;
import com.example.mutapp.util.UserInfo;

import java.util.ArrayList;

/**
 * 产品列表
 */

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * Chooses which list the adapter reads. Binding, click handling and the count all use only the
     * chosen list.
     */
    private boolean isUseTitle = true;
    private Context mContext;
    private ArrayList<ProductBean.DataBean.PdataBean> data;
    /**
     * Read only when isUseTitle is false. Each entry wraps the product whose fields are shown.
     */
    private ArrayList<CollectListBean.DataBean.InfoBean> collectData;

    public ProductListAdapter(Context mContext, ArrayList<ProductBean.DataBean.PdataBean> data, ArrayList<CollectListBean.DataBean.InfoBean> collectData, boolean isUseTitle) {
        this.mContext = mContext;
        this.data = data;
        this.collectData = collectData;
        this.isUseTitle = isUseTitle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (isUseTitle) {
            // Recycled holders keep the tag views from their last bind, so the row is emptied
            // before new ones are added.
            holder.typeContainerLl.removeAllViews();
            String tag = data.get(position).getTags();
            // split drops trailing empty strings, yet an empty tags string still yields one empty
            // element, so one blank tag view is added. For "a,b,c" three views are added, at
            // indexes 0, 1 and 2.
            String[] arr = tag.split(",");
            for (int i = 0; i < arr.length; i++) {
                View view = createTypeView(i, arr[i]);
                holder.typeContainerLl.addView(view);
            }
            holder.productTitleTv.setText(data.get(position).getName());
            holder.priceGetTv.setText(data.get(position).getProfit());
            holder.priceTypeTv.setText(data.get(position).getP_type());
            holder.startPriceTv.setText(data.get(position).getInvestment());
            holder.priceDuringTv.setText(data.get(position).getTerm());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs when the row is tapped, not when it is bound, so
                    // logging in after the list is shown takes effect without rebinding.
                    if (TextUtils.isEmpty(UserInfo.uid())) {
                        // 未登录
                        ((BaseActivity) mContext).startActivity(LoginActivity.class);
                    } else {
                        // 已登录
                        ((BaseActivity) mContext).startActivity(ProductDetailActivity.class,
                                "title", data.get(position).getName(),
                                "pid", data.get(position).getId(),
                                "is_open", data.get(position).getIs_open());
                    }
                }
            });
        } else {
            // Same tag rebuilding as the branch above, taken from the product inside the
            // collection entry.
            holder.typeContainerLl.removeAllViews();
            String tag = collectData.get(position).getProduct().getTags();
            String[] arr = tag.split(",");
            for (int i = 0; i < arr.length; i++) {
                View view = createTypeView(i, arr[i]);
                holder.typeContainerLl.addView(view);
            }
            holder.productTitleTv.setText(collectData.get(position).getProduct().getName());
            holder.priceGetTv.setText(collectData.get(position).getProduct().getProfit());
            holder.priceTypeTv.setText(collectData.get(position).getProduct().getP_type());
            holder.startPriceTv.setText(collectData.get(position).getProduct().getInvestment());
            holder.priceDuringTv.setText(collectData.get(position).getProduct().getTerm());
            // Collection entries open the detail page without a login check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).startActivity(ProductDetailActivity.class,
                            "title", collectData.get(position).getProduct().getName(),
                            "pid", collectData.get(position).getProduct().getId(),
                            "is_open", collectData.get(position).getProduct().getIs_open());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must match the list that onBindViewHolder reads, or positions would run past the end of
        // that list.
        return isUseTitle ? data.size() : collectData.size();
    }

    /**
     * Alternates styles by index: even indexes are selected and blue, odd ones unselected and
     * yellow. Tags a, b and c therefore come out blue, yellow, blue.
     */
    private View createTypeView(int type, String text) {
        // Inflating with a null parent drops the root's layout params from the layout file.
        // addView then gives the view the container's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_list_type, null);
        TextView typeTv = (TextView) view.findViewById(R.id.type_tv);
        if (type % 2 == 0) {
            typeTv.setSelected(true);
            typeTv.setText(text);
            typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        } else {
            typeTv.setSelected(false);
            typeTv.setText(text);
            typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
        }
        return view;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_title_tv)
        TextView productTitleTv;
        @BindView(R.id.type_container_ll)
        LinearLayout typeContainerLl;
        @BindView(R.id.start_price_tv)
        TextView startPriceTv;
        @BindView(R.id.price_during_tv)
        TextView priceDuringTv;
        @BindView(R.id.price_get_tv)
        TextView priceGetTv;
        @BindView(R.id.price_type_tv)
        TextView priceTypeTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
