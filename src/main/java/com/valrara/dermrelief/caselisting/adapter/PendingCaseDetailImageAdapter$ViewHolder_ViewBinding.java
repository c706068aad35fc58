/*
 * Connects a PendingCaseDetailImageAdapter.ViewHolder to its image, dropdown area, progress bar
 * and warning icon, and later releases them. The constructor stores each view found by id under
 * the source view in its holder field. unbind clears the same four fields and rejects a second
 * call.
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

public class PendingCaseDetailImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingCaseDetailImageAdapter.ViewHolder target;

  @UiThread
  public PendingCaseDetailImageAdapter$ViewHolder_ViewBinding(
      PendingCaseDetailImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name,
    // so the layout must carry all four ids.
    target.CaseImage = Utils.findRequiredViewAsType(source, R.id.Case_image, "field 'CaseImage'", AppCompatImageView.class);
    target.clDropdown = Utils.findRequiredViewAsType(source, R.id.cl_dropdown, "field 'clDropdown'", ConstraintLayout.class);
    target.homeprogress = Utils.findRequiredViewAsType(source, R.id.homeprogress, "field 'homeprogress'", ProgressBar.class);
    target.reportWarningImage = Utils.findRequiredViewAsType(source, R.id.report_warning_image, "field 'reportWarningImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingCaseDetailImageAdapter.ViewHolder target = this.target;
    // target is read and then cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CaseImage = null;
    target.clDropdown = null;
    target.homeprogress = null;
    target.reportWarningImage = null;
  }
}
