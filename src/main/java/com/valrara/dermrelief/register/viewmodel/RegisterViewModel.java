/*
 * Holds the registration screen's state: the list of care sites the user can pick from, their
 * checked flags, and the outcome of the register call. callUserRegisterApi builds a request whose
 * fields depend on the user type and on whether this is a new registration or an update. It stores
 * the LiveData returned by the network call, so the getter for that LiveData must be read after
 * the call. The screen then passes the response to exploreResponse, which signals either success
 * or an error message. setCareSiteArrayList fills the pick list and updateDropDownDetails changes
 * checked flags, then republishes the whole list.
 */
package com.valrara.dermrelief.register.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.register.datamodel.UserRegistrationRequest;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.Constants;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.VoidLiveData;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewModel extends AndroidViewModel {

    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();
    private VoidLiveData voidLiveData = new VoidLiveData();
    /**
     * Entries are the view model's own copies, so checked flags changed here never touch the
     * caller's list.
     */
    private ArrayList<DropDownData> careSiteArrayList = new ArrayList<>();
    MutableLiveData<List<DropDownData>> dropDownDataDetails = new MutableLiveData<>();
    /**
     * Stays null until callUserRegisterApi runs, and each later call replaces it with a new
     * LiveData that observers must attach to again.
     */
    private ApiResponseLiveData<UserRegistrationResponse> userRegistrationResponseApiResponseLiveData;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    public VoidLiveData getVoidLiveData() {
        return voidLiveData;
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public ApiResponseLiveData<UserRegistrationResponse> getUserRegistrationResponseApiResponseLiveData() {
        return userRegistrationResponseApiResponseLiveData;
    }

    public void callUserRegisterApi(int type, int userType, String firstName, String lastName, String credential, int organizationID,
                                    String LocationOrNpi, String email, String mobileNumber, String accessCode, String password,
                                    ArrayList<Integer> caresitesList) {

           PreferenceController preferenceController = PreferenceController.getInstance();
             UserRegistrationRequest userRegistrationRequest = new UserRegistrationRequest();
             userRegistrationRequest.setUserType(userType);
             userRegistrationRequest.setFirstName(firstName);
             userRegistrationRequest.setLastName(lastName);
             userRegistrationRequest.setCredential(credential);
             userRegistrationRequest.setOrganization(String.valueOf(organizationID));
             userRegistrationRequest.setEmail(email);
             userRegistrationRequest.setPassword(password);
             userRegistrationRequest.setMobileNumber(mobileNumber);
             // Only user types 2 and 3 set access code, NPI/DEA and location. Any other type
             // leaves those fields as the request's defaults.
             if (userType == 2) {
                 userRegistrationRequest.setAccessCode("");
                 userRegistrationRequest.setNpiDea("");
                 userRegistrationRequest.setLocation(LocationOrNpi);
             } else if (userType == 3) {
                 userRegistrationRequest.setAccessCode(accessCode);
                 userRegistrationRequest.setNpiDea(LocationOrNpi);
                 userRegistrationRequest.setLocation("");
                 // The access code is also sent as the state licence number for type 3.
                 userRegistrationRequest.setStateLicenseNumber(accessCode);
             }
                 // Type 1 is the update path: it adds the stored UID and calls the update
                 // endpoint. If no UID is stored, getKeyString gives an empty string.
                 if (type == 1) {
                    userRegistrationRequest.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()), Constants.UID));
                    }
                 userRegistrationRequest.setCareSite(caresitesList);
                 NetworkManager networkManager = NetworkManager.getInstance();
                 if (type == 1) {
                     userRegistrationResponseApiResponseLiveData = networkManager.callRegisterUpdateApi(getApplication(), userRegistrationRequest);
                 } else {
                     userRegistrationResponseApiResponseLiveData = networkManager.callRegisterApi(getApplication(), userRegistrationRequest);
                 }
             }
    public void exploreResponse(UserRegistrationResponse userRegistrationResponse) {
        // A status above zero counts as success. Zero or a negative status shows the server's
        // message.
        if (userRegistrationResponse.getStatus() > 0) {
            // setValue must be called on the main thread.
            voidLiveData.setValue(null);
        } else {
            messageShowerLiveData.setValue(userRegistrationResponse.getMessage());
        }
    }
    /**
     * Each call adds to the existing list without clearing it, so calling it twice lists every
     * site twice. Example: for user type 3 with two sites, the list holds three unchecked entries,
     * with "Select All" (ID "-1") first. For other types it holds just the two sites.
     */
    public void setCareSiteArrayList(ArrayList<DropDownData> provideArrayListResponse,int userType) {
        if (userType == 3) {
        DropDownData dropDownDataSelectAll = new DropDownData("-1", "Select All", false);
        careSiteArrayList.add(dropDownDataSelectAll);
        }
        for (DropDownData data : provideArrayListResponse) {
            DropDownData dropDownData = new DropDownData(data.getID(), data.getName(), false);
            careSiteArrayList.add(dropDownData);
        }



    }

    public ArrayList<DropDownData> getCareSiteArrayList() {
        return careSiteArrayList;
    }

    public void updateDropDownDetails(int pos, boolean isSelected, DropDownData dropDownData, boolean isSelectAll) {
        // Select-all sets every entry, including the "Select All" entry itself, to the same state.
        if (isSelectAll) {
            for (DropDownData data : getCareSiteArrayList()) {
                data.setChecked(isSelected);
            }
        } else {
            // indexOf relies on DropDownData equality. An item not in the list gives -1, and
            // get(-1) throws.
            careSiteArrayList.get(careSiteArrayList.indexOf(dropDownData)).setChecked(isSelected);
        }
        // The same list instance is posted each time, so observers receive the mutated list rather
        // than a snapshot.
        dropDownDataDetails.setValue(careSiteArrayList);
    }

    public MutableLiveData<List<DropDownData>> getDropDownDataUpdate() {
        return dropDownDataDetails;
    }

}
