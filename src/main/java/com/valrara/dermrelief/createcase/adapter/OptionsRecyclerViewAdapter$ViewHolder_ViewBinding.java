/*
 * Connects a checkbox row of OptionsRecyclerViewAdapter to its ViewHolder. The constructor finds
 * the title text and the checkbox by id in the row view and stores them in the holder, and it
 * fails if either is missing or of the wrong type. unbind nulls both fields again, and it can do
 * so only once.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class OptionsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionsRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public OptionsRecyclerViewAdapter$ViewHolder_ViewBinding(OptionsRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkbox = null;
  }
}
