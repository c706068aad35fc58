/*
 * Wires the create-case screen's layout to CreateCaseActivity with ButterKnife. The constructor
 * looks up each view by id and stores most of them in the activity's fields. It also attaches
 * click, item-selection and text-change listeners that forward events to the activity's
 * spinnerItemClick, onClick, onTextChanged and image-picking methods. Views that carry a listener
 * are also kept in this object's own fields so unbind can later detach exactly those listeners.
 * The binding must be built once the layout is in place, and unbind called once when the views are
 * torn down; a second unbind throws.
 */
package com.valrara.dermrelief.createcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;

/**
 * Implements Unbinder so the activity can hold this binding and release every bound view reference
 * and listener through a single unbind call.
 */
public class CreateCaseActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views and events. It is set in the constructor and cleared
     * to null by unbind, and that null also marks that unbind has already run.
     */
    private CreateCaseActivity target;

    /**
     * Each Ref field keeps the view a listener was attached to. unbind nulls the activity's fields
     * first, and four of these views (the two symptom containers, tv_dob and iv_home) are never
     * stored on the activity at all, so this is the only handle left for detaching them.
     */
    private View spOrganizationProvidersViewRef;
    private View spTypeOfVisitViewRef;
    private View clNavigationRef;
    private View tvFirstNameRef;
    /**
     * TextWatcher instances are kept because removeTextChangedListener matches by instance;
     * without these references unbind could not remove the watchers it added.
     */
    private TextWatcher tvFirstNameTextWatcher;
    private View tvLastNameRef;
    private TextWatcher tvLastNameTextWatcher;
    private View icNotificationRef;
    private View tvPatientIdRef;
    private TextWatcher tvPatientIdTextWatcher;
    private View containerChooseImageRef;
    private View containerTakePhotoRef;
    private View btnNextRef;
    private View btnBackRef;
    private View containerDermatologySymptomsRef;
    private View containerGeneralSymptomsRef;
    private View tvDobRef;
    private TextWatcher tvDobTextWatcher;
    private View ivHomeRef;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. Call it only after the activity's content view is set, or the required-view lookups
     * fail.
     */
    @UiThread
    public CreateCaseActivity_ViewBinding(CreateCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs the lookups in a fixed sequence. If an id is missing from source or has the wrong type,
     * the constructor stops with an exception whose message names the field or method from the
     * description string, and the fields after it stay unset.
     */
    @UiThread
    public CreateCaseActivity_ViewBinding(final CreateCaseActivity target, View source) {
        this.target = target;

        // Reused scratch variable that holds each view needing both a typed field and a listener,
        // so each such id is looked up only once.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Lookup and cast are split here because the listener needs the raw view while the field
        // needs a Spinner. The description names both the field and the method, so a failure
        // reports both.
        view = Utils.findRequiredView(source, R.id.sp_organization_providers, "field 'spOrganizationProviders' and method 'spinnerItemClick'");
        target.spOrganizationProviders = Utils.castView(view, R.id.sp_organization_providers, "field 'spOrganizationProviders'", Spinner.class);
        spOrganizationProvidersViewRef = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // Both spinners report to the same spinnerItemClick with the Spinner itself and
                // the position, so the activity must tell them apart by comparing the spinner
                // reference. The row view and row id are dropped. Android also calls this when the
                // spinner first lays out its initial selection, not only when the user picks an
                // item.
                target.spinnerItemClick(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemClick", 0, Spinner.class), p2);
            }

            // A cleared selection triggers nothing, so the activity only hears about concrete
            // positions.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });
        view = Utils.findRequiredView(source, R.id.sp_type_of_visit, "field 'spTypeOfVisit' and method 'spinnerItemClick'");
        target.spTypeOfVisit = Utils.castView(view, R.id.sp_type_of_visit, "field 'spTypeOfVisit'", Spinner.class);
        spTypeOfVisitViewRef = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.spinnerItemClick(Utils.castParam(p0, "onItemSelected", 0, "spinnerItemClick", 0, Spinner.class), p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });
        // The field name clNnavigate differs from the id cl_navigation. The description string
        // uses the field name, so error messages match the activity's declaration.
        view = Utils.findRequiredView(source, R.id.cl_navigation, "field 'clNnavigate' and method 'onClick'");
        target.clNnavigate = Utils.castView(view, R.id.cl_navigation, "field 'clNnavigate'", ConstraintLayout.class);
        clNavigationRef = view;
        // DebouncingOnClickListener drops any click that arrives before its posted re-enable runs,
        // so a quick double tap reaches onClick once. Several views share onClick, so it must
        // decide what to do from the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field bindings without listeners: the activity reads these views directly when it
        // needs their state, such as which radio button is checked.
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_first_name, "field 'tvFirstName' and method 'onTextChanged'");
        target.tvFirstName = Utils.castView(view, R.id.tv_first_name, "field 'tvFirstName'", CustomEditText.class);
        tvFirstNameRef = view;
        // Each edit field gets its own watcher, but all of them call the same onTextChanged with
        // only the new text. The activity therefore cannot tell from the argument alone which
        // field changed.
        tvFirstNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // castParam converts the CharSequence to Editable and throws if the text object is
                // not an Editable. The start, before and count arguments are discarded.
                target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            // afterTextChanged and beforeTextChanged are required by the interface but left empty,
            // so only onTextChanged is forwarded.
            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
        };
        ((TextView) view).addTextChangedListener(tvFirstNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_last_name, "field 'tvLastName' and method 'onTextChanged'");
        target.tvLastName = Utils.castView(view, R.id.tv_last_name, "field 'tvLastName'", CustomEditText.class);
        tvLastNameRef = view;
        tvLastNameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
        };
        ((TextView) view).addTextChangedListener(tvLastNameTextWatcher);
        // Tick images sit beside their inputs; the field name ivTickLasttName is used exactly as
        // the activity declares it.
        target.ivTickFirstName = Utils.findRequiredViewAsType(source, R.id.iv_tick_first_name, "field 'ivTickFirstName'", AppCompatImageView.class);
        target.ivTickLasttName = Utils.findRequiredViewAsType(source, R.id.iv_tick_last_name, "field 'ivTickLasttName'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_notification, "field 'icNotification' and method 'onClick'");
        target.icNotification = Utils.castView(view, R.id.iv_notification, "field 'icNotification'", AppCompatImageView.class);
        icNotificationRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four include_view containers are bound as untyped Views, so no cast is checked for
        // them.
        target.CreateCaseView1 = Utils.findRequiredView(source, R.id.include_view1, "field 'CreateCaseView1'");
        target.CreateCaseView2 = Utils.findRequiredView(source, R.id.include_view2, "field 'CreateCaseView2'");
        target.CreateCaseView3 = Utils.findRequiredView(source, R.id.include_view3, "field 'CreateCaseView3'");
        target.CreateCaseView4 = Utils.findRequiredView(source, R.id.include_view4, "field 'CreateCaseView4'");
        target.tagLastName = Utils.findRequiredViewAsType(source, R.id.tag_last_name, "field 'tagLastName'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_patient_id, "field 'tvPatientId' and method 'onTextChanged'");
        target.tvPatientId = Utils.castView(view, R.id.tv_patient_id, "field 'tvPatientId'", CustomEditText.class);
        tvPatientIdRef = view;
        tvPatientIdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
        };
        ((TextView) view).addTextChangedListener(tvPatientIdTextWatcher);
        // tv_patient_phone gets no watcher, so edits to it never call onTextChanged. First name,
        // last name, patient id and date of birth do call it.
        target.tvPatientPhone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tvPatientPhone'", CustomEditText.class);
        target.imageTickGender = Utils.findRequiredViewAsType(source, R.id.image_tick_gender, "field 'imageTickGender'", AppCompatImageView.class);
        target.tagDob = Utils.findRequiredViewAsType(source, R.id.tag_dob, "field 'tagDob'", CustomTextView.class);
        target.tagGender = Utils.findRequiredViewAsType(source, R.id.tag_gender, "field 'tagGender'", CustomTextView.class);
        // The two image containers call handlers that take no arguments instead of the shared
        // onClick, so the activity does not have to look at a view to route these clicks.
        view = Utils.findRequiredView(source, R.id.container_choose_image, "field 'containerChooseImage' and method 'onChooseImageFromGalleryButtonClick'");
        target.containerChooseImage = Utils.castView(view, R.id.container_choose_image, "field 'containerChooseImage'", ConstraintLayout.class);
        containerChooseImageRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseImageFromGalleryButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_take_photo, "field 'containerTakePhoto' and method 'onTakePhotoButtonClick'");
        target.containerTakePhoto = Utils.castView(view, R.id.container_take_photo, "field 'containerTakePhoto'", ConstraintLayout.class);
        containerTakePhotoRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoButtonClick();
            }
        });
        target.etAdditionalComments = Utils.findRequiredViewAsType(source, R.id.et_additionalComments, "field 'etAdditionalComments'", CustomEditText.class);
        target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", CustomTextView.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
        target.guideHori1 = Utils.findRequiredViewAsType(source, R.id.guide_hori1, "field 'guideHori1'", Guideline.class);
        target.guideHori2 = Utils.findRequiredViewAsType(source, R.id.guide_hori2, "field 'guideHori2'", Guideline.class);
        target.guideVerticel1 = Utils.findRequiredViewAsType(source, R.id.guide_verticel1, "field 'guideVerticel1'", Guideline.class);
        target.guideVerticel2 = Utils.findRequiredViewAsType(source, R.id.guide_verticel2, "field 'guideVerticel2'", Guideline.class);
        target.tagPatientDetail = Utils.findRequiredViewAsType(source, R.id.tag_patient_detail, "field 'tagPatientDetail'", CustomTextView.class);
        target.tagFirstname = Utils.findRequiredViewAsType(source, R.id.tag_firstname, "field 'tagFirstname'", CustomTextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // The lesion spinners get no selection listener, so their choices reach the activity only
        // when it reads them.
        target.spPatientLesionsNum = Utils.findRequiredViewAsType(source, R.id.sp_patient_lesions_num, "field 'spPatientLesionsNum'", Spinner.class);
        target.spPatientLesionsText = Utils.findRequiredViewAsType(source, R.id.sp_patient_lesions_text, "field 'spPatientLesionsText'", Spinner.class);
        target.ivTickPatientId = Utils.findRequiredViewAsType(source, R.id.iv_tick_patient_id, "field 'ivTickPatientId'", AppCompatImageView.class);
        target.imageTickDob = Utils.findRequiredViewAsType(source, R.id.image_tick_dob, "field 'imageTickDob'", AppCompatImageView.class);
        target.tagPatientId = Utils.findRequiredViewAsType(source, R.id.tag_patient_id, "field 'tagPatientId'", CustomTextView.class);
        target.tvSelectCaseId = Utils.findRequiredViewAsType(source, R.id.tv_select_case_id, "field 'tvSelectCaseId'", CustomTextView.class);
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", AppCompatImageView.class);
        // The field view_selectCase is bound to the id view_seperation_select_case.
        target.view_selectCase = Utils.findRequiredView(source, R.id.view_seperation_select_case, "field 'view_selectCase'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CustomButton.class);
        btnNextRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", CustomButton.class);
        btnBackRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDermatologySymptoms = Utils.findRequiredViewAsType(source, R.id.tv_dermatology_symptoms, "field 'tvDermatologySymptoms'", CustomTextView.class);
        target.tvGeneralSymptoms = Utils.findRequiredViewAsType(source, R.id.tv_general_symptoms, "field 'tvGeneralSymptoms'", CustomTextView.class);
        target.rcImageDetails = Utils.findRequiredViewAsType(source, R.id.rc_imageDetails, "field 'rcImageDetails'", RecyclerView.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
        // From here on, views are bound only for their listeners and get no activity field, which
        // is why the Ref fields are their only references.
        view = Utils.findRequiredView(source, R.id.container_dermatology_symptoms, "method 'onClick'");
        containerDermatologySymptomsRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_general_symptoms, "method 'onClick'");
        containerGeneralSymptomsRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_dob gets both a click listener and a text watcher. Tapping it goes to onClick, while
        // any text later set into it goes to onTextChanged. It is cast to TextView only to attach
        // the watcher.
        view = Utils.findRequiredView(source, R.id.tv_dob, "method 'onClick' and method 'onTextChanged'");
        tvDobRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvDobTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }
        };
        ((TextView) view).addTextChangedListener(tvDobTextWatcher);
        // iv_home is the last lookup; once it succeeds, every listener in this binding is
        // attached.
        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
        ivHomeRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass that overrides it must still call this version, or the
     * activity's views and listeners would stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared before the activity's fields are nulled.
        CreateCaseActivity target = this.target;
        // A second call finds target null and throws, so unbind must run exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its hold on the view tree; each line here matches a
        // field assigned in the constructor.
        target.toolbar = null;
        target.spOrganizationProviders = null;
        target.spTypeOfVisit = null;
        target.clNnavigate = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.tvFirstName = null;
        target.tvLastName = null;
        target.ivTickFirstName = null;
        target.ivTickLasttName = null;
        target.icNotification = null;
        target.CreateCaseView1 = null;
        target.CreateCaseView2 = null;
        target.CreateCaseView3 = null;
        target.CreateCaseView4 = null;
        target.tagLastName = null;
        target.tvPatientId = null;
        target.tvPatientPhone = null;
        target.imageTickGender = null;
        target.tagDob = null;
        target.tagGender = null;
        target.containerChooseImage = null;
        target.containerTakePhoto = null;
        target.etAdditionalComments = null;
        target.tvPageNum = null;
        target.rlFooter = null;
        target.guideHori1 = null;
        target.guideHori2 = null;
        target.guideVerticel1 = null;
        target.guideVerticel2 = null;
        target.tagPatientDetail = null;
        target.tagFirstname = null;
        target.radioGroup = null;
        target.spPatientLesionsNum = null;
        target.spPatientLesionsText = null;
        target.ivTickPatientId = null;
        target.imageTickDob = null;
        target.tagPatientId = null;
        target.tvSelectCaseId = null;
        target.ivArrowRight = null;
        target.view_selectCase = null;
        target.progressBar = null;
        target.btnNext = null;
        target.btnBack = null;
        target.tvDermatologySymptoms = null;
        target.tvGeneralSymptoms = null;
        target.rcImageDetails = null;
        target.mainContainer = null;

        ((AdapterView<?>) spOrganizationProvidersViewRef).setOnItemSelectedListener(null);
        // Removing listeners breaks the chain from each view to the anonymous listeners, which
        // capture the activity. Each Ref is nulled only after its listener is removed, because the
        // removal call needs it.
        spOrganizationProvidersViewRef = null;
        ((AdapterView<?>) spTypeOfVisitViewRef).setOnItemSelectedListener(null);
        spTypeOfVisitViewRef = null;
        // Click listeners are detached by setting them to null.
        clNavigationRef.setOnClickListener(null);
        clNavigationRef = null;
        ((TextView) tvFirstNameRef).removeTextChangedListener(tvFirstNameTextWatcher);
        // The watcher and its view are nulled only after removal, since removeTextChangedListener
        // needed that exact watcher instance.
        tvFirstNameTextWatcher = null;
        tvFirstNameRef = null;
        ((TextView) tvLastNameRef).removeTextChangedListener(tvLastNameTextWatcher);
        tvLastNameTextWatcher = null;
        tvLastNameRef = null;
        icNotificationRef.setOnClickListener(null);
        icNotificationRef = null;
        ((TextView) tvPatientIdRef).removeTextChangedListener(tvPatientIdTextWatcher);
        tvPatientIdTextWatcher = null;
        tvPatientIdRef = null;
        containerChooseImageRef.setOnClickListener(null);
        containerChooseImageRef = null;
        containerTakePhotoRef.setOnClickListener(null);
        containerTakePhotoRef = null;
        btnNextRef.setOnClickListener(null);
        btnNextRef = null;
        btnBackRef.setOnClickListener(null);
        btnBackRef = null;
        containerDermatologySymptomsRef.setOnClickListener(null);
        containerDermatologySymptomsRef = null;
        containerGeneralSymptomsRef.setOnClickListener(null);
        containerGeneralSymptomsRef = null;
        // tv_dob carries two listeners, so both are removed before its reference is dropped.
        tvDobRef.setOnClickListener(null);
        ((TextView) tvDobRef).removeTextChangedListener(tvDobTextWatcher);
        tvDobTextWatcher = null;
        tvDobRef = null;
        // After this line the binding holds no views, listeners or activity.
        ivHomeRef.setOnClickListener(null);
        ivHomeRef = null;
    }
}
