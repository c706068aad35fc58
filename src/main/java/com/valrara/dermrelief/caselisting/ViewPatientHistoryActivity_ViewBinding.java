/*
 * Connects ViewPatientHistoryActivity to its layout. The constructor finds each view by ID under a
 * root view, casts it and stores it in the activity's field. It also gives the home and
 * notification icons listeners that forward to the activity's onClick. unbind reverses this,
 * nulling each field it set and detaching both listeners, and may be called only once.
 */
package com.valrara.dermrelief.caselisting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewPatientHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private ViewPatientHistoryActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these two views.
   */
  private View ivHomeView;

  private View ivNotificationView;

  @UiThread
  public ViewPatientHistoryActivity_ViewBinding(ViewPatientHistoryActivity target) {
    // Without an explicit root, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPatientHistoryActivity_ViewBinding(final ViewPatientHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the description given here, naming the field, when the ID is
    // absent or the view has another type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.icSearchAppbar = Utils.findRequiredViewAsType(source, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    // The debouncing listener drops extra taps that land before it re-enables, so a quick double
    // tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClick'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    ivNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLogOut = Utils.findRequiredViewAsType(source, R.id.iv_log_out, "field 'ivLogOut'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    target.tagPatientDetail = Utils.findRequiredViewAsType(source, R.id.tag_patient_detail, "field 'tagPatientDetail'", CustomTextView.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
    target.clDetails = Utils.findRequiredViewAsType(source, R.id.cl_details, "field 'clDetails'", ConstraintLayout.class);
    target.rvCases = Utils.findRequiredViewAsType(source, R.id.rv_cases, "field 'rvCases'", RecyclerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tvPhone'", CustomTextView.class);
    target.tvPatientId = Utils.findRequiredViewAsType(source, R.id.tv_patient_id, "field 'tvPatientId'", CustomTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPatientHistoryActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.toolbar = null;
    target.icSearchAppbar = null;
    target.ivHome = null;
    target.ivNotification = null;
    target.ivLogOut = null;
    target.tvUserName = null;
    target.tagPatientDetail = null;
    target.imgContact = null;
    target.tvName = null;
    target.tvAge = null;
    target.clDetails = null;
    target.rvCases = null;
    target.tvPhone = null;
    target.tvPatientId = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reach it.
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
  }
}
