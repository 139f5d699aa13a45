/*
 * Shows the profile tab: the stored avatar, the user name or a sign-in prompt, and three unread
 * dots for order, risk and news notices. The state comes from UserInfo and from SPUtil boolean
 * flags. onResume reads it back each time the tab returns, while onEvent updates the same views
 * live from EventBus messages posted by the push service. onClick opens the matching screen and
 * sends signed-out users to LoginActivity for every entry except customer service and news.
 * Opening a notice list hides its dot, stores its flag as false and posts READ_MESSAGE.
 */
package com.example.mutapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mutapp.R;
import com.example.mutapp.activity.CollectListActivity;
import com.example.mutapp.activity.CustomServiceActivity;
import com.example.mutapp.activity.FeedbackActivity;
import com.example.mutapp.activity.LoginActivity;
import com.example.mutapp.activity.NoticeListActivity;
import com.example.mutapp.activity.SettingsActivity;
import com.example.mutapp.activity.UserActivity;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.util.SPUtil;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.CircleTextImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pers.victor.smartgo.SmartGo;

public class UserFragment extends BaseFragment {
    @BindView(R.id.iv_user_avatar)
    CircleTextImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView            tvUserName;
    @BindView(R.id.order_unread_iv)
    ImageView           orderUnreadIv;
    @BindView(R.id.risk_unread_iv)
    ImageView           riskUnreadIv;
    @BindView(R.id.news_unread_iv)
    ImageView           newsUnreadIv;
    Unbinder unbinder;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initData() {
        // Registers this fragment with EventBus so that the push-driven messages handled in
        // onEvent reach it.
        registerEventBus();
    }


    @Override
    protected void initWidgets() {

    }

    @Override
    public void onResume() {
        // A signed-in user with a non-empty stored avatar gets it loaded through ImageUtil, with
        // place_holder_head passed along. Signed-out users, and users with no stored avatar, get
        // the placeholder image set directly.
        if (UserInfo.isLogin() && !UserInfo.avatar().isEmpty()) {
            ImageUtil.bind(ivUserAvatar, UserInfo.avatar(), R.drawable.place_holder_head);
        } else {
            ivUserAvatar.setImageResource(R.drawable.place_holder_head);
        }

        // Signed-in users see UserInfo.name(), which falls back to a default name when none is
        // stored. Everyone else sees the sign-in/register prompt.
        tvUserName.setText(UserInfo.isLogin() ? UserInfo.name() : "登录/注册");
        // Rereads the flags on each resume so the dots match whatever was stored while the tab was
        // away.
        setUnReadIv();
        super.onResume();
    }

    /**
     * A flag value of true means unread and shows the dot, and false hides it with GONE. The push
     * service sets these keys to true, and clearUnread sets them back to false.
     */
    private void setUnReadIv() {
        newsUnreadIv.setVisibility(SPUtil.getBoolean("news_read") ? View.VISIBLE : View.GONE);
        riskUnreadIv.setVisibility(SPUtil.getBoolean("risk_read") ? View.VISIBLE : View.GONE);
        orderUnreadIv.setVisibility(SPUtil.getBoolean("order_read") ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }


    @OnClick({R.id.iv_user_avatar, R.id.tv_user_name, R.id.ll_user_news,
            R.id.ll_user_collect, R.id.ll_user_feedback, R.id.ll_user_order,
            R.id.ll_user_risk, R.id.ll_user_settings, R.id.ll_user_person,
            R.id.ll_user_service})
    public void onClick(View view) {
        switch (view.getId()) {
            // All three profile entries share one branch: signed-out users go to login, signed-in
            // users go to UserActivity.
            case R.id.ll_user_person:
            case R.id.iv_user_avatar:
            case R.id.tv_user_name:
                if (!UserInfo.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(UserActivity.class);
                break;

            case R.id.ll_user_service:
                startActivity(CustomServiceActivity.class);
                break;

            // Order and risk notices need a signed-in user. The dot is hidden and the flag cleared
            // only after the list is opened, so a login redirect leaves the unread state
            // unchanged.
            case R.id.ll_user_order:
                if (UserInfo.isLogin()) {
                    SmartGo.from(mActivity)
                            .toNoticeListActivity()
                            .setTitle("订单通知")
                            .setListType(NoticeListActivity.LIST_ORDER)
                            .go();
                    orderUnreadIv.setVisibility(View.GONE);
                    clearUnread("order_read");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_user_risk:
                if (UserInfo.isLogin()) {
                    SmartGo.from(mActivity)
                            .toNoticeListActivity()
                            .setTitle("风控")
                            .setListType(NoticeListActivity.LIST_RISK)
                            .go();
                    riskUnreadIv.setVisibility(View.GONE);
                    clearUnread("risk_read");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            // News opens without a login check.
            case R.id.ll_user_news:
                SmartGo.from(mActivity)
                        .toNoticeListActivity()
                        .setTitle("最新消息")
                        .setListType(NoticeListActivity.LIST_NEWS)
                        .go();
                newsUnreadIv.setVisibility(View.GONE);
                clearUnread("news_read");
                break;

            case R.id.ll_user_collect:
                if (UserInfo.isLogin()) {
                    startActivity(CollectListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_user_feedback:
                if (UserInfo.isLogin()) {
                    startActivity(FeedbackActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_user_settings:
                if (UserInfo.isLogin()) {
                    startActivity(SettingsActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Stores the read state first, so a later onResume keeps the dot hidden, and then broadcasts
     * READ_MESSAGE. This fragment's own onEvent has no case for that type.
     */
    private void clearUnread(String unreadKey) {
        SPUtil.setBoolean(unreadKey, false);
        EventBus.getDefault().post(new EventMsg(EventMsg.READ_MESSAGE));
    }



    /**
     * Runs on the main thread because every branch updates views. REFRESH_AVATAR redraws the
     * avatar and name and falls back to ic_default_avatar, not the placeholder used in onResume.
     * The three notice types show their dot at once, matching the flag the push service has just
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case EventMsg.REFRESH_AVATAR:
                if (UserInfo.isLogin() && !UserInfo.avatar().isEmpty()) {
                    ImageUtil.bind(ivUserAvatar, UserInfo.avatar());
                } else {
                    ivUserAvatar.setImageResource(R.drawable.ic_default_avatar);
                }

                tvUserName.setText(UserInfo.isLogin() ? UserInfo.name() : "登录/注册");
                break;
            case EventMsg.RISK_MESSAGE:
                riskUnreadIv.setVisibility(View.VISIBLE);
                break;
            case EventMsg.ORDER_MESSAGE:
                orderUnreadIv.setVisibility(View.VISIBLE);
                break;
            case EventMsg.NEWS_MESSAGE:
                newsUnreadIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
