/*
 * Butter Knife binding for LoginActivity. The constructor finds the email, password and remember
 * me views and stores them on the activity, then wires the login, forgot password and sign up
 * views to the single onViewClicked handler, which switches on the view id. Each clicked view is
 * kept in a field so unbind can remove its listener; unbind also nulls the activity's fields and
 * works only once.
 */
package com.valrara.dermrelief.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomCheckbox;
import com.valrara.dermrelief.components.CustomEditText;

/**
 * Connects the bound fields and click handlers of LoginActivity to views in its layout, and undoes
 * that in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can detach the listener; the activity keeps no reference to its buttons.
   */
  private View viewLogin;

  private View viewForgotPassword;

  private View viewSignUp;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", CustomEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
    target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'cbRememberMe'", CustomCheckbox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewLogin = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onViewClicked'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Fails on a second call, since target is nulled just below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.cbRememberMe = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity through target.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
