/*
 * Connects a PendingCaseAdapter.ViewHolder to the seven views of its pending-case row, and later
 * breaks that link. The constructor looks up each id under the source view and stores the view,
 * cast to its declared type, in the matching holder field. unbind nulls the same seven fields so
 * the holder no longer references the row's views.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PendingCaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingCaseAdapter.ViewHolder target;

  @UiThread
  public PendingCaseAdapter$ViewHolder_ViewBinding(PendingCaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if its id is missing from the layout or
    // the view has another type. A layout missing any of these ids therefore fails when the holder
    // is created.
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", CustomTextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivTickResponded = Utils.findRequiredViewAsType(source, R.id.iv_tick_responded, "field 'ivTickResponded'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingCaseAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared first, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContact = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvPostDate = null;
    target.cardview = null;
    target.progressBar = null;
    target.ivTickResponded = null;
  }
}
