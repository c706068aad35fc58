/*
 * Wires DermChatActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view under the source root by id, assigns it to the activity's fields,
 * and gives the send, home and notification views debouncing listeners that forward to the
 * activity's onClick. unbind undoes this by nulling the fields and removing the listeners, and it
 * may run only once.
 */
package com.valrara.dermrelief.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

public class DermChatActivity_ViewBinding implements Unbinder {
  private DermChatActivity target;

  /**
   * Kept, along with the two fields below, so that unbind can detach the click listeners it set.
   */
  private View view2131231032;

  private View view2131231022;

  private View view2131231029;

  @UiThread
  public DermChatActivity_ViewBinding(DermChatActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DermChatActivity_ViewBinding(final DermChatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", CustomEditText.class);
    target.tvNoMessageFound = Utils.findRequiredViewAsType(source, R.id.tv_no_message_found, "field 'tvNoMessageFound'", CustomTextView.class);
    target.tvCaseId = Utils.findRequiredViewAsType(source, R.id.tv_case_id, "field 'tvCaseId'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    view2131231032 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from sending
    // the same message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notification, "method 'onClick'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DermChatActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvChat = null;
    target.etMessage = null;
    target.tvNoMessageFound = null;
    target.tvCaseId = null;

    // Removing the listeners drops the views' references back to the activity through
    // target.onClick.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
  }
}
