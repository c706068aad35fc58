/*
 * Backs a case detail screen: it loads a case from the server or from the local database, turns it
 * into an image list plus case and evaluation details, and signals the UI through LiveData
 * objects. Each call method replaces its ApiResponseLiveData field with the object NetworkManager
 * returns. The screen must read that field through its getter after each call and pass each
 * delivered response to the matching explore method. The loaders clear and refill the same
 * imageArrayList and then fire the recycler update. Closing a case needs caseDetailsData to be
 * filled by one of those loaders first.
 */
package com.valrara.dermrelief.caselisting.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListRequest;
import com.valrara.dermrelief.caselisting.datamodel.CloseCaseResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseDetailResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.EvaluationDetails;
import com.valrara.dermrelief.caselisting.datamodel.imageUpload.ImageUploadResonse;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProviderDetailsViewModel extends AndroidViewModel {

    private RecyclerViewUpdateLiveData<DropDownData> ImageListRecyclerViewUpdateLiveData;
    private IntentCallerLiveData intentCallerLiveData;
    /**
     * This field is null until callCaseDetailApi runs, and each call swaps in a new object, so an
     * observer attached to the old object sees no later responses.
     */
    private ApiResponseLiveData<CaseDetailResponse> caseDetailResponseApiResponseLiveData;
    private ApiResponseLiveData<ImageUploadResonse> imageSaveApiResponseLiveData;
    private ApiResponseLiveData<CloseCaseResponse> closeCaseApiResponseLiveData;
    private MessageShowerLiveData imageUploadSucessMessageShowerliveData;
    private MessageShowerLiveData messageShowerLiveData;
    private BooleanLiveData caseClosedBooleanLiveData;
    /**
     * This is the backing list for the image recycler; the loaders clear and refill this same
     * instance, so an adapter holding the reference sees the new contents once the update LiveData
     * fires.
     */
    private ArrayList<DropDownData> imageArrayList;
    private CaseFinalDetails caseDetailsData;
    private EvaluationDetails evaluationDetails;
    private BooleanLiveData caseDetailsFetchedLiveData;
    private DataBaseManager mDBManager;
    public ProviderDetailsViewModel(@NonNull Application application) {
        super(application);
        intentCallerLiveData = new IntentCallerLiveData();
        messageShowerLiveData = new MessageShowerLiveData();
        caseClosedBooleanLiveData = new BooleanLiveData();
        imageUploadSucessMessageShowerliveData = new MessageShowerLiveData();
        ImageListRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<DropDownData>();
        caseDetailsFetchedLiveData = new BooleanLiveData();
        imageArrayList = new ArrayList<DropDownData>();
        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public RecyclerViewUpdateLiveData<DropDownData> getImageListRecyclerViewUpdateLiveData(){
        return ImageListRecyclerViewUpdateLiveData;
    }

    public MessageShowerLiveData getImageUploadSucessMessageShowerliveData(){
        return imageUploadSucessMessageShowerliveData;
    }

    public ApiResponseLiveData<ImageUploadResonse> getImageSaveApiResponseLiveData(){
        return imageSaveApiResponseLiveData;
    }

    public ArrayList<DropDownData> getImageArrayList(){
        return imageArrayList;
    }

    /**
     * The reference is replaced, not copied, so later clears and refills act on the caller's list
     * and the previous list is no longer updated.
     */
    public void setImageArrayList(ArrayList<DropDownData> arrayList){
        imageArrayList = arrayList;
    }

    public ApiResponseLiveData<CaseDetailResponse> getCaseDetailResponseApiResponseLiveData(){
        return caseDetailResponseApiResponseLiveData;
    }

    public IntentCallerLiveData getIntentCallerLiveData() {
        return intentCallerLiveData;
    }

    public ApiResponseLiveData<CloseCaseResponse> getCloseCaseApiResponseLiveData(){
        return closeCaseApiResponseLiveData;
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public BooleanLiveData getCaseClosedBooleanLiveData(){
        return caseClosedBooleanLiveData;
    }

    public BooleanLiveData getCaseDetailsFetchedLiveData(){
        return caseDetailsFetchedLiveData;
    }

    public CaseFinalDetails getCaseDetailsData() {
        return caseDetailsData;
    }

    public void setCaseDetailsData(CaseFinalDetails caseDetailsData) {
        this.caseDetailsData = caseDetailsData;
    }

    public EvaluationDetails getEvaluationDetails() {
        return evaluationDetails;
    }

    public void setEvaluationDetails(EvaluationDetails evaluationDetails) {
        this.evaluationDetails = evaluationDetails;
    }

    /**
     * The details are wrapped under the key shared with SubmittedCaseViewModel, so the receiving
     * screen reads them back with that same constant.
     */
    public void setBundle(CaseFinalDetails caseFinalDetails){
        Bundle bundle = new Bundle();
        bundle.putParcelable(SubmittedCaseViewModel.VIEW_CASE_DETAIL, caseFinalDetails);
        intentCallerLiveData.setValue(bundle);
    }

    public void callCloseCaseApi(){
        NetworkManager networkManager = NetworkManager.getInstance();
        CaseListRequest request = new CaseListRequest();
        PreferenceController preferenceController = PreferenceController.getInstance();
        // The user id comes from stored preferences under the "uid" key, and the case id comes
        // from the currently loaded details.
        request.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()),"uid"));
        // caseDetailsData must already be set by exploreResponse, getCaseDetailsDataFromDB or
        // setCaseDetailsData; while it is still null this line throws.
        request.setCaseUID(caseDetailsData.getCaseUID());
        closeCaseApiResponseLiveData = networkManager.callCloseCaseApi(getApplication(),request);
    }

    /**
     * Status 1 marks the case closed, and any other status shows the server's message instead. A
     * null response is ignored, so nothing is shown.
     */
    public void exploreResponse(CloseCaseResponse closeCaseResponse){
        if (closeCaseResponse == null) return;
        if (closeCaseResponse.getStatus() == 1){
            caseClosedBooleanLiveData.setValue(true);
        }else{
            messageShowerLiveData.setValue(closeCaseResponse.getMessage());
        }
    }

    public void callCaseDetailApi(String caseUID){
        NetworkManager networkManager = NetworkManager.getInstance();
        CaseListRequest request = new CaseListRequest();
        PreferenceController preferenceController = PreferenceController.getInstance();
        request.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()),"uid"));
        request.setCaseUID(caseUID);
        caseDetailResponseApiResponseLiveData = networkManager.callCaseListDetailResponseApi(getApplication(),request);
    }

    /**
     * State changes only for status 1 with non-null final details; status 1 without details
     * changes nothing and shows no message. UserRole must be non-null or the role check throws.
     */
    public void exploreResponse(CaseDetailResponse response, String UserRole){
        if (response == null) return;
        if (response.getStatus().intValue() == 1){
            if (response.getCaseFinalDetails() != null) {
                // The list is cleared before refilling so that repeated fetches do not duplicate
                // images.
                imageArrayList.clear();
                if (response.getCaseFinalDetails().getImagesList() != null) {
                    imageArrayList.addAll(response.getCaseFinalDetails().getImagesList());
                }
                // For role "2" a placeholder is appended after the images. With three images from
                // the server the list ends with four entries, and the last one is named "Add
                // Image" with ID "-10".
                if (UserRole.equalsIgnoreCase("2")){
                    // Placeholder entry that lets the user add a new image
                    DropDownData dropDownData = new DropDownData();
                    dropDownData.setName("Add Image");
                    dropDownData.setID("-10");
                    dropDownData.setReportImage(false);
                    imageArrayList.add(dropDownData);
                }
                ImageListRecyclerViewUpdateLiveData.setValue();
                // Both details are stored before caseDetailsFetchedLiveData is raised, so an
                // observer of that flag can read both getters.
                setCaseDetailsData(response.getCaseFinalDetails());
                setEvaluationDetails(response.getEvaluationDetails());
                caseDetailsFetchedLiveData.setValue(true);
            }
        }else{
            messageShowerLiveData.setValue(response.getMessage());
        }
    }

    /**
     * Builds a multipart form that holds the case id and the file at imageFilePath under the field
     * "fileToUpload", sent with the file's own name.
     */
    public void callImageUplaod(String caseUID, String imageFilePath){
        NetworkManager networkManager = NetworkManager.getInstance();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("CaseUID",caseUID);
        File file = new File(imageFilePath);
        final MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");
        builder.addFormDataPart("fileToUpload", file.getName(), RequestBody.create(MEDIA_TYPE, file));

        MultipartBody requestBody = builder.build();

        // As with the other calls, the returned LiveData replaces the field, so the screen must
        // read it through getImageSaveApiResponseLiveData after this call.
        imageSaveApiResponseLiveData = networkManager.callImageUploadApi(getApplication(),requestBody);

    }

    /**
     * Any status above zero counts as success; otherwise nothing changes and no message is shown.
     * The response must be non-null. Unlike the case-detail paths, this path appends the
     * placeholder without a role check.
     */
    public void exploreFileUploadResponse(ImageUploadResonse imageUploadResonse){
        if (imageUploadResonse.getStatus().intValue() > 0){
            imageArrayList.clear();
            imageArrayList.addAll(imageUploadResonse.getImageList());
            // Placeholder entry that lets the user add a new image
            DropDownData dropDownData = new DropDownData();
            dropDownData.setName("Add Image");
            dropDownData.setID("-10");
            dropDownData.setReportImage(false);
            imageArrayList.add(dropDownData);
            ImageListRecyclerViewUpdateLiveData.setValue();
            // The success text goes to its own LiveData, kept apart from the general message
            // LiveData used for failures.
            imageUploadSucessMessageShowerliveData.setValue(imageUploadResonse.getMessage());
        }

    }

    /**
     * Works like exploreResponse but reads the details and the evaluation from the local database
     * by case id, in the same order. The database must return non-null details, because their
     * image list is read without a check.
     */
    public void getCaseDetailsDataFromDB(String caseUID,String UserRole){
        CaseFinalDetails caseFinalDetails = mDBManager.getCaseFinalDetailsData(caseUID);
        imageArrayList.clear();
        if (caseFinalDetails.getImagesList() != null) {
            imageArrayList.addAll(caseFinalDetails.getImagesList());
        }
        if (UserRole.equalsIgnoreCase("2")){
            // Placeholder entry that lets the user add a new image
            DropDownData dropDownData = new DropDownData();
            dropDownData.setName("Add Image");
            dropDownData.setID("-10");
            dropDownData.setReportImage(false);
            imageArrayList.add(dropDownData);
        }
        ImageListRecyclerViewUpdateLiveData.setValue();
        setCaseDetailsData(caseFinalDetails);
        EvaluationDetails evaluationDetails = mDBManager.getEvaluationDetailsData(caseUID);
        setEvaluationDetails(evaluationDetails);
        caseDetailsFetchedLiveData.setValue(true);
    }
}
