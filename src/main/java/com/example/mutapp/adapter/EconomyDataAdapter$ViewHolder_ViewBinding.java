/*
 * Binds the time text, country image and child container of an EconomyDataAdapter holder, and
 * nulls them in unbind; a second unbind throws IllegalStateException.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class EconomyDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EconomyDataAdapter.ViewHolder target;

  @UiThread
  public EconomyDataAdapter$ViewHolder_ViewBinding(EconomyDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or the view there has another
    // type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.countryIv = Utils.findRequiredViewAsType(source, R.id.country_iv, "field 'countryIv'", ImageView.class);
    target.countryChildContainerLl = Utils.findRequiredViewAsType(source, R.id.country_child_container_ll, "field 'countryChildContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomyDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.countryIv = null;
    target.countryChildContainerLl = null;
  }
}
