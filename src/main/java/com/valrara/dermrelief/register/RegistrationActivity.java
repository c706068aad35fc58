/*
 * Runs the sign-up form for primary care providers and dermatologists, and the same form as a
 * profile editor when the intent carries profile_update 1. onCreate binds the views, reads
 * user_type and profile_update from the intent, shows a progress dialog and asks HomeViewModel for
 * drop-down data. When that list is ready, allItemChanged copies it into RegisterViewModel and,
 * for a profile update, fills the form from saved preferences. Text watchers swap each field's
 * grey and checked icons as the user types, and the care-site popup keeps careSiteIds and
 * careSiteNames in step through onItemChecked. The register button runs validateUser and sends the
 * form through RegisterViewModel; voidObserver then saves the form to preferences and shows a
 * success dialog.
 */
package com.valrara.dermrelief.register;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.home.viewmodel.HomeViewModel;
import com.valrara.dermrelief.login.LoginActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.register.adapter.RegisterSpinnerAdapter;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.register.viewmodel.RegisterViewModel;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.VoidLiveData;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Implements the spinner adapter's ItemClickListener so that each checkbox toggle in the care-site
 * popup is delivered to onItemChecked on this activity.
 */
public class RegistrationActivity extends AppCompatActivity implements RegisterSpinnerAdapter.ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_firstname)
    CustomEditText tvFirstname;
    @BindView(R.id.tv_lastname)
    CustomEditText tvLastname;
    @BindView(R.id.tv_credentials)
    CustomEditText tvCredentials;
    /**
     * A text view rather than an edit field: its text is only set by the popup's select button or
     * by the profile prefill, and clicking it opens the care-site popup through onViewClicked.
     */
    @BindView(R.id.tv_organization)
    CustomTextView tvOrganization;
    /**
     * For user type 3 this field's hint and label are switched to NPI, and voidObserver saves its
     * text under both the "npi" and "location" keys.
     */
    @BindView(R.id.tv_location)
    CustomEditText tvLocation;
    @BindView(R.id.tv_email)
    CustomEditText tvEmail;
    @BindView(R.id.tv_phone)
    CustomEditText tvPhone;
    @BindView(R.id.tv_pass)
    CustomEditText tvPass;
    @BindView(R.id.btn_register)
    CustomButton btnRegister;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.iv_log_out)
    ImageView ivLogOut;
    @BindView(R.id.ic_search_appbar)
    ImageView icSearchAppbar;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_header)
    AppCompatImageView ivHeader;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.text_credentail)
    CustomTextView textCredentail;
    @BindView(R.id.text_organization)
    CustomTextView textOrganization;
    @BindView(R.id.view_seperation2)
    View viewSeperation2;
    @BindView(R.id.text_location)
    CustomTextView textLocation;
    @BindView(R.id.text_phone)
    CustomTextView textPhone;
    @BindView(R.id.text_email)
    CustomTextView textEmail;
    @BindView(R.id.view_seperation8)
    View viewSeperation8;
    @BindView(R.id.text_pass)
    CustomTextView textPass;
    @BindView(R.id.tag_registration)
    CustomTextView tagRegistration;
    /**
     * Separator under the password row; it is hidden together with that row in profile-update
     * mode.
     */
    @BindView(R.id.view_seperation10)
    View viewSeperationPassword;
    /**
     * Most fields have a checked icon and a grey icon; the watchers set in onCreate show one of
     * each pair to mark whether the field currently passes its check.
     */
    @BindView(R.id.checked_firstname)
    AppCompatImageView checkedFirstname;
    @BindView(R.id.checked_lastname)
    AppCompatImageView checkedLastname;
    @BindView(R.id.checked_password)
    AppCompatImageView checkedPassword;
    @BindView(R.id.checked_email_grey)
    AppCompatImageView checkedEmailGrey;
    @BindView(R.id.checked_location_grey)
    AppCompatImageView checkedLocationGrey;
    @BindView(R.id.text_lastname)
    CustomTextView textLastname;
    @BindView(R.id.checked_organization)
    AppCompatImageView checkedOrganization;
    @BindView(R.id.checked_phone)
    AppCompatImageView checkedPhone;
    @BindView(R.id.checked_phone_grey)
    AppCompatImageView checkedPhoneGrey;
    @BindView(R.id.tag_firstname)
    CustomTextView tagFirstname;

    @BindView(R.id.tv_confirm_email)
    CustomEditText tvConfirmEmail;
    @BindView(R.id.text_confirm_email)
    CustomTextView textConfirmEmail;
    @BindView(R.id.checked_confirm_email)
    AppCompatImageView checkedConfirmEmail;
    @BindView(R.id.checked_confirm_email_grey)
    AppCompatImageView checkedConfirmEmailGrey;
    @BindView(R.id.view_seperation_confirm_email)
    View viewSeperationConfirmEmail;

    @BindView(R.id.tv_licence_no)
    CustomEditText tvLicenceNo;
    @BindView(R.id.text_licence)
    CustomTextView textLicence;
    @BindView(R.id.checked_licence)
    AppCompatImageView checkedLicence;
    @BindView(R.id.checked_pass)
    AppCompatImageView checkedPass;
    @BindView(R.id.checked_lastname_grey)
    AppCompatImageView checkedLastnameGrey;
    @BindView(R.id.checked_licence_grey)
    AppCompatImageView checkedLicenceGrey;
    @BindView(R.id.checked_password_grey)
    AppCompatImageView checkedPasswordGrey;
    @BindView(R.id.checked_location)
    AppCompatImageView checkedLocation;
    @BindView(R.id.checked_email)
    AppCompatImageView checkedEmail;
    @BindView(R.id.checked_firstname_grey)
    AppCompatImageView checkedFirstnameGrey;
    @BindView(R.id.checked_organization_grey)
    AppCompatImageView checkedOrganizationGrey;
    @BindView(R.id.checked_pass_grey)
    AppCompatImageView checkedPassGrey;

    /**
     * Read from the user_type extra, or from the saved "userType" preference during a profile
     * update; 2 and 3 select the layouts set in setRegistrationUIBasedOnUserType, and -1 means the
     * extra was missing.
     */
    private int userType;
    private RegisterViewModel registerViewModel;
    private HomeViewModel homeViewModel;
    /**
     * Selected care-site ids, kept index-aligned with careSiteNames so that one index can be
     * removed from both lists; sent with the register call and saved as a JSON array.
     */
    private ArrayList<Integer> careSiteIds = new ArrayList<>();
    /**
     * The most recently opened care-site popup; the cancel and select listeners dismiss whatever
     * dialog this field holds at click time.
     */
    private Dialog dialog;
    /**
     * Created anew each time the popup opens; mFacilityModelObserver refreshes whichever adapter
     * this field holds.
     */
    private RegisterSpinnerAdapter registerSpinnerAdapter;
    /**
     * Passed as the organization argument of the register call and saved under organization_id.
     */
    private int organizationId;
    /**
     * Display names for careSiteIds, joined with ", " to fill the organization field.
     */
    private ArrayList<String> careSiteNames = new ArrayList<>();
    /**
     * 1 puts the screen into profile-update mode; any other value, including the -1 default, means
     * new registration.
     */
    private int profileUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        // The title is hidden and the up arrow is shown; pressing the arrow is handled by
        // onSupportNavigateUp.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setImmersiveFullScreenMode(RegistrationActivity.this);
        ivNotification.setVisibility(View.GONE);
        ivHome.setVisibility(View.GONE);
        registerViewModel = ViewModelProviders.of(RegistrationActivity.this).get(RegisterViewModel.class);
        homeViewModel = ViewModelProviders.of(RegistrationActivity.this).get(HomeViewModel.class);
        // Each update of the register view model's drop-down data refreshes the popup's adapter.
        registerViewModel.getDropDownDataUpdate().observe(this, mFacilityModelObserver);
        // This progress dialog is dismissed by dropDownDataResponseObserver on success, failure or
        // connection error.
        Util.showProgressDialog(this);
        homeViewModel.callDropDownDataApi();
        homeViewModel.getDropDownDataResponseTrigger().observe(this, dropDownDataResponseObserver);
        registerViewModel.getMessageShowerLiveData().observe(this, messageObserver);
        registerViewModel.getVoidLiveData().observe(this, voidObserver);
        homeViewModel.getDropDownDataRecyclerViewUpdateLiveData().observe(this, dropDownDataRecyclerViewItemObserver);
        // Both extras default to -1 when absent, so a missing user_type matches neither branch in
        // setRegistrationUIBasedOnUserType and the layout is left as inflated.
        if (getIntent() != null) {
            userType = getIntent().getIntExtra("user_type", -1);
            profileUpdate = getIntent().getIntExtra("profile_update", -1);
        }

        // In profile-update mode the password and confirm-email rows are hidden, and validateUser
        // skips their checks for the same flag.
        if (profileUpdate == 1) {
            tvPass.setVisibility(View.GONE);
            textPass.setVisibility(View.GONE);
            checkedPass.setVisibility(View.GONE);
            checkedPassGrey.setVisibility(View.GONE);
            viewSeperationPassword.setVisibility(View.GONE);

            tvConfirmEmail.setVisibility(View.GONE);
            textConfirmEmail.setVisibility(View.GONE);
            checkedConfirmEmail.setVisibility(View.GONE);
            checkedConfirmEmailGrey.setVisibility(View.GONE);
            viewSeperationConfirmEmail.setVisibility(View.GONE);
        }

        // Applied here with the intent's user type; a profile update applies it again after
        // userType is reread from preferences.
        setRegistrationUIBasedOnUserType();

        // Every watcher below works only in afterTextChanged and reads the field's current text,
        // so edits made by setText during the prefill update the icons and labels as well.
        tvFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a name of only spaces counts as empty: the floating
                // label hides and the grey icon shows.
                if (tvFirstname.getText().toString().trim().length() == 0) {
                    tagFirstname.setVisibility(View.GONE);
                    checkedFirstname.setVisibility(View.GONE);
                    checkedFirstnameGrey.setVisibility(View.VISIBLE);

                } else {
                    tagFirstname.setVisibility(View.VISIBLE);
                    checkedFirstname.setVisibility(View.VISIBLE);
                    checkedFirstnameGrey.setVisibility(View.GONE);
                }
            }
        });

        tvLastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tvLastname.getText().toString().trim().length() == 0) {
                    textLastname.setVisibility(View.GONE);
                    checkedLastname.setVisibility(View.GONE);
                    checkedLastnameGrey.setVisibility(View.VISIBLE);

                } else {
                    textLastname.setVisibility(View.VISIBLE);
                    checkedLastname.setVisibility(View.VISIBLE);
                    checkedLastnameGrey.setVisibility(View.GONE);
                }
            }
        });

        // The credentials field drives the checkedPassword icon pair, not the pass pair used by
        // the password field.
        tvCredentials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tvCredentials.getText().toString().trim().length() == 0) {
                    textCredentail.setVisibility(View.GONE);
                    checkedPassword.setVisibility(View.GONE);
                    checkedPasswordGrey.setVisibility(View.VISIBLE);

                } else {
                    textCredentail.setVisibility(View.VISIBLE);
                    checkedPassword.setVisibility(View.VISIBLE);
                    checkedPasswordGrey.setVisibility(View.GONE);
                }
            }
        });

        tvLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tvLocation.getText().toString().trim().length() == 0) {
                    textLocation.setVisibility(View.GONE);
                    checkedLocation.setVisibility(View.GONE);
                    checkedLocationGrey.setVisibility(View.VISIBLE);

                } else {
                    textLocation.setVisibility(View.VISIBLE);
                    checkedLocation.setVisibility(View.VISIBLE);
                    checkedLocationGrey.setVisibility(View.GONE);
                }
            }
        });

        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text hides the label and shows the grey icon; non-empty text shows the
                // label and starts from the grey icon.
                if (tvEmail.getText().toString().trim().length() == 0) {
                    textEmail.setVisibility(View.GONE);
                    checkedEmail.setVisibility(View.GONE);
                    checkedEmailGrey.setVisibility(View.VISIBLE);

                } else {
                    textEmail.setVisibility(View.VISIBLE);
                    checkedEmail.setVisibility(View.GONE);
                    checkedEmailGrey.setVisibility(View.VISIBLE);
                    // The check icon turns green only when Util.isEmailValid accepts the untrimmed
                    // text.
                    if (Util.isEmailValid(tvEmail.getText().toString())) {
                        checkedEmail.setVisibility(View.VISIBLE);
                        checkedEmailGrey.setVisibility(View.GONE);
                    }
                }
            }
        });

        tvConfirmEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The icon is recomputed only when this field changes, so editing the email field
                // afterwards leaves this icon as it was.
                if (tvConfirmEmail.getText().toString().trim().length() == 0) {
                    textConfirmEmail.setVisibility(View.GONE);
                    checkedConfirmEmail.setVisibility(View.GONE);
                    checkedConfirmEmailGrey.setVisibility(View.VISIBLE);

                } else {
                    textConfirmEmail.setVisibility(View.VISIBLE);
                    checkedConfirmEmail.setVisibility(View.GONE);
                    checkedConfirmEmailGrey.setVisibility(View.VISIBLE);
                    if (!tvEmail.getText().toString().trim().equalsIgnoreCase("")) {
                        if (tvEmail.getText().toString().trim().equalsIgnoreCase((tvConfirmEmail.getText().toString().trim()))) {
                            checkedConfirmEmail.setVisibility(View.VISIBLE);
                            checkedConfirmEmailGrey.setVisibility(View.GONE);
                        }

                    }


                }
            }
        });

        tvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The label follows untrimmed emptiness, while the check below uses trimmed
                // length, so a field holding only spaces shows its label but a grey icon.
                if (tvPhone.getText().toString().isEmpty()) {
                    textPhone.setVisibility(View.GONE);
                } else {
                    textPhone.setVisibility(View.VISIBLE);
                }
                // Eight trimmed characters are needed for the green icon: "1234567" stays grey,
                // "12345678" turns green; validateUser applies the same limit to the untrimmed
                // text.
                if (tvPhone.getText().toString().trim().length() < 8) {
                    checkedPhone.setVisibility(View.GONE);
                    checkedPhoneGrey.setVisibility(View.VISIBLE);

                } else {
                    textPhone.setVisibility(View.VISIBLE);
                    checkedPhone.setVisibility(View.VISIBLE);
                    checkedPhoneGrey.setVisibility(View.GONE);
                }

            }
        });

        tvLicenceNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only emptiness is checked here; validateUser requires this field only for user
                // type 3.
                if (tvLicenceNo.getText().toString().trim().length() == 0) {
                    textLicence.setVisibility(View.GONE);
                    checkedLicence.setVisibility(View.GONE);
                    checkedLicenceGrey.setVisibility(View.VISIBLE);

                } else {
                    textLicence.setVisibility(View.VISIBLE);
                    checkedLicence.setVisibility(View.VISIBLE);
                    checkedLicenceGrey.setVisibility(View.GONE);
                }
            }
        });

        tvPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the phone field, the label follows untrimmed emptiness.
                if (tvPass.getText().toString().isEmpty()) {
                    textPass.setVisibility(View.GONE);
                } else {
                    textPass.setVisibility(View.VISIBLE);
                }
                // In profile-update mode the password icons are left alone because the row is
                // hidden in onCreate.
                if (profileUpdate != 1) {
                    // Six trimmed characters are needed for the green icon, so "abc12" stays grey
                    // and "abc123" turns green.
                    if (tvPass.getText().toString().trim().length() < 6) {
                        checkedPass.setVisibility(View.GONE);
                        checkedPassGrey.setVisibility(View.VISIBLE);

                    } else {
                        textPass.setVisibility(View.VISIBLE);
                        checkedPass.setVisibility(View.VISIBLE);
                        checkedPassGrey.setVisibility(View.GONE);
                    }
                }
            }
        });

        tvOrganization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the popup's select button or the prefill sets the joined care-site
                // names, so the icon turns green once at least one name is shown.
                if (tvOrganization.getText().toString().trim().length() == 0) {
                    textOrganization.setVisibility(View.GONE);
                    checkedOrganization.setVisibility(View.GONE);
                    checkedOrganizationGrey.setVisibility(View.VISIBLE);

                } else {
                    textOrganization.setVisibility(View.VISIBLE);
                    checkedOrganization.setVisibility(View.VISIBLE);
                    checkedOrganizationGrey.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(RegistrationActivity.this);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        Util.setImmersiveFullScreenMode(RegistrationActivity.this);

                    }
                });
    }

    /**
     * Prefills the form from saved preferences for a profile update; it must run after
     * allItemChanged has filled the register view model's care-site list, because it marks saved
     * care sites on that list. The saved "userType" string picks the branch, and only "2" and "3"
     * fill fields.
     */
    private void setProfileUpdateBasedOnUserType() {
        ArrayList<Integer> savedCareSiteId;
        PreferenceController preferenceController = PreferenceController.getInstance();
        // The user type is taken from preferences rather than the intent here, and the layout is
        // reapplied so the licence and NPI rows match the saved type.
        if (preferenceController.getKeyString(preferenceController.get(getApplication()), "userType").equalsIgnoreCase("2")) {
            userType = 2;
            setRegistrationUIBasedOnUserType();
            tagRegistration.setText("Profile Update");
            btnRegister.setText("Update");
            tvFirstname.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "firstName"));
            tvLastname.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "lastName"));
            tvCredentials.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "credential"));
            tvLocation.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "location"));
            // The saved ids are the JSON array written by voidObserver, for example "[2,5]",
            // parsed back into a list of Integers.
            String selectedCaresiteIds = preferenceController.getKeyString(preferenceController.get(getApplicationContext()), "care_site_ids");
            Gson gson = new Gson();
            savedCareSiteId = gson.fromJson(selectedCaresiteIds, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            // Marks each drop-down entry whose numeric ID appears among the saved ids and appends
            // it to both parallel lists, so their order follows the drop-down list, not the saved
            // array: saved [5,2] with entries 2, 3, 5 gives ids [2,5].
            for (DropDownData dropDownData : registerViewModel.getCareSiteArrayList()) {
                int id = Integer.parseInt(dropDownData.getID());
                for (Integer itemId : savedCareSiteId) {
                    // itemId is unboxed and compared as an int with id, so equal values match
                    // whatever Integer objects hold them.
                    if (itemId == id) {
                        dropDownData.setChecked(true);
                        careSiteIds.add(Integer.valueOf(dropDownData.getID()));
                        careSiteNames.add(dropDownData.getName());
                    }
                }
            }
            // Joins the names with ", ", giving "Clinic A, Clinic B" for two names; careSitesText
            // stays null when no saved id matched.
            String careSitesText = null;
            for (String item : careSiteNames) {
                if (careSitesText == null) {
                    careSitesText = item;
                } else {
                    careSitesText = careSitesText + ", " + item;
                }
            }
            tvOrganization.setText(careSitesText);
            tvEmail.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "email"));
            tvPhone.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "mobile_number"));
            // The password row is hidden in this mode, but the field still holds the saved
            // password so the update call sends it.
            tvPass.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "password"));

        } else if (preferenceController.getKeyString(preferenceController.get(getApplication()), "userType").equalsIgnoreCase("3")) {
            userType = 3;
            setRegistrationUIBasedOnUserType();
            tagRegistration.setText("Profile Update");
            btnRegister.setText("Update");
            String selectedCaresiteIds = preferenceController.getKeyString(preferenceController.get(getApplicationContext()), "care_site_ids");
            Gson gson = new Gson();
            savedCareSiteId = gson.fromJson(selectedCaresiteIds, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            for (DropDownData dropDownData : registerViewModel.getCareSiteArrayList()) {
                int id = Integer.parseInt(dropDownData.getID());
                for (Integer itemId : savedCareSiteId) {
                    if (itemId == id) {
                        dropDownData.setChecked(true);
                        careSiteIds.add(Integer.valueOf(dropDownData.getID()));
                        careSiteNames.add(dropDownData.getName());
                    }
                }
            }
            String careSitesText = null;
            for (String item : careSiteNames) {
                if (careSitesText == null) {
                    careSitesText = item;
                } else {
                    careSitesText = careSitesText + ", " + item;
                }
            }
            tvOrganization.setText(careSitesText);
            tvFirstname.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "firstName"));
            tvLastname.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "lastName"));
            tvCredentials.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "credential"));
            // Type 3 shows the NPI in the location field, so it is read from the "npi" key, while
            // type 2 reads "location".
            tvLocation.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "npi"));
            tvEmail.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "email"));
            tvPhone.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "mobile_number"));
            tvLicenceNo.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "state_licence_number"));
            tvPass.setText(preferenceController.getKeyString(preferenceController.get(getApplication()), "password"));

        }

        // Email and care sites are read-only in profile-update mode; disabling tvOrganization also
        // stops clicks on it from opening the popup.
        tvEmail.setEnabled(false);
        tvEmail.setTextColor(getResources().getColor(R.color.hint_color));

        tvOrganization.setEnabled(false);
        tvOrganization.setTextColor(getResources().getColor(R.color.hint_color));

    }

    /**
     * Sets the licence row and the screen title from userType; any value other than 2 or 3 changes
     * neither.
     */
    private void setRegistrationUIBasedOnUserType() {
        if (userType == 2) {
            // Primary care providers have no licence number, so the whole licence row, both icons
            // included, is hidden.
            tvLicenceNo.setVisibility(View.GONE);
            textLicence.setVisibility(View.GONE);
            checkedLicence.setVisibility(View.GONE);
            checkedLicenceGrey.setVisibility(View.GONE);
        } else if (userType == 3) {
            // Dermatologists reuse the location field for NPI and show the licence row with its
            // grey icon until text is typed.
            tvLocation.setHint("NPI");
            textLocation.setText("NPI");
            tvLicenceNo.setVisibility(View.VISIBLE);
            checkedLicenceGrey.setVisibility(View.VISIBLE);
        }

        if (userType == 2) {
            tagRegistration.setText("Primary Care Provider Registration");
        } else if (userType == 3) {
            tagRegistration.setText("Dermatologist Registration");
        }

    }

    /**
     * Refreshes the popup adapter whenever RegisterViewModel posts new drop-down data, so checkbox
     * states set by updateDropDownDetails appear in the list.
     */
    Observer<List<DropDownData>> mFacilityModelObserver = new Observer<List<DropDownData>>() {
        @Override
        public void onChanged(@Nullable List<DropDownData> facilityListItems) {
            registerSpinnerAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        Util.hideKeyPad(this);
        return true;
    }

    @OnClick({R.id.btn_register, R.id.tv_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // Nothing is sent unless every validateUser check passes, and validateUser itself
                // shows a toast for the first check that fails.
                if (validateUser()) {
                    Util.showProgressDialog(RegistrationActivity.this);
                    // All text fields are trimmed before sending except the password, which goes
                    // exactly as typed; the same call is used for registration and for the update,
                    // told apart by profileUpdate.
                    registerViewModel.callUserRegisterApi(
                            profileUpdate,
                            userType,
                            tvFirstname.getText().toString().trim(),
                            tvLastname.getText().toString().trim(),
                            tvCredentials.getText().toString().trim(),
                            organizationId,
                            tvLocation.getText().toString().trim(),
                            tvEmail.getText().toString().trim(),
                            tvPhone.getText().toString().trim(),
                            tvLicenceNo.getText().toString().trim(),
                            tvPass.getText().toString(),
                            careSiteIds);

                    // The response observer is attached after the call; its success path hands the
                    // body to exploreResponse, and the view model's void signal later runs
                    // voidObserver.
                    registerViewModel.getUserRegistrationResponseApiResponseLiveData().observe(this, registrationResponseApiObserver);
                }
                break;
            case R.id.tv_organization:
                // Opens the popup on the register view model's care-site list, the same list that
                // onItemChecked and the prefill read.
                SpinnerPopUp(registerViewModel.getCareSiteArrayList());
                break;

        }
    }

    /**
     * Builds a full-width popup listing the care sites with checkboxes; toggles are applied at
     * once through onItemChecked, and only the select button copies the joined names into the
     * organization field.
     */
    private void SpinnerPopUp(ArrayList<DropDownData> careSiteArrayList) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back does not close the popup, but a touch outside it does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_spinner_popup);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // The dialog is shown before its views are looked up, so findViewById runs on the dialog's
        // inflated content.
        dialog.show();


        RecyclerView recyclerView = dialog.findViewById(R.id.rv_spinnerData);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Passing this activity as listener routes each checkbox change to onItemChecked.
        registerSpinnerAdapter = new RegisterSpinnerAdapter(RegistrationActivity.this, careSiteArrayList, this);
        recyclerView.setAdapter(registerSpinnerAdapter);

        // Cancel only closes the popup: selections already made stay in careSiteIds and
        // careSiteNames, but the organization field keeps its old text.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Joins careSiteNames with ", " into the organization field; with nothing selected
        // careSitesText stays null.
        dialog.findViewById(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String careSitesText = null;
                for (String item : careSiteNames) {
                    if (careSitesText == null) {
                        careSitesText = item;
                    } else {
                        careSitesText = careSitesText + ", " + item;
                    }
                }
                tvOrganization.setText(careSitesText);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the success dialog, built on the create-case success layout with its comment line and
     * extra text hidden; it cannot be cancelled, so the exit button is the only way out.
     */
    private void showRegistrationSuccessPopUp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialoge_create_case_success);


        // Set dialog background transparent and width match_parent
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background shape show, and the
        // width is stretched to match the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        dialog.show();
        Button btnExit = dialog.findViewById(R.id.btn_exit);
        CustomTextView tvMoreComment = dialog.findViewById(R.id.tv_more_comment_msg);
        View view_line = dialog.findViewById(R.id.view_line);
        CustomTextView tvMessage = dialog.findViewById(R.id.tv_message);

        view_line.setVisibility(View.GONE);
        tvMoreComment.setVisibility(View.GONE);

        // The message depends on the mode: profile data updated, or registration succeeded.
        if (profileUpdate == 1) {
            tvMessage.setText(getString(R.string.profile_data_updated));
        } else {
            tvMessage.setText(getString(R.string.register_ok_message));
        }
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After an update the activity simply finishes; after registration the login
                // screen is opened.
                if (profileUpdate == 1) {
                    finish();
                } else {
                    Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes Android remove the activities above an
                    // existing LoginActivity in the task, this one included, instead of stacking a
                    // new login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast; the
     * name-to-email checks form one else-if chain, and the phone, licence and password checks
     * follow it separately.
     */
    private boolean validateUser() {
        // Every emptiness check trims first, so a field of only spaces is reported as not entered.
        if (tvFirstname.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter First Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tvLastname.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Last Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tvCredentials.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Credentials", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tvOrganization.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Select Care Sites", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tvLocation.getText().toString().trim().equalsIgnoreCase("")) {
            // The message matches the field's role: NPI for dermatologists, location for primary
            // care providers.
            if (userType == 3) {
                Toast.makeText(getApplicationContext(), "Please Enter NPI", Toast.LENGTH_SHORT).show();
                return false;

            } else if (userType == 2) {
                Toast.makeText(getApplicationContext(), "Please Enter Location", Toast.LENGTH_SHORT).show();
                return false;
            }

        } else if (tvEmail.getText().toString().trim().equalsIgnoreCase("") || !Util.isEmailValid(tvEmail.getText().toString())) {
            if (tvEmail.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Please Enter Email Address", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!Util.isEmailValid(tvEmail.getText().toString())) {
                Toast.makeText(getApplicationContext(), "Invalid email", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (profileUpdate != 1) {
            // Only for new registrations: the confirm email must be non-empty, pass
            // Util.isEmailValid and match the email after trimming, ignoring case; each failure
            // has its own toast.
            if (tvConfirmEmail.getText().toString().trim().equalsIgnoreCase("") || !Util.isEmailValid(tvConfirmEmail.getText().toString()) || !tvEmail.getText().toString().trim().equalsIgnoreCase(tvConfirmEmail.getText().toString().trim())) {
                if (tvConfirmEmail.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Confirm Email Address", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!Util.isEmailValid(tvConfirmEmail.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Invalid Confirm Email", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!tvEmail.getText().toString().trim().equalsIgnoreCase(tvConfirmEmail.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Confirm Email doesn't match", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // The length check uses the untrimmed text, so "1234567" fails with the valid-number toast
        // while " 1234567" passes.
        if (tvPhone.getText().toString().trim().equalsIgnoreCase("") || tvPhone.getText().toString().length() < 8) {
            if (tvPhone.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Please Enter Phone Number", Toast.LENGTH_SHORT).show();
                return false;
            } else if (tvPhone.getText().toString().length() < 8) {
                Toast.makeText(getApplicationContext(), "Please Enter a valid Phone Number", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        // Only dermatologists must give a state licence number.
        if (userType == 3) {
            if (tvLicenceNo.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), " Please Enter State License Number", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Only new registrations need a password; "     " is reported as empty after trimming,
        // while "abc12" fails the untrimmed six-character rule.
        if (profileUpdate != 1) {
            if (tvPass.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                return false;
            } else if (tvPass.getText().toString().length() < 6) {
                Toast.makeText(getApplicationContext(), "Password must be at least 6 characters long", Toast.LENGTH_SHORT).show();
                return false;

            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    //---------------- Api Response Observer -----------

    private ApiResponseLiveData.ApiObserver<UserRegistrationResponse> registrationResponseApiObserver = new ApiResponseLiveData.ApiObserver<UserRegistrationResponse>() {
        @Override
        public void showSuccessResponse(UserRegistrationResponse response) {
            Util.dismissProgressDialog();
            if (response == null) return;
            registerViewModel.exploreResponse(response);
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

    private ApiResponseLiveData.ApiObserver<DropDownDataResponse> dropDownDataResponseObserver = new ApiResponseLiveData.ApiObserver<DropDownDataResponse>() {
        @Override
        public void showSuccessResponse(DropDownDataResponse response) {
            Util.dismissProgressDialog();
            if (response == null) return;
            homeViewModel.exploreOrganizationDropdownData(response);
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

    //    ------------- All Observer ----------
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        // Shows any message the register view model posts as a short toast.
        @Override
        public void showMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs when the register view model signals the call was handled; saves the form so a later
     * profile update can prefill from it, then hides the keyboard and shows the success dialog.
     */
    private VoidLiveData.VoidObserver voidObserver = new VoidLiveData.VoidObserver() {
        @Override
        public void value() {
            PreferenceController preferenceController = PreferenceController.getInstance();
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "firstName", tvFirstname.getText().toString().trim());
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "lastName", tvLastname.getText().toString().trim());
            // userType is stored as a string, which is what setProfileUpdateBasedOnUserType
            // compares against "2" and "3".
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "userType", String.valueOf(userType));
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "credential", tvCredentials.getText().toString().trim());
            preferenceController.addKeyInt(preferenceController.get(getApplicationContext()), "organization_id", organizationId);
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "email", tvEmail.getText().toString().trim());
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "mobile_number", tvPhone.getText().toString().trim());
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "state_licence_number", tvLicenceNo.getText().toString().trim());
            // The location field's text is stored under both "npi" and "location", so the prefill
            // finds it for either user type.
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "npi", tvLocation.getText().toString().trim());
            // The password is stored trimmed, unlike the untrimmed value sent in the register
            // call.
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "password", tvPass.getText().toString().trim());
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "location", tvLocation.getText().toString().trim());
            // Writes the selected ids as a JSON array, for example [2,5], in the form the prefill
            // parses back with a TypeToken of ArrayList<Integer>.
            JsonArray caraSiteIdArray = new JsonArray();
            for (Integer careSiteId : careSiteIds) {

                caraSiteIdArray.add(careSiteId);

            }

            Gson gson = new Gson();

            String careSiteIdsJson = gson.toJson(caraSiteIdArray);
            preferenceController.addKeyString(preferenceController.get(getApplicationContext()), "care_site_ids", careSiteIdsJson);
            Util.hideKeyPad(RegistrationActivity.this);
            showRegistrationSuccessPopUp();
        }
    };

    @Override
    public void onItemChecked(int position, boolean isChecked, DropDownData dropDownData) {
        try {
            // "-1" is the entry that selects all care sites
            if (dropDownData.getID().equalsIgnoreCase("-1")) {
                // Selecting or clearing the all entry rebuilds both lists from scratch, so
                // checking it never leaves duplicates from earlier single picks.
                registerViewModel.updateDropDownDetails(position, isChecked, dropDownData, true);
                careSiteIds.clear();
                careSiteNames.clear();
                // Checking it adds every entry except the -1 one; unchecking it leaves both lists
                // empty.
                if (isChecked) {
                    for (DropDownData careSite : registerViewModel.getCareSiteArrayList()) {
                        if (!careSite.getID().equalsIgnoreCase("-1")) {
                            careSiteIds.add(Integer.valueOf(careSite.getID()));
                            careSiteNames.add(careSite.getName());
                        }
                    }
                }
            } else {
                registerViewModel.updateDropDownDetails(position, isChecked, dropDownData, false);
                if (isChecked) {
                    // A single checked entry is appended to the end of both lists, keeping their
                    // indexes aligned.
                    careSiteIds.add(Integer.valueOf(dropDownData.getID()));
                    careSiteNames.add(dropDownData.getName());

                } else {
                    // Unchecking finds the id's index and removes that index from both lists;
                    // names go first because indexOf still needs the id in careSiteIds. With ids
                    // [2,5,7] and names [A,B,C], unchecking 5 gives [2,7] and [A,C].
                    for (int id : careSiteIds) {
                        // Integer.valueOf parses the entry's string ID and is unboxed for an int
                        // comparison with id.
                        if (id == Integer.valueOf(dropDownData.getID())) {
                            careSiteNames.remove(careSiteIds.indexOf(id));
                            careSiteIds.remove(careSiteIds.indexOf(id));
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            // A ConcurrentModificationException is printed and not rethrown, and removals made
            // before it remain.
            e.printStackTrace();
        }
    }

    /**
     * Only allItemChanged acts; the other callbacks are empty.
     */
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver<DropDownData> dropDownDataRecyclerViewItemObserver = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver<DropDownData>() {

        @Override
        public void itemInserted(int position, DropDownData item) {
        }

        @Override
        public void itemRemoved(int position) {

        }

        @Override
        public void allItemUpdate(List<DropDownData> updatedList) {

        }

        @Override
        public void allItemChanged() {
            // Copies HomeViewModel's drop-down list into the register view model, passing
            // userType, before the prefill reads that list.
            registerViewModel.setCareSiteArrayList(homeViewModel.getDropDownDataArrayList(), userType);
            // Only profile updates prefill the form; new registrations start empty.
            if (profileUpdate == 1) {
                setProfileUpdateBasedOnUserType();
            }

        }

        @Override
        public void singleItemChanged(int position, DropDownData item) {

        }
    };

}
