/*
 * Wires the case listing screen's views into the activity's fields and sends their clicks and
 * search text to the activity's handlers, then undoes all of it in unbind. The constructor finds
 * each required view under the source view, casts it to the field's type and stores it on the
 * target. Views that get a handler are also kept in private fields so unbind can detach their
 * listeners. Every click goes through a debouncing listener to the single onViewClicked method,
 * which has to tell views apart by id. unbind may run only once per instance; a second call
 * throws.
 */
package com.valrara.dermrelief.caselisting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

public class CaseListingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is how a repeated unbind is detected.
   */
  private CaseListingActivity target;

  private View notificationView;

  private View pendingCaseView;

  private View completedCaseView;

  private View searchCaseView;

  private View etSearchView;

  /**
   * Kept so the identical watcher instance can later be passed to removeTextChangedListener; a new
   * instance would not match.
   */
  private TextWatcher etSearchTextWatcher;

  private View searchAppbarView;

  private View homeView;

  @UiThread
  public CaseListingActivity_ViewBinding(CaseListingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseListingActivity_ViewBinding(final CaseListingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the id is not found or the
    // view has a different type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onViewClicked'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    notificationView = view;
    // The debouncing listener ignores rapid repeated taps before forwarding to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", CustomTextView.class);
    target.rvPendingCases = Utils.findRequiredViewAsType(source, R.id.rv_pending_cases, "field 'rvPendingCases'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pending_case, "field 'btnPendingCase' and method 'onViewClicked'");
    target.btnPendingCase = Utils.castView(view, R.id.btn_pending_case, "field 'btnPendingCase'", CustomButton.class);
    pendingCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_completed_case, "field 'btnCompletedCase' and method 'onViewClicked'");
    target.btnCompletedCase = Utils.castView(view, R.id.btn_completed_case, "field 'btnCompletedCase'", CustomButton.class);
    completedCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search_case, "field 'icSearchCase' and method 'onViewClicked'");
    target.icSearchCase = Utils.castView(view, R.id.ic_search_case, "field 'icSearchCase'", AppCompatImageView.class);
    searchCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field carries both a click handler and a text watcher, and unbind has to remove
    // both.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch', method 'onViewClicked', and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.ic_search_appbar, "field 'icSearchAppbar' and method 'onViewClicked'");
    target.icSearchAppbar = Utils.castView(view, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
    searchAppbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tagNoData = Utils.findRequiredViewAsType(source, R.id.tag_no_data, "field 'tagNoData'", CustomTextView.class);
    // The home icon has a click handler but no field on the activity, so only the view and
    // listener are tracked.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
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
    CaseListingActivity target = this.target;
    // Guards a second unbind, whose view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so it keeps no views after unbinding.
    target.ivHeader = null;
    target.toolbar = null;
    target.ivNotification = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.rvPendingCases = null;
    target.btnPendingCase = null;
    target.btnCompletedCase = null;
    target.icSearchCase = null;
    target.etSearch = null;
    target.icSearchAppbar = null;
    target.cardview = null;
    target.tagNoData = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners hold the target activity.
    notificationView.setOnClickListener(null);
    notificationView = null;
    pendingCaseView.setOnClickListener(null);
    pendingCaseView = null;
    completedCaseView.setOnClickListener(null);
    completedCaseView = null;
    searchCaseView.setOnClickListener(null);
    searchCaseView = null;
    etSearchView.setOnClickListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    // The watcher is nulled only after removal, since removing with a null reference would leave
    // the old watcher attached.
    etSearchTextWatcher = null;
    etSearchView = null;
    searchAppbarView.setOnClickListener(null);
    searchAppbarView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
