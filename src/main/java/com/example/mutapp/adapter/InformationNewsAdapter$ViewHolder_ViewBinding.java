/*
 * Connects a news row's image and two text views to its holder when constructed, and detaches them
 * when unbind is called once.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.FlexibleImageView;

/**
 * Fills InformationNewsAdapter.ViewHolder's view fields from item_information_news, and clears them
 * again on unbind.
 */
public class InformationNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationNewsAdapter.ViewHolder target;

  @UiThread
  public InformationNewsAdapter$ViewHolder_ViewBinding(InformationNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The image slot has to be a FlexibleImageView; a view of another type or a missing id makes
    // findRequiredViewAsType throw instead of leaving the field null.
    target.newsIv = Utils.findRequiredViewAsType(source, R.id.news_iv, "field 'newsIv'", FlexibleImageView.class);
    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTitleTv'", TextView.class);
    target.newsTimeTv = Utils.findRequiredViewAsType(source, R.id.news_time_tv, "field 'newsTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationNewsAdapter.ViewHolder target = this.target;
    // A repeated unbind lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsIv = null;
    target.newsTitleTv = null;
    target.newsTimeTv = null;
  }
}
