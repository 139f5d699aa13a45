/*
 * Binds NoticeListActivity's swipe-refresh container and its list view, which is an
 * AutoRecyclerView, to the activity's fields, and nulls them on unbind. Lookups start at the given
 * root, or at the window's decor view when only the activity is passed. unbind succeeds once and
 * throws if called again.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    @UiThread
    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent or the view is of another class, naming the
        // field in the message.
        target.srNoticeList = Utils.findRequiredViewAsType(source, R.id.sr_notice_list, "field 'srNoticeList'", SwipeRefreshLayout.class);
        target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'rvNoticeList'", AutoRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srNoticeList = null;
        target.rvNoticeList = null;
    }
}
