/*
 * Runs a four-page form that builds a case: patient details, at least two photos, lesion duration
 * with symptoms, then optional comments. Each Next click runs fieldValidation for the view model's
 * current page, which copies that page's values into the view model, and the view model's page
 * counter decides whether another page is shown or the case is submitted. Submission goes to the
 * API or to the local database depending on a connectivity check, and an API success ends in a
 * popup driven by the view model's case-saved live data. Photos from the camera or gallery need
 * three permissions and are added to the view model's image path list, which the recycler adapter
 * displays. Follow-up case and symptom choices come back from OptionsListActivity through
 * onActivityResult.
 */
package com.valrara.dermrelief.createcase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.createcase.adapter.ImageViewRecyclerViewAdapter;
import com.valrara.dermrelief.createcase.adapter.SpinnerAdapter;
import com.valrara.dermrelief.createcase.datamodel.CreateCaseSaveResponse;
import com.valrara.dermrelief.createcase.viewmodel.CreateCaseViewModel;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.ImagePreviewer;
import com.valrara.dermrelief.utiles.PermissionManager;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements the image adapter's listener, so delete and preview taps on image rows come back to
 * onItemDeleteClick and onItemPeekViewClick here.
 */
public class CreateCaseActivity extends AppCompatActivity implements ImageViewRecyclerViewAdapter.onItemSelectedListener {
    @BindView(R.id.main_container)
    ConstraintLayout mainContainer;
    @BindView(R.id.btn_back)
    CustomButton btnBack;
    @BindView(R.id.btn_next)
    CustomButton btnNext;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_page_num)
    CustomTextView tvPageNum;
    @BindView(R.id.sp_organization_providers)
    Spinner spOrganizationProviders;
    @BindView(R.id.sp_type_of_visit)
    Spinner spTypeOfVisit;
    @BindView(R.id.sp_patient_lesions_num)
    Spinner spPatientLesionsNum;
    @BindView(R.id.sp_patient_lesions_text)
    Spinner spPatientLesionsText;
    @BindView(R.id.et_additionalComments)
    CustomEditText etAdditionalComments;
    @BindView(R.id.tv_select_case_id)
    CustomTextView tvSelectCaseId;
    @BindView(R.id.cl_navigation)
    ConstraintLayout clNnavigate;
    @BindView(R.id.iv_arrow_right)
    AppCompatImageView ivArrowRight;
    @BindView(R.id.view_seperation_select_case)
    View view_selectCase;
    @BindView(R.id.iv_tick_first_name)
    AppCompatImageView ivTickFirstName;
    @BindView(R.id.tag_firstname)
    CustomTextView tagFirstname;
    @BindView(R.id.tv_first_name)
    CustomEditText tvFirstName;
    @BindView(R.id.iv_tick_last_name)
    AppCompatImageView ivTickLasttName;
    @BindView(R.id.tag_last_name)
    CustomTextView tagLastName;
    @BindView(R.id.tv_last_name)
    CustomEditText tvLastName;
    @BindView(R.id.iv_tick_patient_id)
    AppCompatImageView ivTickPatientId;
    @BindView(R.id.tag_patient_id)
    CustomTextView tagPatientId;
    @BindView(R.id.tv_patient_id)
    CustomEditText tvPatientId;
    @BindView(R.id.image_tick_dob)
    AppCompatImageView imageTickDob;
    @BindView(R.id.image_tick_gender)
    AppCompatImageView imageTickGender;
    @BindView(R.id.tag_gender)
    CustomTextView tagGender;
    @BindView(R.id.tag_dob)
    CustomTextView tagDob;
    @BindView(R.id.tv_patient_phone)
    CustomEditText tvPatientPhone;
    @BindView(R.id.rl_footer)
    RelativeLayout rlFooter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_notification)
    AppCompatImageView icNotification;
    @BindView(R.id.tag_patient_detail)
    CustomTextView tagPatientDetail;
    /**
     * The four included views are the form's pages; setCurrentPageView hides all of them and then
     * shows the one matching the page number.
     */
    @BindView(R.id.include_view1)
    View CreateCaseView1;
    @BindView(R.id.include_view2)
    View CreateCaseView2;
    @BindView(R.id.include_view3)
    View CreateCaseView3;
    @BindView(R.id.include_view4)
    View CreateCaseView4;
    @BindView(R.id.container_choose_image)
    ConstraintLayout containerChooseImage;
    @BindView(R.id.container_take_photo)
    ConstraintLayout containerTakePhoto;
    @BindView(R.id.rc_imageDetails)
    RecyclerView rcImageDetails;
    @BindView(R.id.tv_dermatology_symptoms)
    CustomTextView tvDermatologySymptoms;
    @BindView(R.id.tv_general_symptoms)
    CustomTextView tvGeneralSymptoms;
    @BindView(R.id.guide_hori2)
    Guideline guideHori2;
    @BindView(R.id.guide_verticel1)
    Guideline guideVerticel1;
    @BindView(R.id.guide_hori1)
    Guideline guideHori1;
    @BindView(R.id.guide_verticel2)
    Guideline guideVerticel2;
    /**
     * Request code for the permission prompt; onRequestPermissionsResult handles only results that
     * carry this code.
     */
    private int MY_CAMERA_PERMISSION_CODE = 1235;
    /**
     * Request code for the gallery pick. The camera uses the literal 1 in takePhotoFromCamera and
     * onActivityResult.
     */
    private static final int GALLERY = 0;
    /**
     * MediaStore Uri that the camera writes its photo into; it is created before the camera starts
     * and kept across recreation through the saved instance state.
     */
    private Uri imageUri;
    /**
     * The order matters: onRequestPermissionsResult reads index 0 as camera, 1 as write storage
     * and 2 as read storage.
     */
    private static String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    Spinner spGeneralSymptoms;

    /**
     * Static so the static nested DatePickerDialogTheme can reach the view model; each onCreate
     * assigns it again.
     */
    private static CreateCaseViewModel createCaseViewModel;
    //Adapters
    private SpinnerAdapter tyOfDermatologySymptomsAdapter;
    private SpinnerAdapter typeOfVisitAdapter;
    private SpinnerAdapter tyOfLesionsAdapter;
    private SpinnerAdapter typeOfGeneralSymptomsAdapter;
    private SpinnerAdapter organizationProvidersAdapter;
    /**
     * Notified with notifyDataSetChanged after every add or remove on the view model's image list,
     * so rows match the list.
     */
    private ImageViewRecyclerViewAdapter imageListingAdapter;

    /**
     * isCameraAction records which action asked for permissions so the permission callback can
     * resume it; isGenderSelected is kept by the radio group listener and read by page-1
     * validation.
     */
    private boolean isCameraAction, isGenderSelected;

    //date picker
    private String dateView;
    /**
     * Holds the last date picked through the date listener; updateDateLabel formats from it.
     */
    static final Calendar myCalendar = Calendar.getInstance();
    /**
     * Sets myCalendar's year, month and day, formats them through updateDateLabel and keeps the
     * resulting label text in dateView.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Static and looked up with findViewById so the nested date picker fragment can write the
     * chosen date into it.
     */
    private static CustomTextView tvDob;

    /**
     * The follow-up case chosen in OptionsListActivity; null until one is picked, and passed as-is
     * to setCreateCaseStep1Data.
     */
    private ArrayList<DropDownData> datalist;
    /**
     * Symptom selections from OptionsListActivity, null until a result arrives; both are handed to
     * setCreateCaseStep3Data.
     */
    private ArrayList<DropDownData> dermatologySymptomsList;
    private ArrayList<DropDownData> generalSymptomsList;


    /**
     * Observer's implementation
     */
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(CreateCaseActivity.this, message);
        }
    };


    // Api Response
    private ApiResponseLiveData.ApiObserver<CreateCaseSaveResponse> createCaseSaveApiResponseObserver = new ApiResponseLiveData.ApiObserver<CreateCaseSaveResponse>() {
        // Every callback dismisses the submit progress dialog first. A null body is dropped
        // silently; otherwise the body goes to the view model's exploreResponse.
        @Override
        public void showSuccessResponse(CreateCaseSaveResponse createCaseSaveResponse) {
            Util.dismissProgressDialog();
            if (createCaseSaveResponse == null) {
                return;
            }
            createCaseViewModel.exploreResponse(createCaseSaveResponse);
        }

        // A failure response only closes the progress dialog and shows nothing.
        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
        }

        // A connection error closes the dialog and shows the message text.
        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Util.showMessage(CreateCaseActivity.this, message);
        }
    };

    // Case Saved Sucussfully
    private BooleanLiveData.BooleanObserver caseSavedObserver = new BooleanLiveData.BooleanObserver() {
        // Only a true value opens the success popup; false does nothing.
        @Override
        public void checkValue(Boolean data) {
            if (data) {
                submitCreateCasePopUp();
            }
        }
    };


    /**
     * Order matters here: the views must be bound before the toolbar and adapters use them, and
     * the view model must exist before its data feeds the adapters and the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the camera Uri stored in onSaveInstanceState, so a photo that arrives after
        // recreation can still be found in onActivityResult.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_create_case);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //task:- set Full Screen Mode
        Util.setImmersiveFullScreenMode(this);
        // Bound by hand into the static field rather than through ButterKnife; both the activity
        // and the date picker fragment write to it.
        tvDob = this.findViewById(R.id.tv_dob);
        // The font asset is applied only to the male radio button.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/SF-UI-Display-Regular.otf");
        rbMale.setTypeface(typeface);
        /**
         * Initialize the View Model
         */
        createCaseViewModel = ViewModelProviders.of(this).get(CreateCaseViewModel.class);
        // Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        createCaseViewModel.getMessageShowerLiveData().observe(this, messageObserver);
        createCaseViewModel.getCaseSavedBooleanLiveData().observe(this, caseSavedObserver);
        // The care-site adapter gets a header item, so spinner position 0 is the placeholder;
        // fieldValidation rejects 0 and subtracts 1 when indexing getCareSitesData, e.g. position
        // 3 maps to list index 2.
        organizationProvidersAdapter = new SpinnerAdapter<>(this, createCaseViewModel.getCareSitesData(), createCaseViewModel.setCareSiteFirstItem());
        organizationProvidersAdapter.setDropDownViewResource(R.layout.single_spinner_drop_down);
        spOrganizationProviders.setAdapter(organizationProvidersAdapter);

        // The type-of-visit data must be filled before getTypeOfVisitData is read. This adapter
        // gets a null header, and fieldValidation indexes the list by the spinner position
        // directly while still rejecting position 0.
        createCaseViewModel.setTypeOfVisitSpinnerData();
        typeOfVisitAdapter = new SpinnerAdapter<>(this, createCaseViewModel.getTypeOfVisitData(), null);
        spTypeOfVisit.setAdapter(typeOfVisitAdapter);

        // Fixed counts 1 to 10. fieldValidation uses the selected position itself as the count, so
        // position 3 becomes "3".
        ArrayList<String> patientLesionsList = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        tyOfLesionsAdapter = new SpinnerAdapter<>(this, patientLesionsList, createCaseViewModel.setPatientLesionFirstItem(true));
        spPatientLesionsNum.setAdapter(tyOfLesionsAdapter);

        // The field now refers to the lesion-text adapter; the count spinner keeps the adapter set
        // just above. Validation subtracts 1 from this spinner's position when reading
        // getLesionsData.
        tyOfLesionsAdapter = new SpinnerAdapter<>(this, createCaseViewModel.getLesionsData(), createCaseViewModel.setPatientLesionFirstItem(false));
        spPatientLesionsText.setAdapter(tyOfLesionsAdapter);

        // Set 0 progress
        progressBar.setProgress(0);
        //initiate with first page view
        setCurrentPageView(createCaseViewModel.getPageNumber());
        // Cleared before the listener is attached, so no callback runs here and isGenderSelected
        // stays false until the user picks.
        radioGroup.clearCheck();
        // An id of -1 means the selection was cleared, which greys the tick again and blocks
        // page-1 validation.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == -1) {
                    imageTickGender.setBackgroundResource(R.drawable.ic_tick_gray);
                    isGenderSelected = false;
                } else {
                    imageTickGender.setBackgroundResource(R.drawable.ic_tick);
                    tagGender.setVisibility(View.VISIBLE);
                    isGenderSelected = true;
                }
            }
        });
        // Month values from the picker are zero-based, and Calendar.MONTH uses the same base, so
        // they are stored unchanged.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
                dateView = tvDob.getText().toString();
            }
        };
        // Image Listing Adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // A vertical list with a custom divider drawn between image rows.
        rcImageDetails.setLayoutManager(mLayoutManager);
        // The activity is passed as the listener, so row delete and preview taps call back into
        // this class.
        imageListingAdapter = new ImageViewRecyclerViewAdapter(this, createCaseViewModel.getSelectedImagePathList(), this);
        rcImageDetails.setAdapter(imageListingAdapter);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.recycler_divider);
        DividerItemDecoration divider1 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider1.setDrawable(divider);
        rcImageDetails.addItemDecoration(divider1);
    }

    /**
     * Any touch while a view has focus hides the soft keyboard; the event is still passed to super
     * so normal touch handling goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Writes two formats from myCalendar: yyyy-MM-dd into the case model and MM/dd/yy onto the
     * label. For example, 5 March 1990 gives "1990-03-05" and "03/05/90".
     */
    private void updateDateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, java.util.Locale.US);
        createCaseViewModel.getCaseSaveModel().setPatientDob(sdf.format(myCalendar.getTime()));

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yy", java.util.Locale.US);
        tvDob.setText(sdf1.format(myCalendar.getTime()));
    }

    /*
    When Click of Take Photo
     */
    @OnClick(R.id.container_take_photo)
    public void onTakePhotoButtonClick() {
        // The limit is four images: with four already listed, the tap only shows the limit
        // message.
        if (createCaseViewModel.getSelectedImagePathList().size() < 4) {
            isCameraAction = true;
            requestPermissionForApp(isCameraAction);
        } else {
            // Can't select more than 4 images
            Util.showMessage(this, R.string.msg_image_selection_exceed);
        }
    }

    /*
   When Click of choose Image
    */
    @OnClick(R.id.container_choose_image)
    public void onChooseImageFromGalleryButtonClick() {
        if (createCaseViewModel.getSelectedImagePathList().size() < 4) {
            isCameraAction = false;
            requestPermissionForApp(isCameraAction);
        } else {
            // Can't select more than 4 images
            Util.showMessage(this, R.string.msg_image_selection_exceed);
        }
    }

    /**
     * super is not called, so Back never closes the screen directly; only the positive button of
     * the confirmation finishes, and the dialog is dismissed in every case.
     */
    @Override
    public void onBackPressed() {
        Util.showAlert(this, getString(R.string.create_case_back_press_alert), new DialogInterface.OnClickListener() {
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
     * Same confirmation as Back. Returning true marks the Up press as handled, so the framework
     * does no navigation of its own.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Util.showAlert(this, getString(R.string.create_case_back_press_alert), new DialogInterface.OnClickListener() {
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

    /**
     * Full-screen mode is applied again on each focus change and whenever the system UI visibility
     * changes, such as when the bars are brought back by a swipe.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //task:- set Full Screen Mode
        Util.setImmersiveFullScreenMode(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                Util.setImmersiveFullScreenMode(CreateCaseActivity.this);
            }
        });
    }

    /**
     * One handler for all form navigation, picker launches and toolbar icons, dispatched by view
     * id.
     */
    @OnClick({R.id.btn_next, R.id.btn_back, R.id.tv_dob, R.id.cl_navigation, R.id.container_dermatology_symptoms, R.id.container_general_symptoms, R.id.iv_notification, R.id.iv_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Nothing moves unless the current page validates. A true result from
                // setIncrementPageNumber means the next page is shown; false means no page
                // follows, so the case is submitted.
                if (fieldValidation()) {
                    if (createCaseViewModel.setIncrementPageNumber()) {
                        setCurrentPageView(createCaseViewModel.getPageNumber());
                    } else {
                        // save case
                        if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                            Util.showProgressDialogCaseSubmit(this);
                            createCaseViewModel.callCreateCaseSaveApi();
                            createCaseViewModel.getCreateCaseSaveResponseTrigger().observe(this, createCaseSaveApiResponseObserver);
                        } else {
                            //Save in Database
                            createCaseViewModel.insertIntoDb();
                        }
                    }
                }
                break;
            // Back within the form steps the view model's page counter down and redraws from its
            // value.
            case R.id.btn_back:
                createCaseViewModel.setDecrementPageNumber();
                setCurrentPageView(createCaseViewModel.getPageNumber());
                break;
            // The current follow-up selection is sent along so the list can show it; the result
            // comes back under REQUEST_SELECT_CASE_ID.
            case R.id.cl_navigation:
                Intent intent = new Intent(this, OptionsListActivity.class);
                intent.putExtra("option_type", "select_case_id");
                intent.putExtra("selected_data", createCaseViewModel.getCaseSaveModel().getFollowUpVisitCaseId());
                startActivityForResult(intent, OptionsListActivity.REQUEST_SELECT_CASE_ID);
                break;
            // Sends the current dermatology notes and selections so the list opens with them; the
            // result comes back under REQUEST_DERMATOLOGY_SYMPTOMS.
            case R.id.container_dermatology_symptoms:
                intent = new Intent(this, OptionsListActivity.class);
                intent.putExtra("option_type", "dermatology_symptoms");
                intent.putExtra("AdditionalNotes", createCaseViewModel.getCaseSaveModel().getDermatologyComments());
                intent.putExtra("selected_data", createCaseViewModel.getCaseSaveModel().getDermatologySymptoms());
                startActivityForResult(intent, OptionsListActivity.REQUEST_DERMATOLOGY_SYMPTOMS);
                break;

            // Same as the dermatology picker, but with the general symptoms, notes and request
            // code.
            case R.id.container_general_symptoms:
                intent = new Intent(this, OptionsListActivity.class);
                intent.putExtra("option_type", "general_symptoms");
                intent.putExtra("AdditionalNotes", createCaseViewModel.getCaseSaveModel().getGeneralComments());
                intent.putExtra("selected_data", createCaseViewModel.getCaseSaveModel().getGeneralSymptoms());
                startActivityForResult(intent, OptionsListActivity.REQUEST_GENERAL_SYMPTOMS);
                break;
            // The fragment's onDateSet updates both the case model and the static DOB label.
            case R.id.tv_dob:
                DatePickerDialogTheme newFragment = new DatePickerDialogTheme();
                newFragment.show(getSupportFragmentManager(), "Theme");
                break;
            case R.id.iv_notification:
                startActivity(new Intent(CreateCaseActivity.this, NotificationListActivity.class));
                break;
            // Like Back, leaving through Home needs confirmation; the keypad is hidden before
            // finishing.
            case R.id.iv_home:
                Util.showAlert(this, getString(R.string.create_case_back_press_alert), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Util.hideKeyPad(CreateCaseActivity.this);
                            finish();
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Called before the activity can be destroyed, e.g. while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; its photo is found again through imageUri.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * Dispatches by request code. The gallery, case-id and symptom branches run whenever data is
     * non-null, and only the camera branch checks resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turns the picked content Uri into a file path by reading the DATA column of the first
        // row the query returns.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(contentURI, filePathColumn, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                createCaseViewModel.addSelectedImagePathList(imagePath);
                imageListingAdapter.notifyDataSetChanged();
                cursor.close();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera has already written the photo to imageUri, so the returned intent is not
            // read; only resultCode decides.
            try {
                // Only a taken photo is added, and the bitmap is discarded. Any exception here or in
                // the path lookup skips adding the image and leaves the list unchanged.
                MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                //Save the picture
                String imagePath = getRealPathFromURI(imageUri);
                createCaseViewModel.addSelectedImagePathList(imagePath);
                imageListingAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == OptionsListActivity.REQUEST_SELECT_CASE_ID) {
            // Only the first selected case is shown, as "name (display id)"; for example, name
            // "Rash" and display id "104" become "Rash (104)".
            if (data != null) {
                datalist = data.getExtras().getParcelableArrayList("selected_data");
                createCaseViewModel.getCaseSaveModel().setFollowUpVisitCaseId(datalist);
                tvSelectCaseId.setText(datalist.get(0).getName() + " (" + datalist.get(0).getCaseDisplayID() + ")");
            }
        } else if (requestCode == OptionsListActivity.REQUEST_DERMATOLOGY_SYMPTOMS) {
            // The notes are stored in the model even when null; logging happens only for non-null
            // notes. The list is kept in the field as well because page-3 validation passes the
            // fields to the view model.
            if (data != null) {
                String additionalNotes = data.getExtras().getString("AdditionalNotes");
                if (additionalNotes != null)
                    Log.e("AdditionalNotes::", additionalNotes);
                createCaseViewModel.getCaseSaveModel().setDermatologyComments(additionalNotes);
                dermatologySymptomsList = data.getExtras().getParcelableArrayList("selected_data");
                createCaseViewModel.getCaseSaveModel().setDermatologySymptoms(dermatologySymptomsList);
                setSymptoms(dermatologySymptomsList, tvDermatologySymptoms, additionalNotes);
            }
        } else if (requestCode == OptionsListActivity.REQUEST_GENERAL_SYMPTOMS) {
            if (data != null) {
                String additionalNotes = data.getExtras().getString("AdditionalNotes");
                if (additionalNotes != null)
                    Log.e("AdditionalNotes::", additionalNotes);
                createCaseViewModel.getCaseSaveModel().setGeneralComments(additionalNotes);

                generalSymptomsList = data.getExtras().getParcelableArrayList("selected_data");
                createCaseViewModel.getCaseSaveModel().setGeneralSymptoms(generalSymptomsList);
                setSymptoms(generalSymptomsList, tvGeneralSymptoms, additionalNotes);
            }
        }
    }

    /**
     * Joins the names with ", " and adds the notes in parentheses right after any name containing
     * "Other" when the notes are non-empty. ["Itching", "Other"] with notes "dry" gives "Itching,
     * Other (dry)". An empty list sets an empty label. Page-3 validation checks this label text,
     * not the list, to decide whether symptoms were chosen.
     */
    private void setSymptoms(ArrayList<DropDownData> list, CustomTextView textview, String additionalComments) {
        String selectedSymptomsString = "";
        for (DropDownData dropDownData : list) {
            if (selectedSymptomsString.equalsIgnoreCase("")) {
                selectedSymptomsString = dropDownData.getName();
            } else {
                selectedSymptomsString = selectedSymptomsString + ", " + dropDownData.getName();
            }
            if (dropDownData.getName().contains("Other") && !additionalComments.equalsIgnoreCase("")) {
                selectedSymptomsString = selectedSymptomsString + " (" + additionalComments + ")";
            }
        }
        textview.setText(selectedSymptomsString);
    }

    /**
     * Text changed event
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {
            R.id.tv_first_name,
            R.id.tv_last_name,
            R.id.tv_patient_id,
            R.id.tv_dob,
    })
    public void onTextChanged(Editable editable) {
        // Each watched field change refreshes the tick and tag of all four fields. data is the
        // changed field's trimmed text.
        String data = editable.toString().trim();
        // Non-empty change: a field whose text equals data is treated as the one just edited and
        // ticked; every other field is ticked or greyed by its own content, and none of their tags
        // are hidden in this branch.
        if (!data.equalsIgnoreCase("")) {
            // Compared against the untrimmed text, so a field with padded text fails this test but
            // still ends up ticked by its own non-blank check.
            if (!data.equals(tvFirstName.getEditableText().toString())) {
                if (tvFirstName.getText().toString().trim().isEmpty()) {
                    ivTickFirstName.setBackgroundResource(R.drawable.ic_tick_gray);
                } else {
                    ivTickFirstName.setVisibility(View.VISIBLE);
                    tagFirstname.setVisibility(View.VISIBLE);
                    ivTickFirstName.setBackgroundResource(R.drawable.ic_tick);
                }
            } else {
                ivTickFirstName.setVisibility(View.VISIBLE);
                tagFirstname.setVisibility(View.VISIBLE);
                ivTickFirstName.setBackgroundResource(R.drawable.ic_tick);
            }
            if (!data.equals(tvLastName.getEditableText().toString())) {
                if (tvLastName.getText().toString().trim().isEmpty()) {
                    ivTickLasttName.setBackgroundResource(R.drawable.ic_tick_gray);
                } else {
                    ivTickLasttName.setVisibility(View.VISIBLE);
                    tagLastName.setVisibility(View.VISIBLE);
                    ivTickLasttName.setBackgroundResource(R.drawable.ic_tick);
                }
            } else {
                ivTickLasttName.setVisibility(View.VISIBLE);
                tagLastName.setVisibility(View.VISIBLE);
                ivTickLasttName.setBackgroundResource(R.drawable.ic_tick);
            }
            if (!data.equals(tvPatientId.getEditableText().toString())) {
                if (tvPatientId.getText().toString().trim().isEmpty()) {
                    ivTickPatientId.setBackgroundResource(R.drawable.ic_tick_gray);
                } else {
                    ivTickPatientId.setVisibility(View.VISIBLE);
                    tagPatientId.setVisibility(View.VISIBLE);
                    ivTickPatientId.setBackgroundResource(R.drawable.ic_tick);
                }
            } else {
                ivTickPatientId.setVisibility(View.VISIBLE);
                tagPatientId.setVisibility(View.VISIBLE);
                ivTickPatientId.setBackgroundResource(R.drawable.ic_tick);
            }

            // The DOB label is checked without trimming, unlike the name and ID fields.
            if (tvDob.getText().toString().isEmpty()) {
                imageTickDob.setBackgroundResource(R.drawable.ic_tick_gray);
            } else {
                imageTickDob.setVisibility(View.VISIBLE);
                tagDob.setVisibility(View.VISIBLE);
                imageTickDob.setBackgroundResource(R.drawable.ic_tick);
            }
        } else {
            // Empty change: each field is judged on its own text, and only here are the tags of
            // blank fields hidden.
            if (tvFirstName.getText().toString().trim().isEmpty()) {
                tagFirstname.setVisibility(View.INVISIBLE);
                ivTickFirstName.setBackgroundResource(R.drawable.ic_tick_gray);
            } else {
                ivTickFirstName.setVisibility(View.VISIBLE);
                tagFirstname.setVisibility(View.VISIBLE);
                ivTickFirstName.setBackgroundResource(R.drawable.ic_tick);
            }
            if (tvLastName.getText().toString().trim().isEmpty()) {
                tagLastName.setVisibility(View.INVISIBLE);
                ivTickLasttName.setBackgroundResource(R.drawable.ic_tick_gray);
            } else {
                ivTickLasttName.setVisibility(View.VISIBLE);
                tagLastName.setVisibility(View.VISIBLE);
                ivTickLasttName.setBackgroundResource(R.drawable.ic_tick);
            }
            if (tvPatientId.getText().toString().trim().isEmpty()) {
                tagPatientId.setVisibility(View.INVISIBLE);
                ivTickPatientId.setBackgroundResource(R.drawable.ic_tick_gray);
            } else {
                ivTickPatientId.setVisibility(View.VISIBLE);
                tagPatientId.setVisibility(View.VISIBLE);
                ivTickPatientId.setBackgroundResource(R.drawable.ic_tick);
            }
            if (tvDob.getText().toString().isEmpty()) {
                imageTickDob.setBackgroundResource(R.drawable.ic_tick_gray);
            } else {
                imageTickDob.setVisibility(View.VISIBLE);
                tagDob.setVisibility(View.VISIBLE);
                imageTickDob.setBackgroundResource(R.drawable.ic_tick);
            }
        }
    }

    /**
     * choose spinner action for care site and type of visit spinners
     */
    @OnItemSelected({R.id.sp_organization_providers, R.id.sp_type_of_visit})
    public void spinnerItemClick(Spinner spinner, int position) {
        // The care-site spinner needs no action here. For type of visit, a name equal to "Follow
        // Up Visit", ignoring case, shows the case selector row; any other choice clears the
        // chosen case from the label and model and removes the row with GONE so it takes no space.
        switch (spinner.getId()) {
            case R.id.sp_organization_providers:
                break;
            case R.id.sp_type_of_visit:
                DropDownData dropDownData = (DropDownData) spinner.getSelectedItem();
                if (dropDownData.getName().equalsIgnoreCase("Follow Up Visit")) {
                    tvSelectCaseId.setVisibility(View.VISIBLE);
                    ivArrowRight.setVisibility(View.VISIBLE);
                    view_selectCase.setVisibility(View.VISIBLE);
                    clNnavigate.setVisibility(View.VISIBLE);
                } else {
                    tvSelectCaseId.setText("");
                    createCaseViewModel.getCaseSaveModel().setFollowUpVisitCaseId(null);
                    clNnavigate.setVisibility(View.GONE);
                    tvSelectCaseId.setVisibility(View.GONE);
                    ivArrowRight.setVisibility(View.GONE);
                    view_selectCase.setVisibility(View.GONE);
                }
                break;
        }
    }

    /*
    Image Detail Delele
     */
    @Override
    public void onItemDeleteClick(int position) {
        // Removal waits for the confirmation dialog.
        showDeleteAlert(position);
    }

    /*
   Image Detail Peek View
    */
    @Override
    public void onItemPeekViewClick(int position, View view, ImageView imageView) {
        // Previews the file path of the tapped row's item inside the tapped image view.
        ImagePreviewer imagePreviewer = new ImagePreviewer();
        imagePreviewer.show(view.getContext(), imageView, createCaseViewModel.getSelectedImagePathList().get(position).getPath(), true);
    }

    /**
     * The camera permission is checked first, then storage. If either is missing, all three are
     * requested and the action resumes in onRequestPermissionsResult through the isCameraAction
     * field; if both are granted, the action starts at once.
     */
    @TargetApi(23)
    private void requestPermissionForApp(boolean isCameraAction) {
        if (!PermissionManager.checkCameraPermission(this)) {
            // Both branches request the whole array, so grantResults has three entries in the
            // order of permissions, or none when the request is cancelled.
            PermissionManager.requestPermissionsForAttachmentActivity(this, permissions, MY_CAMERA_PERMISSION_CODE);
        } else if (!PermissionManager.checkExternalStoragePermission(this)) {
            PermissionManager.requestPermissionsForAttachmentActivity(this, permissions, MY_CAMERA_PERMISSION_CODE);
        } else {
            if (isCameraAction) {
                takePhotoFromCamera();

            } else {
                choosePhotoFromGallery();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // Both pictures and gallery picks need all three permissions. Any denial, or a
            // cancelled request, shows the explanation alert and starts neither action.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Indices follow the permissions array: 1 is write storage and 2 is read storage.
                if ((grantResults[1] == PackageManager.PERMISSION_GRANTED) && (grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    if (isCameraAction) {
                        takePhotoFromCamera();
                    } else {
                        choosePhotoFromGallery();
                    }
                } else {
                    PermissionManager.showAlertForPermission(this, R.string.provide_perm_message);
                }
            } else {
                PermissionManager.showAlertForPermission(this, R.string.provide_perm_message);
            }
        }
    }

    /**
     * Opens the system picker over external images; the result returns under the GALLERY code.
     */
    public void choosePhotoFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * An empty MediaStore row is inserted first to get a Uri; EXTRA_OUTPUT tells the camera to
     * write the full-size photo there. The Uri is kept in the field so onActivityResult and
     * onSaveInstanceState can use it, and request code 1 marks the result.
     */
    public void takePhotoFromCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Reads the file path from the DATA column of the first row. getColumnIndexOrThrow throws when
     * the column is missing, and the camera branch's catch absorbs that. managedQuery ties the
     * cursor to this activity's lifecycle, so it is not closed here.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @SuppressLint("SetTextI18n")
    private void setCurrentPageView(int page) {
        // Every view is first reset to its default (all pages hidden, Next labelled next, Back in
        // full white) so that nothing from the previous page carries over. A page outside 1 to 4
        // leaves all pages hidden.
        tvPageNum.setText(page + "/4");
        // Hide all page view
        CreateCaseView1.setVisibility(View.GONE);
        CreateCaseView2.setVisibility(View.GONE);
        CreateCaseView3.setVisibility(View.GONE);
        CreateCaseView4.setVisibility(View.GONE);
        //Task:- to set navigation button text to next
        btnNext.setText(getString(R.string.next));
        //Task:- to set textcolor with button
        btnBack.setTextColor(getResources().getColor(R.color.white));

        switch (page) {
            case 1:
                //Task:- to set transparent effect on button
                btnBack.setTextColor(getResources().getColor(R.color.white_opacity_50));
                CreateCaseView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                CreateCaseView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                CreateCaseView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                CreateCaseView4.setVisibility(View.VISIBLE);
                //Task:- to set next button with finish text
                btnNext.setText(getString(R.string.finish));
                break;
            default:
                break;
        }
        // Integer percentage of the four pages: 1 gives 25, 2 gives 50, 3 gives 75 and 4 gives
        // 100.
        progressBar.setProgress(page * 100 / 4);
    }

    /**
     * Task:- to show popup after case save
     */
    private void submitCreateCasePopUp() {
        // Not cancelable, so the exit button is the only way out. It opens HomeActivity with
        // FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing HomeActivity in
        // the task, this one included.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_create_case_success);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applied after setContentView so the window spans the full width and wraps its height,
        // with a transparent background.
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        final Button btnSubmit = dialog.findViewById(R.id.btn_exit);
        final CustomTextView tv_more_comment_msg = dialog.findViewById(R.id.tv_more_comment_msg);
        // Html.fromHtml renders the markup inside the string resource.
        tv_more_comment_msg.setText(Html.fromHtml(getString(R.string.for_additional_comments_or_follow_up_questions_please_use_the_comments)));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CreateCaseActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void DatePicker() {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog dialog = new DatePickerDialog(CreateCaseActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
                createCaseViewModel.getCaseSaveModel().setPatientDob(sdf.format(myCalendar.getTime()));

                SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yy", java.util.Locale.US);
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                tvDob.setText(sdf1.format(cal.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Checks the fields of the view model's current page. On success it stores them through the
     * matching setCreateCaseStepNData and returns true; otherwise it shows one message and returns
     * false.
     */
    private boolean fieldValidation() {
        switch (createCaseViewModel.getPageNumber()) {
            // case of page 1
            case 1:
                // Page 1 needs both spinners off their position-0 placeholder, non-blank names and
                // ID, a DOB label and a chosen gender; the phone is optional.
                if (spOrganizationProviders.getSelectedItemPosition() != 0
                        && spTypeOfVisit.getSelectedItemPosition() != 0
                        && !tvFirstName.getText().toString().trim().isEmpty()
                        && !tvLastName.getText().toString().trim().isEmpty()
                        && !tvPatientId.getText().toString().trim().isEmpty()
                        && !tvDob.getText().toString().isEmpty()
                        && isGenderSelected) {
                    // An empty phone passes, but a non-empty one needs 8 or more characters:
                    // "1234567" is rejected and "12345678" passes.
                    if (!tvPatientPhone.getText().toString().isEmpty() && tvPatientPhone.getText().toString().length() < 8) {
                        Util.showMessage(this, "Please Enter a Valid Phone Number");
                        return false;
                    } else {
                        // Defaults to Female; only a checked male button changes it.
                        // isGenderSelected already ensures that one of the buttons is checked.
                        String gender = "Female";
                        // Offset by the care-site header item: spinner position 2 reads list index
                        // 1.
                        DropDownData selectedCareSite = createCaseViewModel.getCareSitesData().get(spOrganizationProviders.getSelectedItemPosition() - 1);
                        DropDownData selectedTypeOfVisit = createCaseViewModel.getTypeOfVisitData().get(spTypeOfVisit.getSelectedItemPosition());
                        // A follow-up visit also needs a chosen case, seen here as a non-empty
                        // label.
                        if (selectedTypeOfVisit.getName().equalsIgnoreCase("Follow UP Visit")) {
                            if (tvSelectCaseId.getText().toString().equalsIgnoreCase("")) {
                                Util.showMessage(this, "Please Select Follow up case Id");
                                return false;
                            }
                        }
                        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_male) {
                            gender = "Male";
                        }
                        // Raw, untrimmed text is passed. The DOB here is the label's MM/dd/yy
                        // text; the yyyy-MM-dd form was already stored by the date callback.
                        createCaseViewModel.setCreateCaseStep1Data(tvFirstName.getText().toString(), tvLastName.getText().toString(), tvPatientId.getText().toString(),
                                tvPatientPhone.getText().toString(), selectedTypeOfVisit, selectedCareSite, tvDob.getText().toString(), gender, datalist);
                        return true;
                    }
                } else {
                    // Reports only the first failing check, in this order. Gender comes before DOB
                    // here even though the condition above tests DOB first.
                    String error = "";
                    if (spOrganizationProviders.getSelectedItemPosition() == 0) {
                        error = "Please select a Care Site";
                    } else if (spTypeOfVisit.getSelectedItemPosition() == 0) {
                        error = "Please select a type of visit";
                    } else if (spTypeOfVisit.getSelectedItemPosition() == 1 && tvSelectCaseId.getText().toString().equalsIgnoreCase("")) {
                        error = "Please Select Follow up case Id";
                    } else if (tvFirstName.getText().toString().trim().isEmpty()) {
                        error = "Please Enter First Name";
                    } else if (tvLastName.getText().toString().trim().isEmpty()) {
                        error = "Please Enter Last Name";
                    } else if (tvPatientId.getText().toString().trim().isEmpty()) {
                        error = "Please Enter ID card number or DOB if ID unavailable";
                    } else if (!isGenderSelected) {
                        error = "Please Select Gender details";
                    } else if (tvDob.getText().toString().isEmpty()) {
                        error = "Please Enter  Date of birth";
                    } else {
                        error = "Please Enter the Valid data";
                    }
                    Util.showMessage(this, error);
                    return false;
                }
                //case of page 2
            case 2:
                // Page 2 needs at least two images; with the add limit of four, valid counts are 2
                // to 4.
                if (createCaseViewModel.getSelectedImagePathList().size() >= 2) {
                    createCaseViewModel.setCreateCaseStep2Data();
                    return true;
                } else {
                    Util.showMessage(this, getString(R.string.upload_image_text));
                    return false;
                }
            // case of page 3
            case 3:
                // Page 3 needs both lesion spinners off their placeholders and both symptom labels
                // changed from their prompt strings. The duration is the count position, a space
                // and the lesions entry at text position minus 1; count position 3 with text
                // position 2 gives "3 " followed by the second lesions entry.
                if (spPatientLesionsNum.getSelectedItemPosition() != 0
                        && spPatientLesionsText.getSelectedItemPosition() != 0
                        && !tvDermatologySymptoms.getText().toString().equalsIgnoreCase(getString(R.string.select_dermatology_symptoms))
                        && !tvGeneralSymptoms.getText().toString().equalsIgnoreCase(getString(R.string.select_general_symptoms))) {
                    createCaseViewModel.setCreateCaseStep3Data(spPatientLesionsNum.getSelectedItemPosition() + " " + createCaseViewModel.getLesionsData()
                                    .get(spPatientLesionsText.getSelectedItemPosition() - 1), dermatologySymptomsList,
                            generalSymptomsList);
                    return true;
                } else if (spPatientLesionsNum.getSelectedItemPosition() != 0 && spPatientLesionsText.getSelectedItemPosition() != 0) {
                    if (tvDermatologySymptoms.getText().toString().equalsIgnoreCase(getString(R.string.select_dermatology_symptoms))) {
                        Util.showMessage(this, "Please select Dermatology Symptoms");
                        return false;
                    } else if (tvGeneralSymptoms.getText().toString().equalsIgnoreCase(getString(R.string.select_general_symptoms))) {
                        Util.showMessage(this, "Please select General Symptoms");
                        return false;
                    }
                } else {
                    // Shown when either lesion spinner is still on its placeholder.
                    Util.showMessage(this, "Please select duration of patient lesions");
                    return false;
                }
                //case of page 4
            case 4:
                // Comments are optional and stored only when non-blank. Page 4 always validates,
                // so Next here goes on to submission.
                if (!etAdditionalComments.getText().toString().trim().isEmpty()) {
                    createCaseViewModel.setCreateCaseStep4Data(etAdditionalComments.getText().toString());
                }
                return true;
            // An unknown page number never validates, so Next does nothing.
            default:
                return false;
        }
    }

    /**
     * set dialog for delete image
     *
     * @param postion
     */
    private void showDeleteAlert(final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.todoDialogLight);
        builder.setMessage("Are you sure you want to delete?");
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                createCaseViewModel.getSelectedImagePathList().remove(postion);
                imageListingAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }


    /**
     * A static fragment that reaches the form's state only through the static createCaseViewModel
     * and tvDob fields.
     */
    public static class DatePickerDialogTheme extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private CustomTextView textView;

        /**
         * The framework recreates fragments through a public no-argument constructor.
         */
        public DatePickerDialogTheme() {
        }

        /**
         * Opens on today's date in the holo light theme; the max date of now keeps future birth
         * dates out of reach.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker...
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it...
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return dialog;
        }

        /**
         * month is zero-based, as Calendar expects, and cal keeps the current time of day. For
         * (1990, 2, 5) the model gets "1990-03-05" and the label "03/05/90". Setting the label
         * fires the tv_dob text watcher, which refreshes the DOB tick.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yy", java.util.Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            createCaseViewModel.getCaseSaveModel().setPatientDob(sdf.format(cal.getTime()));
            tvDob.setText(sdf1.format(cal.getTime()));

            Log.e("Date:: ", sdf1.format(cal.getTime()));
        }
    }
}
