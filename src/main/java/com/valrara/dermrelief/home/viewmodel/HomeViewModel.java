/*
 * Screen state for the home area. It starts network calls through NetworkManager, turns their
 * replies into database writes, and signals the UI through LiveData objects. The offline sync is a
 * chain: callCaseListOfflineApi, then exploreCaseListOfflineResponse stores the rows and fires
 * pendingCaseStatusUpdateApiCaller, and the observer then calls callPendingCaseStatusUpdateApi.
 * Its reply goes to explorePendingCaseStatusUpdateResponse, which updates the rows and fires
 * pendingCaseStatusUpdatedLiveData. Each call method replaces its ApiResponseLiveData field, so a
 * getter returns null until its call has run.
 */
package com.valrara.dermrelief.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.createcase.datamodel.CaseSaveModel;
import com.valrara.dermrelief.createcase.datamodel.CreateCaseSaveResponse;
import com.valrara.dermrelief.createcase.model.cretedCaseImages.ImageDetail;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineRequest;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineResponse;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.VoidLiveData;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Database singleton from the constructor, holding drop-down lookups, saved unsent cases and
     * offline case data.
     */
    private DataBaseManager mDBManager;

    private MessageShowerLiveData messageShower = new MessageShowerLiveData();
    /**
     * Assigned only by callDropDownDataApi, so observe getDropDownDataResponseTrigger after that
     * call, not before.
     */
    private ApiResponseLiveData<DropDownDataResponse> mDropDownDataApiResponse;
    private ApiResponseLiveData<CreateCaseSaveResponse> mCreateCaseSaveApiResponse;
    private BooleanLiveData caseSavedBooleanLiveData = new BooleanLiveData();
    private ApiResponseLiveData<CaseListOfflineResponse> mCaseListOfflineDataApiResponse,
            mPendingCaseStatusUpdateApiResponse;
    /**
     * Returned by reference to the UI. This class only appends to it, so calling
     * exploreOrganizationDropdownData twice with the same reply lists each care site twice.
     */
    private ArrayList<DropDownData> dropDownDataArrayList = new ArrayList<>();

    private RecyclerViewUpdateLiveData<DropDownData> dropDownDataRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<>();
    /**
     * Fired only after an offline case list is stored, to tell the observer to start the
     * pending-status call.
     */
    private VoidLiveData pendingCaseStatusUpdateApiCaller = new VoidLiveData();
    /**
     * Fired only after pending case rows have been updated from a status-1 reply.
     */
    private VoidLiveData pendingCaseStatusUpdatedLiveData = new VoidLiveData();

    public RecyclerViewUpdateLiveData<DropDownData> getDropDownDataRecyclerViewUpdateLiveData() {
        return dropDownDataRecyclerViewUpdateLiveData;
    }

    public ArrayList<DropDownData> getDropDownDataArrayList() {
        return dropDownDataArrayList;
    }

    /**
     * Stored for the UI. Nothing in this class reads it.
     */
    private int mUserType;

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        this.mUserType = userType;
    }

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public ApiResponseLiveData<DropDownDataResponse> getDropDownDataResponseTrigger() {
        return mDropDownDataApiResponse;
    }

    public MessageShowerLiveData getMessageShower() {
        return messageShower;
    }

    public ApiResponseLiveData<CreateCaseSaveResponse> getCreateCaseSaveResponseTrigger() {
        return mCreateCaseSaveApiResponse;
    }

    public BooleanLiveData getCaseSavedBooleanLiveData() {
        return caseSavedBooleanLiveData;
    }

    public void callDropDownDataApi() {
        mDropDownDataApiResponse = NetworkManager.getInstance().callCreateCaseDropDownDataApi(getApplication());
    }

    /**
     * A null reply is ignored. On status 1 the whole reply is written to the database with no
     * LiveData signal, and any other status only shows the server message.
     */
    public void exploreResponse(DropDownDataResponse response) {

        if (response == null) {
            return;
        }

        if (response.getStatus() == 1) {

            mDBManager.insertCreateCaseDropDownItems(response);
        } else {
            messageShower.setValue(response.getMessage());
        }
    }

    public ArrayList<CaseSaveModel> getSavedCaseDetails() {
        return mDBManager.getSavedCaseDetailsData();
    }

    /**
     * Builds a multipart form from a saved case and posts it. careSite and typeOfVisit must be
     * non-null. When the visit type ID is "0", compared ignoring case, the follow-up list must
     * have at least one entry, and only the first entry's ID is sent. Any other visit type sends
     * "0". Symptom IDs are joined with commas: IDs "3" and "7" become "3,7", and an empty list
     * sends "". The user UID comes from preferences key "uid" and defaults to "".
     */
    public void callCreateCaseSaveApi(CaseSaveModel caseSaveModel) {

        PreferenceController controller = PreferenceController.getInstance();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("CareSiteID", caseSaveModel.getCareSite().getID());
        builder.addFormDataPart("PatientName", caseSaveModel.getFirstName() + " " + caseSaveModel.getLastName());
        builder.addFormDataPart("PatientID", caseSaveModel.getPatientId());
        builder.addFormDataPart("PatientNumber", caseSaveModel.getPatientPhone());
        builder.addFormDataPart("DOB", caseSaveModel.getPatientDob());
        builder.addFormDataPart("VisitType", caseSaveModel.getTypeOfVisit().getName());
        if (caseSaveModel.getTypeOfVisit().getID().equalsIgnoreCase("0")) {
            builder.addFormDataPart("Followup_case_id", caseSaveModel.getFollowUpVisitCaseId().get(0).getID());

        } else {
            builder.addFormDataPart("Followup_case_id", "0");
        }
        builder.addFormDataPart("Duration", (caseSaveModel.getLesions()));
        builder.addFormDataPart("Message", (caseSaveModel.getComments()));
        builder.addFormDataPart("UID", controller.get(((getApplication()).getApplicationContext())).
                getString("uid", ""));
        builder.addFormDataPart("Gender", (caseSaveModel.getPatientGender()));


        String generalSymptomId = "";
        for (DropDownData generalSymptom : caseSaveModel.getGeneralSymptoms()) {
            if (generalSymptomId.equalsIgnoreCase("")) {
                generalSymptomId = generalSymptom.getID();
            } else {
                generalSymptomId = generalSymptomId + "," + generalSymptom.getID();
            }
        }
        builder.addFormDataPart("GeneralSymptID", (generalSymptomId));

        builder.addFormDataPart("GeneralSymptomNote", (caseSaveModel.getGeneralComments()));

        String dermatologySymptomId = "";
        for (DropDownData dermatologySymptom : caseSaveModel.getDermatologySymptoms()) {
            if (dermatologySymptomId.equalsIgnoreCase("")) {
                dermatologySymptomId = dermatologySymptom.getID();
            } else {
                dermatologySymptomId = dermatologySymptomId + "," + dermatologySymptom.getID();

            }

        }
        builder.addFormDataPart("DermatologySymptID", (dermatologySymptomId));
        builder.addFormDataPart("DermatologySymptomNote", (caseSaveModel.getDermatologyComments()));

        // Each image becomes its own part under the repeated name "fileToUpload", carrying the
        // file's own name.
        for (int i = 0; i < caseSaveModel.getImageDetails().size(); i++) {
            File imageFile = new File(caseSaveModel.getImageDetails().get(i).getPath());
            builder.addFormDataPart("fileToUpload", imageFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
        }

        MultipartBody requestBody = builder.build();

        mCreateCaseSaveApiResponse = NetworkManager.getInstance().callCreateCaseSaveApi(getApplication(), requestBody);
    }

    /**
     * Signals true only when at least one row was deleted. A missing ID changes nothing and emits
     * nothing.
     */
    public void deleteItemFromDb(String dbColumnId) {
        if (mDBManager.deleteCaseSaveData(dbColumnId) > 0)
            caseSavedBooleanLiveData.setValue(true);
    }

    /**
     * Needs a non-null reply, since no null check is made. It triggers a list refresh for any
     * status above 0, even when careSiteList is null and nothing was added.
     */
    public void exploreOrganizationDropdownData(DropDownDataResponse response) {

        if (response.getStatus() > 0) {
            if (response.getCareSiteList() != null) {
                dropDownDataArrayList.addAll(response.getCareSiteList());
            }
            dropDownDataRecyclerViewUpdateLiveData.setValue();
        }
    }

    /**
     * Separate error channel used only when the offline case list reply is not status 1.
     */
    private MessageShowerLiveData userNotActiveMessageShower = new MessageShowerLiveData();

    /**
     * Sends the user UID with the last case UID stored in the database. CaseUID stays unset for
     * this call.
     */
    public void callCaseListOfflineApi() {

        CaseListOfflineRequest request = new CaseListOfflineRequest();
        request.setUID(PreferenceController.getInstance().get(((getApplication())
                .getApplicationContext())).getString("uid", ""));
        request.setLastCaseUID(mDBManager.getLastCaseUid());

        mCaseListOfflineDataApiResponse = NetworkManager.getInstance().callCaseListOfflineApi(this
                .getApplication(),request);

    }

    public ApiResponseLiveData<CaseListOfflineResponse> getCaseListOfflineResponseTrigger() {
        return mCaseListOfflineDataApiResponse;
    }

    public void exploreCaseListOfflineResponse(CaseListOfflineResponse response) {

        if (response == null) {
            return;
        }

        // The rows are inserted before the signal fires, so an observer that goes on to call
        // callPendingCaseStatusUpdateApi reads pending UIDs after the new data is written.
        if (response.getStatus() == 1) {
            mDBManager.insertCaseListOfflineData(response);
            pendingCaseStatusUpdateApiCaller.setValue(null);

        } else {
            userNotActiveMessageShower.setValue(response.getMessage());
        }
    }

    public MessageShowerLiveData getUserNotActiveMessageShower() {
        return userNotActiveMessageShower;
    }

    public void clearCaseListOffLineData() {
        mDBManager.deleteCaseOffLineData();
    }

    public VoidLiveData getPendingCaseStatusUpdateApiCaller() {
        return pendingCaseStatusUpdateApiCaller;
    }

    /**
     * Sends the user UID with the database's pending case UIDs. LastCaseUID stays unset for this
     * call.
     */
    public void callPendingCaseStatusUpdateApi() {
        CaseListOfflineRequest request = new CaseListOfflineRequest();
        request.setUID(PreferenceController.getInstance().get(((getApplication())
                .getApplicationContext())).getString("uid", ""));
        request.setCaseUID(mDBManager.getPendingCaseUid());

        mPendingCaseStatusUpdateApiResponse = NetworkManager.getInstance().callPendingCaseStatusUpdateApi(this
                .getApplication(),request);
    }

    public ApiResponseLiveData<CaseListOfflineResponse> getPendingCaseStatusUpdateApiResponse() {
        return mPendingCaseStatusUpdateApiResponse;
    }

    /**
     * Only status 1 is acted on. Other statuses and null replies are dropped with no message or
     * signal.
     */
    public void explorePendingCaseStatusUpdateResponse(CaseListOfflineResponse response) {
        if (response == null) {
            return;
        }

        if (response.getStatus() == 1) {
            mDBManager.updatePendingCaseData(response);
            pendingCaseStatusUpdatedLiveData.setValue(null);

        }
    }



    public VoidLiveData getPendingCaseStatusUpdatedLiveData() {
        return pendingCaseStatusUpdatedLiveData;
    }

}
