/*
 * Runs a four-page wizard in which a dermatologist reviews a patient case received through the
 * launching Intent and builds an evaluation. Click handlers move between pages through the view
 * model's page counter, and each move redraws the screen in setCurrentPageView. Before a move
 * forward, fieldValidation copies the typed notes into the view model's save model. Chosen
 * diagnoses, treatments and tests come back from OptionsListActivity in onActivityResult. On the
 * last page, Next sends the save model through the view model, and LiveData observers close the
 * progress dialog and show the success popup.
 */
package com.valrara.dermrelief.evaluation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.CaseListingActivity;
import com.valrara.dermrelief.caselisting.adapter.DermetologistDetailImageAdapter;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.createcase.OptionsListActivity;
import com.valrara.dermrelief.evaluation.datamodel.EvaluationSaveModel;
import com.valrara.dermrelief.evaluation.datamodel.EvaluationSaveResponse;
import com.valrara.dermrelief.evaluation.viewmodel.DermetologistEvaluationViewModel;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ItemClickListener is passed to the image adapter built in onCreate, so image taps in the
 * case gallery arrive at itemClicked.
 */
public class DermetologistEvaluationActivity extends AppCompatActivity implements DermetologistDetailImageAdapter.ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_home)
    ImageView ivHome;

    @BindView(R.id.iv_notification)
    ImageView ivNotification;

    @BindView(R.id.img_contact)
    CircleImageView imgContact;

    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;

    @BindView(R.id.tv_user_Id)
    CustomTextView tvUserId;

    @BindView(R.id.ic_search_appbar)
    ImageView icSearchAppbar;

    @BindView(R.id.iv_log_out)
    ImageView ivLogOut;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_page_num)
    CustomTextView tvPageNum;

    /**
     * Container for wizard page 1. setCurrentPageView shows this container or one of the other
     * three and hides the rest.
     */
    @BindView(R.id.include_dermetologist_evaluation_page1)
    View IncludeDermetologistEvaluationPage1;

    @BindView(R.id.sv_evaluation_page_1)
    ScrollView svEvaluationPage1;

    @BindView(R.id.iv_header)
    ImageView ivHeader;

    @BindView(R.id.tv_name)
    CustomTextView tvName;

    @BindView(R.id.tv_age)
    CustomTextView tvAge;

    @BindView(R.id.tv_post_date)
    CustomTextView tvPostDate;

    @BindView(R.id.cl_overview_detail1)
    ConstraintLayout clOverviewDetail1;

    @BindView(R.id.tag_overview_detail)
    CustomTextView tagOverviewDetail;

    @BindView(R.id.tv_doc_name)
    CustomTextView tvDocName;

    @BindView(R.id.tag_dermatology_notes)
    CustomTextView tagDermatologyNotes;

    @BindView(R.id.tv_dermatology_notes)
    CustomTextView tvDermatologyNotes;

    @BindView(R.id.fl_dematrology_systoms)
    FlowLayout flDematrologySystoms;

    @BindView(R.id.tag_general_notes)
    CustomTextView tagGeneralNotes;

    @BindView(R.id.tv_general_notes)
    CustomTextView tvGeneralNotes;

    @BindView(R.id.fl_general_symtoms)
    FlowLayout flGeneralSymtoms;

    @BindView(R.id.tv_type_of_visit)
    CustomTextView tvTypeOfVisit;

    @BindView(R.id.tv_lesions)
    CustomTextView tvLesions;

    @BindView(R.id.tag_notes)
    CustomTextView tagNotes;

    @BindView(R.id.tv_notes)
    CustomTextView tvNotes;

    @BindView(R.id.iv_arrow_right)
    AppCompatImageView ivArrowRight;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.include_dermetologist_evaluation_page2)
    View IncludeDermetologistEvaluationPage2;

    @BindView(R.id.tag_likely_diagnosis)
    CustomTextView tagLikelyDiagnosis;

    @BindView(R.id.tv_likely_diagnosis)
    CustomTextView tvLikelyDiagnosis;

    @BindView(R.id.tag_differentail_diagnosis)
    CustomTextView tagDifferentailDiagnosis;

    @BindView(R.id.et_differential_diagnosis)
    CustomEditText etDifferentialDiagnosis;

    @BindView(R.id.include_dermetologist_evaluation_page3)
    View IncludeDermetologistEvaluationPage3;

    @BindView(R.id.sv_evaluation_page_3)
    ScrollView svEvaluationPage3;

    @BindView(R.id.tv_select_treatment)
    CustomTextView tvSelectTreatment;

    @BindView(R.id.tag_treatment_regimen)
    CustomTextView tagTreatmentRegimen;

    @BindView(R.id.et_treatment_regimen)
    CustomEditText etTreatmentRegimen;

    @BindView(R.id.cl_recommented_test_navigation)
    ConstraintLayout clRecommentedTestNavigation;

    @BindView(R.id.tv_recommended_tests)
    CustomTextView tvRecommendedTests;

    @BindView(R.id.tag_additional_comments)
    CustomTextView tagAdditionalComments;

    @BindView(R.id.et_additionalComments)
    CustomEditText etAdditionalComments;

    //Footer
    @BindView(R.id.rl_footer)
    RelativeLayout rlFooter;

    @BindView(R.id.btn_back)
    CustomButton btnBack;

    @BindView(R.id.btn_next)
    CustomButton btnNext;

    /**
     * Wizard page 4 is bound to the pending-case recommendation layout, which holds the read-only
     * summary filled by setRecommendationsData.
     */
    @BindView(R.id.include_pending_case_recommentation)
    View IncludeDermetologistEvaluationPage4;

    @BindView(R.id.btn_recomentation)
    CustomButton btnRecomentation;

    @BindView(R.id.btn_view_case)
    CustomButton btnViewCase;

    @BindView(R.id.tv_date_of_response)
    CustomTextView tvDateOfResponse;

    @BindView(R.id.tv_case_closed_status)
    CustomTextView tvCaseClosedStatus;

    @BindView(R.id.cl_recommendations)
    ConstraintLayout clRecommendations;

    @BindView(R.id.fl_likely_diagnosys)
    FlowLayout flLikelyDiagnosys;

    @BindView(R.id.tv_differentail_diagnosis)
    CustomTextView tvDifferentailDiagnosis;

    @BindView(R.id.fl_treatment_overview)
    FlowLayout flTreatmentOverview;

    @BindView(R.id.fl_recommented_test)
    FlowLayout flRecommentedTest;

    @BindView(R.id.tv_treatment_regimen)
    CustomTextView tvTreatmentRegimen;

    @BindView(R.id.tv_additional_comment)
    CustomTextView tvAdditionalComment;

    @BindView(R.id.constraint_differential_diagnosis)
    ConstraintLayout constraintDifferentialDiagnosis;

    @BindView(R.id.constraint_treatment_regimen)
    ConstraintLayout constraintTreatmentRegimen;

    @BindView(R.id.constraint_additional_comments)
    ConstraintLayout constraintAdditionalComments;

    //Include View Case layout
    @BindView(R.id.include_pending_case_viewcase)
    View includeViewCaseLayout;

    /**
     * Holds the case details, the current page number, the dropdown option lists and the
     * evaluation save model. All page logic reads and writes through it rather than through
     * activity fields.
     */
    private DermetologistEvaluationViewModel dermetologistEvaluationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Binding must come after setContentView, because every @BindView field is looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Applied here and again on every focus or system UI change, so the status and navigation
        // bars stay hidden.
        Util.setImmersiveFullScreenMode(this);

        // The view model must exist before setViewCaseData and the adapter are called, since both
        // read the case details from it.
        dermetologistEvaluationViewModel = ViewModelProviders.of(this).get(DermetologistEvaluationViewModel.class);

        dermetologistEvaluationViewModel.getMessageShower().observe(this, messageShowerObserver);
        dermetologistEvaluationViewModel.getEvaluationAddedBooleanLiveData().observe(this, evaluationAddedObserver);

        if (getIntent() != null) {
            // The case travels as a Parcelable under the "view_case_detail" key and is stored in
            // the view model before any view reads it.
            dermetologistEvaluationViewModel.setCaseDetailsData((CaseFinalDetails) getIntent().getParcelableExtra("view_case_detail"));
        }
        setViewCaseData();
        // The case images scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(layoutManager);
        DermetologistDetailImageAdapter patientDetailImageAdapter = new DermetologistDetailImageAdapter(this, dermetologistEvaluationViewModel.getCaseDetailsData().getImagesList(), this);
        rvImage.setAdapter(patientDetailImageAdapter);

        progressBar.setProgress(0);
        // The page number is taken from the view model rather than fixed at 1, so a recreated
        // activity keeps its place in the wizard.
        setCurrentPageView(dermetologistEvaluationViewModel.getPageNumber());


        // The progress dialog opened here is closed in each of the three callbacks of
        // evaluationDropDownDataResponseApiObserver, so it closes on success, failure or
        // connection error.
        Util.showProgressDialog(this);
        dermetologistEvaluationViewModel.callEvaluationDropDownDataApi();
        dermetologistEvaluationViewModel.getEvaluationDropDownDataApiResponse().observe(this, evaluationDropDownDataResponseApiObserver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Fills the header and the case-detail page from the case details held in the view model.
     */
    private void setViewCaseData() {

        CaseFinalDetails caseFinalDetails = dermetologistEvaluationViewModel.getCaseDetailsData();
        tvUserId.setVisibility(View.VISIBLE);
        tvUserName.setText(caseFinalDetails.getPatientName());
        tvUserId.setText("Case ID: " + caseFinalDetails.getCaseDisplayID());

        Picasso.with(this).load(caseFinalDetails.getProfileImage()).into(imgContact);

        tvName.setText(caseFinalDetails.getPatientName());
        // The age text is built from Util.getAge on the date of birth, followed by "year-old" and
        // the gender.
        tvAge.setText(Util.getAge(caseFinalDetails.getDOB() + "") + " year-old " + caseFinalDetails.getGender());
        tvPostDate.setText(Util.formatDate(caseFinalDetails.getCreatedAt()));
        tvDocName.setText(caseFinalDetails.getFirstName() + " " + caseFinalDetails.getLastName());
        //Set Dermatology Symptoms
        FlowLayout flDermaTologSymtoms = findViewById(R.id.fl_dematrology_systoms);
        setFlowLayout(caseFinalDetails.getDermatologySymptoms(), flDermaTologSymtoms);

        // Each note row and its label stay in their layout default state unless the note text is
        // non-empty; when it is, both are shown.
        if (!(caseFinalDetails.getDermatologySymptomNote().equalsIgnoreCase(""))) {
            tvDermatologyNotes.setText(caseFinalDetails.getDermatologySymptomNote());
            tvDermatologyNotes.setVisibility(View.VISIBLE);
            tagDermatologyNotes.setVisibility(View.VISIBLE);
        }

        FlowLayout flGeneralSymtoms = findViewById(R.id.fl_general_symtoms);
        setFlowLayout(caseFinalDetails.getGeneralSymptoms(), flGeneralSymtoms);
        if (!(caseFinalDetails.getGeneralSymptomNote().equalsIgnoreCase(""))) {
            tvGeneralNotes.setText(caseFinalDetails.getGeneralSymptomNote());
            tvGeneralNotes.setVisibility(View.VISIBLE);
            tagGeneralNotes.setVisibility(View.VISIBLE);
        }
        // A "New Case" visit shows its label alone. Any other visit type gets the follow-up case's
        // display ID appended, as in "<type> (Case ID: <id>)".
        if (caseFinalDetails.getTypeOfVisit().equalsIgnoreCase("New Case")) {
            tvTypeOfVisit.setText(caseFinalDetails.getTypeOfVisit());
        } else {
            tvTypeOfVisit.setText(caseFinalDetails.getTypeOfVisit() + " (Case ID: " + caseFinalDetails.getFollowUpDisplayID() + ")");
        }
        tvLesions.setText(caseFinalDetails.getDuration());
        if (!(caseFinalDetails.getAdditionalComments().equalsIgnoreCase(""))) {
            tvNotes.setText(caseFinalDetails.getAdditionalComments());
            tvNotes.setVisibility(View.VISIBLE);
            tagNotes.setVisibility(View.VISIBLE);
        }
        View ivPatientInfo = findViewById(R.id.iv_patient_info);
        // The patient info icon is hidden on this screen.
        ivPatientInfo.setVisibility(View.GONE);
    }


    /**
     * Scrolls page 1 back to the top. The scroll is posted with a 600 ms delay, so it runs later
     * on the view's message queue and not at once.
     */
    private void scrollToTop() {

        svEvaluationPage1.postDelayed(new Runnable() {
            public void run() {
                svEvaluationPage1.fullScroll(View.FOCUS_UP);
            }
        }, 600);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Immersive mode is applied again each time the window gains or loses focus.
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(this);

        // A view holds only one such listener, so each call replaces the previous one. Its job is
        // to apply immersive mode again whenever the system bars reappear.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Util.setImmersiveFullScreenMode(DermetologistEvaluationActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_next, R.id.cl_likely_diagnosis, R.id.btn_recomentation, R.id.btn_view_case,
            R.id.cl_treatments, R.id.cl_recommented_test_navigation, R.id.iv_home, R.id.iv_notification
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back always lowers the counter held in the view model, then redraws whatever
                // page number it now reports.
                dermetologistEvaluationViewModel.setDecrementPageNumber();
                setCurrentPageView(dermetologistEvaluationViewModel.getPageNumber());
                break;

            case R.id.btn_next:
                // Moving forward needs the current page to pass validation. setIncrementPageNumber
                // returning false is treated as the end of the wizard, and the evaluation is sent
                // instead of a page change.
                if (fieldValidation()) {
                    if (!dermetologistEvaluationViewModel.setIncrementPageNumber()) {
                        // Util.isConnectedToInternet signals a connection by returning an empty
                        // string; any other value means offline.
                        if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                            Util.showProgressDialog(this);
                            dermetologistEvaluationViewModel.callSendEvaluationApi();
                            // The send observer is attached after the call is started. The
                            // progress dialog shown just before is closed by
                            // sendEvaluationApiResponseObserver.
                            dermetologistEvaluationViewModel.getSendEvaluationApiResponse().observe(this, sendEvaluationApiResponseObserver);
                        } else {
                            Util.showMessage(this, getString(R.string.no_internet_connection));
                        }
                    } else {
                        setCurrentPageView(dermetologistEvaluationViewModel.getPageNumber());
                    }
                }
                break;

            case R.id.cl_likely_diagnosis:
                // Each selection row opens OptionsListActivity with three extras: "option_type",
                // the current picks as "selected_data", and the full option list as
                // "original_data". The request code tells onActivityResult where the result goes.
                Intent optionsIntent = new Intent(this, OptionsListActivity.class);
                optionsIntent.putExtra("option_type", "likely_diagnosis");
                optionsIntent.putExtra("selected_data", dermetologistEvaluationViewModel.getEvaluationSaveModel().getDiagnosisList());
                optionsIntent.putExtra("original_data", dermetologistEvaluationViewModel.getDiagnosisList());
                startActivityForResult(optionsIntent, OptionsListActivity.REQUEST_LIKELY_DIAGNOSIS);
                break;

            case R.id.cl_treatments:
                optionsIntent = new Intent(this, OptionsListActivity.class);
                // The option type string is passed exactly as written here, and
                // OptionsListActivity receives it unchanged.
                optionsIntent.putExtra("option_type", "reatments");
                optionsIntent.putExtra("selected_data", dermetologistEvaluationViewModel.getEvaluationSaveModel().getTreatmentList());
                optionsIntent.putExtra("original_data", dermetologistEvaluationViewModel.getTreatmentsList());
                startActivityForResult(optionsIntent, OptionsListActivity.REQUEST_TREATMENTS);
                break;

            case R.id.cl_recommented_test_navigation:
                optionsIntent = new Intent(this, OptionsListActivity.class);
                optionsIntent.putExtra("option_type", "tests");
                optionsIntent.putExtra("selected_data", dermetologistEvaluationViewModel.getEvaluationSaveModel().getTestList());
                optionsIntent.putExtra("original_data", dermetologistEvaluationViewModel.getTestList());
                startActivityForResult(optionsIntent, OptionsListActivity.REQUEST_TESTS);
                break;

            case R.id.btn_recomentation:
                // Switches page 4 to the recommendation summary. The progress bar and footer come
                // back so Back and Send can be reached, and the two tab buttons swap background
                // and text colours.
                clRecommendations.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                rlFooter.setVisibility(View.VISIBLE);
                includeViewCaseLayout.setVisibility(View.GONE);
                btnRecomentation.setBackgroundResource(R.drawable.bg_pending_case_left_curved_white_filled);
                btnViewCase.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
                btnViewCase.setTextColor(getResources().getColor(R.color.white));
                btnRecomentation.setTextColor(getResources().getColor(R.color.tv_pending_case));
                break;

            case R.id.btn_view_case:
                // Switches page 4 to the case view. The footer and progress bar are hidden, so the
                // wizard cannot be moved or sent from this tab.
                clRecommendations.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                rlFooter.setVisibility(View.GONE);
                includeViewCaseLayout.setVisibility(View.VISIBLE);
                btnViewCase.setBackgroundResource(R.drawable.bg_pending_case_right_curved_white_filled);
                btnRecomentation.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
                btnRecomentation.setTextColor(getResources().getColor(R.color.white));
                btnViewCase.setTextColor(getResources().getColor(R.color.tv_pending_case));
                break;

            case R.id.iv_home:
                // Leaving for home needs confirmation. The dialog is dismissed whichever button is
                // pressed, and only the positive button navigates.
                Util.showAlert(this,
                        getString(R.string.evaluation_back_press_alert), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Util.hideKeyPad(DermetologistEvaluationActivity.this);
                                    Intent intent = new Intent(DermetologistEvaluationActivity.this, HomeActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an
                                    // existing HomeActivity in the task, including this one,
                                    // instead of stacking a new home screen on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                dialog.dismiss();
                            }
                        });
                break;

            case R.id.iv_notification:
                startActivity(new Intent(this, NotificationListActivity.class));
                break;
        }
    }

    /**
     * Checks the page shown now and saves its free-text note into the save model. It returns
     * false, after showing a message, when the page's required selection is empty. Any page number
     * other than 1 to 4 also returns false.
     */
    private boolean fieldValidation() {

        boolean isAllDataValid = false;
        switch (dermetologistEvaluationViewModel.getPageNumber()) {

            case 1:
                // Validity is judged by the joined names shown in the text view, which setSymptoms
                // writes from the chosen list. An empty selection leaves the text empty and fails
                // here.
                if (tvLikelyDiagnosis.getText().toString().trim().isEmpty()) {
                    Util.showMessage(this, "Please select likely diagnosis");
                } else {
                    // The differential diagnosis note is stored only when validation passes, so it
                    // is saved just before leaving this page.
                    dermetologistEvaluationViewModel.getEvaluationSaveModel().setDiagnosisNote(etDifferentialDiagnosis.getText().toString().trim());
                    isAllDataValid = true;
                }
                break;

            case 2:
                if (tvSelectTreatment.getText().toString().trim().isEmpty()) {
                    Util.showMessage(this, "Please select treatments");
                } else {
                    dermetologistEvaluationViewModel.getEvaluationSaveModel().setTreatmentNote(etTreatmentRegimen.getText().toString().trim());
                    isAllDataValid = true;
                }
                break;

            case 3:

                if (tvRecommendedTests.getText().toString().trim().isEmpty()) {
                    Util.showMessage(this, "Please select recommended tests");
                } else {
                    dermetologistEvaluationViewModel.getEvaluationSaveModel().setAdditionalComments(etAdditionalComments.getText().toString().trim());
                    isAllDataValid = true;

                }
                break;

            case 4:
                // Page 4 has no required fields; it only shows the summary.
                isAllDataValid = true;
                break;
        }
        return isAllDataValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the presence of result data is checked, not resultCode. Each branch replaces the
        // matching list in the save model and refreshes the text that fieldValidation later
        // checks.
        if (requestCode == OptionsListActivity.REQUEST_LIKELY_DIAGNOSIS) {
            if (data != null) {

                ArrayList<DropDownData> likelyDiagnosisList = data.getExtras().getParcelableArrayList("selected_data");

                dermetologistEvaluationViewModel.getEvaluationSaveModel().setDiagnosisList(likelyDiagnosisList);

                setSymptoms(likelyDiagnosisList, tvLikelyDiagnosis);
            }
        } else if (requestCode == OptionsListActivity.REQUEST_TREATMENTS) {
            if (data != null) {
                ArrayList<DropDownData> treatmentsList = data.getExtras().getParcelableArrayList("selected_data");
                dermetologistEvaluationViewModel.getEvaluationSaveModel().setTreatmentList(treatmentsList);
                setSymptoms(treatmentsList, tvSelectTreatment);
            }
        } else if (requestCode == OptionsListActivity.REQUEST_TESTS) {
            if (data != null) {
                ArrayList<DropDownData> testsList = data.getExtras().getParcelableArrayList("selected_data");
                dermetologistEvaluationViewModel.getEvaluationSaveModel().setTestList(testsList);
                setSymptoms(testsList, tvRecommendedTests);
            }
        }
    }

    /**
     * Joins the names of the items with ", " and shows the result. For example, items named "Acne"
     * and "Rosacea" give "Acne, Rosacea". An empty list gives empty text.
     */
    private void setSymptoms(ArrayList<DropDownData> symptomsDropDownDataList, CustomTextView textView) {

        String selectedData = "";

        for (DropDownData symptomsDropDownData : symptomsDropDownDataList) {
            // A separator is added only once the joined text is non-empty. If the first item's
            // name is empty, the next name becomes the start of the text with no leading comma.
            if (selectedData.equalsIgnoreCase("")) {
                selectedData = symptomsDropDownData.getName();
            } else {
                selectedData = selectedData + ", " + symptomsDropDownData.getName();
            }
        }
        textView.setText(selectedData);
    }

    @SuppressLint("SetTextI18n")
    private void setCurrentPageView(int currentPage) {

        tvPageNum.setText(currentPage + "/4");
        IncludeDermetologistEvaluationPage1.setVisibility(View.GONE);
        IncludeDermetologistEvaluationPage2.setVisibility(View.GONE);
        IncludeDermetologistEvaluationPage3.setVisibility(View.GONE);
        IncludeDermetologistEvaluationPage4.setVisibility(View.GONE);
        btnNext.setText(getString(R.string.next));
        btnBack.setTextColor(getResources().getColor(R.color.white));


        switch (currentPage) {
            case 1:
                // On page 1 the Back text is drawn at half opacity, while the button itself stays
                // enabled.
                btnBack.setTextColor(getResources().getColor(R.color.white_opacity_50));
                IncludeDermetologistEvaluationPage1.setVisibility(View.VISIBLE);
                break;
            case 2:
                IncludeDermetologistEvaluationPage2.setVisibility(View.VISIBLE);
                break;
            case 3:
                IncludeDermetologistEvaluationPage3.setVisibility(View.VISIBLE);
                break;
            case 4:
                IncludeDermetologistEvaluationPage4.setVisibility(View.VISIBLE);
                // Entering page 4 rebuilds the summary from the save model, so it reflects every
                // choice made on the earlier pages.
                setRecommendationsData();
                btnNext.setText(getString(R.string.send));
                tvCaseClosedStatus.setVisibility(View.GONE);
        }
        // Integer arithmetic maps pages to quarter steps. For example, page 3 gives 3 * 100 / 4 =
        // 75 and page 4 gives 100.
        progressBar.setProgress(currentPage * 100 / 4);
    }

    /**
     * Fills the page 4 summary from the save model. Chip rows are rebuilt only for lists that have
     * items. Each note is shown in its own visible block when it is non-blank, and a placeholder
     * text is used otherwise.
     */
    private void setRecommendationsData() {

        EvaluationSaveModel evaluationSaveModel = dermetologistEvaluationViewModel.getEvaluationSaveModel();
        if (evaluationSaveModel.getDiagnosisList().size() > 0) {
            setFlowLayout(evaluationSaveModel.getDiagnosisList(), flLikelyDiagnosys);
        }
        if (evaluationSaveModel.getDiagnosisNote() != null && !evaluationSaveModel.getDiagnosisNote().trim().equalsIgnoreCase("")) {
            tvDifferentailDiagnosis.setText(evaluationSaveModel.getDiagnosisNote());
            constraintDifferentialDiagnosis.setVisibility(View.VISIBLE);

        } else {
            tvDifferentailDiagnosis.setText(getString(R.string.no_notes_added));
        }
        if (evaluationSaveModel.getTreatmentList().size() > 0) {
            setFlowLayout(evaluationSaveModel.getTreatmentList(), flTreatmentOverview);
        }
        if (evaluationSaveModel.getTestList().size() > 0) {
            setFlowLayout(evaluationSaveModel.getTestList(), flRecommentedTest);
        }

        if (evaluationSaveModel.getTreatmentNote() != null && !evaluationSaveModel.getTreatmentNote().trim().equalsIgnoreCase("")) {
            tvTreatmentRegimen.setText(evaluationSaveModel.getTreatmentNote());
            constraintTreatmentRegimen.setVisibility(View.VISIBLE);
        } else {
            tvTreatmentRegimen.setText(getString(R.string.no_notes_added));
        }

        if (evaluationSaveModel.getAdditionalComments() != null && !(evaluationSaveModel.getAdditionalComments().toString().trim().equalsIgnoreCase(""))) {
            tvAdditionalComment.setText(evaluationSaveModel.getAdditionalComments());
            constraintAdditionalComments.setVisibility(View.VISIBLE);
        } else {
            tvAdditionalComment.setText("No Comments Added");
        }

        // The response date is today, formatted as a short month name, a two-digit day and a
        // four-digit year in the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
        String date = dateFormat.format(new Date());

        tvDateOfResponse.setText(date);


    }

    /**
     * Replaces the layout's children with one styled chip per item, in list order, so a second
     * call does not add duplicates.
     */
    private void setFlowLayout(List<DropDownData> arrayList, FlowLayout flowLayout) {
        flowLayout.removeAllViews();

        for (int i = 0; i < arrayList.size(); i++) {
            CustomTextView tv = new CustomTextView(getApplicationContext());
            tv.setText(arrayList.get(i).getName() + "");
            tv.setTextColor(getResources().getColor(R.color.dark_blue));
            tv.setBackground(getResources().getDrawable(R.drawable.bg_rounded_case_detail_textview));
            // The size is in scaled pixels, while the padding and margin values below are raw
            // pixels.
            tv.setTextSize(14);
            // The font is loaded from the app assets each time a chip is created.
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Semibold.otf"));
            tv.setPadding(15, 15, 15, 15);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            params.setMargins(15, 0, 0, 0);
            tv.setLayoutParams(params);
            flowLayout.addView(tv);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        Util.showAlert(DermetologistEvaluationActivity.this,
                getString(R.string.evaluation_back_press_alert), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });

        return true;
    }

    @Override
    public void onBackPressed() {
        Util.showAlert(DermetologistEvaluationActivity.this,
                getString(R.string.evaluation_back_press_alert), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows a full-width dialog with a transparent window background that cannot be dismissed by
     * Back or outside taps. Its exit button is the only way out.
     */
    private void evaluationSubmittedPopUp() {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialoge_evaluation_send_success);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        mDialog.show();
        // The button is looked up in the dialog's own content view, which setContentView has
        // already inflated.
        Button btnExit = mDialog.findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
                Intent caseListingIntent = new Intent(DermetologistEvaluationActivity.this, CaseListingActivity.class);
                // Returns to the case list, clearing the activities above it. The
                // "previousActivity" extra tells CaseListingActivity which screen the user came
                // from.
                caseListingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                caseListingIntent.putExtra("previousActivity", "DermetologistEvaluationActivity");
                DermetologistEvaluationActivity.this.startActivity(caseListingIntent);

            }
        });

    }


    /**
     * Passes every message the view model publishes to Util.showMessage.
     */
    private MessageShowerLiveData.MessageObserver messageShowerObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(DermetologistEvaluationActivity.this, message);
        }
    };
    //getEvaluationDropDownDataApiResponse() API Call Back Method
    private ApiResponseLiveData.ApiObserver<DropDownDataResponse> evaluationDropDownDataResponseApiObserver = new ApiResponseLiveData.ApiObserver<DropDownDataResponse>() {
        @Override
        public void showSuccessResponse(DropDownDataResponse response) {
            // The progress dialog is closed first in all three callbacks, so it never stays up,
            // whatever the outcome.
            Util.dismissProgressDialog();
            if (response == null) {
                return;
            }
            // A non-null response is handed to the view model, which keeps the parsed option lists
            // that the selection rows later pass as "original_data".
            dermetologistEvaluationViewModel.exploreResponse(response);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String msgError) {
            Util.dismissProgressDialog();
        }
    };


    private ApiResponseLiveData.ApiObserver<EvaluationSaveResponse> sendEvaluationApiResponseObserver = new ApiResponseLiveData.ApiObserver<EvaluationSaveResponse>() {
        @Override
        public void showSuccessResponse(EvaluationSaveResponse response) {
            Util.dismissProgressDialog();
            if (response == null) {
                return;
            }
            // The save response goes to the same exploreResponse name as the dropdown response,
            // with a different argument type.
            dermetologistEvaluationViewModel.exploreResponse(response);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String msgError) {
            Util.dismissProgressDialog();
        }
    };

    /**
     * Reacts to the view model's evaluation-added flag. Only a true value opens the success popup.
     */
    private BooleanLiveData.BooleanObserver evaluationAddedObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean isAdded) {
            if (isAdded) {
                evaluationSubmittedPopUp();
            }
        }
    };


    @Override
    public void itemClicked(String type, int postion, View view, ImageView iv_zoom) {

    }


}
