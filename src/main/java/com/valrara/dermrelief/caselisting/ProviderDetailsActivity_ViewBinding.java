/*
 * Binds a ProviderDetailsActivity to its layout. The constructor looks up each required view by
 * resource id under one root view and stores it in the activity's fields. It also attaches click
 * listeners, and every one of them forwards to the activity's single onViewClicked method, which
 * has to tell the clicks apart by the view it receives. unbind reverses all of this: it nulls the
 * activity's fields, detaches every listener and drops the references this object keeps. The
 * activity is held in target between construction and unbind, so unbind can succeed only once.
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

import com.nex3z.flowlayout.FlowLayout;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets whoever holds this object release every binding with one unbind call,
 * without knowing which views were bound.
 */
public class ProviderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. A null value marks the bindings as
   * released, which unbind checks so it can reject a second call.
   */
  private ProviderDetailsActivity target;

  /**
   * Each clickable view is also kept in a field of its own, separate from the activity's field for
   * it. unbind can then still remove the listener after it has nulled the activity's fields.
   * ivHomeView and cardViewView have no matching activity field at all, so these fields are the
   * only handle on their listeners.
   */
  private View ivNotificationView;

  private View btnRecomentationView;

  private View btnViewCaseView;

  private View btnCloseCaseView;

  private View viewChatView;

  private View btnStartReviewView;

  private View icDropArrowView;

  private View ivPatientInfoView;

  private View ivHomeView;

  private View cardViewView;

  /**
   * The one-argument form searches the window's decor view. The activity's content must therefore
   * already be in place when this runs, or the first required lookup fails.
   */
  @UiThread
  public ProviderDetailsActivity_ViewBinding(ProviderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderDetailsActivity_ViewBinding(final ProviderDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable element. It holds the found View long enough to cast it
    // into the activity's field, save it for unbind and attach the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted text only names the field in that error. Binding
    // stops at the first failure, and fields assigned before it keep their values.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are first looked up untyped so the same View can both be cast into the field
    // and receive a listener. The description names the method too, because a missing id breaks
    // both the field and the click.
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'ivNotification' and method 'onViewClicked'");
    target.ivNotification = Utils.castView(view, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    ivNotificationView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and posts the
    // reset of that flag to the main thread. A second tap on any bound view before that post runs
    // is ignored, so a quick double tap reaches onViewClicked once. The clicked view is passed
    // through so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
    target.tvCaseId = Utils.findRequiredViewAsType(source, R.id.tv_case_id, "field 'tvCaseId'", CustomTextView.class);
    // This button follows the same lookup, cast, save and listen steps as iv_notification, and its
    // clicks route to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_recomentation, "field 'btnRecomentation' and method 'onViewClicked'");
    target.btnRecomentation = Utils.castView(view, R.id.btn_recomentation, "field 'btnRecomentation'", CustomButton.class);
    btnRecomentationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_view_case is bound the same way. Its clicks arrive at onViewClicked along with all the
    // others.
    view = Utils.findRequiredView(source, R.id.btn_view_case, "field 'btnViewCase' and method 'onViewClicked'");
    target.btnViewCase = Utils.castView(view, R.id.btn_view_case, "field 'btnViewCase'", CustomButton.class);
    btnViewCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvLesions = Utils.findRequiredViewAsType(source, R.id.tv_lesions, "field 'tvLesions'", CustomTextView.class);
    target.tagNotes = Utils.findRequiredViewAsType(source, R.id.tag_notes, "field 'tagNotes'", CustomTextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", CustomTextView.class);
    target.tagOverviewDetail = Utils.findRequiredViewAsType(source, R.id.tag_overview_detail, "field 'tagOverviewDetail'", CustomTextView.class);
    target.tvLikelyComment = Utils.findRequiredViewAsType(source, R.id.tag_likely_comment, "field 'tvLikelyComment'", CustomTextView.class);
    target.tagTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.tag_treatment_regimen, "field 'tagTreatmentRegimen'", CustomTextView.class);
    target.tvTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.tv_treatment_regimen, "field 'tvTreatmentRegimen'", CustomTextView.class);
    target.tagAdditionalComments = Utils.findRequiredViewAsType(source, R.id.tag_additional_comments, "field 'tagAdditionalComments'", CustomTextView.class);
    target.tvAdditionalComment = Utils.findRequiredViewAsType(source, R.id.tv_additional_comment, "field 'tvAdditionalComment'", CustomTextView.class);
    target.tagDateOfResponse = Utils.findRequiredViewAsType(source, R.id.tag_date_of_response, "field 'tagDateOfResponse'", CustomTextView.class);
    target.tvDateOfResponse = Utils.findRequiredViewAsType(source, R.id.tv_date_of_response, "field 'tvDateOfResponse'", CustomTextView.class);
    // btn_close_case is a clickable button bound with the same four steps as the others.
    view = Utils.findRequiredView(source, R.id.btn_close_case, "field 'btnClosecase' and method 'onViewClicked'");
    target.btnClosecase = Utils.castView(view, R.id.btn_close_case, "field 'btnClosecase'", CustomButton.class);
    btnCloseCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView does no cast, so these two fields accept a view of any type. Only the
    // absence of the id makes this fail.
    target.includePendingCaseViewcase = Utils.findRequiredView(source, R.id.include_pending_case_viewcase, "field 'includePendingCaseViewcase'");
    target.includePendingCaseRecommentation = Utils.findRequiredView(source, R.id.include_pending_case_recommentation, "field 'includePendingCaseRecommentation'");
    target.tvNoRecommendations = Utils.findRequiredViewAsType(source, R.id.tv_no_recommendations, "field 'tvNoRecommendations'", CustomTextView.class);
    target.icChat = Utils.findRequiredViewAsType(source, R.id.ic_chat, "field 'icChat'", AppCompatImageView.class);
    // viewChat is declared as a plain View, so the found view is assigned directly, with no
    // castView step.
    view = Utils.findRequiredView(source, R.id.view_chat, "field 'viewChat' and method 'onViewClicked'");
    target.viewChat = view;
    viewChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flLikelyDiagnosys = Utils.findRequiredViewAsType(source, R.id.fl_likely_diagnosys, "field 'flLikelyDiagnosys'", FlowLayout.class);
    target.flTreatmentOverview = Utils.findRequiredViewAsType(source, R.id.fl_treatment_overview, "field 'flTreatmentOverview'", FlowLayout.class);
    target.flRecommentedTest = Utils.findRequiredViewAsType(source, R.id.fl_recommented_test, "field 'flRecommentedTest'", FlowLayout.class);
    target.tagDifferentailDiagnosis = Utils.findRequiredViewAsType(source, R.id.tag_differentail_diagnosis, "field 'tagDifferentailDiagnosis'", CustomTextView.class);
    target.tvDifferentailDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_differentail_diagnosis, "field 'tvDifferentailDiagnosis'", CustomTextView.class);
    // btn_start_review is bound with the same four steps and shares the single click handler.
    view = Utils.findRequiredView(source, R.id.btn_start_review, "field 'btnStartreview' and method 'onViewClicked'");
    target.btnStartreview = Utils.castView(view, R.id.btn_start_review, "field 'btnStartreview'", CustomButton.class);
    btnStartReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icDropArrow is an image, not a button, yet it is both a field and a click target. Its taps
    // reach onViewClicked like the buttons' taps do.
    view = Utils.findRequiredView(source, R.id.ic_drop_arrow, "field 'icDropArrow' and method 'onViewClicked'");
    target.icDropArrow = Utils.castView(view, R.id.ic_drop_arrow, "field 'icDropArrow'", AppCompatImageView.class);
    icDropArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCaseClosedStatus = Utils.findRequiredViewAsType(source, R.id.tv_case_closed_status, "field 'tvCaseClosedStatus'", CustomTextView.class);
    target.constraintLikelyDiagnosis = Utils.findRequiredViewAsType(source, R.id.constraint_likely_diagnosis, "field 'constraintLikelyDiagnosis'", ConstraintLayout.class);
    target.constraintDifferentialDiagnosis = Utils.findRequiredViewAsType(source, R.id.constraint_differential_diagnosis, "field 'constraintDifferentialDiagnosis'", ConstraintLayout.class);
    target.constraintTreatment = Utils.findRequiredViewAsType(source, R.id.constraint_treatment, "field 'constraintTreatment'", ConstraintLayout.class);
    target.constraintRecommendedTests = Utils.findRequiredViewAsType(source, R.id.constraint_recommended_tests, "field 'constraintRecommendedTests'", ConstraintLayout.class);
    target.constraintTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.constraint_treatment_regimen, "field 'constraintTreatmentRegimen'", ConstraintLayout.class);
    target.constraintAdditionalComments = Utils.findRequiredViewAsType(source, R.id.constraint_additional_comments, "field 'constraintAdditionalComments'", ConstraintLayout.class);
    target.constraintDateOfResponse = Utils.findRequiredViewAsType(source, R.id.constraint_date_of_response, "field 'constraintDateOfResponse'", ConstraintLayout.class);
    target.constraintDermatologySymptoms = Utils.findRequiredViewAsType(source, R.id.constraint_dermatology_symptoms, "field 'constraintDermatologySymptoms'", ConstraintLayout.class);
    target.constraintGeneralSymptoms = Utils.findRequiredViewAsType(source, R.id.constraint_general_symptoms, "field 'constraintGeneralSymptoms'", ConstraintLayout.class);
    target.constraintTypeOfVisit = Utils.findRequiredViewAsType(source, R.id.constraint_type_of_visit, "field 'constraintTypeOfVisit'", ConstraintLayout.class);
    target.constraintLesions = Utils.findRequiredViewAsType(source, R.id.constraint_lesions, "field 'constraintLesions'", ConstraintLayout.class);
    target.constraintNotes = Utils.findRequiredViewAsType(source, R.id.constraint_notes, "field 'constraintNotes'", ConstraintLayout.class);
    target.tagDermatologyNotes = Utils.findRequiredViewAsType(source, R.id.tag_dermatology_notes, "field 'tagDermatologyNotes'", CustomTextView.class);
    target.tvDermatologyNotes = Utils.findRequiredViewAsType(source, R.id.tv_dermatology_notes, "field 'tvDermatologyNotes'", CustomTextView.class);
    target.tagGeneralNotes = Utils.findRequiredViewAsType(source, R.id.tag_general_notes, "field 'tagGeneralNotes'", CustomTextView.class);
    target.tvGeneralNotes = Utils.findRequiredViewAsType(source, R.id.tv_general_notes, "field 'tvGeneralNotes'", CustomTextView.class);
    // ivPatientInfo is both a field and a click source, bound with the same steps as
    // iv_notification.
    view = Utils.findRequiredView(source, R.id.iv_patient_info, "field 'ivPatientInfo' and method 'onViewClicked'");
    target.ivPatientInfo = Utils.castView(view, R.id.iv_patient_info, "field 'ivPatientInfo'", ImageView.class);
    ivPatientInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCareSite = Utils.findRequiredViewAsType(source, R.id.tv_care_site, "field 'tvCareSite'", CustomTextView.class);
    // iv_home and cardview are bound only for clicks: the description names just the method and no
    // activity field is set. Their listeners can be reached only through ivHomeView and
    // cardViewView.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing cardview id still throws here, even though no field depends on it, because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.cardview, "method 'onViewClicked'");
    cardViewView = view;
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
    // target is copied to a local and the field cleared before any other work. A repeated call
    // then fails the null check, even if this call throws later on.
    ProviderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity object from keeping the view hierarchy
    // reachable through them. Code in the activity that reads one of these fields after unbind
    // gets null.
    target.ivHeader = null;
    target.toolbar = null;
    target.ivNotification = null;
    target.tvUserName = null;
    target.tvCaseId = null;
    target.btnRecomentation = null;
    target.btnViewCase = null;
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
    target.tvLesions = null;
    target.tagNotes = null;
    target.tvNotes = null;
    target.tagOverviewDetail = null;
    target.tvLikelyComment = null;
    target.tagTreatmentRegimen = null;
    target.tvTreatmentRegimen = null;
    target.tagAdditionalComments = null;
    target.tvAdditionalComment = null;
    target.tagDateOfResponse = null;
    target.tvDateOfResponse = null;
    target.btnClosecase = null;
    target.includePendingCaseViewcase = null;
    target.includePendingCaseRecommentation = null;
    target.tvNoRecommendations = null;
    target.icChat = null;
    target.viewChat = null;
    target.flLikelyDiagnosys = null;
    target.flTreatmentOverview = null;
    target.flRecommentedTest = null;
    target.tagDifferentailDiagnosis = null;
    target.tvDifferentailDiagnosis = null;
    target.btnStartreview = null;
    target.icDropArrow = null;
    target.tvCaseClosedStatus = null;
    target.constraintLikelyDiagnosis = null;
    target.constraintDifferentialDiagnosis = null;
    target.constraintTreatment = null;
    target.constraintRecommendedTests = null;
    target.constraintTreatmentRegimen = null;
    target.constraintAdditionalComments = null;
    target.constraintDateOfResponse = null;
    target.constraintDermatologySymptoms = null;
    target.constraintGeneralSymptoms = null;
    target.constraintTypeOfVisit = null;
    target.constraintLesions = null;
    target.constraintNotes = null;
    target.tagDermatologyNotes = null;
    target.tvDermatologyNotes = null;
    target.tagGeneralNotes = null;
    target.tvGeneralNotes = null;
    target.ivPatientInfo = null;
    target.tvCareSite = null;

    // Listeners are removed through the saved references because the activity's fields were just
    // nulled. Each anonymous listener captures target, so a listener left attached would keep the
    // activity reachable from its view.
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
    btnRecomentationView.setOnClickListener(null);
    btnRecomentationView = null;
    btnViewCaseView.setOnClickListener(null);
    btnViewCaseView = null;
    btnCloseCaseView.setOnClickListener(null);
    btnCloseCaseView = null;
    viewChatView.setOnClickListener(null);
    viewChatView = null;
    btnStartReviewView.setOnClickListener(null);
    btnStartReviewView = null;
    icDropArrowView.setOnClickListener(null);
    icDropArrowView = null;
    ivPatientInfoView.setOnClickListener(null);
    ivPatientInfoView = null;
    // The two click-only views are cleared the same way as the others, because their listeners
    // also capture target.
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
  }
}
