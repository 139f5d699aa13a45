/*
 * Binds HomeFragment's views and clicks. The constructor looks up four views by id and stores them
 * in the fragment's fields. It also attaches a debouncing listener to six more views, and each
 * listener forwards to target.onClick with the view that was tapped. Those six views are kept in
 * this object's fields only so that unbind can remove their listeners. unbind clears the
 * fragment's four fields and the six listeners, and can run once per binding.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.CycleViewPagerParent;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private HomeFragment target;

  /**
   * Kept only for unbind; the constructor assigns no fragment field for these six views.
   */
  private View viewTvHomeFinance;

  private View viewTvHomeMarket;

  private View viewTvHomeAnalyze;

  private View viewRlHomeNews;

  private View viewRlHomeActivity;

  private View viewTvHomeUser;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for the six click targets, and each is copied to its own field before
    // the next lookup replaces it.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up when the fragment binds.
    target.viewPagerHome = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPagerHome'", CycleViewPagerParent.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
    target.newsContainerLl = Utils.findRequiredViewAsType(source, R.id.news_container_ll, "field 'newsContainerLl'", LinearLayout.class);
    target.activityContainerLl = Utils.findRequiredViewAsType(source, R.id.activity_container_ll, "field 'activityContainerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_finance, "method 'onClick'");
    viewTvHomeFinance = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable step, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share one handler, so the view passed in is the only way onClick can tell
        // which was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_market, "method 'onClick'");
    viewTvHomeMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_analyze, "method 'onClick'");
    viewTvHomeAnalyze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_news, "method 'onClick'");
    viewRlHomeNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_activity, "method 'onClick'");
    viewRlHomeActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_user, "method 'onClick'");
    viewTvHomeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    // After this, the fragment's view fields are null, so touching them after unbind throws
    // NullPointerException.
    target.viewPagerHome = null;
    target.refreshSrl = null;
    target.newsContainerLl = null;
    target.activityContainerLl = null;

    // Each listener holds the fragment, so removing it stops the view from keeping the fragment
    // reachable once the field below is dropped.
    viewTvHomeFinance.setOnClickListener(null);
    viewTvHomeFinance = null;
    viewTvHomeMarket.setOnClickListener(null);
    viewTvHomeMarket = null;
    viewTvHomeAnalyze.setOnClickListener(null);
    viewTvHomeAnalyze = null;
    viewRlHomeNews.setOnClickListener(null);
    viewRlHomeNews = null;
    viewRlHomeActivity.setOnClickListener(null);
    viewRlHomeActivity = null;
    viewTvHomeUser.setOnClickListener(null);
    viewTvHomeUser = null;
  }
}
