/*
 * Base for the app's activities. onCreate wraps the subclass layout under a shared title bar,
 * fixes portrait orientation, binds views with ButterKnife and then calls the hooks in a fixed
 * order: initData, initWidgets, setListeners and loadData. An instance that the system recreates
 * after its process died never reaches those hooks; it redirects to the splash screen and finishes
 * instead. Flags that subclasses set during the hooks (EventBus registration, automatic loading,
 * double-tap exit) are read later by onCreate, onDestroy and onBackPressed. The remaining methods
 * are helpers for dialogs, toasts, intents, HTTP, EventBus, Gson parsing and paged list updates.
 */
package com.example.mutapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.mutapp.R;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.AtyManager;
import com.example.mutapp.util.DisplayUtil;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.IntentData;
import com.example.mutapp.util.ShowToast;
import com.example.mutapp.view.AutoRecyclerView;
import com.example.mutapp.view.LoadingDialog;
import com.example.mutapp.view.TitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * <p>功能:所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 这是给所有子Activity使用的Context对象
     */
    protected BaseActivity mContext;
    /**
     * 这是ButterKnife的解绑，在onDestroy中执行
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * 这些变量与双击退出有关
     */
    private long exitTime = 0;
    /**
     * Set by setDoubleTapFinish. exitTime is the moment of the last back press that showed the
     * exit toast, and it starts at 0.
     */
    private boolean doubleTapFinish;
    /**
     * 这些View是标题栏界面所存在的，可通过useTitleBar来关闭
     */
    private LinearLayout rootView;
    /**
     * Holds the subclass content view once a setContentView override has added it to rootView; it
     * stays null when the title bar is off.
     */
    private View contentView;
    /**
     * This is null when useTitleBar returns false, so every setTitleBar helper below needs the
     * title bar to be enabled.
     */
    private TitleBar titleBar;
    /**
     * 是否注册了EventBus
     */
    private boolean registerEventBus;
    /**
     * 用于设置是否在onCreate中默认加载数据
     */
    private boolean loadDataAtOnce = true;
    /**
     * 加载中对话框
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the bundle stops the framework from restoring saved fragments
        // and view state.
        super.onCreate(null);

        // A non-null bundle means the system is rebuilding this activity after its process was
        // killed, so the screen is dropped.
        if (savedInstanceState != null) {
            // 进程被回收后重建时，回到启动页
            Logger.e(getClass().getSimpleName() + " " + AtyManager.isToSplashAfterKilled);
            // The static flag lets only the first recreated activity launch the splash screen; any
            // others in the restored stack just finish.
            if (!AtyManager.isToSplashAfterKilled) {
                startActivity(SplashActivity.class);
                AtyManager.isToSplashAfterKilled = true;
            }
            finish();

            // With zero for both animations, the finish is not visible to the user.
            overridePendingTransition(0, 0);
        } else {
            // This is paired with AtyManager.removeActivity in onDestroy.
            AtyManager.addActivity(this);
            // 标题栏相关初始化
            if (useTitleBar()) {
                // 将标题栏视图加入内容视图，这样界面上就有一个标题栏了
                View view = View.inflate(this, R.layout.title_bar_content, null);
                // The title bar has to exist before setContentView runs, because the overrides
                // below add the content into rootView.
                rootView = (LinearLayout) view.findViewById(R.id.title_bar_root);
                titleBar = (TitleBar) view.findViewById(R.id.title_bar);
                titleBar.setLeftDrawable(R.drawable.ic_action_back);
                titleBar.setTitleBarLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The optional "title" intent extra becomes the first title; a subclass can
                // replace it in initWidgets, which runs later.
                String title = getIntent().getStringExtra("title");
                setTitleBarText(title);
                // rootView.addView()方法将内容视图layout加入了R.layout.title_bar_content，
                // 因此setContentView(layout)实际是执行了setContentView(rootView)的调用
            }

            // 固定竖屏，按需全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // requestWindowFeature must be called before any content is added, otherwise Android
            // throws; that is why this step comes before setContentView.
            if (allowFullScreen()) {
                // 去掉窗口标题
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                // 隐藏状态栏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }


            // 该方法实际是执行的setContentView(rootView)，所以一定要在ButterKnife绑定之前调用
            setContentView(bindLayout());
            // ButterKnife的初始化
            butterKnifeUnbinder = ButterKnife.bind(this);
            // A subclass can remove this background with clearWindowBackground in initWidgets,
            // because that runs after this line.
            getWindow().setBackgroundDrawable(new ColorDrawable(findColor(R.color.background)));
            
            // bindLayout, useTitleBar and allowFullScreen run before this line, so they would see
            // mContext as null.
            mContext = this;

            loadingDialog = new LoadingDialog(this);

            // registerEventBus() and disallowLoadDataAtOnce() only take effect when called inside
            // these hooks, because the flags are checked right after them.
            initData();
            initWidgets();
            setListeners();

            if (registerEventBus) {
                EventBus.getDefault().register(this);
            }

            // Both overloads run, so a subclass overrides whichever one it uses; the first load is
            // also reported as a refresh.
            if (loadDataAtOnce) {
                loadData();
                loadData(true);
            }
        }

    }

    /**
     * 是否使用标题栏，这里设置为默认启用，可在子类中重写
     */
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * 为确保能够在使用标题栏时获取正确的View对象，在此对findViewById()进行重写
     * 如果使用了标题栏，就先在rootView中查找，没有找到再交给父类查找
     */
    @Override
    public View findViewById(@IdRes int id) {

        // With the title bar on, this needs rootView, so it must not run before onCreate inflates
        // the title bar. A hit in rootView searches it twice.
        return useTitleBar() ? (rootView.findViewById(id) != null ?
                rootView.findViewById(id) : super.findViewById(id)) :
                super.findViewById(id);

    }

    /**
     * 使用标题栏时，这些setContentView方法都成为向rootView添加内容视图
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (useTitleBar()) {
            // rootView is given only to supply layout params, since attachToRoot is false. addView
            // then forces MATCH_PARENT in both directions, overriding the size set on the layout's
            // root.
            contentView = inflate(layoutResID, rootView);
            rootView.addView(contentView, MATCH_PARENT, MATCH_PARENT);
            // The window content becomes rootView, with the title bar above the subclass content.
            super.setContentView(rootView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (useTitleBar()) {
            contentView = view;
            rootView.addView(contentView, MATCH_PARENT, MATCH_PARENT);
            super.setContentView(rootView);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the other two overrides, this one keeps the caller's layout params.
        if (useTitleBar()) {
            contentView = view;
            rootView.addView(contentView, params);
            super.setContentView(rootView);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * 设置标题栏的文字
     */
    protected void setTitleBarText(String title) {
        titleBar.setTitleBarText(title);
    }
    protected void setTitleBarTextColor(@ColorRes int id) {
        titleBar.setTitleBarTextColor(id);
    }

    /**
     * 设置标题栏的文字
     */
    protected void setTitleBarText(@StringRes int id) {
        titleBar.setTitleBarText(getResources().getString(id));
    }

    protected void setTitleBarBackgroundColor(@ColorRes int color) {
        titleBar.setTitleBarBackgroundColor(color);
    }

    /**
     * 设置左图标
     */
    protected void setTitleBarLeft(@DrawableRes int drawable) {
        titleBar.setLeftDrawable(drawable);
    }

    /**
     * 设置最右图标
     */
    protected void setTitleBarRight(@DrawableRes int drawable) {
        titleBar.setRightDrawable(drawable);
    }

    /**
     * 设置左文字
     */
    protected void setTitleBarLeft(String leftText) {
        titleBar.setLeftText(leftText);
    }

    /**
     * 设置右文字
     */
    protected void setTitleBarRight(String rightText) {
        titleBar.setRightText(rightText);
    }

    /**
     * 替换旧的右图标和右文字
     *
     * @param atLeftOfText 是否图标在文字左侧
     */
    protected void setTitleBarRight(String rightText, @DrawableRes int iconId, boolean atLeftOfText) {
        titleBar.setRightTextAndIcon(rightText, iconId, atLeftOfText);
    }

    /**
     * 替换旧的左图标和左文字
     *
     * @param atLeftOfText 是否图标在文字左侧
     */
    protected void setTitleBarLeft(String leftText, @DrawableRes int iconId, boolean atLeftOfText) {
        titleBar.setLeftTextAndIcon(leftText, iconId, atLeftOfText);
    }

    /**
     * 设置左侧可见性，默认有效
     */
    protected void setTitleBarLeftVisibility(@Visibility int visibility) {
        titleBar.setLeftVisibility(visibility);
    }

    /**
     * 设置右侧可见性，默认有效
     */
    protected void setTitleBarRightVisibility(@Visibility int visibility) {
        titleBar.setRightVisibility(visibility);
    }

    /**
     * 设置标题栏可见性，默认有效
     */
    protected void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    /**
     * 为标题栏设置点击事件
     */
    protected void setTitleBarLeftClick(View.OnClickListener onLeftClickListener) {
        titleBar.setTitleBarLeftClick(onLeftClickListener);
    }

    /**
     * 为标题栏设置点击事件
     */
    protected void setTitleBarRightClick(View.OnClickListener onRightClickListener) {
        titleBar.setTitleBarRightClick(onRightClickListener);
    }

    /**
     * 为标题栏设置点击事件
     */
    protected void setTitleBarTitleClick(View.OnClickListener onTitleClickListener) {
        titleBar.setTitleBarTitleClick(onTitleClickListener);
    }

    /**
     * 隐藏标题栏底部的分隔线
     */
    protected void hideTitleBarDivider() {
        titleBar.hideTitleBarDivider();
    }

    protected void registerEventBus() {
        registerEventBus = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading dialog is closed whenever the activity pauses; callbacks that dismiss it
        // later do nothing, because dismissLoadingDialog checks isShowing first.
        if (loadingDialog.isShowing()) {
            dismissLoadingDialog();
        }
    }


    @Override
    protected void onDestroy() {
        // This mirrors the registration condition in onCreate.
        if (registerEventBus) {
            EventBus.getDefault().unregister(this);
        }

        AtyManager.removeActivity(this);

        // 执行ButterKnife解绑
        if (butterKnifeUnbinder != null) {
            // The unbinder is null for an instance that took the recreation branch of onCreate,
            // since that branch never binds views.
            butterKnifeUnbinder.unbind();
        }


        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 给控件设置监听事件，如果没有，可以不用重写
     */
    protected void setListeners() {
    }

    /**
     * 绑定布局，这是一个抽象方法，所有子Activity必须重写该方法并返回布局对应值
     */
    @LayoutRes
    protected abstract int bindLayout();

    /**
     * 初始化控件，这是一个抽象方法，所有子Activity必须重写该方法并完成自己的控件初始化
     */
    protected abstract void initWidgets();

    /**
     * 首次加载数据，在initWidgets()之后调用
     */
    protected void loadData() {
    }

    /**
     * 传入参数，判断是否为下拉刷新
     *
     * @param isRefresh 是否为下拉刷新
     */
    protected void loadData(boolean isRefresh) {
    }

    /**
     * 调用后，onCreate中不再自动调用loadData()
     */
    protected void disallowLoadDataAtOnce() {
        loadDataAtOnce = false;
    }

    protected void clearWindowBackground() {
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * 安卓4.4以上，沉浸式状态栏
     */
    protected void steepStatusBar() {
        // The translucent status and navigation flags exist only from API 19, so older devices are
        // left as they are.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 返回值false代表保留状态栏，默认为false，可重写返回true
     */
    protected boolean allowFullScreen() {
        return false;
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中…", false);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, false);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog("加载中…", cancelable);
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // A dialog that is already showing is left as it is, so a second call cannot change its
        // message or whether it can be cancelled.
        if (!loadingDialog.isShowing()) {
            // One flag controls both the back key and touches outside the dialog.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.show(msg);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 键和值交替传入，个数为奇数时不启动
     */
    public void startActivity(Class<?> clazz, Object... values) {
        // Example: (X.class, "id", 5, "title", "a") puts two extras. With an odd count nothing
        // starts and no error is reported, and a null key throws at toString. A call with only a
        // class resolves to the one-argument overload above.
        if (values.length % 2 == 0) {
            Intent intent = new Intent(this, clazz);
            for (int i = 0; i < values.length; i += 2) {
                IntentData.putExtra(intent, values[i].toString(), values[i + 1]);
            }
            startActivity(intent);
        }
    }

    public void startActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void showToast(Object msg) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ShowToast.shortToast(String.valueOf(msg));
    }

    public void hideInputMethod() {
        // peekDecorView returns null before the window's decor exists, and then there is no window
        // token to hide the keyboard from.
        if (getWindow().peekDecorView() != null) {
            InputMethodManager inputManger = (InputMethodManager)

                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(getWindow().peekDecorView()
                    .getWindowToken(), 0);
        }
    }

    public void showInputMethod(EditText et) {
        InputMethodManager inputManger = (InputMethodManager) et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.showSoftInput(et, 0);
    }

    /**
     * 开启双击返回键退出
     */
    protected void setDoubleTapFinish() {
        doubleTapFinish = true;
    }

    protected <T> T $(int id) {
        // The cast is unchecked: T comes from the assignment, so a type mismatch throws
        // ClassCastException at the caller rather than here.
        return (T) findViewById(id);
    }

    protected <T> T $(int id, View view) {

        return (T) view.findViewById(id);
    }

    @Override
    public void onBackPressed() {
        if (!doubleTapFinish) {
            super.onBackPressed();
        } else {
            // Example: exitTime starts at 0, so the first press shows the toast and records time
            // t. A press at t+1500 ms exits, while a press at t+2500 ms shows the toast again and
            // restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * With source retention only lint checks the allowed values; at runtime any int passes.
     */
    @IntDef({VISIBLE, INVISIBLE, GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    //***********************小工具区*****************************//

    /**
     * 功能：为HttpUtil.get()封装；
     *
     * @param url      String
     * @param callBack HttpUtil.NetCallBack
     */
    public void httpGet(String url, HttpUtil.NetCallBack callBack) {

        HttpUtil.get(url, callBack);

    }

    /**
     * 功能：为HttpUtil.post()封装；
     *
     * @param url      String
     * @param json     JSONObject
     * @param callBack HttpUtil.NetCallBack
     */
    public void httpPost(String url, JSONObject json, HttpUtil.NetCallBack callBack) {

        HttpUtil.post(url, json, callBack);

    }

    public void postEvent(EventMsg eventMsg) {

        EventBus.getDefault().post(eventMsg);

    }

    public void postStickyEvent(EventMsg event) {

        // EventBus keeps the last sticky event of each type, so subscribers that register later
        // still receive it.
        EventBus.getDefault().postSticky(event);

    }

    /**
     * @param json json字符串
     * @return JavaBean对象
     */
    public <T> T parseObject(String json, Class<T> clazz) {

        // Each call creates a new Gson. Passing a Class loses generic type arguments, which is why
        // the TypeToken overload exists.
        return new Gson().fromJson(json, clazz);

    }

    /**
     * 解析泛型类型（如List）时使用TypeToken
     *
     * @param json json字符串
     * @return JavaBean对象
     */
    public <T> T parseObject(String json, TypeToken<T> typeToken) {

        return new Gson().fromJson(json, typeToken.getType());

    }

    public void handleDataList(AutoRecyclerView recyclerView, ArrayList oldList, List newList,
                               boolean isRefresh, boolean hasMore, AutoRecyclerView.LoadDataListener loadDataListener) {

        // A null view makes the call do nothing, which covers a response that arrives after
        // onDestroy's unbind has set the bound field to null.
        if (recyclerView != null) {

            // Refresh scrolls to the top, replaces the whole list, notifies a full change and
            // installs the given load-more listener.
            if (isRefresh) {
                recyclerView.scrollToPosition(0);
                oldList.clear();
                oldList.addAll(newList);
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.setLoadDataListener(loadDataListener);
            } else {
                // Example: with 20 existing items and 10 new ones, the insertion is reported at
                // positions 20 to 29, so only the new rows are bound.
                int start = oldList.size();
                oldList.addAll(newList);
                recyclerView.getAdapter().notifyItemRangeInserted(start, newList.size());
            }

            recyclerView.hasNextPage(hasMore);

        }

    }

    public int dp2px(float dpValue) {

        return DisplayUtil.dp2px(dpValue);

    }

    public int sp2px(float spValue) {

        return DisplayUtil.sp2px(spValue);

    }

    /**
     * 获取color值
     *
     * @param id 颜色资源id
     * @return 目标颜色值
     */
    public int findColor(@ColorRes int id) {

        // ContextCompat chooses the lookup that fits the device's API level.
        return ContextCompat.getColor(this, id);

    }

    /**
     * 获取颜色状态列表，一般用于为TextView提供可点击文字的颜色区分
     *
     * @param id 资源id
     * @return 长按、按下、普通、可用的状态变化的颜色列表
     */
    public ColorStateList findColorStateList(@ColorRes int id) {

        return ContextCompat.getColorStateList(this, id);

    }

    /**
     * 获取对应id的Drawable
     *
     * @param id 资源ID
     * @return 目标资源
     */
    public Drawable findDrawable(@DrawableRes int id) {

        return ContextCompat.getDrawable(this, id);

    }

    /**
     * 将指定id的布局转化为对象
     *
     * @param layoutRes 资源id
     * @param root      根布局
     * @return 目标View对象
     */
    public View inflate(@LayoutRes int layoutRes, ViewGroup root) {

        // attachToRoot is false, so root only provides layout params for the inflated view and the
        // caller must add the view itself.
        return getLayoutInflater().inflate(layoutRes, root, false);

    }

    public View inflate(@LayoutRes int layoutRes) {

        // With no parent, the layout_ attributes on the layout's root element are ignored.
        return inflate(layoutRes, null);

    }

}
