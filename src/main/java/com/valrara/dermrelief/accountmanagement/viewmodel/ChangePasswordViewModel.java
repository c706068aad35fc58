/*
 * Sends a new password for the stored user and reports the server's reply text.
 * callChangePasswordApi builds the request from the password and the id read from the "uid"
 * preference, then stores the ApiResponseLiveData from NetworkManager. The screen fetches that
 * object with the getter and observes it, passing the reply to exploreData, which posts the
 * message to messageShowerLiveData.
 */
package com.valrara.dermrelief.accountmanagement.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.accountmanagement.datamodel.ChangePasswordRequest;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

public class ChangePasswordViewModel extends AndroidViewModel {

    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();

    /**
     * Null until callChangePasswordApi runs, and replaced on each call.
     */
    private ApiResponseLiveData<UserRegistrationResponse> changePasswordResponseApiResponseLiveData;

    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public void callChangePasswordApi(String password) {

        NetworkManager networkManager = NetworkManager.getInstance();
        PreferenceController preferenceController = PreferenceController.getInstance();

        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        // The password is passed on as given, with no length or emptiness check here.
        changePasswordRequest.setPassword(password);
        changePasswordRequest.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()), "uid"));


        changePasswordResponseApiResponseLiveData = networkManager.callChangePasswordApi(getApplication(), changePasswordRequest);
    }

    public ApiResponseLiveData<UserRegistrationResponse> getChangePasswordResponseApiResponseLiveData() {
        return changePasswordResponseApiResponseLiveData;
    }

    /**
     * Both branches post the same message, so observers cannot tell success from failure and the
     * status decides nothing, though a null status still throws on unboxing.
     */
    public void exploreData(UserRegistrationResponse userRegistrationResponse) {
        if (0 < userRegistrationResponse.getStatus()) {

            messageShowerLiveData.setValue(userRegistrationResponse.getMessage());
        }else {
            messageShowerLiveData.setValue(userRegistrationResponse.getMessage());
        }
    }
}
