/*
 * Splash screen that waits 2.5 seconds and then opens MainActivity and closes itself. The timer
 * counts on a new thread and delivers on the main thread, and its Disposable is kept so
 * onDestroy() can cancel a pending switch. No title bar is used.
 */
package com.example.mutapp.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.view.CycleViewPagerParent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.vp_splash)
    CycleViewPagerParent vpSplash;

    private Disposable disposable;

    @Override
    protected void initWidgets() {
        // The tick is moved to the main thread because goMain() starts an activity and finishes
        // this one.
        disposable = Observable.timer(2500, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        goMain();
                    }
                });
    }

    private void goMain() {
        startActivity(MainActivity.class);
        // Passing 0, 0 turns off the transition animation, so MainActivity replaces the splash
        // without one.
        overridePendingTransition(0, 0);
        // Finishing keeps the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onDestroy() {
        // If the screen is destroyed before 2.5 seconds pass, disposing stops goMain() from
        // running on a dead activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_splash;
    }
}
