/*
 * Looks each bound view up under the activity's decor view and writes it into the matching
 * activity field. Each clickable entry is wrapped in a DebouncingOnClickListener that forwards to
 * the activity's single onClick. References to the six clickable views are kept so that unbind can
 * detach their listeners. The notification switch is found once and used both as a field and as a
 * click source.
 */
package com.valrara.dermrelief.accountmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

/**
 * Connects AccountManagementActivity's fields to its layout and routes the clicks on its six
 * entries to onClick; unbind undoes both.
 */
public class AccountManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AccountManagementActivity target;

  private View viewEditProfile;

  private View viewChangePassword;

  private View viewNotification;

  private View viewAboutUs;

  private View viewContactUs;

  private View viewLogOut;

  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // The decor view is the root, so every lookup searches the whole window content; this must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "method 'onClick'");
    viewEditProfile = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // re-enabled clicks, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_notification, "field 'switchNotification' and method 'onClick'");
    // castView checks the already-found view against SwitchCompat, so one lookup serves both the
    // field and the click binding.
    target.switchNotification = Utils.castView(view, R.id.switch_notification, "field 'switchNotification'", SwitchCompat.class);
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onClick'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onClick'");
    viewLogOut = view;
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
    AccountManagementActivity target = this.target;
    // Clearing target first makes a second call throw here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.switchNotification = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes after unbind.
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
