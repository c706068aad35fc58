/*
 * Connects the three text views of a received-message row to the holder's fields, and clears them
 * again on unbind. The constructor looks each view up by id in the inflated row and throws if one
 * is missing or has another type. The description string names the field in that error. unbind
 * drops its own holder reference before nulling the fields, so a second call throws rather than
 * clearing twice.
 */
package com.valrara.dermrelief.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class ChatHistoryAdapter$ViewHolderReceived_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind, which sets it to null.
   */
  private ChatHistoryAdapter.ViewHolderReceived target;

  @UiThread
  public ChatHistoryAdapter$ViewHolderReceived_ViewBinding(ChatHistoryAdapter.ViewHolderReceived target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHistoryAdapter.ViewHolderReceived target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMessage = null;
    target.tvDate = null;
  }
}
