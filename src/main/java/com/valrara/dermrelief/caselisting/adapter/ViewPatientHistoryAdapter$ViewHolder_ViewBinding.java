/*
 * Connects a ViewPatientHistoryAdapter.ViewHolder to its date and case-ID text views, and later
 * releases them. The constructor stores each view found under the source view, and unbind clears
 * both fields once.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class ViewPatientHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewPatientHistoryAdapter.ViewHolder target;

  @UiThread
  public ViewPatientHistoryAdapter$ViewHolder_ViewBinding(
      ViewPatientHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if tv_date or tv_id is missing from the row layout or is not a
    // CustomTextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPatientHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvId = null;
  }
}
