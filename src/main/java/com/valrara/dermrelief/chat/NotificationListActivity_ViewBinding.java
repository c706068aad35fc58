/*
 * Wires the toolbar, the notification RecyclerView and the empty-state text view into
 * NotificationListActivity's annotated fields. It sets no click listeners, because row taps reach
 * the activity through its adapter. unbind nulls the three fields and refuses to run a second
 * time.
 */
package com.valrara.dermrelief.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvNotificationList = Utils.findRequiredViewAsType(source, R.id.rv_notification_list, "field 'rvNotificationList'", RecyclerView.class);
    target.tvNoNotificationsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_notifications_found, "field 'tvNoNotificationsFound'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvNotificationList = null;
    target.tvNoNotificationsFound = null;
  }
}
