/*
 * Looks up the title TextView and the TableLayout of a MeetingCalendarAdapter.ViewHolder under the
 * given item view and stores them in its fields. unbind nulls both fields and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class MeetingCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingCalendarAdapter.ViewHolder target;

  @UiThread
  public MeetingCalendarAdapter$ViewHolder_ViewBinding(MeetingCalendarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_meeting_calendar_title, "field 'tvTitle'", TextView.class);
    target.tlCalendar = Utils.findRequiredViewAsType(source, R.id.tl_item_meeting_calendar, "field 'tlCalendar'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingCalendarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlCalendar = null;
  }
}
