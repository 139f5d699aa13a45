/*
 * Launches activities through a fluent builder, and injects extras into a host object through a
 * generated companion class. from() stores the source activity and a fresh Intent in static
 * fields. ToActivity and ToNoticeListActivity then write flags, animations and extras into that
 * shared state. go() starts NoticeListActivity, applies the transition and clears the state. Every
 * chain must therefore begin with from() and end with go(), and one chain must finish before
 * another starts, because all chains share the same static fields.
 */
package pers.victor.smartgo;

import android.app.Activity;
import android.content.Intent;

import com.example.mutapp.activity.NoticeListActivity;

public final class SmartGo {
    private static Activity context;

    private static Intent intent;

    /**
     * -1 means no animation was chosen; setTransition overrides only when both values are zero or
     * greater.
     */
    private static int enterAnim = -1;
    private static int exitAnim = -1;

    private SmartGo() {
    }

    /**
     * 使用宿主自身的Intent注入参数
     */
    public static void inject(Object host) {
        inject(host, null);
    }

    /**
     * 通过生成的 "_SmartGo" 注入类向宿主注入参数
     */
    public static void inject(Object host, Object intent) {
        try {
            // For a host of class a.B this loads a.B_SmartGo; any failure, such as a missing
            // class, is printed and the injection is skipped.
            Class<?> clazz = Class.forName(host.getClass().getCanonicalName() + "_SmartGo");

            SmartGoInjector injector = (SmartGoInjector) clazz.newInstance();
            injector.inject(host, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param from 起始Activity
     * @return {@link ToActivity}
     */
    public static ToActivity from(Activity from) {
        context = from;
        intent = new Intent();
        return new ToActivity();
    }

    /**
     * 开始向被弹出的Activity传递参数【如果不需要回调弹出的Activity的onActivityResult方法则调用这个】
     */
    private static void go(Class to) {
        intent.setClass(context, to);
        context.startActivity(intent);
        // Runs right after startActivity so that the pending transition applies to this launch.
        setTransition();
        reset();
    }

    /**
     * 开始向被弹出的Activity传递参数【如果需要回调弹出的Activity的onActivityResult方法则调用这个】
     *
     * @param requestCode 请求码
     */
    private static void go(Class to, int requestCode) {
        intent.setClass(context, to);
        context.startActivityForResult(intent, requestCode);
        setTransition();
        reset();
    }

    private static void setTransition() {
        // 设置Activity切换动画
        if (enterAnim >= 0 && exitAnim >= 0) {
            context.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    //重置静态变量，不然可能会被下一次调用继承过来
    private static void reset() {
        intent = null;
        context = null;
        enterAnim = -1;
        exitAnim = -1;
    }

    public static final class ToActivity {
        private ToActivity() {
        }

        /**
         * 设置Activity过渡时的动画
         *
         * @param enterAnim 新Activity进入动画
         * @param exitAnim  当前Activity退出动画
         */
        public ToActivity setAnim(int enterAnim, int exitAnim) {
            SmartGo.enterAnim = enterAnim;
            SmartGo.exitAnim = exitAnim;
            return this;
        }

        /**
         * 设置启动Activity的flag
         */
        public ToActivity addFlags(int flags) {
            // Requires from() to have run first; after go() has reset the state, intent is null
            // and this call throws.
            intent.addFlags(flags);
            return this;
        }

        /**
         * 准备启动NoticeListActivity
         */
        public ToNoticeListActivity toNoticeListActivity() {
            return new ToNoticeListActivity();
        }

    }

    public static final class ToNoticeListActivity {
        private ToNoticeListActivity() {
        }

        public ToNoticeListActivity setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public ToNoticeListActivity setListType(int listType) {
            intent.putExtra("listType", listType);
            return this;
        }

        public void go() {
            // Extras set above travel in the shared intent, which go() targets at
            // NoticeListActivity.
            SmartGo.go(NoticeListActivity.class);
        }

        public void go(int requestCode) {
            SmartGo.go(NoticeListActivity.class, requestCode);
        }

    }

}
