/*
 * Connects RegisterHomeActivity's annotated fields to views found under the activity's window and
 * forwards clicks on the two tile views to onViewClicked. The constructor looks up each view and
 * fails if one is absent or of the wrong type. It keeps the two clickable views in its own fields
 * so that unbind can detach their listeners after the activity's fields are cleared. unbind may
 * run only once per instance.
 */
package com.valrara.dermrelief.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class RegisterHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to refuse a second call.
   */
  private RegisterHomeActivity target;

  private View viewWhitePrimaryCareProvider;

  private View viewWhiteBgDermetologist;

  @UiThread
  public RegisterHomeActivity_ViewBinding(RegisterHomeActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterHomeActivity_ViewBinding(final RegisterHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRegistration = Utils.findRequiredViewAsType(source, R.id.tv_registration, "field 'tvRegistration'", CustomTextView.class);
    // Looked up untyped first because the same View also gets the click listener; the message
    // names both the field and onViewClicked, so a missing view points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_white_primary_care_provider, "field 'ivWhitePrimaryCareProvider' and method 'onViewClicked'");
    target.ivWhitePrimaryCareProvider = Utils.castView(view, R.id.iv_white_primary_care_provider, "field 'ivWhitePrimaryCareProvider'", ImageView.class);
    viewWhitePrimaryCareProvider = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread runs the
    // re-enable step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrimaryCareProvider = Utils.findRequiredViewAsType(source, R.id.tv_primary_care_provider, "field 'tvPrimaryCareProvider'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_white_bg_dermetologist, "field 'ivWhiteBgDermetologist' and method 'onViewClicked'");
    target.ivWhiteBgDermetologist = Utils.castView(view, R.id.iv_white_bg_dermetologist, "field 'ivWhiteBgDermetologist'", ImageView.class);
    viewWhiteBgDermetologist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDermetologist = Utils.findRequiredViewAsType(source, R.id.iv_dermetologist, "field 'ivDermetologist'", ImageView.class);
    target.tvDermetologist = Utils.findRequiredViewAsType(source, R.id.tv_dermetologist, "field 'tvDermetologist'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterHomeActivity target = this.target;
    // Clearing target before resetting the fields means a second unbind throws here instead of
    // touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.toolbar = null;
    target.tvRegistration = null;
    target.ivWhitePrimaryCareProvider = null;
    target.ivIcon = null;
    target.tvPrimaryCareProvider = null;
    target.ivWhiteBgDermetologist = null;
    target.ivDermetologist = null;
    target.tvDermetologist = null;

    // The stored views are used here because the activity's fields were just nulled; removing the
    // listeners drops their references to the activity.
    viewWhitePrimaryCareProvider.setOnClickListener(null);
    viewWhitePrimaryCareProvider = null;
    viewWhiteBgDermetologist.setOnClickListener(null);
    viewWhiteBgDermetologist = null;
  }
}
