/*
 * Base for the app's fragments. It builds the view, optionally wrapping the content layout under a
 * shared title bar, then runs fixed setup hooks in order. Most helpers forward to the host
 * BaseActivity captured in onAttach, so they work only while attached. A subclass supplies
 * bindLayout and initWidgets and may override the rest. Flags set during the hooks decide EventBus
 * registration and whether data loads immediately.
 */
package com.example.mutapp.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mutapp.R;
import com.example.mutapp.activity.BaseActivity;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.view.AutoRecyclerView;
import com.example.mutapp.view.TitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    /**
     * Source-retention IntDef, so it only lets lint limit visibility arguments to VISIBLE,
     * INVISIBLE or GONE; at run time any int passes.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    /**
     * mContext and mActivity are the same object, so every helper forwards through mActivity.
     */
    protected Context mContext;
    protected BaseActivity mActivity;
    /**
     * The title bar is found only when useTitleBar() is true; otherwise it stays null.
     */
    private Unbinder butterKnifeUnbinder;
    // 是否立即加载数据
    private boolean loadDataAtOnce = true;
    // 是否注册EventBus
    private boolean registerEventBus;
    // 标题栏
    private TitleBar titleBar;

    /**
     * The cast throws ClassCastException if the host activity is not a BaseActivity, so this
     * fragment can only live in one.
     */
    @Override
    public void onAttach(Context context) {
        mContext = context;
        mActivity = (BaseActivity) context;
        super.onAttach(mContext);
    }

    /**
     * With a title bar, the returned view is the wrapper layout; getView() and $ then search both
     * the bar and the content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (useTitleBar()) {
            // 添加标题栏和根布局
            view = inflater.inflate(R.layout.title_bar_content, container, false);
            LinearLayout rootView = view.findViewById(R.id.title_bar_root);
            titleBar = view.findViewById(R.id.title_bar);
            // Inflated against rootView only to get suitable layout params, then added explicitly
            // so it fills the space under the title bar.
            View layoutContent = inflater.inflate(bindLayout(), rootView, false);
            rootView.addView(layoutContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            view = inflater.inflate(bindLayout(), container, false);
        }
        return view;
    }

    /**
     * The order matters: hooks run first, so a call to registerEventBus() or
     * disallowLoadDataAtOnce() inside initData, initWidgets or setListeners still takes effect in
     * the checks below.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 初始化 ButterKnife
        ButterKnife.bind(this, view);
        // 初始化数据
        initData();
        // 初始化控件
        initWidgets();
        // 设置监听
        setListeners();
        // 注册 EventBus
        if (registerEventBus) {
            // Registration happens here, so any subscriber methods must exist by the time
            // onViewCreated runs.
            EventBus.getDefault().register(this);
        }
        // 立即加载数据
        if (loadDataAtOnce) {
            // Both load hooks run, so a subclass may override either one; overriding both loads
            // twice.
            loadData();
            loadData(true);
        }

    }

    @LayoutRes
    protected abstract int bindLayout();

    protected boolean useTitleBar() {
        return true;
    }

    /**
     * 设置标题栏可见性
     *
     * @param visibility 可见性
     */
    protected void setTitleBarVisibility(@Visibility int visibility) {
        titleBar.setVisibility(visibility);
    }

    /**
     * 设置标题
     *
     * @param titleText 标题文本
     */
    protected void setTitleBarText(String titleText) {
        titleBar.setTitleBarText(titleText);
    }

    /**
     * 设置标题颜色
     *
     * @param textColor 标题颜色
     */
    protected void setTitleBarTextColor(@ColorRes int textColor) {
        titleBar.setTitleBarTextColor(textColor);
    }

    /**
     * 设置标题
     *
     * @param titleTextRes 标题文本资源id
     */
    protected void setTitleBarText(@StringRes int titleTextRes) {
        titleBar.setTitleBarText(getResources().getString(titleTextRes));
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param bgColor 背景颜色
     */
    protected void setTitleBarBackgroundColor(@ColorRes int bgColor) {
        titleBar.setTitleBarBackgroundColor(bgColor);
    }

    /**
     * 设置左边图标
     *
     * @param drawableRes 图标资源
     */
    protected void setTitleBarLeft(@DrawableRes int drawableRes) {
        titleBar.setLeftDrawable(drawableRes);
    }

    /**
     * 设置右边图标
     *
     * @param drawableRes 图标资源
     */
    protected void setTitleBarRight(@DrawableRes int drawableRes) {
        titleBar.setRightDrawable(drawableRes);
    }

    /**
     * 设置左边文本
     *
     * @param text 文本
     */
    protected void setTitleBarLeft(String text) {
        titleBar.setLeftText(text);
    }

    /**
     * 设置右边文本
     *
     * @param text 文本
     */
    protected void setTitleBarRight(String text) {
        titleBar.setRightText(text);
    }

    /**
     * 设置左边可见性
     *
     * @param visibility 可见性
     */
    protected void setTitleBarLeftVisibility(@Visibility int visibility) {
        // Only INVISIBLE clears the click listener. GONE keeps it, and after hiding with INVISIBLE
        // the listener must be set again when the side is shown.
        titleBar.setLeftVisibility(visibility);
        if (visibility == View.INVISIBLE) {
            // 设置不可见时, 取消点击事件的监听
            titleBar.setTitleBarLeftClick(null);
        }
    }

    /**
     * 设置右边的文本和图标
     *
     * @param text       文本
     * @param iconRes    图标
     * @param iconAtLeft 图标是否靠左
     */
    protected void setTitleBarRight(String text, @DrawableRes int iconRes, boolean iconAtLeft) {
        titleBar.setRightTextAndIcon(text, iconRes, iconAtLeft);
    }

    /**
     * 设置左边的文本和图标
     *
     * @param text       文本
     * @param iconRes    图标
     * @param iconAtLeft 图标是否靠左
     */
    protected void setTitleBarLeft(String text, @DrawableRes int iconRes, boolean iconAtLeft) {
        titleBar.setLeftTextAndIcon(text, iconRes, iconAtLeft);
    }

    /**
     * 设置右边可见性
     *
     * @param visibility 可见性
     */
    protected void setTitleBarRightVisibility(@Visibility int visibility) {
        titleBar.setRightVisibility(visibility);
        // As on the left, the listener is dropped only for INVISIBLE.
        if (visibility == View.INVISIBLE) {
            // 设置不可见时, 取消点击事件的监听
            titleBar.setTitleBarRightClick(null);
        }
    }

    /**
     * 设置左边的点击事件监听
     *
     * @param leftClickListener 点击事件监听
     */
    protected void setTitleBarLeftClick(View.OnClickListener leftClickListener) {
        titleBar.setTitleBarLeftClick(leftClickListener);
    }

    /**
     * 设置右边的点击事件监听
     *
     * @param rightClickListener 点击事件监听
     */
    protected void setTitleBarRightClick(View.OnClickListener rightClickListener) {
        titleBar.setTitleBarRightClick(rightClickListener);
    }

    /**
     * 设置标题的点击事件监听
     *
     * @param titleClickListener 点击事件监听
     */
    protected void setTitleBarTitleClick(View.OnClickListener titleClickListener) {
        titleBar.setTitleBarTitleClick(titleClickListener);
    }

    /**
     * 隐藏标题栏分割线
     */
    protected void hideTitleBarDivider() {
        titleBar.hideTitleBarDivider();
    }

    /**
     * 注册 EventBus
     */
    protected void registerEventBus() {
        // Only sets a flag; it must be called no later than the hooks in onViewCreated, or
        // registration is skipped while onDestroyView still unregisters.
        registerEventBus = true;
    }

    @Override
    public void onDestroyView() {
        // 注销 EventBus
        if (registerEventBus) {
            // Uses the same flag as registration, so the flag must not change between
            // onViewCreated and here.
            EventBus.getDefault().unregister(this);
        }
        // 解绑 ButterKnife
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        super.onDestroyView();
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void loadData(boolean isRefresh) {
    }

    protected abstract void initWidgets();

    /**
     * Same timing rule as registerEventBus: call it before or during the setup hooks.
     */
    protected void disallowLoadDataAtOnce() {
        loadDataAtOnce = false;
    }

    /**
     * The default dialog shows "加载中…" and cannot be cancelled; the overloads below fill in
     * whichever of message or cancelable is missing.
     */
    protected void showLoadingDialog() {
        showLoadingDialog("加载中…", false);
    }

    protected void showLoadingDialog(String msg) {
        showLoadingDialog(msg, false);
    }

    protected void showLoadingDialog(boolean cancelable) {
        showLoadingDialog("加载中…", cancelable);
    }

    protected void showLoadingDialog(String msg, boolean cancelable) {
        mActivity.showLoadingDialog(msg, cancelable);
    }

    protected void dismissLoadingDialog() {
        mActivity.dismissLoadingDialog();
    }

    protected void startActivity(Class<?> toClass) {
        mActivity.startActivity(toClass);
    }

    protected void startActivity(Class<?> toClass, Object... extras) {
        mActivity.startActivity(toClass, extras);
    }

    protected void startActivity(Class<?> toClass, Bundle extras) {
        mActivity.startActivity(toClass, extras);
    }


    protected void showToast(Object msg) {
        mActivity.showToast(msg);
    }

    protected void hideInputMethod() {
        mActivity.hideInputMethod();
    }

    protected void showInputMethod(EditText editText) {
        mActivity.showInputMethod(editText);
    }

    /**
     * A thin pass-through to HttpUtil's static calls; the callback is not tied to this fragment's
     * lifecycle here.
     */
    protected void httpGet(String url, HttpUtil.NetCallBack callBack) {
        HttpUtil.get(url, callBack);
    }

    protected void httpPost(String url, JSONObject params, HttpUtil.NetCallBack callBack) {
        HttpUtil.post(url, params, callBack);
    }

    protected void finish() {
        mActivity.finish();
    }


    protected void postEvent(EventMsg msg) {
        mActivity.postEvent(msg);
    }

    protected void postStickyEvent(EventMsg msg) {
        mActivity.postStickyEvent(msg);
    }

    protected <T> T parseObject(String json, Class<T> clazz) {
        return mActivity.parseObject(json, clazz);
    }

    protected <T> T parseObject(String json, TypeToken<T> typeToken) {
        return mActivity.parseObject(json, typeToken);
    }

    /**
     * Raw ArrayList and List types, so the caller must keep element types consistent between
     * oldList and newData.
     */
    protected void handleDataList(AutoRecyclerView recycler, ArrayList oldList,
                                  List newData, boolean isRefresh, boolean hasNext,
                                  AutoRecyclerView.LoadDataListener listener) {
        mActivity.handleDataList(recycler, oldList, newData, isRefresh, hasNext, listener);
    }

    protected int dp2px(float dpValue) {
        return mActivity.dp2px(dpValue);
    }

    protected int sp2px(float spValue) {
        return mActivity.sp2px(spValue);
    }

    protected int findColor(@ColorRes int colorRes) {
        return mActivity.findColor(colorRes);
    }

    protected Drawable findDrawable(@DrawableRes int drawableRes) {
        return mActivity.findDrawable(drawableRes);
    }

    protected ColorStateList findColorStateList(@ColorRes int colorRes) {
        return mActivity.findColorStateList(colorRes);
    }

    protected View inflate(@LayoutRes int layoutRes, ViewGroup parent) {
        return mActivity.inflate(layoutRes, parent);
    }

    /**
     * Passes a null parent, so the layout is inflated without parent layout params.
     */
    protected View inflate(@LayoutRes int layoutRes) {
        return inflate(layoutRes, null);
    }

    /**
     * Searches getView(), which is null before onCreateView returns or after the view is
     * destroyed; calling this then throws NullPointerException.
     */
    protected <T> T $(int id) {
        return $(id, getView());
    }

    /**
     * The unchecked cast fails with ClassCastException only where the result is assigned to an
     * incompatible type; a missing id yields null.
     */
    @SuppressWarnings("unchecked")
    protected <T> T $(int id, View view) {
        return (T) view.findViewById(id);
    }
}
