/*
 * Butter Knife binding for the home row holder. The constructor looks up the icon and name views
 * inside the row view and stores them on the holder, and unbind clears those fields again so the
 * holder no longer points at the views.
 */
package com.valrara.dermrelief.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

/**
 * Fills the holder's icon and name fields from the row layout.
 */
public class HomeItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemListAdapter.ViewHolder target;

  @UiThread
  public HomeItemListAdapter$ViewHolder_ViewBinding(HomeItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
