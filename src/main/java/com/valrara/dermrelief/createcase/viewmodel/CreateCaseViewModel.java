/*
 * Holds the state of a four-page case-creation flow and turns it into a save. Each page pushes its
 * answers into one shared CaseSaveModel through the setCreateCaseStepNData methods, while
 * pageNumber tracks the current page from 1 to 4. The case then either goes out as a multipart
 * form through NetworkManager, with the server reply handled by exploreResponse, or is written
 * locally by insertIntoDb. Either kind of success sets caseSavedBooleanLiveData to true, and a
 * server failure message goes to messageShowerLiveData.
 */
package com.valrara.dermrelief.createcase.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.createcase.datamodel.CaseSaveModel;
import com.valrara.dermrelief.createcase.datamodel.CreateCaseSaveResponse;
import com.valrara.dermrelief.createcase.model.cretedCaseImages.ImageDetail;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateCaseViewModel extends AndroidViewModel {
    /**
     * Page numbers start at 1. The increment and decrement methods keep the value within 1 to 4,
     * but setPageNumber stores any value as given.
     */
    private int pageNumber = 1;

    private DataBaseManager mDBManager;
    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();
    /**
     * Stays null until callCreateCaseSaveApi runs, so getCreateCaseSaveResponseTrigger must be
     * read after that call.
     */
    private ApiResponseLiveData<CreateCaseSaveResponse> mCreateCaseSaveApiResponse;
    private BooleanLiveData caseSavedBooleanLiveData = new BooleanLiveData();

    private ArrayList<DropDownData> typeOfVisitData = new ArrayList<>();
    private CaseSaveModel caseSaveModel = new CaseSaveModel();
    /**
     * setCreateCaseStep2Data hands this same list instance to the model, so images added later
     * also appear in caseSaveModel.
     */
    private ArrayList<ImageDetail> selectedImagePathList = new ArrayList<>();


    public CreateCaseViewModel(@NonNull Application application) {
        super(application);
        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public ArrayList<DropDownData> getProviderSitesData() {
        return mDBManager.getCreateCaseDropDownData("tbl_provider_sites");
    }
    public ArrayList<DropDownData> getCareSitesData() {
        return mDBManager.getCareSiteDropDownData("tbl_care_site");
    }

    public ArrayList<String> getLesionsData() {
        return mDBManager.getLesionsDropDownData("tbl_lesions");
    }

    public ArrayList<DropDownData> getTypeOfVisitData() {
        return typeOfVisitData;
    }

    public CaseSaveModel getCaseSaveModel() {
        return caseSaveModel;
    }

    public void setCreateCaseStep1Data(String firstName, String lastName, String patientId, String phNumber, DropDownData typeOfVisit, DropDownData careSite,
                                       String patientDob, String patientGender, ArrayList<DropDownData> followUpVisitCaseId) {
        caseSaveModel.setFirstName(firstName);
        caseSaveModel.setLastName(lastName);
        caseSaveModel.setPatientId(patientId);
        caseSaveModel.setPatientPhone(phNumber);
        caseSaveModel.setPatientGender(patientGender);
        caseSaveModel.setTypeOfVisit(typeOfVisit);
        caseSaveModel.setCareSite(careSite);
    }

    public void setCreateCaseStep2Data() {
        // Shares the list by reference rather than copying it.
        caseSaveModel.setImageDetails(getSelectedImagePathList());
    }

    public void setCreateCaseStep3Data(String lesions, ArrayList<DropDownData> dermatologySymptoms,
                                       ArrayList<DropDownData> generalSymptoms) {
        caseSaveModel.setLesions(lesions);
        caseSaveModel.setDermatologySymptoms(dermatologySymptoms);
        caseSaveModel.setGeneralSymptoms(generalSymptoms);
    }

    public void setCreateCaseStep4Data(String comments) {
        caseSaveModel.setComments(comments);
    }

    /**
     * Appends three entries on each call: the placeholder with ID "-1", follow-up with "0" and new
     * case with "1". A second call duplicates them. Each entry is added before its fields are set,
     * which works because the list holds the same reference.
     */
    public void setTypeOfVisitSpinnerData() {
        DropDownData firstVisitData = new DropDownData();
        typeOfVisitData.add(firstVisitData);
        firstVisitData.setName(getApplication().getString(R.string.select_visit_type));
        firstVisitData.setID("-1");
        DropDownData followUpVistData = new DropDownData();
        typeOfVisitData.add(followUpVistData);
        followUpVistData.setName(getApplication().getString(R.string.follow_up_visit));
        followUpVistData.setID("0");
        DropDownData newCaseData = new DropDownData();
        typeOfVisitData.add(newCaseData);
        newCaseData.setName(getApplication().getString(R.string.new_case));
        newCaseData.setID("1");
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * At page 4 this returns false and leaves the page unchanged; for example, 3 becomes 4 and
     * returns true, then the next call returns false.
     */
    public boolean setIncrementPageNumber() {
        if (getPageNumber() == 4) {
            return false;
        } else {
            pageNumber++;
            return true;
        }
    }

    public void setDecrementPageNumber() {
        // Page 1 is the floor, so going back from the first page does nothing.
        if (getPageNumber() != 1) {
            pageNumber--;
        }
    }

    public ArrayList<ImageDetail> getSelectedImagePathList() {
        return selectedImagePathList;
    }

    /**
     * Names each image from the current time in HHmmss form; an image added at 14:05:09 is named
     * "Image 140509", and two images added in the same second share a name.
     */
    public void addSelectedImagePathList(String  selectedImagePath) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
        String time = simpleDateFormat.format(calendar.getTime());
        ImageDetail imageDetail=new ImageDetail();
        imageDetail.setName("Image " + time);
        imageDetail.setPath(selectedImagePath);
        this.selectedImagePathList.add(imageDetail);
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public ApiResponseLiveData<CreateCaseSaveResponse> getCreateCaseSaveResponseTrigger() {
        return mCreateCaseSaveApiResponse;
    }

    public BooleanLiveData getCaseSavedBooleanLiveData() {
        return caseSavedBooleanLiveData;
    }

    /**
     * Needs a care site, a visit type, both symptom lists and the image list to be set on
     * caseSaveModel first; a visit type with ID "0" also needs at least one follow-up case.
     */
    public void callCreateCaseSaveApi() {
        PreferenceController preferenceController = PreferenceController.getInstance();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        multipartBodyBuilder.addFormDataPart("CareSiteID", this.caseSaveModel.getCareSite().getID());
        // First and last name are joined with a single space.
        multipartBodyBuilder.addFormDataPart("PatientName", this.caseSaveModel.getFirstName() + " " + this.caseSaveModel.getLastName());
        multipartBodyBuilder.addFormDataPart("PatientID", this.caseSaveModel.getPatientId());
        multipartBodyBuilder.addFormDataPart("PatientNumber", this.caseSaveModel.getPatientPhone());
        multipartBodyBuilder.addFormDataPart("DOB", this.caseSaveModel.getPatientDob());
        multipartBodyBuilder.addFormDataPart("VisitType", this.caseSaveModel.getTypeOfVisit().getName());
        // "0" is the follow-up visit ID set up in setTypeOfVisitSpinnerData; only the first
        // selected follow-up case is sent, and every other visit type sends "0".
        if (this.caseSaveModel.getTypeOfVisit().getID().equalsIgnoreCase("0")) {
            multipartBodyBuilder.addFormDataPart("Followup_case_id", this.caseSaveModel.getFollowUpVisitCaseId().get(0).getID());
        } else {
            multipartBodyBuilder.addFormDataPart("Followup_case_id", "0");
        }
        multipartBodyBuilder.addFormDataPart("Duration", this.caseSaveModel.getLesions());
        multipartBodyBuilder.addFormDataPart("Message", this.caseSaveModel.getComments());
        multipartBodyBuilder.addFormDataPart("UID", preferenceController.get(getApplication().getApplicationContext()).getString("uid", ""));
        multipartBodyBuilder.addFormDataPart("Gender", this.caseSaveModel.getPatientGender());

        // symptom IDs are sent as a comma-separated list
        String generalSymptoms = "";
        for (DropDownData dropDownData : this.caseSaveModel.getGeneralSymptoms()) {
            // The empty-string check decides whether a separator is needed; for example, IDs 2
            // then 5 give "2,5", and an empty list sends "".
            if (generalSymptoms.equalsIgnoreCase("")) {
                generalSymptoms = dropDownData.getID();
            } else {
                generalSymptoms = generalSymptoms + "," + dropDownData.getID();
            }
        }
        multipartBodyBuilder.addFormDataPart("GeneralSymptID", generalSymptoms);
        multipartBodyBuilder.addFormDataPart("GeneralSymptomNote", this.caseSaveModel.getGeneralComments());

        String dermatologySymptoms = "";
        for (DropDownData dropDownData : this.caseSaveModel.getDermatologySymptoms()) {
            if (dermatologySymptoms.equalsIgnoreCase("")) {
                dermatologySymptoms = dropDownData.getID();
            } else {
                dermatologySymptoms = dermatologySymptoms + "," + dropDownData.getID();
            }
        }
        multipartBodyBuilder.addFormDataPart("DermatologySymptID", dermatologySymptoms);
        multipartBodyBuilder.addFormDataPart("DermatologySymptomNote", this.caseSaveModel.getDermatologyComments());


        // Every image is sent under the same part name "fileToUpload", named after the last
        // segment of its path; OkHttp reads the file contents when the body is written, not here.
        for (int i=0; i < this.caseSaveModel.getImageDetails().size(); i++) {
            File file = new File(this.caseSaveModel.getImageDetails().get(i).getPath());
            String fileName = file.getName();
            multipartBodyBuilder.addFormDataPart("fileToUpload", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        MultipartBody multipartBody = multipartBodyBuilder.build();
        // Each call replaces the live data, so anything still observing the previous instance will
        // not see this response.
        mCreateCaseSaveApiResponse = NetworkManager.getInstance().callCreateCaseSaveApi(getApplication(), multipartBody);
    }

    public DropDownData setCareSiteFirstItem() {
        // Uses the same "-1" placeholder ID convention as the visit type list.
        DropDownData dropDownData =  new DropDownData();
        dropDownData.setName("Select Camp/Location");
        dropDownData.setID("-1");
        return dropDownData;
    }
    /**
     * Builds a "-1" placeholder whose hint text depends on whether the duration field takes only
     * whole numbers.
     */
    public DropDownData setPatientLesionFirstItem(boolean isOnlyInteger) {
        DropDownData dropDownData =  new DropDownData();
        if (isOnlyInteger) {
        dropDownData.setName("Eg: 1");
        } else {
        dropDownData.setName("Eg: Days");
        }
        dropDownData.setID("-1");
        return dropDownData;
    }

    public void exploreResponse(CreateCaseSaveResponse body) {
        // A null body is ignored without posting anything. Status 1 means saved; any other status
        // posts the server message. Both posts use setValue, so this must run on the main thread.
        if (body == null) {
            return;
        } else {
            if (body.getStatus() == 1) {
                caseSavedBooleanLiveData.setValue(true);
            } else {
                messageShowerLiveData.setValue(body.getMessage());
            }
        }
    }

    public void insertIntoDb() {
        long insert = mDBManager.insertCaseSaveData(this.caseSaveModel);
        // Only a positive result counts as saved; zero or a negative value leaves every live data
        // untouched.
        if (insert > 0) {
            caseSavedBooleanLiveData.setValue(true);
        }
    }

    public ArrayList<CaseSaveModel> getSavedCaseDetails() {
       return mDBManager.getSavedCaseDetailsData();
    }
}
