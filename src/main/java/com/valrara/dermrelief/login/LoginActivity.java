/*
 * Launch screen that either forwards a stored session to HomeActivity or runs login, forgot
 * password and sign up. Input is checked here first: the email format, a non-empty password and a
 * network connection. LoginViewModel then makes the api calls, and its replies come back through
 * ApiResponseLiveData observers, which pass each success to the view model's exploreResponse or
 * exploreForgotPasswordResponse. The view model reports back through the LiveData observed in
 * onCreate: a message to show, a password reset flag, or the signal that the login is stored,
 * which opens the home screen and closes this one. The push token is fetched asynchronously and
 * goes with the login only if it has arrived by the time the button is pressed.
 */
package com.valrara.dermrelief.login;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomCheckbox;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.login.datamodel.LoginRequest;
import com.valrara.dermrelief.login.datamodel.LoginResponse;
import com.valrara.dermrelief.login.viewmodel.LoginViewModel;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.register.RegisterHomeActivity;
import com.valrara.dermrelief.utiles.Constants;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

/**
 * Launcher screen. A stored session (a non-empty token) goes straight to the home screen;
 * otherwise the user logs in, resets a forgotten password or signs up from here.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Sent as the login's DeviceType.
     */
    private static final String DEVICE_TYPE = "android";
    @BindView(R.id.et_email)
    CustomEditText etEmail;
    @BindView(R.id.et_password)
    CustomEditText etPassword;
    @BindView(R.id.cb_remember_me)
    CustomCheckbox cbRememberMe;

    /**
     * Set only after the stored-session check, so it stays null when onCreate returns early.
     */
    private LoginViewModel loginViewModel;
    /**
     * The push service's token for this device. It stays empty where the push service is not set
     * up for the app, and the login goes out without it.
     */
    private String deviceToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceController preferenceController = PreferenceController.getInstance();
        // Logout blanks the token, so only a live session skips the login.
        if (!preferenceController.getKeyString(preferenceController.get(this), Constants.TOKEN).equalsIgnoreCase("")) {
            goToHomeScreen();
            // Returning right after goToHomeScreen keeps the layout, the bindings and the
            // observers from being set up for an activity that is already finishing.
            return;
        }
        // The layout must be set before ButterKnife.bind, because the binding looks up the fields
        // in the inflated views and throws if they are missing.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Util.setImmersiveFullScreenMode(this);

        // The view model is scoped to this activity and survives configuration changes; observing
        // with this as the owner stops delivery once the activity is destroyed.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getIntentCallerLiveData().observe(this, loginSuccessObserver);
        loginViewModel.getMessageShower().observe(this, messageObserver);
        // Ordinary messages and forgot password messages share one observer, so both just show
        // their text.
        loginViewModel.getMessageShowerForgotPassWord().observe(this, messageObserver);
        loginViewModel.getPasswordRestSuccess().observe(this, passwordResetObserver);

        // exploreResponse stores the last login's email on every login, and its password only when
        // remember me is ticked; they are shown again only when remember me was ticked for it.
        if (preferenceController.getKeyBoolean(preferenceController.get(this), Constants.REMEMBER_STATUS)) {
            etEmail.setText(preferenceController.getKeyString(preferenceController.get(this), Constants.REMEMBER_USERNAME));
            etPassword.setText(preferenceController.getKeyString(preferenceController.get(this), Constants.REMEMBER_PASSWORD));
            cbRememberMe.setChecked(true);
        }

        // getApps is empty when Firebase was not initialised for this app, and
        // FirebaseMessaging.getInstance would fail then, so the token is requested only when an
        // app exists.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            // Passing the activity removes the listener when the activity stops. A token that
            // arrives after the login tap is too late, and that login goes out with the empty
            // default.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    deviceToken = token;
                }
            });
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forgot_password, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The email is trimmed but the password is sent as typed, spaces included; only
                // the empty check trims it, so a password of spaces alone is rejected.
                String email = etEmail.getText().toString().trim();
                String password = etPassword.getText().toString();
                // isValidEmail shows its own message when it fails, so nothing more is shown here.
                if (isValidEmail(email)) {
                    if (password.trim().equalsIgnoreCase("")) {
                        Util.showMessage(this, "Please Enter Password");
                    } else if (isConnected()) {
                        LoginRequest loginRequest = new LoginRequest();
                        loginRequest.setEmail(email);
                        loginRequest.setPassword(password);
                        loginRequest.setDeviceToken(deviceToken);
                        loginRequest.setDeviceType(DEVICE_TYPE);
                        // The remember me choice goes to the view model before the call, because
                        // exploreResponse reads it when it stores the login's details.
                        loginViewModel.setChecked(cbRememberMe.isChecked());
                        Util.hideKeyPad(this);
                        // Opened before the request; every branch of loginApiResponseObserver
                        // dismisses it.
                        Util.showProgressDialog(this);
                        loginViewModel.callLoginApi(loginRequest);
                        // The observer is attached after the request starts; LiveData hands a new
                        // observer its latest value once the owner is active, so the reply still
                        // reaches loginApiResponseObserver.
                        loginViewModel.getLoginApiResponseTrigger().observe(this, loginApiResponseObserver);
                    }
                }
                break;
            case R.id.tv_forgot_password:
                showForgotPasswordDialog();
                break;
            case R.id.tv_sign_up:
                startActivity(new Intent(this, RegisterHomeActivity.class));
                break;
        }
    }

    /**
     * Asks for the account's email and sends it to the forgot password api.
     */
    private void showForgotPasswordDialog() {
        // Inflated with no parent because the dialog supplies the container; the view is final so
        // the button handler can read the email field from it.
        final View dialogView = getLayoutInflater().inflate(R.layout.dialoge_forgot_password, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.todoDialogLight);
        alertDialogBuilder
                .setTitle(R.string.forgot_password)
                .setView(dialogView)
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String email = ((EditText) dialogView.findViewById(R.id.et_forgot_email)).getText().toString().trim();
                        // On an invalid email or no connection only a message appears; the
                        // positive button still closes the dialog, so the user has to open it
                        // again.
                        if (isValidEmail(email) && isConnected()) {
                            LoginRequest forgotPasswordRequest = new LoginRequest();
                            forgotPasswordRequest.setEmail(email);
                            Util.showProgressDialog(LoginActivity.this);
                            loginViewModel.callForgotPasswordApi(forgotPasswordRequest);
                            // Attached after the request starts, like the login observer, so the
                            // reply is delivered once it is set.
                            loginViewModel.getForgotPasswordAPIResponse().observe(LoginActivity.this, forgotPasswordApiResponseObserver);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.create().show();
    }

    private boolean isValidEmail(String email) {
        // Empty is checked first so an empty field gets the missing email message rather than the
        // invalid email one.
        if (email.equalsIgnoreCase("")) {
            Util.showMessage(this, "Please Enter Email Address");
            return false;
        } else if (!Util.isEmailValid(email)) {
            Util.showMessage(this, "Invalid email");
            return false;
        }
        return true;
    }

    private boolean isConnected() {
        // isConnectedToInternet returns "" when connected, else the message to show.
        String message = Util.isConnectedToInternet(this);
        // Any text other than "" is a reason for being offline and is shown as it is.
        if (!message.equalsIgnoreCase("")) {
            Util.showMessage(this, message);
            return false;
        }
        return true;
    }

    private void goToHomeScreen() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish takes the login screen off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }

    //---------------- Api Response Observer -----------

    private ApiResponseLiveData.ApiObserver<LoginResponse> loginApiResponseObserver = new ApiResponseLiveData.ApiObserver<LoginResponse>() {
        @Override
        public void showSuccessResponse(LoginResponse response) {
            // Every branch dismisses the progress dialog opened before the request, whatever the
            // outcome.
            Util.dismissProgressDialog();
            loginViewModel.exploreResponse(response);
        }

        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
            // A failure shows the generic no data text; whatever the failed Response holds is not
            // shown.
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            // The connection error text comes from the network layer and is shown as it is.
            Util.dismissProgressDialog();
            Util.showMessage(LoginActivity.this, message);
        }
    };

    private ApiResponseLiveData.ApiObserver<LoginResponse> forgotPasswordApiResponseObserver = new ApiResponseLiveData.ApiObserver<LoginResponse>() {
        @Override
        public void showSuccessResponse(LoginResponse response) {
            Util.dismissProgressDialog();
            loginViewModel.exploreForgotPasswordResponse(response);
        }

        @Override
        public void showFailureResponse(Response response) {
            // Same handling as the login failure: only the generic text is shown.
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Util.showMessage(LoginActivity.this, message);
        }
    };

    //    ------------- All Observer ----------

    /**
     * LoginViewModel fires this with no bundle once the login's details are stored.
     */
    private IntentCallerLiveData.BundlePassObserver loginSuccessObserver = new IntentCallerLiveData.BundlePassObserver() {
        @Override
        public void passedDetails(Bundle bundle) {
            goToHomeScreen();
        }
    };

    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(LoginActivity.this, message);
        }
    };

    private BooleanLiveData.BooleanObserver passwordResetObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            // A false value shows nothing, and a null value would throw when it is unboxed.
            if (value) {
                Util.showMessage(LoginActivity.this, getString(R.string.password_reset_success));
            }
        }
    };
}
