/*
 * Connects the free-text row of OptionsRecyclerViewAdapter to its TextFieldViewHolder. The
 * constructor finds the container layout and the notes field by id in the row view and stores them
 * in the holder, and it fails if either is missing or of the wrong type. unbind sets both fields
 * back to null.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomEditText;

public class OptionsRecyclerViewAdapter$TextFieldViewHolder_ViewBinding implements Unbinder {
  private OptionsRecyclerViewAdapter.TextFieldViewHolder target;

  @UiThread
  public OptionsRecyclerViewAdapter$TextFieldViewHolder_ViewBinding(
      OptionsRecyclerViewAdapter.TextFieldViewHolder target, View source) {
    this.target = target;

    target.constraintMain = Utils.findRequiredViewAsType(source, R.id.constraint_main, "field 'constraintMain'", ConstraintLayout.class);
    target.etOtherSymptoms = Utils.findRequiredViewAsType(source, R.id.et_other_symptoms, "field 'etOtherSymptoms'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsRecyclerViewAdapter.TextFieldViewHolder target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintMain = null;
    target.etOtherSymptoms = null;
  }
}
