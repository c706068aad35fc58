/*
 * Shows the details of a single case and lets the user add photos to it. The ViewModel loads the
 * case from the network when the screen is opened from a notification, and from the local store
 * otherwise. LiveData observers carry its results back: a fetched-details signal calls setData, an
 * image-list change refreshes the adapter, and a case-closed signal returns to the case list.
 * setData chooses between the view-case panel and the recommendations panel from the "userType"
 * stored in preferences and from whether the evaluation has any entries. Photos come from the
 * camera or the gallery after permission checks, and the resolved file path is handed to the
 * ViewModel for upload.
 */
package com.valrara.dermrelief.caselisting;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.adapter.PendingCaseDetailImageAdapter;
import com.valrara.dermrelief.caselisting.datamodel.CloseCaseResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseDetailResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.EvaluationDetails;
import com.valrara.dermrelief.caselisting.datamodel.imageUpload.ImageUploadResonse;
import com.valrara.dermrelief.caselisting.viewmodel.ProviderDetailsViewModel;
import com.valrara.dermrelief.chat.DermChatActivity;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.evaluation.DermetologistEvaluationActivity;
import com.valrara.dermrelief.evaluation.ReportIssueActivity;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.ImagePreviewer;
import com.valrara.dermrelief.utiles.PermissionManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements the image adapter's ItemClickListener, so taps on a case image reach itemClicked and
 * taps on the add tile reach addImageClicked.
 */
public class ProviderDetailsActivity extends AppCompatActivity implements PendingCaseDetailImageAdapter.ItemClickListener {

    //permission code for image upload
    private int MY_CAMERA_PERMISSION_CODE = PermissionManager.ATTACHMENT_REQUEST_CODE;
    /**
     * Request code for the camera capture. onActivityResult acts on it only together with
     * RESULT_OK.
     */
    private static final int PICTURE_RESULT = 1010;
    /**
     * Request code for the gallery pick. onActivityResult does not check the result code for it;
     * it checks only for a non-null result intent.
     */
    private static final int GALLERY = 1011;

    /**
     * Content URI that the camera app writes into. It is created in takePhotoFromCamera, kept
     * across recreation by onSaveInstanceState and onCreate, and read back when the camera result
     * arrives.
     */
    private Uri imageUri;
    /**
     * Filled by setViewCaseData. imageAndReportView reads its closed status, so the image popup
     * relies on setViewCaseData having run first.
     */
    private CaseFinalDetails data;
    /**
     * Assigned only in setData. setRecomentationsUiVisible and imageAndReportView read it again
     * later.
     */
    private PreferenceController perfsInstance;
    public PendingCaseDetailImageAdapter pendingCaseAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Taken from the "case_uid" intent extra. It keys the detail API call, the local lookup and
     * every image upload.
     */
    private String caseUid;
    /**
     * Read from the "intent_from_view_history" extra, defaulting to -1. Only the value 1 is acted
     * on: it hides the chat, dropdown and start-review controls throughout the screen.
     */
    private int viewHistory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.ic_drop_arrow)
    AppCompatImageView icDropArrow;
    @BindView(R.id.ic_chat)
    AppCompatImageView icChat;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.view_chat)
    View viewChat;
    @BindView(R.id.img_contact)
    CircleImageView imgContact;
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    @BindView(R.id.tv_case_id)
    CustomTextView tvCaseId;
    @BindView(R.id.tv_case_closed_status)
    CustomTextView tvCaseClosedStatus;
    @BindView(R.id.btn_view_case)
    CustomButton btnViewCase;
    @BindView(R.id.btn_recomentation)
    CustomButton btnRecomentation;
    @BindView(R.id.btn_close_case)
    CustomButton btnClosecase;
    @BindView(R.id.btn_start_review)
    CustomButton btnStartreview;

    //for viewcase
    @BindView(R.id.include_pending_case_viewcase)
    View includePendingCaseViewcase;
    @BindView(R.id.iv_patient_info)
    ImageView ivPatientInfo;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_age)
    CustomTextView tvAge;
    @BindView(R.id.tv_post_date)
    CustomTextView tvPostDate;
    @BindView(R.id.tv_doc_name)
    CustomTextView tvDocName;
    @BindView(R.id.tv_care_site)
    CustomTextView tvCareSite;

    @BindView(R.id.tv_dermatology_notes)
    CustomTextView tvDermatologyNotes;
    @BindView(R.id.constraint_recommended_tests)
    ConstraintLayout constraintRecommendedTests;
    @BindView(R.id.tv_general_notes)
    CustomTextView tvGeneralNotes;
    @BindView(R.id.tv_type_of_visit)
    CustomTextView tvTypeOfVisit;
    @BindView(R.id.tv_lesions)
    CustomTextView tvLesions;
    @BindView(R.id.tv_notes)
    CustomTextView tvNotes;
    @BindView(R.id.tv_date_of_response)
    CustomTextView tvDateOfResponse;
    @BindView(R.id.tag_dermatology_notes)
    CustomTextView tagDermatologyNotes;
    @BindView(R.id.tag_general_notes)
    CustomTextView tagGeneralNotes;
    @BindView(R.id.tag_symtoms_note)
    CustomTextView tagSymtomsNote;
    @BindView(R.id.tag_type_of_visit)
    CustomTextView tagTypeOfVisit;
    @BindView(R.id.tag_notes)
    CustomTextView tagNotes;
    @BindView(R.id.tag_date_of_response)
    CustomTextView tagDateOfResponse;
    @BindView(R.id.constraint_dermatology_symptoms)
    ConstraintLayout constraintDermatologySymptoms;
    @BindView(R.id.constraint_general_symptoms)
    ConstraintLayout constraintGeneralSymptoms;
    @BindView(R.id.constraint_lesions)
    ConstraintLayout constraintLesions;
    @BindView(R.id.constraint_type_of_visit)
    ConstraintLayout constraintTypeOfVisit;
    @BindView(R.id.constraint_date_of_response)
    ConstraintLayout constraintDateOfResponse;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.constraint_notes)
    ConstraintLayout constraintNotes;


    //for recomentation
    @BindView(R.id.tv_no_recommendations)
    CustomTextView tvNoRecommendations;
    @BindView(R.id.include_pending_case_recommentation)
    View includePendingCaseRecommentation;
    @BindView(R.id.constraint_likely_diagnosis)
    ConstraintLayout constraintLikelyDiagnosis;
    @BindView(R.id.constraint_differential_diagnosis)
    ConstraintLayout constraintDifferentialDiagnosis;
    @BindView(R.id.constraint_treatment)
    ConstraintLayout constraintTreatment;
    @BindView(R.id.constraint_treatment_regimen)
    ConstraintLayout constraintTreatmentRegimen;
    @BindView(R.id.constraint_additional_comments)
    ConstraintLayout constraintAdditionalComments;

    @BindView(R.id.fl_treatment_overview)
    FlowLayout flTreatmentOverview;
    @BindView(R.id.fl_recommented_test)
    FlowLayout flRecommentedTest;
    @BindView(R.id.tag_doc_name)
    CustomTextView tagDocName;
    @BindView(R.id.tag_dematrology_name)
    CustomTextView tagDematrologyName;
    @BindView(R.id.tag_post_date)
    CustomTextView tagPostDate;
    @BindView(R.id.tag_patient_detail)
    CustomTextView tagPatientDetail;
    @BindView(R.id.tv_differentail_diagnosis)
    CustomTextView tvDifferentailDiagnosis;
    @BindView(R.id.tv_treatment_regimen)
    CustomTextView tvTreatmentRegimen;
    @BindView(R.id.tag_likely_comment)
    CustomTextView tvLikelyComment;
    @BindView(R.id.fl_likely_diagnosys)
    FlowLayout flLikelyDiagnosys;
    @BindView(R.id.tag_general_symptoms)
    CustomTextView tagGeneralSymptoms;
    @BindView(R.id.tag_differentail_diagnosis)
    CustomTextView tagDifferentailDiagnosis;
    @BindView(R.id.tag_overview_detail)
    CustomTextView tagOverviewDetail;
    @BindView(R.id.tag_treatment_regimen)
    CustomTextView tagTreatmentRegimen;
    @BindView(R.id.tv_additional_comment)
    CustomTextView tvAdditionalComment;
    @BindView(R.id.tag_additional_comments)
    CustomTextView tagAdditionalComments;

    /**
     * Shows upload success messages from the ViewModel as short toasts.
     */
    private MessageShowerLiveData.MessageObserver ImageUploadObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Only allItemChanged does any work. The insert, change, remove and bulk-update callbacks are
     * left empty, so the image list is refreshed only through a full change signal.
     */
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver<DropDownData> dropDownDataRecyclerViewItemObserver = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver<DropDownData>() {
        @Override
        public void itemInserted(int position, DropDownData dropDownData) {

        }

        @Override
        public void singleItemChanged(int position, DropDownData dropDownData) {

        }

        @Override
        public void itemRemoved(int position) {

        }

        @Override
        public void allItemUpdate(List<DropDownData> list) {

        }

        // Re-reads the whole image list from the ViewModel, because the adapter keeps its own
        // reference to the list, and then redraws every row.
        @Override
        public void allItemChanged() {
            //to update list
            pendingCaseAdapter.setDataList(providerDetailsViewModel.getImageArrayList());
            pendingCaseAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Obtained in onCreate. Every observer in this class calls into it, which is safe because they
     * are all attached after it is assigned.
     */
    private ProviderDetailsViewModel providerDetailsViewModel;

    //response for case detail
    private ApiResponseLiveData.ApiObserver<CaseDetailResponse> caseDetailResponseApiObserver = new ApiResponseLiveData.ApiObserver<CaseDetailResponse>() {
        @Override
        public void showSuccessResponse(CaseDetailResponse object) {
            Util.dismissProgressDialog();
            // A null success body only closes the progress dialog; nothing on screen changes.
            if (object == null) {

            } else {
                // UserType is passed along so the ViewModel can shape the parsed case for the
                // current role. It is set in onCreate before any detail call is made.
                providerDetailsViewModel.exploreResponse(object, UserType);
            }

        }

        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * The raw "userType" string from preferences. It is passed to the ViewModel and the adapter as
     * is, while setData and the other branches parse the same key to an int.
     */
    private String UserType;
    /**
     * The only path into setData: when the ViewModel signals that case details are ready, the
     * whole screen is populated. A false value is ignored.
     */
    private BooleanLiveData.BooleanObserver caseDetailsFetchedObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean isLoaded) {
            if (isLoaded) setData();
        }
    };

    /**
     * Receives the result of an image upload. In every outcome it first closes the progress dialog
     * that onActivityResult opened before starting the upload.
     */
    private ApiResponseLiveData.ApiObserver<ImageUploadResonse> imageSaveResponseApiObserver = new ApiResponseLiveData.ApiObserver<ImageUploadResonse>() {
        @Override
        public void showSuccessResponse(ImageUploadResonse object) {
            Util.dismissProgressDialog();
            if (object == null) {

            } else {
                providerDetailsViewModel.exploreFileUploadResponse(object);
            }

        }

        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Opens the patient-history screen with whatever bundle the ViewModel posts. Here that happens
     * after setBundle is called from the card, the patient-info icon or the history popup.
     */
    private IntentCallerLiveData.BundlePassObserver intentObsrever = new IntentCallerLiveData.BundlePassObserver() {
        @Override
        public void passedDetails(Bundle bundle) {
            Intent transitionIntent = new Intent(ProviderDetailsActivity.this, ViewPatientHistoryActivity.class);
            transitionIntent.putExtras(bundle);
            startActivity(transitionIntent);
        }
    };
    /**
     * Reacts to the close-case request. A non-null success is passed to the ViewModel; failures
     * and connection errors only close the progress dialog and show no message.
     */
    private ApiResponseLiveData.ApiObserver<CloseCaseResponse> closeCaseApiResponseObserver = new ApiResponseLiveData.ApiObserver<CloseCaseResponse>() {
        @Override
        public void showSuccessResponse(CloseCaseResponse object) {
            Util.dismissProgressDialog();
            if (object == null) {

            } else {
                providerDetailsViewModel.exploreResponse(object);
            }
        }

        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
        }
    };
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(ProviderDetailsActivity.this, message);
        }
    };
    /**
     * Called when the ViewModel reports the case as closed. It returns to CaseListingActivity;
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing instance of that
     * list, this screen included.
     */
    private BooleanLiveData.BooleanObserver caseClosedObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean isClosed) {
            if (isClosed) {
                Intent i2 = new Intent(ProviderDetailsActivity.this, CaseListingActivity.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i2);
            }
        }
    };

    /**
     * Binds views, wires every ViewModel observer, reads the intent and starts loading the case.
     * The image list is set up last, with the ViewModel's current list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera URI, so a photo taken while this activity was destroyed can
        // still be resolved in onActivityResult.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_provider_details);
        // Must run before any bound view is touched, such as the view-history hiding just below.
        ButterKnife.bind(this);
        Util.setFullScreenMode(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Scoped to this activity, so the ViewModel and its loaded case outlive configuration
        // changes.
        providerDetailsViewModel = ViewModelProviders.of(this).get(ProviderDetailsViewModel.class);
        // The navigation, message, closed and fetched observers are attached before any load
        // starts, so the first results already have a receiver.
        providerDetailsViewModel.getIntentCallerLiveData().observe(ProviderDetailsActivity.this, intentObsrever);

        providerDetailsViewModel.getMessageShowerLiveData().observe(ProviderDetailsActivity.this, messageObserver);

        providerDetailsViewModel.getCaseClosedBooleanLiveData().observe(ProviderDetailsActivity.this, caseClosedObserver);
        providerDetailsViewModel.getCaseDetailsFetchedLiveData().observe(ProviderDetailsActivity.this, caseDetailsFetchedObserver);

        if (getIntent() != null) {
            caseUid = getIntent().getStringExtra("case_uid");
            // The default of -1 means that any launch without this extra behaves as a normal view.
            viewHistory = getIntent().getIntExtra("intent_from_view_history", -1);
        }
        /*to disable view through chat screen in view case history*/
        if (viewHistory == 1) {
            // Opened from the case history, so chat, the history dropdown and start-review are
            // hidden as soon as the screen appears.
            icChat.setVisibility(View.GONE);
            icDropArrow.setVisibility(View.GONE);
            btnStartreview.setVisibility(View.GONE);
            viewChat.setVisibility(View.GONE);

        }
        //Getting role base information
        PreferenceController instance = PreferenceController.getInstance();
        // Reads the role string that UserType, setData and the popups all depend on.
        UserType = PreferenceController.getInstance().getKeyString(instance.get(this), "userType");


        // The "fromNotification" extra selects the source. When it is true the case is fetched
        // from the API behind a progress dialog; otherwise it is read locally with no dialog.
        if (getIntent().getExtras().getBoolean("fromNotification")) {
            Util.showProgressDialog(this);
            providerDetailsViewModel.callCaseDetailApi(caseUid);
            // The detail observer is attached only on this branch, because the local path reports
            // through the fetched-details observer instead.
            providerDetailsViewModel.getCaseDetailResponseApiResponseLiveData().observe(ProviderDetailsActivity.this, caseDetailResponseApiObserver);
        } else {
            providerDetailsViewModel.getCaseDetailsDataFromDB(caseUid, UserType);
        }

        providerDetailsViewModel.getImageListRecyclerViewUpdateLiveData().observe(ProviderDetailsActivity.this, dropDownDataRecyclerViewItemObserver);
        providerDetailsViewModel.getImageUploadSucessMessageShowerliveData().observe(ProviderDetailsActivity.this, ImageUploadObserver);
        // Horizontal list so the case images scroll side by side.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(linearLayoutManager);
        // Passes this activity as the click listener, which routes image taps and add taps back to
        // the methods below.
        pendingCaseAdapter = new PendingCaseDetailImageAdapter(ProviderDetailsActivity.this, providerDetailsViewModel.getImageArrayList(), UserType, this);
        rvImage.setAdapter(pendingCaseAdapter);


    }

    /**
     * Reapplies immersive full screen whenever focus changes. It also installs a listener that
     * reapplies it each time the system bars change visibility, replacing the listener set on the
     * previous call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                Util.setImmersiveFullScreenMode(ProviderDetailsActivity.this);

            }
        });
    }

    /**
     * Chooses which panel and buttons appear, then always fills the case fields. For userType 2
     * with no treatments, diagnoses or tests, it opens the view-case panel; with any of them, it
     * shows the recommendations panel and the close button. Both toggle buttons are shown for
     * userType 2 in either case. For other roles with none of them, start-review is shown unless
     * the screen came from history. setViewCaseData runs last, so its closed-status check can
     * still hide the close button shown here.
     */
    public void setData() {

        perfsInstance = PreferenceController.getInstance();

        // The stored role string is parsed to an int on every check, so the comparisons here and
        // later depend on it holding a number.
        if (Integer.parseInt(perfsInstance.get(this).getString("userType", "")) == 2) {

            // Counts as "no recommendations" only when all three evaluation lists are empty; a
            // single entry in any of them is enough to show the recommendations panel.
            if (providerDetailsViewModel.getEvaluationDetails().getTreatmentDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getDiagnosisDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getRecommendedTests().size() == 0) {

                tvNoRecommendations.setVisibility(View.VISIBLE);
                setViewCaseUiVisible();


            } else {
                setRecommendationsData();
                includePendingCaseRecommentation.setVisibility(View.VISIBLE);
                btnClosecase.setVisibility(View.VISIBLE);

            }
            btnRecomentation.setVisibility(View.VISIBLE);
            btnViewCase.setVisibility(View.VISIBLE);
        }
        else {
            // Same emptiness test as above, but for roles other than 2, where an empty evaluation
            // offers start-review instead of a message.
            if (providerDetailsViewModel.getEvaluationDetails().getTreatmentDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getDiagnosisDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getRecommendedTests().size() == 0) {
                if (viewHistory == 1) {
                    btnStartreview.setVisibility(View.GONE);
                } else {
                    btnStartreview.setVisibility(View.VISIBLE);
                }
                setViewCaseUiVisible();
            } else {
                includePendingCaseRecommentation.setVisibility(View.VISIBLE);
                btnRecomentation.setVisibility(View.VISIBLE);
                btnViewCase.setVisibility(View.VISIBLE);
                setRecommendationsData();
            }
        }
        // Runs after the panel choice so that its closed-status logic has the final say on the
        // close button.
        setViewCaseData();


    }


    /**
     * Copies the case fields into the header and the view-case panel. Each optional section is
     * hidden when its data is empty, and the drop arrow and closed status are set according to
     * role and state.
     */
    private void setViewCaseData() {

        // Cached in the field as well, because imageAndReportView later reads the closed status
        // from it.
        data = providerDetailsViewModel.getCaseDetailsData();
        tvUserName.setText(data.getPatientName());
        tvCaseId.setText("Case ID: " + data.getCaseDisplayID());
        Picasso.with(this)
                .load(data.getProfileImage())
                .into(imgContact);
        tvName.setText(data.getPatientName());
        // Combines the computed age with the gender, giving for example "34 year-old Female" when
        // Util.getAge yields 34. The DOB is turned into a string first with + "".
        tvAge.setText(Util.getAge(data.getDOB() + "") + " year-old " + data.getGender());
        tvPostDate.setText(Util.formatDate(data.getCreatedAt()));
        tvDocName.setText(data.getFirstName() + " " + data.getLastName());
        tvCareSite.setText("(" + data.getCareSite() + ")");


        // Symptom chips are built only when there are entries; an empty list hides the whole
        // dermatology block.
        if (data.getDermatologySymptoms().size() > 0) {
            // This FlowLayout is looked up directly rather than bound, and it is only needed on
            // this branch.
            FlowLayout flowLayout = findViewById(R.id.fl_dematrology_systoms);
            setSymptoms(data.getDermatologySymptoms(), flowLayout);
        } else
            constraintDermatologySymptoms.setVisibility(View.GONE);

        // The note and its tag label are made visible only for a non-empty note; otherwise they
        // keep the visibility set in the layout.
        if (!data.getDermatologySymptomNote().equalsIgnoreCase("")) {
            tvDermatologyNotes.setText(data.getDermatologySymptomNote());
            tvDermatologyNotes.setVisibility(View.VISIBLE);
            tagDermatologyNotes.setVisibility(View.VISIBLE);
        }

        if (data.getGeneralSymptoms().size() > 0) {
            FlowLayout flowLayout = findViewById(R.id.fl_general_symtoms);
            setSymptoms(data.getGeneralSymptoms(), flowLayout);
        } else
            constraintGeneralSymptoms.setVisibility(View.GONE);

        if (!data.getGeneralSymptomNote().equalsIgnoreCase("")) {
            tvGeneralNotes.setText(data.getGeneralSymptomNote());
            tvGeneralNotes.setVisibility(View.VISIBLE);
            tagGeneralNotes.setVisibility(View.VISIBLE);
        }

        // "New Case" is shown as is. Any other visit type V appears as "V (Case ID: <follow-up
        // display id>)", linking to the case it follows up.
        if (data.getTypeOfVisit().equalsIgnoreCase("New Case")) {
            tvTypeOfVisit.setText(data.getTypeOfVisit());
        } else
            tvTypeOfVisit.setText(data.getTypeOfVisit() + " (Case ID: " + data.getFollowUpDisplayID() + ")");

        // An empty duration hides the lesions block instead of showing a blank value.
        if (!data.getDuration().equalsIgnoreCase("")) {
            tvLesions.setText(data.getDuration());
        } else
            constraintLesions.setVisibility(View.GONE);

        // The comment block appears only when the value is non-null, not blank after trimming, and
        // not the literal text "null" in any letter case.
        if(data.getAdditionalComments()!=null)
            {
                if(!data.getAdditionalComments().trim().equalsIgnoreCase("")&&
                    !data.getAdditionalComments().trim().equalsIgnoreCase("null") )
                    {
                        tvNotes.setText(data.getAdditionalComments());
                        constraintNotes.setVisibility(View.VISIBLE);
                    }
            }



        // For userType 3, the history dropdown is offered only on follow-up cases whose closed
        // status is not "1". A view opened from history always hides it again.
        if (Integer.parseInt(perfsInstance.get(this).getString("userType", "")) == 3) {
            //Show dropdown icon for follow-up cases that are not closed
            if (!data.getTypeOfVisit().equalsIgnoreCase("New Case")) {
                if (!providerDetailsViewModel.getCaseDetailsData().getCaseClosedStatus().equalsIgnoreCase("1")) {
                    icDropArrow.setVisibility(View.VISIBLE);
                }
            }
            //dropdown hide for view case history
            if (viewHistory == 1) {
                icDropArrow.setVisibility(View.GONE);
            }
        }
        // The trailing Z marks a UTC timestamp, so it is parsed as UTC and shown on the device's
        // own date. On a parse failure date stays null and the text view is left empty.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formats the date with the device's default locale and time zone, so the parsed UTC
        // instant shows as the local calendar day.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String date = null;
        try {

            date = formatter.format(parser.parse(data.getUpdatedAt()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDateOfResponse.setText(date);
        // Status "1" shows the closed label and hides the close button, even if setData had just
        // shown it.
        if (data.getCaseClosedStatus().equalsIgnoreCase("1")) {
            tvCaseClosedStatus.setText(R.string.case_closed);


            btnClosecase.setVisibility(View.GONE);
        } else {
            tvCaseClosedStatus.setText(R.string.case_not_closed);
        }


    }

    /**
     * Clears the layout and adds one styled chip per symptom name, so calling it again does not
     * duplicate chips. Padding and margins are raw pixels (15), while setTextSize(14) is in scaled
     * pixels. The font is loaded from assets once per chip.
     */
    private void setSymptoms(List<DropDownData> symtomsList, FlowLayout flSystoms) {
        flSystoms.removeAllViews();
        for (int i = 0; i < symtomsList.size(); i++) {
            CustomTextView customTextView = new CustomTextView(getApplicationContext());
            customTextView.setText(symtomsList.get(i).getName() + "");
            customTextView.setTextColor(getResources().getColor(R.color.dark_blue));
            customTextView.setBackground(getResources().getDrawable(R.drawable.bg_rounded_case_detail_textview));
            customTextView.setTextSize(14);
            customTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Semibold.otf"));
            customTextView.setPadding(15, 15, 15, 15);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15, 0, 0, 0);
            customTextView.setLayoutParams(lp);
            flSystoms.addView(customTextView);
        }
    }


    /**
     * Fills the recommendations panel. Each list section is hidden when its list is empty. Each
     * note is written only when non-null and non-blank; otherwise the view keeps the text it
     * already had.
     */
    private void setRecommendationsData() {

        EvaluationDetails evaluationDetails = providerDetailsViewModel.getEvaluationDetails();
        if (evaluationDetails.getDiagnosisDetails().size() > 0) {
            // Builds the likely-diagnosis chips with the same styling that setSymptoms uses.
            setFlowLayout(evaluationDetails.getDiagnosisDetails(), flLikelyDiagnosys);
        } else
            constraintLikelyDiagnosis.setVisibility(View.GONE);

        if(evaluationDetails.getDiagnosisNote()!=null)
            {
                if(!evaluationDetails.getDiagnosisNote().trim().equalsIgnoreCase(""))
                    {
                        tvDifferentailDiagnosis.setText(evaluationDetails.getDiagnosisNote());
                    }
            }


        if (evaluationDetails.getTreatmentDetails().size() > 0) {
            setFlowLayout(evaluationDetails.getTreatmentDetails(), flTreatmentOverview);
        } else
            constraintTreatment.setVisibility(View.GONE);


        if (evaluationDetails.getRecommendedTests().size() > 0) {
            setFlowLayout(evaluationDetails.getRecommendedTests(), flRecommentedTest);
        } else
            constraintRecommendedTests.setVisibility(View.GONE);


        if(evaluationDetails.getTreatmentNote()!=null)
            {
                if(!evaluationDetails.getTreatmentNote().trim().equalsIgnoreCase(""))
                    {
                        tvTreatmentRegimen.setText(evaluationDetails.getTreatmentNote());
                    }
            }


        if(evaluationDetails.getAdditionalComments()!=null)
            {
                if(!evaluationDetails.getAdditionalComments().trim().equalsIgnoreCase(""))
                    {
                        tvAdditionalComment.setText(evaluationDetails.getAdditionalComments());
                    }
            }


    }

    /**
     * Identical chip building to setSymptoms, used here for diagnoses, treatments and tests. A
     * styling change has to be made in both methods.
     */
    private void setFlowLayout(List<DropDownData> likelyDiagnosisList, FlowLayout flDiagnosis) {
        flDiagnosis.removeAllViews();
        for (int i = 0; i < likelyDiagnosisList.size(); i++) {
            CustomTextView customTextView = new CustomTextView(getApplicationContext());
            customTextView.setText(likelyDiagnosisList.get(i).getName() + "");
            customTextView.setTextColor(getResources().getColor(R.color.dark_blue));
            customTextView.setBackground(getResources().getDrawable(R.drawable.bg_rounded_case_detail_textview));
            customTextView.setTextSize(14);
            customTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Semibold.otf"));
            customTextView.setPadding(15, 15, 15, 15);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15, 0, 0, 0);
            customTextView.setLayoutParams(lp);
            flDiagnosis.addView(customTextView);
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button, returning to the previous
     * screen instead of a fixed parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * One ButterKnife handler for ten views, dispatched by view id.
     */
    @OnClick({R.id.btn_view_case, R.id.btn_recomentation, R.id.btn_close_case, R.id.cardview, R.id.iv_home, R.id.iv_patient_info, R.id.ic_drop_arrow, R.id.view_chat, R.id.iv_notification, R.id.btn_start_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                Intent i2 = new Intent(this, HomeActivity.class);
                // CLEAR_TOP returns to an existing HomeActivity in the task, dropping this screen
                // and any others above it.
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i2);
                break;
            case R.id.iv_notification:
                Intent transitionIntent = new Intent(ProviderDetailsActivity.this, NotificationListActivity.class);
                startActivity(transitionIntent);
                break;
            case R.id.btn_start_review:
                Bundle mBundle = new Bundle();
                // The review screen receives the whole parcelable case under "view_case_detail".
                mBundle.putParcelable("view_case_detail", providerDetailsViewModel.getCaseDetailsData());
                Intent transitionIntent2 = new Intent(this, DermetologistEvaluationActivity.class);
                transitionIntent2.putExtras(mBundle);
                startActivity(transitionIntent2);
                break;
            case R.id.btn_close_case:
                // An empty result from isConnectedToInternet opens the confirmation dialog; any
                // other result shows the no-internet message and does not call the API.
                if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                    showCloseCasePopUp();
                } else {
                    Util.showMessage(this, getString(R.string.no_internet_connection));
                }

                break;
            case R.id.btn_recomentation:
                // Switches to the recommendations panel. It is re-evaluated on each tap, so the
                // close button follows the current data.
                setRecomentationsUiVisible();
                break;
            case R.id.btn_view_case:
                setViewCaseUiVisible();
                break;
            case R.id.cardview:
                // Posting the case through setBundle makes intentObsrever open the patient-history
                // screen; the patient-info icon and the history popup take the same route.
                providerDetailsViewModel.setBundle(providerDetailsViewModel.getCaseDetailsData());

                break;
            case R.id.iv_patient_info:
                providerDetailsViewModel.setBundle(providerDetailsViewModel.getCaseDetailsData());
                break;
            case R.id.ic_drop_arrow:
                // Anchors the history popup just below the case ID label.
                PopupViewPatientHistory(ProviderDetailsActivity.this, tvCaseId);
                break;
            case R.id.view_chat:
                Intent dermChatActivity = new Intent(ProviderDetailsActivity.this, DermChatActivity.class);
                // The chat screen is keyed by the case UID and shows the display ID.
                dermChatActivity.putExtra("case_uid", providerDetailsViewModel.getCaseDetailsData().getCaseUID());
                dermChatActivity.putExtra("case_display_id", providerDetailsViewModel.getCaseDetailsData().getCaseDisplayID());
                startActivity(dermChatActivity);
                break;

        }
    }

    /**
     * Shows the view-case panel and hides both the recommendations panel and the empty message. It
     * swaps the two toggle buttons' backgrounds and text colours so that "view case" reads as
     * selected. The close button is hidden in this panel.
     */
    private void setViewCaseUiVisible() {
        includePendingCaseViewcase.setVisibility(View.VISIBLE);
        includePendingCaseRecommentation.setVisibility(View.GONE);
        tvNoRecommendations.setVisibility(View.GONE);
        btnClosecase.setVisibility(View.GONE);
        btnViewCase.setBackgroundResource(R.drawable.bg_pending_case_right_curved_white_filled);
        btnRecomentation.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
        btnRecomentation.setTextColor(getResources().getColor(R.color.white));
        btnViewCase.setTextColor(getResources().getColor(R.color.tv_pending_case));
        btnClosecase.setVisibility(View.GONE);


    }

    /**
     * Shows the recommendations panel, or only the empty message when all three evaluation lists
     * are empty. The close button appears only for userType 2 on a case whose status is not "1".
     * The toggle styling mirrors setViewCaseUiVisible.
     */
    private void setRecomentationsUiVisible() {
        includePendingCaseViewcase.setVisibility(View.GONE);
        if (providerDetailsViewModel.getEvaluationDetails().getTreatmentDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getDiagnosisDetails().size() == 0 && providerDetailsViewModel.getEvaluationDetails().getRecommendedTests().size() == 0) {
            includePendingCaseRecommentation.setVisibility(View.GONE);
            btnClosecase.setVisibility(View.GONE);
            tvNoRecommendations.setVisibility(View.VISIBLE);
        } else {
            includePendingCaseRecommentation.setVisibility(View.VISIBLE);
            tvNoRecommendations.setVisibility(View.GONE);
            if (Integer.parseInt(perfsInstance.get(this).getString("userType", "")) == 2) {
                //Show close button if case is not closed
                if (!providerDetailsViewModel.getCaseDetailsData().getCaseClosedStatus().equalsIgnoreCase("1"))
                    btnClosecase.setVisibility(View.VISIBLE);
            }
        }


        btnRecomentation.setBackgroundResource(R.drawable.bg_pending_case_left_curved_white_filled);
        btnViewCase.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
        btnViewCase.setTextColor(getResources().getColor(R.color.white));
        btnRecomentation.setTextColor(getResources().getColor(R.color.tv_pending_case));
    }


    //For image click
    @Override
    public void itemClicked(DropDownData imageList, int position, View view, ImageView imageView) {


        // A null item is ignored; otherwise the view/report popup opens below the case ID.
        if (imageList != null) {
            imageAndReportView(ProviderDetailsActivity.this, tvCaseId, imageList, view, imageView);
        }
    }

    @Override
    public void addImageClicked(DropDownData imageList) {

        // Adding an image always goes through the permission check before the source picker
        // appears.
        checkPermission();
    }

    /**
     * Runtime permission requests exist only from API 23 (M). Older devices hold install-time
     * grants and go straight to the picker.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionForApp();
        } else {
            showAddPicturePopup(this);
        }
    }

    /**
     * Checks camera first, then storage. If either is missing, it requests the full
     * PermissionManager.permissions set, and the answer arrives in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionForApp() {

        if (!PermissionManager.checkCameraPermission(getApplicationContext())) {
            PermissionManager.requestPermissionsForAttachmentActivity(ProviderDetailsActivity.this,
                    PermissionManager.permissions);
        } else if (!PermissionManager.checkReadExternalStoragePermission(getApplicationContext())) {
            PermissionManager.requestPermissionsForAttachmentActivity(ProviderDetailsActivity.this,
                    PermissionManager.permissions);
        } else {

            showAddPicturePopup(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are passed to the superclass only.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grant results follow the order of the requested array, so indexes 0 and 3 refer
                // to those positions in PermissionManager.permissions. The picker opens only when
                // both are granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    showAddPicturePopup(this);
                } else {
                    Toast.makeText(this, "Storage permission denied", Toast.LENGTH_LONG).show();
                    PermissionManager.showAlertForPermission(this, R.string.provide_perm_message);
                }
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
                PermissionManager.showAlertForPermission(this, R.string.provide_perm_message);
            }
        }
    }

    /**
     * Bottom-anchored dialog with a gallery choice and a camera choice. Each choice launches its
     * picker and then dismisses the dialog, and tapping outside cancels it.
     */
    public void showAddPicturePopup(final Activity context) {

        final Dialog dialog = new Dialog(context);
        // A transparent window background lets the layout's own shape show, and the full-width,
        // wrap-height size is set after the content is attached.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.popu_wistep_gallary);

        //settings of the dialogue box
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.show();
        final CustomTextView tvUplodaBymedFile = window.findViewById(R.id.tag_upload_gallery);
        final CustomTextView tvOpenCamera = window.findViewById(R.id.text_head);
        View gallyer_view = window.findViewById(R.id.gallery_view);
        View camera_view = window.findViewById(R.id.camera_view);


        gallyer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choosePhotoFromGallery();
                dialog.dismiss();
            }
        });
        camera_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhotoFromCamera();
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    //open gallery
    public void choosePhotoFromGallery() {
        // Lets the user pick one image from external storage. The chosen content URI arrives in
        // onActivityResult under the GALLERY code.
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, GALLERY);
    }

    //open camera
    public void takePhotoFromCamera() {
        // Inserting a MediaStore entry first gives the camera a target URI. The photo is written
        // there through EXTRA_OUTPUT, and it is found again through imageUri rather than through
        // the result intent.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = this.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, PICTURE_RESULT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; its photo is found again through imageUri.
        outState.putParcelable("imageUri", imageUri);
    }

    //result from image choosed
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: a camera photo, a gallery pick, and a report-issue screen
        // returning with request code 2.
        super.onActivityResult(requestCode, resultCode, data);

        // The path is resolved from the imageUri set by takePhotoFromCamera, once the camera app
        // reports a taken photo. Any failure resolving it or starting the upload is caught and
        // reported with a short toast.
        if (requestCode == PICTURE_RESULT && resultCode == RESULT_OK) {
            try {
                String path = getRealPathFromURI(imageUri, MediaStore.Images.Media.DATA);
                Util.showProgressDialog(this);
                providerDetailsViewModel.callImageUplaod(caseUid, path);
                providerDetailsViewModel.getImageSaveApiResponseLiveData().observe(ProviderDetailsActivity.this, imageSaveResponseApiObserver);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Reads the first row's DATA column to obtain a file path for the picked image,
                // then closes the cursor before uploading.
                Cursor cursor = getContentResolver().query(contentURI, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                Util.showProgressDialog(this);
                providerDetailsViewModel.callImageUplaod(caseUid, picturePath);
                providerDetailsViewModel.getImageSaveApiResponseLiveData().observe(ProviderDetailsActivity.this, imageSaveResponseApiObserver);

            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Util.showProgressDialog(this);
            providerDetailsViewModel.callCaseDetailApi(caseUid);
            providerDetailsViewModel.getCaseDetailResponseApiResponseLiveData().observe(ProviderDetailsActivity.this, caseDetailResponseApiObserver);
            providerDetailsViewModel.getImageListRecyclerViewUpdateLiveData().observe(ProviderDetailsActivity.this, dropDownDataRecyclerViewItemObserver);

        }


    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. The columnName
     * argument is replaced with DATA, so callers cannot choose another column.
     * getColumnIndexOrThrow throws when that column is missing, which the camera branch's catch
     * turns into the "Failed!" toast.
     */
    public String getRealPathFromURI(Uri contentUri, String columnName) {
        columnName = MediaStore.Images.Media.DATA;
        String[] proj = {columnName};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(columnName);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Returns the view's on-screen bounds, or null for a null view. A view at screen position (40,
     * 200) that is 300 by 50 gives left 40, top 200, right 340 and bottom 250.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }


    /**
     * Popup below the case ID with "view image" and "report image" options. Report and its
     * separator are hidden for userType 2 and for a closed case. Viewing opens the previewer;
     * reporting opens the report screen for a result.
     */
    private PopupWindow imageAndReportView(final Context context, CustomTextView anchorView, final DropDownData imageList, View view, final ImageView imageView) {

        View popup = View.inflate(context, R.layout.popup_dermetology_view_image_reportimage, null);
        final PopupWindow viewreporImage = new PopupWindow(
                popup,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        CustomTextView viwImage = popup.findViewById(R.id.tv_view_patient_image);
        CustomTextView reportImage = popup.findViewById(R.id.tv_report_image);
        View view_separtion = popup.findViewById(R.id.view_seperation);

        // Report is removed for userType 2, while other roles see the separator; the closed-case
        // check below can still remove both.
        if (Integer.parseInt(perfsInstance.get(this).getString("userType", "")) == 2) {
            reportImage.setVisibility(View.GONE);
            view_separtion.setVisibility(View.GONE);
        } else
            view_separtion.setVisibility(View.VISIBLE);

        if(data.getCaseClosedStatus().equalsIgnoreCase("1"))
            {
                reportImage.setVisibility(View.GONE);
                view_separtion.setVisibility(View.GONE);
            }

        viewreporImage.setFocusable(true);
        viewreporImage.setBackgroundDrawable(new BitmapDrawable());
        viewreporImage.setOutsideTouchable(false);
        Rect location = locateView(anchorView);
        // The y offset is the anchor's bottom edge, so the popup's top lines up just under the
        // case ID label across the full width.
        viewreporImage.showAtLocation(popup, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location.bottom);
        viwImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewreporImage.dismiss();
                // The previewer gets the tapped thumbnail view and the item's name, which also
                // serves as the image reference sent to the report screen.
                new ImagePreviewer().show(context, imageView, imageList.getName(), false);

            }
        });
        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent transitionIntent2 = new Intent(ProviderDetailsActivity.this, ReportIssueActivity.class);
                transitionIntent2.putExtra("ImageUri", imageList.getName());
                transitionIntent2.putExtra("ImageId", imageList.getID());
                transitionIntent2.putExtra("caseUid", providerDetailsViewModel.getCaseDetailsData().getCaseUID());
                // Request code 2 makes onActivityResult refetch the case when the report screen
                // finishes with RESULT_OK.
                startActivityForResult(transitionIntent2, 2);
                viewreporImage.dismiss();


            }
        });
        return viewreporImage;
    }

    /**
     * Single-option popup under the case ID. Choosing it dismisses the popup and posts the case
     * through setBundle, which intentObsrever turns into the patient-history screen.
     */
    private PopupWindow PopupViewPatientHistory(final Context context, CustomTextView anchorView) {

        View popup = View.inflate(context, R.layout.popup_dermetology_view_history, null);
        final PopupWindow viewPatienthistory = new PopupWindow(
                popup,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        CustomTextView viwPatientHistory = popup.findViewById(R.id.tag_view_patient_history);

        viewPatienthistory.setFocusable(true);
        viewPatienthistory.setBackgroundDrawable(new BitmapDrawable());
        viewPatienthistory.setOutsideTouchable(false);
        Rect location = locateView(anchorView);
        // Positioned the same way as the image popup: full width, its top at the case ID's bottom
        // edge.
        viewPatienthistory.showAtLocation(popup, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location.bottom);


        viwPatientHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPatienthistory.dismiss();
                providerDetailsViewModel.setBundle(providerDetailsViewModel.getCaseDetailsData());
            }
        });

        return viewPatienthistory;
    }

    /**
     * Confirmation dialog for closing the case. It cannot be cancelled by back or an outside tap,
     * so only "yes" or "no" dismisses it.
     */
    private void showCloseCasePopUp() {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialoge_close_case);

        Window window = mDialog.getWindow();

        // The transparent background and full-width size let the layout's rounded card show as
        // designed.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        mDialog.show();

        Button mButtonYes = mDialog.findViewById(R.id.btn_yes);
        Button mButtonNo = mDialog.findViewById(R.id.btn_no);

        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Util.showProgressDialog(ProviderDetailsActivity.this);
                // After confirmation the close API is called behind a progress dialog. A
                // successful response goes to the ViewModel, and its case-closed signal sends the
                // user back to the case list.
                providerDetailsViewModel.callCloseCaseApi();
                providerDetailsViewModel.getCloseCaseApiResponseLiveData().observe(ProviderDetailsActivity.this, closeCaseApiResponseObserver);
            }
        });

        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

}
