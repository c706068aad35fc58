/*
 * Binds the views of a case-detail screen's layout to fields of DermetologyDetailActivity and
 * wires three of them to the activity's click handler, using ButterKnife helpers. A constructor
 * looks up each view by resource id under a root view, casts it to the field's type and assigns
 * it. For the three clickable views, it also keeps a reference in this binding so the listeners
 * can be removed later. unbind() reverses this: it nulls every field it set, then detaches the
 * listeners, and can succeed only once per binding.
 */
package com.valrara.dermrelief.caselisting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance owns one activity's bindings from construction until unbind(); its target field
 * doubles as the "still bound" flag.
 */
public class DermetologyDetailActivity_ViewBinding implements Unbinder {
  private DermetologyDetailActivity target;

  /**
   * Kept separately from the activity's icDropArrow field because unbind() nulls that field before
   * the listener has to be removed.
   */
  private View view2131230977;

  private View view2131231203;

  private View view2131230794;

  /**
   * Searches the whole window, since the decor view is the root, so the content view must already
   * be set, or the first required lookup fails.
   */
  @UiThread
  public DermetologyDetailActivity_ViewBinding(DermetologyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view holding the layout, which allows lookups under a view other than the
   * decor view.
   */
  @UiThread
  public DermetologyDetailActivity_ViewBinding(final DermetologyDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent under source, with the
    // quoted field text in the message. A view of the wrong class fails the cast the same way, so
    // a layout edit that drops or retypes a view breaks here at bind time rather than later.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.icSearchAppbar = Utils.findRequiredViewAsType(source, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.ivLogOut = Utils.findRequiredViewAsType(source, R.id.iv_log_out, "field 'ivLogOut'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    // The lookup and the cast are split so that the untyped view can also be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_drop_arrow, "field 'icDropArrow' and method 'onViewClicked'");
    target.icDropArrow = Utils.castView(view, R.id.ic_drop_arrow, "field 'icDropArrow'", AppCompatImageView.class);
    view2131230977 = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views call the same onViewClicked, so the activity has to branch on
        // the clicked view's id. Adding a clickable view means handling its id there.
        target.onViewClicked(clicked);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_Id, "field 'tvUserId'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tag_view_patient_history, "field 'tagViewPatientHistory' and method 'onViewClicked'");
    target.tagViewPatientHistory = Utils.castView(view, R.id.tag_view_patient_history, "field 'tagViewPatientHistory'", CustomTextView.class);
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clViewPatientHistory = Utils.findRequiredViewAsType(source, R.id.cl_view_patient_history, "field 'clViewPatientHistory'", ConstraintLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tagPatientDetail = Utils.findRequiredViewAsType(source, R.id.tag_patient_detail, "field 'tagPatientDetail'", CustomTextView.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
    target.tagPostDate = Utils.findRequiredViewAsType(source, R.id.tag_post_date, "field 'tagPostDate'", CustomTextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", CustomTextView.class);
    target.tagDocName = Utils.findRequiredViewAsType(source, R.id.tag_doc_name, "field 'tagDocName'", CustomTextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", CustomTextView.class);
    target.tagSymtomsNote = Utils.findRequiredViewAsType(source, R.id.tag_symtoms_note, "field 'tagSymtomsNote'", CustomTextView.class);
    target.tagDematrologyName = Utils.findRequiredViewAsType(source, R.id.tag_dematrology_name, "field 'tagDematrologyName'", CustomTextView.class);
    target.tagGeneralSymptoms = Utils.findRequiredViewAsType(source, R.id.tag_general_symptoms, "field 'tagGeneralSymptoms'", CustomTextView.class);
    target.tagTypeOfVisit = Utils.findRequiredViewAsType(source, R.id.tag_type_of_visit, "field 'tagTypeOfVisit'", CustomTextView.class);
    target.tvTypeOfVisit = Utils.findRequiredViewAsType(source, R.id.tv_type_of_visit, "field 'tvTypeOfVisit'", CustomTextView.class);
    target.tagNotes = Utils.findRequiredViewAsType(source, R.id.tag_notes, "field 'tagNotes'", CustomTextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", CustomTextView.class);
    target.clSymptomsAndNote = Utils.findRequiredViewAsType(source, R.id.cl_symptoms_and_note, "field 'clSymptomsAndNote'", ConstraintLayout.class);
    // The field name btnStartreview is spelled exactly as the activity declares it. Changing
    // either side alone will not compile.
    view = Utils.findRequiredView(source, R.id.btn_start_review, "field 'btnStartreview' and method 'onViewClicked'");
    target.btnStartreview = Utils.castView(view, R.id.btn_start_review, "field 'btnStartreview'", CustomButton.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLesions = Utils.findRequiredViewAsType(source, R.id.tv_lesions, "field 'tvLesions'", CustomTextView.class);
  }

  /**
   * Must run at most once. A second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DermetologyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that a call made again during this method also throws,
    // instead of clearing twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so the activity no
    // longer holds those views once bindings are cleared.
    target.ivHeader = null;
    target.toolbar = null;
    target.icSearchAppbar = null;
    target.ivHome = null;
    target.ivNotification = null;
    target.ivLogOut = null;
    target.tvUserName = null;
    target.icDropArrow = null;
    target.tvUserId = null;
    target.tagViewPatientHistory = null;
    target.clViewPatientHistory = null;
    target.rvImage = null;
    target.tagPatientDetail = null;
    target.imgContact = null;
    target.tvName = null;
    target.tvAge = null;
    target.tagPostDate = null;
    target.tvPostDate = null;
    target.tagDocName = null;
    target.tvDocName = null;
    target.tagSymtomsNote = null;
    target.tagDematrologyName = null;
    target.tagGeneralSymptoms = null;
    target.tagTypeOfVisit = null;
    target.tvTypeOfVisit = null;
    target.tagNotes = null;
    target.tvNotes = null;
    target.clSymptomsAndNote = null;
    target.btnStartreview = null;
    target.tvLesions = null;

    // Listeners are removed through the stored views because the activity's matching fields were
    // set to null above. Each anonymous listener holds the activity, so this step releases that
    // reference too.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
  }
}
