/*
 * Connects an InformationNewsFragment to three views found by id in the given root view: a
 * recycler list, a WebView and a swipe-refresh container. The constructor fills the fragment's
 * fields and unbind clears them, so the two calls must run in that order.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

public class InformationNewsFragment_ViewBinding implements Unbinder {
  private InformationNewsFragment target;

  @UiThread
  public InformationNewsFragment_ViewBinding(InformationNewsFragment target, View source) {
    this.target = target;

    target.newsArv = Utils.findRequiredViewAsType(source, R.id.news_arv, "field 'newsArv'", AutoRecyclerView.class);
    target.informationWv = Utils.findRequiredViewAsType(source, R.id.information_wv, "field 'informationWv'", WebView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationNewsFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsArv = null;
    target.informationWv = null;
    target.refreshSrl = null;
  }
}
