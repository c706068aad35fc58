/*
 * Drives the login and forgot-password flows. callLoginApi and callForgotPasswordApi pass a
 * LoginRequest to NetworkManager and keep the ApiResponseLiveData it returns, which callers reach
 * through the getters. The bodies that arrive are handed back into exploreResponse or
 * exploreForgotPasswordResponse. On status 1, login saves the session and profile to preferences
 * and fires intentCallerLiveData, while forgot-password sets passwordRestLiveData to true; any
 * other status posts the server message instead.
 */
package com.valrara.dermrelief.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.valrara.dermrelief.login.datamodel.LoginRequest;
import com.valrara.dermrelief.login.datamodel.LoginResponse;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

public class LoginViewModel extends AndroidViewModel {

    private IntentCallerLiveData intentCallerLiveData;
    private MessageShowerLiveData messageShower;
    private MessageShowerLiveData messageShowerForgotPassWord;
    /**
     * Remember-me flag, set through setChecked. It is read only when a login succeeds and decides
     * whether the typed password or null is saved under rememberPassword.
     */
    private boolean isChecked;
    /**
     * Both response fields stay null until their call method runs, and each call replaces them.
     * Anything still observing an earlier instance never sees later results, so fetch through the
     * getter after each call.
     */
    private ApiResponseLiveData<LoginResponse> mLoginResponse;
    private ApiResponseLiveData<LoginResponse> mForgotPasswordAPIResponse;
    /**
     * Copied from the request in callLoginApi because exploreResponse receives only the response
     * body, yet it must save the typed username and password.
     */
    private String UserName, Password;
    private BooleanLiveData passwordRestLiveData;

    public LoginViewModel(@NonNull Application application)
    {
        super(application);
        intentCallerLiveData = new IntentCallerLiveData();
        messageShower = new MessageShowerLiveData();
        messageShowerForgotPassWord = new MessageShowerLiveData();
        passwordRestLiveData = new BooleanLiveData();
    }

    public ApiResponseLiveData<LoginResponse> getLoginApiResponseTrigger() {
        return mLoginResponse;
    }


    public ApiResponseLiveData<LoginResponse> getForgotPasswordAPIResponse() {
        return mForgotPasswordAPIResponse;
    }

    public IntentCallerLiveData getIntentCallerLiveData() {
        return intentCallerLiveData;
    }

    public MessageShowerLiveData getMessageShower() {
        return messageShower;
    }

    public MessageShowerLiveData getMessageShowerForgotPassWord() {
        return messageShowerForgotPassWord;
    }

    public BooleanLiveData getPasswordRestSuccess() {
        return passwordRestLiveData;
    }


    public void callLoginApi(LoginRequest loginRequest)
    {
        Password = loginRequest.getPassword();
        UserName = loginRequest.getEmail();
        mLoginResponse = NetworkManager.getInstance().callLoginApi(getApplication(), loginRequest);
    }

    public void exploreResponse(LoginResponse body) {

        // A null body is dropped quietly: no preference is written and no LiveData fires.
        if (null == body) {
            return;
        }

        else if (body.getStatus() == 1) {


            // Only status 1 counts as success. Every write fetches the preferences object again
            // from PreferenceController with the application context, and rememberUsername is
            // saved whatever isChecked is.
            PreferenceController.getInstance().addKeyBoolean(PreferenceController.getInstance().get(getApplication()), "remember_status", isChecked());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "rememberUsername", UserName);
            // Example: with isChecked false, rememberPassword is written with null rather than the
            // typed password.
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "rememberPassword", isChecked() ? Password : null);
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "token", body.getToken());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "firstName", body.getUserData().getFirstName());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "lastName", body.getUserData().getLastName());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "userType", body.getUserData().getUserType().toString());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "uid", body.getUserData().getUID());
            PreferenceController.getInstance().addKeyBoolean(PreferenceController.getInstance().get(getApplication()), "isLoggedIn", true);
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "email", body.getUserData().getEmail());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "credential", body.getUserData().getCredential());
            PreferenceController.getInstance().addKeyInt(PreferenceController.getInstance().get(getApplication()), "organization_id", body.getUserData().getOrganizationID());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "mobile_number", body.getUserData().getMobileNumber());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "npi", body.getUserData().getNpiDea());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "location", body.getUserData().getLocation());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "state_licence_number", body.getUserData().getStateLicenseNumber());
            // The stored password here comes from the server's user data, unlike rememberPassword
            // above, which holds what was typed.
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "password", body.getUserData().getPassword());
            PreferenceController.getInstance().addKeyInt(PreferenceController.getInstance().get(getApplication()), "notification_status", body.getUserData().getNotificationStatus());

            // The care sites become one JSON string through Gson, since every other call here
            // stores only a string, int or boolean.
            String  careSiteIds_Jsonstring = new Gson().toJson(body.getUserData().getCareSites());
            PreferenceController.getInstance().addKeyString(PreferenceController.getInstance().get(getApplication()), "care_site_ids", careSiteIds_Jsonstring);

            // Fired only after all the preference writes above, so whatever reacts to it can
            // already read the saved session. The null value carries no data of its own.
            intentCallerLiveData.setValue(null);

       }

        else
           messageShower.setValue(body.getMessage());

    }

    public void callForgotPasswordApi(LoginRequest forgotPasswordRequest)
    {
        mForgotPasswordAPIResponse = NetworkManager.getInstance().callForgotPasswordApi(getApplication(), forgotPasswordRequest);
    }

    public void exploreForgotPasswordResponse(LoginResponse body) {

        if (null == body) {
            return;
        }

        else if (body.getStatus() == 1) {
            // Success only sets true here and stores nothing. Any other status sends the message
            // to messageShowerForgotPassWord, not messageShower, so login and reset messages stay
            // on separate LiveData.
            passwordRestLiveData.setValue(true);
       }
        else
           messageShowerForgotPassWord.setValue(body.getMessage());

    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
