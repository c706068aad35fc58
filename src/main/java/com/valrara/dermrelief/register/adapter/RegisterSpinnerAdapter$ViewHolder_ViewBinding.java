/*
 * Copies the row's title and checkbox views into the view holder's fields when a row is inflated,
 * and clears them again in unbind. The fields are usable only between those two calls.
 */
package com.valrara.dermrelief.register.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class RegisterSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterSpinnerAdapter.ViewHolder target;

  @UiThread
  public RegisterSpinnerAdapter$ViewHolder_ViewBinding(RegisterSpinnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not of
    // the given class, so a renamed id fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSpinnerAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkbox = null;
  }
}
