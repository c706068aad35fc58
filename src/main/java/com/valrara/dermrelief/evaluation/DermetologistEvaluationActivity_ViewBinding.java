/*
 * Binds the evaluation activity's view fields to views in a layout and sends clicks from nine
 * views to the activity's single onClick method. The constructor finds each view by id under a
 * source view, checks its type and stores it on the activity. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind must run once after
 * binding: it nulls every bound field on the activity and removes each listener it attached. The
 * target reference is the state both phases share; it is set in the constructor and cleared at the
 * start of unbind.
 */
package com.valrara.dermrelief.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity being bound and the nine clickable views, so that unbind can later reach both
 * the activity's fields and the listeners attached here.
 */
public class DermetologistEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind starts; unbind uses a null value here to detect a
     * second call.
     */
    private DermetologistEvaluationActivity target;

    /**
     * Each of these nine fields keeps one view that received a click listener. Several of those
     * views have no field on the activity, so unbind needs these references to detach the
     * listeners.
     */
    private View view2131231022;
    private View view2131231029;
    private View view2131230781;
    private View view2131230788;
    private View view2131230839;
    private View view2131230791;
    private View view2131230796;
    private View view2131230835;
    private View view2131230841;

    /**
     * Searches the whole window by using its decor view as the source. This only works after the
     * activity's content view is set; otherwise the first required lookup fails because no view
     * with that id exists yet.
     */
    @UiThread
    public DermetologistEvaluationActivity_ViewBinding(DermetologistEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. If any id is missing under source, or a view has the wrong
     * class, construction stops with an exception that names the field or method from the
     * description string. No partial binding is left usable in that case.
     */
    @UiThread
    public DermetologistEvaluationActivity_ViewBinding(final DermetologistEvaluationActivity target,
                                                       View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result so that the same view can
        // be cast into the activity field, saved for unbind and given a listener.
        View view;
        // Finds the view by id and casts it in one step; the quoted text only feeds the error
        // message when the lookup or cast fails.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.icSearchAppbar = Utils.findRequiredViewAsType(source, R.id.ic_search_appbar, "field 'icSearchAppbar'", ImageView.class);
        // Clickable views are looked up untyped first and cast afterwards. The listener goes on
        // the found view itself, and the description mentions both the field and the method so
        // that a failure reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        // Saved so that unbind can remove this listener; the activity field alone would not be
        // enough for the views that have no field.
        view2131231022 = view;
        // The debouncing listener drops a further click that arrives while an earlier one is still
        // pending on the main thread. Rapid double taps therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method with the clicked view as its
                // argument, so onClick must tell the nine sources apart from that argument.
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
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", CustomTextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_Id, "field 'tvUserId'", CustomTextView.class);
        target.tvCaseClosedStatus = Utils.findRequiredViewAsType(source, R.id.tv_case_closed_status, "field 'tvCaseClosedStatus'", CustomTextView.class);
        target.tagLikelyDiagnosis = Utils.findRequiredViewAsType(source, R.id.tag_likely_diagnosis, "field 'tagLikelyDiagnosis'", CustomTextView.class);
        target.tvLikelyDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_likely_diagnosis, "field 'tvLikelyDiagnosis'", CustomTextView.class);
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", AppCompatImageView.class);
        target.etDifferentialDiagnosis = Utils.findRequiredViewAsType(source, R.id.et_differential_diagnosis, "field 'etDifferentialDiagnosis'", CustomEditText.class);
        target.tagOverviewDetail = Utils.findRequiredViewAsType(source, R.id.tag_overview_detail, "field 'tagOverviewDetail'", CustomTextView.class);
        target.tvSelectTreatment = Utils.findRequiredViewAsType(source, R.id.tv_select_treatment, "field 'tvSelectTreatment'", CustomTextView.class);
        target.tagTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.tag_treatment_regimen, "field 'tagTreatmentRegimen'", CustomTextView.class);
        target.tvTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.tv_treatment_regimen, "field 'tvTreatmentRegimen'", CustomTextView.class);
        target.tvRecommendedTests = Utils.findRequiredViewAsType(source, R.id.tv_recommended_tests, "field 'tvRecommendedTests'", CustomTextView.class);
        target.flLikelyDiagnosys = Utils.findRequiredViewAsType(source, R.id.fl_likely_diagnosys, "field 'flLikelyDiagnosys'", FlowLayout.class);
        target.flTreatmentOverview = Utils.findRequiredViewAsType(source, R.id.fl_treatment_overview, "field 'flTreatmentOverview'", FlowLayout.class);
        target.flRecommentedTest = Utils.findRequiredViewAsType(source, R.id.fl_recommented_test, "field 'flRecommentedTest'", FlowLayout.class);
        target.clOverviewDetail1 = Utils.findRequiredViewAsType(source, R.id.cl_overview_detail1, "field 'clOverviewDetail1'", ConstraintLayout.class);
        target.etTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.et_treatment_regimen, "field 'etTreatmentRegimen'", CustomEditText.class);
        target.etAdditionalComments = Utils.findRequiredViewAsType(source, R.id.et_additionalComments, "field 'etAdditionalComments'", CustomEditText.class);
        target.tagAdditionalComments = Utils.findRequiredViewAsType(source, R.id.tag_additional_comments, "field 'tagAdditionalComments'", CustomTextView.class);
        target.tvAdditionalComment = Utils.findRequiredViewAsType(source, R.id.tv_additional_comment, "field 'tvAdditionalComment'", CustomTextView.class);
        target.tvDateOfResponse = Utils.findRequiredViewAsType(source, R.id.tv_date_of_response, "field 'tvDateOfResponse'", CustomTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", CustomButton.class);
        view2131230781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomButton.class);
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tagDifferentailDiagnosis = Utils.findRequiredViewAsType(source, R.id.tag_differentail_diagnosis, "field 'tagDifferentailDiagnosis'", CustomTextView.class);
        target.tvDifferentailDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_differentail_diagnosis, "field 'tvDifferentailDiagnosis'", CustomTextView.class);
        // The page containers are bound as plain View without a type check, so any view class
        // under these ids is accepted.
        target.IncludeDermetologistEvaluationPage1 = Utils.findRequiredView(source, R.id.include_dermetologist_evaluation_page1, "field 'IncludeDermetologistEvaluationPage1'");
        target.IncludeDermetologistEvaluationPage2 = Utils.findRequiredView(source, R.id.include_dermetologist_evaluation_page2, "field 'IncludeDermetologistEvaluationPage2'");
        target.IncludeDermetologistEvaluationPage3 = Utils.findRequiredView(source, R.id.include_dermetologist_evaluation_page3, "field 'IncludeDermetologistEvaluationPage3'");
        // The fourth page field takes the recommendation include's id rather than an id in the
        // page-numbered pattern, so a layout edit must keep that id to bind this field.
        target.IncludeDermetologistEvaluationPage4 = Utils.findRequiredView(source, R.id.include_pending_case_recommentation, "field 'IncludeDermetologistEvaluationPage4'");
        target.clRecommendations = Utils.findRequiredViewAsType(source, R.id.cl_recommendations, "field 'clRecommendations'", ConstraintLayout.class);
        target.includeViewCaseLayout = Utils.findRequiredView(source, R.id.include_pending_case_viewcase, "field 'includeViewCaseLayout'");
        view = Utils.findRequiredView(source, R.id.cl_recommented_test_navigation, "field 'clRecommentedTestNavigation' and method 'onClick'");
        target.clRecommentedTestNavigation = Utils.castView(view, R.id.cl_recommented_test_navigation, "field 'clRecommentedTestNavigation'", ConstraintLayout.class);
        view2131230839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recomentation, "field 'btnRecomentation' and method 'onClick'");
        target.btnRecomentation = Utils.castView(view, R.id.btn_recomentation, "field 'btnRecomentation'", CustomButton.class);
        view2131230791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_case, "field 'btnViewCase' and method 'onClick'");
        target.btnViewCase = Utils.castView(view, R.id.btn_view_case, "field 'btnViewCase'", CustomButton.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only pages 1 and 3 have scroll views bound here; a lookup for another page would have to
        // be added in both the constructor and unbind.
        target.svEvaluationPage1 = Utils.findRequiredViewAsType(source, R.id.sv_evaluation_page_1, "field 'svEvaluationPage1'", ScrollView.class);
        target.svEvaluationPage3 = Utils.findRequiredViewAsType(source, R.id.sv_evaluation_page_3, "field 'svEvaluationPage3'", ScrollView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", CustomTextView.class);
        target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", CustomTextView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", CustomTextView.class);
        target.flDematrologySystoms = Utils.findRequiredViewAsType(source, R.id.fl_dematrology_systoms, "field 'flDematrologySystoms'", FlowLayout.class);
        target.flGeneralSymtoms = Utils.findRequiredViewAsType(source, R.id.fl_general_symtoms, "field 'flGeneralSymtoms'", FlowLayout.class);
        target.tvTypeOfVisit = Utils.findRequiredViewAsType(source, R.id.tv_type_of_visit, "field 'tvTypeOfVisit'", CustomTextView.class);
        target.tvLesions = Utils.findRequiredViewAsType(source, R.id.tv_lesions, "field 'tvLesions'", CustomTextView.class);
        target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", CustomTextView.class);
        target.tagNotes = Utils.findRequiredViewAsType(source, R.id.tag_notes, "field 'tagNotes'", CustomTextView.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
        target.constraintTreatmentRegimen = Utils.findRequiredViewAsType(source, R.id.constraint_treatment_regimen, "field 'constraintTreatmentRegimen'", ConstraintLayout.class);
        target.constraintAdditionalComments = Utils.findRequiredViewAsType(source, R.id.constraint_additional_comments, "field 'constraintAdditionalComments'", ConstraintLayout.class);
        target.constraintDifferentialDiagnosis = Utils.findRequiredViewAsType(source, R.id.constraint_differential_diagnosis, "field 'constraintDifferentialDiagnosis'", ConstraintLayout.class);
        target.tagDermatologyNotes = Utils.findRequiredViewAsType(source, R.id.tag_dermatology_notes, "field 'tagDermatologyNotes'", CustomTextView.class);
        target.tvDermatologyNotes = Utils.findRequiredViewAsType(source, R.id.tv_dermatology_notes, "field 'tvDermatologyNotes'", CustomTextView.class);
        target.tagGeneralNotes = Utils.findRequiredViewAsType(source, R.id.tag_general_notes, "field 'tagGeneralNotes'", CustomTextView.class);
        target.tvGeneralNotes = Utils.findRequiredViewAsType(source, R.id.tv_general_notes, "field 'tvGeneralNotes'", CustomTextView.class);
        // Bound only for its click: no activity field receives this view, so the private field
        // below is the only reference that unbind can use to clear its listener.
        view = Utils.findRequiredView(source, R.id.cl_likely_diagnosis, "method 'onClick'");
        view2131230835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the likely-diagnosis container above, this view exists only as a click source and
        // is reachable only through its private field.
        view = Utils.findRequiredView(source, R.id.cl_treatments, "method 'onClick'");
        view2131230841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Annotated so that an overriding unbind must call this one; otherwise the activity fields and
     * listeners would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        DermetologistEvaluationActivity target = this.target;
        // A second unbind call, or one made after a failed construction left target unset, throws
        // here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity's fields so that the guard above already rejects any later
        // call once this point is passed.
        this.target = null;

        // Nulling each field lets the views be released once the activity no longer needs its
        // layout. Code that reads these fields after unbind gets null.
        target.ivHeader = null;
        target.toolbar = null;
        target.icSearchAppbar = null;
        target.ivHome = null;
        target.ivNotification = null;
        target.ivLogOut = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.tvCaseClosedStatus = null;
        target.tagLikelyDiagnosis = null;
        target.tvLikelyDiagnosis = null;
        target.ivArrowRight = null;
        target.etDifferentialDiagnosis = null;
        target.tagOverviewDetail = null;
        target.tvSelectTreatment = null;
        target.tagTreatmentRegimen = null;
        target.tvTreatmentRegimen = null;
        target.tvRecommendedTests = null;
        target.flLikelyDiagnosys = null;
        target.flTreatmentOverview = null;
        target.flRecommentedTest = null;
        target.clOverviewDetail1 = null;
        target.etTreatmentRegimen = null;
        target.etAdditionalComments = null;
        target.tagAdditionalComments = null;
        target.tvAdditionalComment = null;
        target.tvDateOfResponse = null;
        target.progressBar = null;
        target.btnBack = null;
        target.tvPageNum = null;
        target.btnNext = null;
        target.tagDifferentailDiagnosis = null;
        target.tvDifferentailDiagnosis = null;
        target.IncludeDermetologistEvaluationPage1 = null;
        target.IncludeDermetologistEvaluationPage2 = null;
        target.IncludeDermetologistEvaluationPage3 = null;
        target.IncludeDermetologistEvaluationPage4 = null;
        target.clRecommendations = null;
        target.includeViewCaseLayout = null;
        target.clRecommentedTestNavigation = null;
        target.btnRecomentation = null;
        target.btnViewCase = null;
        target.svEvaluationPage1 = null;
        target.svEvaluationPage3 = null;
        target.rvImage = null;
        target.imgContact = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvPostDate = null;
        target.tvDocName = null;
        target.flDematrologySystoms = null;
        target.flGeneralSymtoms = null;
        target.tvTypeOfVisit = null;
        target.tvLesions = null;
        target.tvNotes = null;
        target.tagNotes = null;
        target.rlFooter = null;
        target.constraintTreatmentRegimen = null;
        target.constraintAdditionalComments = null;
        target.constraintDifferentialDiagnosis = null;
        target.tagDermatologyNotes = null;
        target.tvDermatologyNotes = null;
        target.tagGeneralNotes = null;
        target.tvGeneralNotes = null;

        // Listeners are removed from the saved views, not through the activity fields, which are
        // already null by this point. Each saved field is then cleared so that this binding object
        // holds no view either.
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
        view2131230839.setOnClickListener(null);
        view2131230839 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
        view2131230841.setOnClickListener(null);
        view2131230841 = null;
    }
}
