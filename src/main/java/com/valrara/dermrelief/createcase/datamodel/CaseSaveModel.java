/*
 * Collects the answers from the case-creation steps so they can be passed between Android
 * components as a Parcelable. These answers are the provider and care site picks, the visit type,
 * follow-up case choices, patient details, images, lesion duration text, symptom selections and
 * comments. Setters store the references they are given. Every getter returns its field as stored,
 * except getComments, which turns null into an empty string. The field order in writeToParcel must
 * match the read order in the protected Parcel constructor, and CREATOR sends unparcelling through
 * that constructor.
 */
package com.valrara.dermrelief.createcase.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrara.dermrelief.createcase.model.cretedCaseImages.ImageDetail;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;

public class CaseSaveModel implements Parcelable {
    private DropDownData providerSite;
    private DropDownData typeOfVisit;
    private ArrayList<DropDownData> followUpVisitCaseId;
    /**
     * Unlike the DropDownData lists, this list is parcelled with writeList and read back with
     * ImageDetail's class loader rather than a CREATOR.
     */
    private ArrayList<ImageDetail> imageDetails;
    private String firstName;
    private String lastName;
    private String patientId;
    private String patientPhone;
    private String patientDob;
    private String patientGender;
    /**
     * Parcelled with writeStringList; a null list is read back as null by createStringArrayList.
     */
    private ArrayList<String> imageToUpload;
    private String lesions;
    private ArrayList<DropDownData> dermatologySymptoms;
    private ArrayList<DropDownData> generalSymptoms;
    private String comments;

    private String dbColumnId;
    private String dermatologyComments;
    private String generalComments;

    /**
     * Capitalised field, parcelled last; its accessors are getCareSite and setCareSite.
     */
    private DropDownData CareSite;

    public ArrayList<ImageDetail> getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(ArrayList<ImageDetail> imageDetails) {
        this.imageDetails = imageDetails;
    }

    public DropDownData getProviderSite() {
        return providerSite;
    }

    public void setProviderSite(DropDownData providerSite) {
        this.providerSite = providerSite;
    }

    public DropDownData getTypeOfVisit() {
        return typeOfVisit;
    }

    public void setTypeOfVisit(DropDownData typeOfVisit) {
        this.typeOfVisit = typeOfVisit;
    }

    public ArrayList<DropDownData> getFollowUpVisitCaseId() {
        return followUpVisitCaseId;
    }

    public void setFollowUpVisitCaseId(ArrayList<DropDownData> followUpVisitCaseId) {
        this.followUpVisitCaseId = followUpVisitCaseId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public void setPatientDob(String patientDob) {
        this.patientDob = patientDob;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public ArrayList<String> getImageToUpload() {
        return imageToUpload;
    }

    public void setImageToUpload(ArrayList<String> imageToUpload) {
        this.imageToUpload = imageToUpload;
    }

    public String getLesions() {
        return lesions;
    }

    public void setLesions(String lesions) {
        this.lesions = lesions;
    }

    public ArrayList<DropDownData> getDermatologySymptoms() {
        return dermatologySymptoms;
    }

    public void setDermatologySymptoms(ArrayList<DropDownData> dermatologySymptoms) {
        this.dermatologySymptoms = dermatologySymptoms;
    }

    public ArrayList<DropDownData> getGeneralSymptoms() {
        return generalSymptoms;
    }

    public void setGeneralSymptoms(ArrayList<DropDownData> generalSymptoms) {
        this.generalSymptoms = generalSymptoms;
    }

    public String getComments() {
        // A comment that was never set reads as "", so the multipart request built in the view
        // model always gets a non-null Message value from here.
        return comments != null ? comments : "";
    }

    public void setComments(String comments) {
        this.comments = comments;
    }


    /**
     * Android finds this CREATOR to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<CaseSaveModel> CREATOR = new Creator<CaseSaveModel>() {
        @Override
        public CaseSaveModel createFromParcel(Parcel source) {
            return new CaseSaveModel(source);
        }

        @Override
        public CaseSaveModel[] newArray(int size) {
            return new CaseSaveModel[size];
        }
    };


    /**
     * Leaves every field null; the view model fills it in one step at a time.
     */
    public CaseSaveModel() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the object and writes a null marker for a
        // null field, which readParcelable turns back into null.
        dest.writeParcelable(this.providerSite, flags);
        dest.writeParcelable(this.typeOfVisit, flags);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must use DropDownData.CREATOR; a null list is written as -1 and comes back as null.
        dest.writeTypedList(this.followUpVisitCaseId);
        dest.writeList(this.imageDetails);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.patientId);
        dest.writeString(this.patientPhone);
        dest.writeString(this.patientDob);
        dest.writeString(this.patientGender);
        dest.writeStringList(this.imageToUpload);
        dest.writeString(this.lesions);
        dest.writeTypedList(this.dermatologySymptoms);
        dest.writeTypedList(this.generalSymptoms);
        dest.writeString(this.comments);
        dest.writeString(this.dbColumnId);
        dest.writeString(this.dermatologyComments);
        dest.writeString(this.generalComments);
        dest.writeParcelable(this.CareSite, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. If a field is added to only one
     * side, or placed at a different position, every later read picks up the wrong bytes.
     */
    protected CaseSaveModel(Parcel in) {
        this.providerSite = in.readParcelable(DropDownData.class.getClassLoader());
        this.typeOfVisit = in.readParcelable(DropDownData.class.getClassLoader());
        this.followUpVisitCaseId = in.createTypedArrayList(DropDownData.CREATOR);
        // The list is pre-created because readList fills an existing list; a list written as null
        // therefore comes back empty here rather than null.
        this.imageDetails = new ArrayList<ImageDetail>();
        in.readList(this.imageDetails, ImageDetail.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.patientId = in.readString();
        this.patientPhone = in.readString();
        this.patientDob = in.readString();
        this.patientGender = in.readString();
        this.imageToUpload = in.createStringArrayList();
        this.lesions = in.readString();
        this.dermatologySymptoms = in.createTypedArrayList(DropDownData.CREATOR);
        this.generalSymptoms = in.createTypedArrayList(DropDownData.CREATOR);
        this.comments = in.readString();
        this.dbColumnId = in.readString();
        this.dermatologyComments = in.readString();
        this.generalComments = in.readString();
        this.CareSite = in.readParcelable(DropDownData.class.getClassLoader());
    }

    public String getDbColumnId() {
        return dbColumnId;
    }

    public void setDbColumnId(String dbColumnId) {
        this.dbColumnId = dbColumnId;
    }

    public String getDermatologyComments() {
        return dermatologyComments;
    }

    public void setDermatologyComments(String dermatologyComments) {
        this.dermatologyComments = dermatologyComments;
    }

    public String getGeneralComments() {
        return generalComments;
    }

    public void setGeneralComments(String generalComments) {
        this.generalComments = generalComments;
    }
    public DropDownData getCareSite() {
        return CareSite;
    }

    public void setCareSite(DropDownData careSite) {
        CareSite = careSite;
    }

}
