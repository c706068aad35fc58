/*
 * Backs the account screen: log-out, notification-status changes and clearing offline case data.
 * Both network methods read the stored user id under the "uid" preference key, build a request,
 * and keep the ApiResponseLiveData that NetworkManager returns. The screen must therefore call
 * callLogOutApi or callNotificationStatusApi before fetching the matching getter. Replies come
 * back through exploreResponse or exploreData, which turn them into a log-out success flag or a
 * message on messageShowerLiveData.
 */
package com.valrara.dermrelief.accountmanagement.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.accountmanagement.datamodel.ChangePasswordRequest;
import com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus.NotificationStatusRequest;
import com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus.NotificationStatusResponse;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

public class AccountManagementViewModel extends AndroidViewModel {


    /**
     * Shared by both reply handlers, so one observer shows log-out failures and
     * notification-status confirmations alike.
     */
    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();

    private ApiResponseLiveData<UserRegistrationResponse> logOutApiResponseLiveData;

    private BooleanLiveData logOutSuccessLiveData = new BooleanLiveData();

    private ApiResponseLiveData<NotificationStatusResponse> notificationStatusResponseApiResponseLiveData;

    /**
     * Obtained once in the constructor from the application context and reused by
     * clearCaseListOffLineData.
     */
    private DataBaseManager mDBManager;

    public AccountManagementViewModel(@NonNull Application application) {
        super(application);

        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public ApiResponseLiveData<NotificationStatusResponse> getNotificationStatusResponseApiResponseLiveData() {
        return notificationStatusResponseApiResponseLiveData;
    }

    public BooleanLiveData getLogOutSuccessLiveData() {
        return logOutSuccessLiveData;
    }

    public void callLogOutApi() {

        NetworkManager networkManager = NetworkManager.getInstance();
        PreferenceController preferenceController = PreferenceController.getInstance();

        // Log-out reuses the password-change request type with only UID set, so the password field
        // stays unset in this request.
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()), "uid"));


        logOutApiResponseLiveData = networkManager.callLogOutApi(getApplication(), changePasswordRequest);
    }

    public ApiResponseLiveData<UserRegistrationResponse> getLogOutApiResponseLiveData() {
        return logOutApiResponseLiveData;
    }

    /**
     * A positive status sets the success flag to true, and zero or a negative value shows the
     * server message instead, so each reply changes exactly one of the two LiveData objects.
     */
    public void exploreResponse(UserRegistrationResponse userRegistrationResponse) {
        if (0 < userRegistrationResponse.getStatus()) {
            logOutSuccessLiveData.setValue(true);

        } else {
            messageShowerLiveData.setValue(userRegistrationResponse.getMessage());

        }

    }

    public void callNotificationStatusApi(String notificationStatus) {

        NetworkManager networkManager = NetworkManager.getInstance();
        PreferenceController preferenceController = PreferenceController.getInstance();

        NotificationStatusRequest notificationStatusRequest = new NotificationStatusRequest();
        notificationStatusRequest.setNotificationStatus(notificationStatus);
        notificationStatusRequest.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()), "uid"));


        notificationStatusResponseApiResponseLiveData = networkManager.callNotificationsatusChangeApi(getApplication(), notificationStatusRequest);
    }

    /**
     * Only a positive status posts the server message, so a failed change shows nothing, unlike
     * exploreResponse.
     */
    public void exploreData(NotificationStatusResponse notificationStatusResponse) {
        if (0 < notificationStatusResponse.getStatus()) {

            messageShowerLiveData.setValue(notificationStatusResponse.getMessage());
        }
    }


    /**
     * Deletes the locally cached case list through the database manager without any network call.
     * It is separate from callLogOutApi, so the screen decides when to run it.
     */
    public void clearCaseListOffLineData() {
        mDBManager.deleteCaseOffLineData();

    }
}
