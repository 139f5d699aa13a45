/*
 * Copies the "listType" int extra into a NoticeListActivity, reading either a given Intent or the
 * activity's own Intent when none is given.
 */
package com.example.mutapp.activity;

import android.content.Intent;

import pers.victor.smartgo.SmartGoInjector;

public final class NoticeListActivity_SmartGo implements SmartGoInjector<NoticeListActivity> {
  @Override
  public void inject(NoticeListActivity activity, Object intentSource) {
    Intent mIntentExtra;
    if (intentSource == null) {
      mIntentExtra = activity.getIntent();
    } else {
      mIntentExtra = (Intent) intentSource;
    }
    // When the extra is absent the field keeps its current value, which is 0, LIST_ORDER, unless
    // it was set earlier.
    if(mIntentExtra.hasExtra("listType")) {
      activity.listType = mIntentExtra.getIntExtra("listType", 0);
    }
  }
}
