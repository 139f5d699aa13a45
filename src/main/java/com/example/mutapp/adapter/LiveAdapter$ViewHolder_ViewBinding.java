/*
 * Connects the two view fields of a LiveAdapter.ViewHolder to views found by id under the item
 * view, and clears them in unbind. The constructor does the lookups. unbind works once only: it
 * nulls the stored target, so a second call finds null and throws IllegalStateException.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.DrawableTextView;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  @UiThread
  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.liveMsgTv = Utils.findRequiredViewAsType(source, R.id.live_msg_tv, "field 'liveMsgTv'", TextView.class);
    target.liveTimeDtv = Utils.findRequiredViewAsType(source, R.id.live_time_dtv, "field 'liveTimeDtv'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveMsgTv = null;
    target.liveTimeDtv = null;
  }
}
