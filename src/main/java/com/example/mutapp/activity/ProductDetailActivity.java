/*
 * Shows a product in two tabs, "product details" and "benchmark account", through a ViewPager
 * linked to a TabLayout. The "is_open" string extra and the login state decide whether the second
 * tab may be viewed. A page-change listener sends the pager back to page 0 with a toast whenever
 * that access is not allowed.
 */
package com.example.mutapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.fragment.ProductDetailFragment;
import com.example.mutapp.fragment.ProductFlagFragment;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.NoScrollViewPager;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.product_detail_tb)
    TabLayout productDetailTb;
    @BindView(R.id.product_detail_vp)
    NoScrollViewPager productDetailVp;
    /**
     * Its length sets the number of pages, and its entries are the tab titles.
     */
    String[] title = new String[]{"产品详情", "标杆账户"};
    /**
     * Defaults to "1", which allows both tabs; it is set to "0" only through the intent extra.
     */
    private String isOpen = "1";

    @Override
    protected void initWidgets() {

        if (getIntent().hasExtra("is_open")) {
            isOpen = getIntent().getStringExtra("is_open");
            if (isOpen.equals("0")) {
                // With tabs hidden, only page 0 shows a tab bar, and the listener below still
                // blocks a switch to page 1.
                productDetailTb.setVisibility(View.GONE);
            }
        }

        PagerAdapter mAdapter = new PagerAdapter(getSupportFragmentManager());
        productDetailVp.setAdapter(mAdapter);
        productDetailTb.setupWithViewPager(productDetailVp);
        productDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs after the page has already changed, so the second tab shows briefly before
                // the pager snaps back to page 0.
                if (!UserInfo.isLogin() || isOpen.equals("0")) {
                    productDetailVp.setCurrentItem(0);
                    showToast("此页面仅限正式用户查看");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_product_detail;
    }

    class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 returns ProductFlagFragment, and each call builds a new
            // fragment instance.
            return position == 0 ? new ProductDetailFragment() : new ProductFlagFragment();
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
