/*
 * Binds OptionsListActivity's annotated fields to views found under a root view and wires two view
 * events to its methods. Clicks on the done button go to onClick, and text changes in the search
 * field go to onTextChanged. The activity-only constructor uses the window's decor view as root,
 * so the content view must be set first. unbind reverses every step and may run once; a second
 * call throws.
 */
package com.valrara.dermrelief.createcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;

public class OptionsListActivity_ViewBinding implements Unbinder {
  private OptionsListActivity target;

  /**
   * The done button, the search field and the watcher instance are kept so unbind can detach
   * exactly the listeners added here.
   */
  private View view2131230785;

  private View view2131230906;

  private TextWatcher view2131230906TextWatcher;

  @UiThread
  public OptionsListActivity_ViewBinding(OptionsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionsListActivity_ViewBinding(final OptionsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, and the quoted field or method
    // name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvOptionsList = Utils.findRequiredViewAsType(source, R.id.rv_options_list, "field 'rvOptionsList'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", CustomTextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    view2131230785 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // on done does not run the result path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onTextChanged'");
    view2131230906 = view;
    // Only onTextChanged is forwarded, so filtering runs on every keystroke; the other two
    // callbacks do nothing.
    view2131230906TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131230906TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.rvOptionsList = null;
    target.cardView = null;
    target.tvHead = null;
    target.tvNoData = null;

    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    ((TextView) view2131230906).removeTextChangedListener(view2131230906TextWatcher);
    view2131230906TextWatcher = null;
    view2131230906 = null;
  }
}
