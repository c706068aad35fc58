/*
 * Connects HomeActivity's annotated view fields and onClick handler to views found in the layout.
 * The constructor looks up each required view by id, casts it into the target's fields and
 * attaches debouncing click listeners to the log-out and notification views, both routed to
 * target.onClick. unbind reverses this by nulling the fields and removing the listeners.
 */
package com.valrara.dermrelief.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the bindings as cleared.
   */
  private HomeActivity target;

  /**
   * Kept so unbind can remove the log-out view's click listener.
   */
  private View view2131231028;

  /**
   * Kept so unbind can remove the notification view's click listener.
   */
  private View view2131231029;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_log_out, "field 'ivLogOut' and method 'onClick'");
    target.ivLogOut = Utils.castView(view, R.id.iv_log_out, "field 'ivLogOut'", ImageView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.rvHomeItemList = Utils.findRequiredViewAsType(source, R.id.rv_home_item_list, "field 'rvHomeItemList'", RecyclerView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", CustomTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    // The notification view is looked up only to attach the click listener; it is not stored in
    // any target field.
    view = Utils.findRequiredView(source, R.id.iv_notification, "method 'onClick'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared first, so a second call to unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogOut = null;
    target.ivHome = null;
    target.rvHomeItemList = null;
    target.tvUserType = null;
    target.tvUserName = null;

    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
