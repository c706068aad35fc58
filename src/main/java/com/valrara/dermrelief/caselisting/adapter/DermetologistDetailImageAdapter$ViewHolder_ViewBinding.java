/*
 * Connects a DermetologistDetailImageAdapter.ViewHolder to the views of its item layout, and later
 * breaks that link. The constructor is reached through ButterKnife.bind in the holder's
 * constructor. It looks up each id under the given root view and stores the view in the matching
 * holder field. unbind clears those fields and can be called only once.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;

public class DermetologistDetailImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DermetologistDetailImageAdapter.ViewHolder target;

  @UiThread
  public DermetologistDetailImageAdapter$ViewHolder_ViewBinding(
      DermetologistDetailImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // the inflated layout or belongs to a view of another type.
    target.CaseImage = Utils.findRequiredViewAsType(source, R.id.Case_image, "field 'CaseImage'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.homeprogress, "field 'progressBar'", ProgressBar.class);
    target.clDropdown = Utils.findRequiredViewAsType(source, R.id.cl_dropdown, "field 'clDropdown'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DermetologistDetailImageAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CaseImage = null;
    target.progressBar = null;
    target.clDropdown = null;
  }
}
