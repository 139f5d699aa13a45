/*
 * Binds the RecyclerView of ActivityListActivity: the constructor finds the view by id in the
 * window's decor view, or in a given source view, and assigns it to the activity's field, and
 * unbind sets that field back to null.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

public class ActivityListActivity_ViewBinding implements Unbinder {
    private ActivityListActivity target;

    @UiThread
    public ActivityListActivity_ViewBinding(ActivityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
        this.target = target;

        // Throws with the field name in the message if the layout lacks rv_activity_list or if
        // that view is not an AutoRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'recyclerView'", AutoRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListActivity target = this.target;
        // Because target is cleared first, a second unbind fails here with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
