/*
 * Connects one image-list row to its ImageViewRecyclerViewAdapter.ViewHolder. The constructor
 * finds the name text, the peek icon and the delete icon by id in the row view and stores them in
 * the holder's fields, and it fails if any of them is missing or of the wrong type. unbind sets
 * those fields back to null.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class ImageViewRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageViewRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public ImageViewRecyclerViewAdapter$ViewHolder_ViewBinding(
      ImageViewRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvImageName = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'tvImageName'", CustomTextView.class);
    target.icPeeKView = Utils.findRequiredViewAsType(source, R.id.ic_peek, "field 'icPeeKView'", ImageView.class);
    target.icDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'icDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewRecyclerViewAdapter.ViewHolder target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImageName = null;
    target.icPeeKView = null;
    target.icDelete = null;
  }
}
