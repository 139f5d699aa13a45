/*
 * Collection screen that adds a ProductFragment to the layout's container in initWidgets. The
 * fragment's arguments carry an isCollect flag set to false.
 */
package com.example.mutapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.mutapp.R;
import com.example.mutapp.fragment.ProductFragment;

public class CollectListActivity extends BaseActivity {
    @Override
    protected int bindLayout() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void initWidgets() {
        setTitleBarText("收藏");

        ProductFragment productFragment = new ProductFragment();
        Bundle bundle = new Bundle();
        // setArguments has to be called before the transaction adds the fragment.
        bundle.putBoolean("isCollect", false);
        productFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_collect_list, productFragment);
        transaction.commit();
    }
}
