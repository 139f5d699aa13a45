/*
 * Hosts the app's main screen: five fragments are added once to one container, and a bottom tab
 * bar switches between them by showing one and hiding the rest. Tab clicks and
 * CHANGE_MAIN_FRAGMENT events both go through showFragment and selectedChildAt, so the highlighted
 * tab and the visible page stay in step. On each resume it initialises the push services, sends a
 * logged-in user without a bound phone to ModifyPhoneActivity, and refreshes the unread dot from
 * three stored flags. Incoming message events can also turn the dot on directly.
 */
package com.example.mutapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.fragment.HomeFragment;
import com.example.mutapp.fragment.InformationFragment;
import com.example.mutapp.fragment.MarketFragment;
import com.example.mutapp.fragment.ProductFragment;
import com.example.mutapp.fragment.UserFragment;
import com.example.mutapp.service.GetuiIntentService;
import com.example.mutapp.service.GetuiPushService;
import com.example.mutapp.util.SPUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.SingleSelectLinearLayout;
import com.igexin.sdk.PushManager;
import com.wilddog.wilddogcore.WilddogApp;
import com.wilddog.wilddogcore.WilddogOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.ll_main_tab)
    SingleSelectLinearLayout llMainTab;
    @BindView(R.id.rl_main_body)
    RelativeLayout rlMainBody;
    @BindView(R.id.unread_iv)
    ImageView unreadIv;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible fragment; -1 means none yet, so the first showFragment(0) is never
     * skipped.
     */
    private int curFragmentPos = -1;

    @Override
    protected void initData() {
        initWilddog();
        registerEventBus();
        setDoubleTapFinish();

        // List order defines the tab indexes: 0 home, 1 market, 2 product, 3 user, 4 information;
        // positions from the tab bar and from events index into this list.
        fragments.add(new HomeFragment());
        fragments.add(new MarketFragment());
        fragments.add(new ProductFragment());
        fragments.add(new UserFragment());
        fragments.add(new InformationFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();

        //个推初始化
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);

        // A logged-in user without a bound phone is sent to ModifyPhoneActivity each time this
        // screen resumes while UserInfo reports unbound.
        if (UserInfo.isLogin() && !UserInfo.isBind()) {
            startActivity(ModifyPhoneActivity.class, "bind", true);
        }

        setUnreadIv();
    }

    private void setUnreadIv() {
        // The dot shows if any of the order, risk or news flags is true, and hides only when all
        // three are false.
        unreadIv.setVisibility(SPUtil.getBoolean("order_read") || SPUtil.getBoolean("risk_read") || SPUtil.getBoolean("news_read") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initWidgets() {
        initBottomNavigation();
        addFragments();
        showFragment(0);
        // Automatic selection is off, so the highlighted tab is set by code together with the
        // fragment switch.
        llMainTab.setAutoSelectChild(false);
        llMainTab.selectedChildAt(0);
    }

    //初始化底部操作项
    private void initBottomNavigation() {
        llMainTab.setOnItemClickListener(new SingleSelectLinearLayout.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                showFragment(pos);
                llMainTab.selectedChildAt(pos);
            }
        });
    }

    //添加Fragment到activity
    private void addFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fragments) {
            // Every fragment is added to the same container once; later switches only hide and
            // show them, so they are not recreated on each tab change.
            ft.add(R.id.rl_activity_main, f);
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost that this change may be lost.
        ft.commitAllowingStateLoss();
    }

    //显示Fragment
    private void showFragment(int pos) {
        // Reselecting the current tab does nothing.
        if (pos != curFragmentPos) {
            curFragmentPos = pos;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == pos) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    //接受bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.type == EventMsg.CHANGE_MAIN_FRAGMENT) {
            // data is unboxed to an int tab position; a value that is not an Integer fails the
            // cast.
            int pos = (int) msg.data;
            llMainTab.selectedChildAt(pos);
            showFragment(pos);
        }
        if (msg.type == EventMsg.READ_MESSAGE) {
            // Recomputes the dot from the stored flags after a message is read.
            setUnreadIv();
        }
        if (msg.type == EventMsg.RISK_MESSAGE || msg.type == EventMsg.ORDER_MESSAGE || msg.type == EventMsg.NEWS_MESSAGE) {
            // New risk, order or news messages show the dot without reading the stored flags.
            unreadIv.setVisibility(View.VISIBLE);
            llMainTab.postInvalidate();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    private void initWilddog() {
        // Builds the Wilddog options with the app's sync URL and initialises the SDK; called first
        // in initData.
        WilddogOptions options = new WilddogOptions.Builder().setSyncUrl("https://YOUR_WILDDOG_APP_ID.wilddogio.com/").build();
        WilddogApp.initializeApp(mContext, options);
    }
}
