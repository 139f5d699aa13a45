/*
 * One binding object is created per row view and fills the holder in its constructor; a single
 * unbind call undoes it, and between those two points it keeps the holder.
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
 * Fills ActivityListAdapter.ViewHolder's view fields from item_activity_list, and clears them again
 * on unbind.
 */
public class ActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ViewHolder target;

  @UiThread
  public ActivityListAdapter$ViewHolder_ViewBinding(ActivityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view. If the row lacks the
    // view, it throws IllegalStateException and quotes the field description; the image must also
    // be a FlexibleImageView.
    target.activityIv = Utils.findRequiredViewAsType(source, R.id.activity_iv, "field 'activityIv'", FlexibleImageView.class);
    target.activityTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_title_tv, "field 'activityTitleTv'", TextView.class);
    target.activityTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'activityTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityIv = null;
    target.activityTitleTv = null;
    target.activityTimeTv = null;
  }
}
