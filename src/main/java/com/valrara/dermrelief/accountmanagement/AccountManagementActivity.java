/*
 * Runs the account settings screen. onCreate binds the views and gets three view models scoped to
 * the activity, then subscribes to their message, log-out flag, about-us and contact-us streams.
 * onClick turns each tapped entry into a screen change or an API call. Each call shows a progress
 * dialog, starts the request, then attaches a matching API observer; that observer dismisses the
 * dialog and either passes the reply back to its view model or shows a failure or no-connection
 * toast. Preferences reached through PreferenceController hold the name, user type, notification
 * status, password and token that the screen reads and writes.
 */
package com.valrara.dermrelief.accountmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.accountmanagement.datamodel.AboutUsResponse;
import com.valrara.dermrelief.accountmanagement.datamodel.ContactUs;
import com.valrara.dermrelief.accountmanagement.datamodel.ContactUsResponse;
import com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus.NotificationStatusResponse;
import com.valrara.dermrelief.accountmanagement.viewmodel.AboutUsViewModel;
import com.valrara.dermrelief.accountmanagement.viewmodel.AccountManagementViewModel;
import com.valrara.dermrelief.accountmanagement.viewmodel.ChangePasswordViewModel;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.login.LoginActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.register.RegistrationActivity;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.Constants;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.ObjectLiveData;

/**
 * Account management for both user types: edit profile, change password, notifications on or
 * off, about us, contact us and log out.
 */
public class AccountManagementActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    @BindView(R.id.tv_user_type)
    CustomTextView tvUserType;
    @BindView(R.id.switch_notification)
    SwitchCompat switchNotification;

    /**
     * Singleton wrapper over preferences. get(context) returns the store that getString reads
     * directly and that getKeyInt, addKeyInt and addKeyString take as their first argument.
     */
    private PreferenceController perfsInstance;
    /**
     * All three view models are null until onCreate fetches them through ViewModelProviders, so no
     * handler may run before that.
     */
    private AccountManagementViewModel accountManagementViewModel;
    private ChangePasswordViewModel changePasswordViewModel;
    private AboutUsViewModel aboutUsViewModel;
    /**
     * The password last sent for a change. Profile update sends the stored "password" again, so
     * it must follow an accepted change.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the annotated views up in
        // the layout that has just been inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow is shown; tapping the arrow goes through
        // onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setImmersiveFullScreenMode(this);
        perfsInstance = PreferenceController.getInstance();

        // ViewModelProviders returns the same instances when the activity is recreated, so live
        // data from a request still in flight is kept across a rotation.
        accountManagementViewModel = ViewModelProviders.of(this).get(AccountManagementViewModel.class);
        changePasswordViewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel.class);
        aboutUsViewModel = ViewModelProviders.of(this).get(AboutUsViewModel.class);

        // These observers stay attached for the activity's whole lifetime; the per-request API
        // observers are attached later, in onClick, right after each call starts.
        accountManagementViewModel.getMessageShowerLiveData().observe(this, messageObserver);
        accountManagementViewModel.getLogOutSuccessLiveData().observe(this, logoutSuccessObserver);
        // Both view models share one message observer, so a message from either one also closes
        // whatever progress dialog is open.
        changePasswordViewModel.getMessageShowerLiveData().observe(this, messageObserver);
        aboutUsViewModel.getAboutUsResponseObjectLiveData().observe(this, aboutUsObserver);
        aboutUsViewModel.getContactUsResponseObjectLiveData().observe(this, contactUsObserver);

        // The switch starts from the status stored at log in: 1 is on, anything else off.
        switchNotification.setChecked(perfsInstance.getKeyInt(perfsInstance.get(this), Constants.NOTIFICATION_STATUS) == 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a profile update shows on return.
        tvUserName.setText(perfsInstance.get(this).getString("firstName", "") + " " + perfsInstance.get(this).getString("lastName", ""));
        // A stored userType of "2" picks the primary care provider label; any other value,
        // including "" when the key is missing, picks dermatologist.
        tvUserType.setText(getString(perfsInstance.get(this).getString("userType", "").equals("2") ? R.string.text_primary_care_provider : R.string.text_dermatologist));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, returning to whichever screen opened this one rather than to a
        // fixed parent.
        super.onBackPressed();
        return true;
    }

    /**
     * The switch is bound as a click, not as a checked-change listener, so only a user tap reaches
     * this method; setChecked called from code never does.
     */
    @OnClick({R.id.tv_edit_profile, R.id.tv_change_password, R.id.switch_notification, R.id.tv_about_us, R.id.tv_contact_us, R.id.tv_log_out})
    public void onClick(View mView) {
        switch (mView.getId()) {
            /*Registration screen in its profile update mode*/
            case R.id.tv_edit_profile:
                Intent intent = new Intent(this, RegistrationActivity.class);
                intent.putExtra("profile_update", 1);
                // userType is stored as a string; parseInt throws NumberFormatException if the key
                // is missing, because the default is "".
                intent.putExtra("user_type", Integer.parseInt(perfsInstance.get(this).getString("userType", "")));
                startActivity(intent);
                break;
            case R.id.tv_change_password:
                showChangePasswordDialog();
                break;
            /*The switch has already moved; the server is told the new state*/
            case R.id.switch_notification:
                Util.showProgressDialog(this);
                // isChecked already reports the position after the tap, so switching on sends "1"
                // and switching off sends "0".
                accountManagementViewModel.callNotificationStatusApi(switchNotification.isChecked() ? "1" : "0");
                accountManagementViewModel.getNotificationStatusResponseApiResponseLiveData().observe(this, notificationStatusObserver);
                break;
            case R.id.tv_about_us:
                Util.showProgressDialog(this);
                aboutUsViewModel.callAboutUsApi();
                aboutUsViewModel.getAboutUsResponseApiResponseLiveData().observe(this, aboutUsApiObserver);
                break;
            case R.id.tv_contact_us:
                Util.showProgressDialog(this);
                aboutUsViewModel.callContactUsApi();
                aboutUsViewModel.getContactUsResponseApiResponseLiveData().observe(this, contactUsApiObserver);
                break;
            /*Log out alert, as on the home screen*/
            case R.id.tv_log_out:
                // The listener acts only on BUTTON_POSITIVE; any other button does nothing here.
                Util.showAlert(this, getString(R.string.are_you_sure_to_logout), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            Util.showProgressDialog(AccountManagementActivity.this);
                            accountManagementViewModel.callLogOutApi();
                            // This observer only receives the API reply; leaving the screen waits
                            // until the view model raises the flag that logoutSuccessObserver
                            // watches.
                            accountManagementViewModel.getLogOutApiResponseLiveData().observe(AccountManagementActivity.this, logOutApiResponseObserver);
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Asks for the new password twice and sends it once both match.
     */
    private void showChangePasswordDialog() {
        // A plain Dialog with no title feature, so the custom layout sets the whole look.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        Window window = dialog.getWindow();
        // Full width and wrap-content height; this is applied to the dialog's window before show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The fields are looked up in the dialog's own layout and captured as final so the
        // listeners below can read them.
        final CustomEditText etNewPassword = dialog.findViewById(R.id.et_new_password);
        final CustomEditText etConfirmPassword = dialog.findViewById(R.id.et_confirm_password);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etNewPassword.getText().toString();
                // Only the new password is tested for blank after trimming: "  " is rejected,
                // while " a " passes and is sent untrimmed. The confirmation must then match it
                // exactly, spaces included.
                if (password.trim().isEmpty()) {
                    Util.showMessage(AccountManagementActivity.this, getString(R.string.enter_new_password));
                } else if (!password.equals(etConfirmPassword.getText().toString())) {
                    Util.showMessage(AccountManagementActivity.this, getString(R.string.password_mismatch));
                } else {
                    Util.hideKeyPad(AccountManagementActivity.this);
                    dialog.dismiss();
                    Util.showProgressDialog(AccountManagementActivity.this);
                    // Saved before the call starts, so changePasswordApiObserver can store it once
                    // the server accepts it.
                    newPassword = password;
                    changePasswordViewModel.callChangePasswordApi(password);
                    changePasswordViewModel.getChangePasswordResponseApiResponseLiveData().observe(AccountManagementActivity.this, changePasswordApiObserver);
                }
            }
        });
    }

    /**
     * Shows what the server returned for about us or contact us.
     */
    private void showInfo(String title, String message) {
        // The button colour can only be set after show(), because AlertDialog.getButton returns
        // null until the dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.todoDialogLight)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_blue));
    }

    /*Message listener*/
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            // A message ends the request that opened the progress dialog, so the dialog is closed
            // first.
            Util.dismissProgressDialog();
            Util.showMessage(AccountManagementActivity.this, message);
        }
    };

    /**
     * Handles the change-password reply. Only a positive status saves newPassword under
     * "password", and this happens before exploreData runs.
     */
    private ApiResponseLiveData.ApiObserver<UserRegistrationResponse> changePasswordApiObserver = new ApiResponseLiveData.ApiObserver<UserRegistrationResponse>() {
        @Override
        public void showSuccessResponse(UserRegistrationResponse successResponse) {
            Util.dismissProgressDialog();
            // A null body only closes the dialog; nothing is stored and exploreData is not called.
            if (successResponse == null) return;
            // For example, status 1 stores the new password, while 0 or -1 keeps the old one,
            // though the reply is still passed to exploreData.
            if (0 < successResponse.getStatus()) {
                perfsInstance.addKeyString(perfsInstance.get(AccountManagementActivity.this), "password", newPassword);
            }
            changePasswordViewModel.exploreData(successResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            // The application context is used, so the toast does not depend on this activity
            // staying alive.
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The new status is stored only when the server accepts it; otherwise the switch goes back to
     * the stored one.
     */
    private ApiResponseLiveData.ApiObserver<NotificationStatusResponse> notificationStatusObserver = new ApiResponseLiveData.ApiObserver<NotificationStatusResponse>() {
        @Override
        public void showSuccessResponse(NotificationStatusResponse successResponse) {
            Util.dismissProgressDialog();
            // On a null body neither branch runs: the switch keeps its new position and the stored
            // status stays as it was.
            if (successResponse == null) return;
            if (0 < successResponse.getStatus()) {
                // Stores the position that onClick sent: checked stores 1, unchecked stores 0.
                perfsInstance.addKeyInt(perfsInstance.get(AccountManagementActivity.this), Constants.NOTIFICATION_STATUS, switchNotification.isChecked() ? 1 : 0);
            } else {
                resetNotificationSwitch();
            }
            accountManagementViewModel.exploreData(successResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            resetNotificationSwitch();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            resetNotificationSwitch();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sets the switch back to the stored status. setChecked does not fire the click binding, so no
     * new API call starts.
     */
    private void resetNotificationSwitch() {
        switchNotification.setChecked(perfsInstance.getKeyInt(perfsInstance.get(this), Constants.NOTIFICATION_STATUS) == 1);
    }

    /**
     * Nothing is shown here: showInfo runs only from aboutUsObserver, whose live data onCreate
     * observes.
     */
    private ApiResponseLiveData.ApiObserver<AboutUsResponse> aboutUsApiObserver = new ApiResponseLiveData.ApiObserver<AboutUsResponse>() {
        @Override
        public void showSuccessResponse(AboutUsResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null) return;
            aboutUsViewModel.exploreData(successResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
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
     * Like the about-us observer: a non-null reply goes to exploreData, and the dialog comes later
     * from contactUsObserver.
     */
    private ApiResponseLiveData.ApiObserver<ContactUsResponse> contactUsApiObserver = new ApiResponseLiveData.ApiObserver<ContactUsResponse>() {
        @Override
        public void showSuccessResponse(ContactUsResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null) return;
            aboutUsViewModel.exploreData(successResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    private ObjectLiveData.ObjectObserver<AboutUsResponse> aboutUsObserver = new ObjectLiveData.ObjectObserver<AboutUsResponse>() {
        @Override
        public void showObject(AboutUsResponse aboutUsResponse) {
            // getAboutus() must be non-null here, because its title and description are read
            // without a check.
            showInfo(aboutUsResponse.getAboutus().getTitle(), aboutUsResponse.getAboutus().getDescription());
        }
    };

    private ObjectLiveData.ObjectObserver<ContactUsResponse> contactUsObserver = new ObjectLiveData.ObjectObserver<ContactUsResponse>() {
        @Override
        public void showObject(ContactUsResponse contactUsResponse) {
            ContactUs contactUs = contactUsResponse.getContactUs();
            // The three fields are joined one per line, email then phone then address; a null
            // field prints as the text "null".
            showInfo(getString(R.string.contact_us), contactUs.getEmail() + "\n" + contactUs.getPhone() + "\n" + contactUs.getAddress());
        }
    };

    /*Log out api listener*/
    private ApiResponseLiveData.ApiObserver<UserRegistrationResponse> logOutApiResponseObserver = new ApiResponseLiveData.ApiObserver<UserRegistrationResponse>() {
        @Override
        public void showSuccessResponse(UserRegistrationResponse mSuccessResponse) {
            Util.dismissProgressDialog();
            if (mSuccessResponse == null) return;
            accountManagementViewModel.exploreResponse(mSuccessResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /*Log out success listener: blanks the token, clears the offline cases and opens login*/
    private BooleanLiveData.BooleanObserver logoutSuccessObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            // Only true acts on the flag; false leaves the user on this screen.
            if (value) {
                // The token is overwritten with "" rather than removed, so later reads of "token"
                // get an empty string.
                perfsInstance.addKeyString(perfsInstance.get(getApplicationContext()), "token", "");
                accountManagementViewModel.clearCaseListOffLineData();
                Intent mSignOutIntent = new Intent(AccountManagementActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one
                // included, so pressing back from login cannot return here.
                mSignOutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mSignOutIntent);
            }
        }
    };
}
