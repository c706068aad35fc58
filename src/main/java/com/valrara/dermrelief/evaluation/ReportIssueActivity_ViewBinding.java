/*
 * Connects ReportIssueActivity's annotated view fields and its click handler to the views of its
 * layout, and later disconnects them. The constructor finds each view by id under a root view and
 * casts it to its field's type. It gives the three clickable views listeners that forward to
 * target.onClick. Those three views are also kept here so unbind can remove their listeners.
 * unbind clears every field and listener, and it can run only once per binding.
 */
package com.valrara.dermrelief.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

public class ReportIssueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private ReportIssueActivity target;

  /**
   * Kept only so unbind can remove the listener; this applies to each of the three view fields.
   */
  private View view2131230795;

  private View view2131231022;

  private View view2131231029;

  @UiThread
  public ReportIssueActivity_ViewBinding(ReportIssueActivity target) {
    // Uses the window's decor view as the root, so any id in the content view is found; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportIssueActivity_ViewBinding(final ReportIssueActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with the given description in its message, if no view has the id or the view is not
    // of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.icSearchAppbar = Utils.findRequiredViewAsType(source, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view2131231022 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onClick'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLogOut = Utils.findRequiredViewAsType(source, R.id.iv_log_out, "field 'ivLogOut'", ImageView.class);
    target.tvReportIsuue = Utils.findRequiredViewAsType(source, R.id.tv_report_isuue, "field 'tvReportIsuue'", CustomTextView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.tagReportIssue = Utils.findRequiredViewAsType(source, R.id.tag_report_issue, "field 'tagReportIssue'", CustomTextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", CustomButton.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportIssueActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.icSearchAppbar = null;
    target.ivHome = null;
    target.ivNotification = null;
    target.ivLogOut = null;
    target.tvReportIsuue = null;
    target.ivReport = null;
    target.tagReportIssue = null;
    target.etComment = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // click handlers.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
