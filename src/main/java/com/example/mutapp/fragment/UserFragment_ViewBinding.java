/*
 * Connects a UserFragment to its layout and sends clicks from its views to the fragment's single
 * onClick method. The constructor finds each view by id and stores the avatar, the name and three
 * unread-mark images in fragment fields. It also attaches a debouncing listener to the avatar, the
 * name and eight row layouts, and every listener passes the clicked view to target.onClick, which
 * tells them apart by that view. Each clickable view is kept in this object so unbind can detach
 * its listener. Unbind runs once, after which the fragment holds no references to these views.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.CircleTextImageView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the eight row layouts
   * are never written to any fragment field.
   */
  private View viewIvUserAvatar;

  private View viewTvUserName;

  private View viewLlUserNews;

  private View viewLlUserCollect;

  private View viewLlUserFeedback;

  private View viewLlUserOrder;

  private View viewLlUserRisk;

  private View viewLlUserSettings;

  private View viewLlUserPerson;

  private View viewLlUserService;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // so a missing view shows up at bind time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onClick'");
    // castView checks the found view's type, and the same view object serves both the field and
    // the click listener.
    target.ivUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleTextImageView.class);
    viewIvUserAvatar = view;
    // The debouncing listener drops a repeated click arriving in quick succession, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unread marks are only stored, with no click handling, so unbind merely clears their
    // fields.
    target.orderUnreadIv = Utils.findRequiredViewAsType(source, R.id.order_unread_iv, "field 'orderUnreadIv'", ImageView.class);
    target.riskUnreadIv = Utils.findRequiredViewAsType(source, R.id.risk_unread_iv, "field 'riskUnreadIv'", ImageView.class);
    target.newsUnreadIv = Utils.findRequiredViewAsType(source, R.id.news_unread_iv, "field 'newsUnreadIv'", ImageView.class);
    // The row layouts only receive a listener; the description string is used just in the error
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_user_news, "method 'onClick'");
    viewLlUserNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_collect, "method 'onClick'");
    viewLlUserCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_feedback, "method 'onClick'");
    viewLlUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_order, "method 'onClick'");
    viewLlUserOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_risk, "method 'onClick'");
    viewLlUserRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_settings, "method 'onClick'");
    viewLlUserSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_person, "method 'onClick'");
    viewLlUserPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_service, "method 'onClick'");
    viewLlUserService = view;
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
    UserFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.orderUnreadIv = null;
    target.riskUnreadIv = null;
    target.newsUnreadIv = null;

    // Removing each listener drops the anonymous listener that captures the fragment, so these
    // views no longer keep the fragment reachable.
    viewIvUserAvatar.setOnClickListener(null);
    viewIvUserAvatar = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewLlUserNews.setOnClickListener(null);
    viewLlUserNews = null;
    viewLlUserCollect.setOnClickListener(null);
    viewLlUserCollect = null;
    viewLlUserFeedback.setOnClickListener(null);
    viewLlUserFeedback = null;
    viewLlUserOrder.setOnClickListener(null);
    viewLlUserOrder = null;
    viewLlUserRisk.setOnClickListener(null);
    viewLlUserRisk = null;
    viewLlUserSettings.setOnClickListener(null);
    viewLlUserSettings = null;
    viewLlUserPerson.setOnClickListener(null);
    viewLlUserPerson = null;
    viewLlUserService.setOnClickListener(null);
    viewLlUserService = null;
  }
}
