/*
 * Holds one case's patient, visit, symptom, image and status fields, filled by Gson from the keys
 * named in each @SerializedName, and flattens them into a Parcel and back. writeToParcel and the
 * Parcel constructor walk the fields in the same order, and CREATOR calls that constructor. Any
 * field that is added or moved must therefore change both methods together, or every later value
 * is read into the wrong field. The three DropDownData lists travel as typed lists through
 * DropDownData.CREATOR.
 */
package com.valrara.dermrelief.caselisting.datamodel.caseListDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.List;

/**
 * One case as the case detail and offline list replies give it, Parcelable so intents can carry
 * it. caseClosedStatus is "1" for a closed case and "0" otherwise; the offline table stores it
 * in its status column.
 */
public class CaseFinalDetails implements Parcelable {

    /**
     * Boxed so that a missing "ID" stays null. writeValue and readValue carry that null through a
     * parcel, which writeInt could not.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("CaseUID")
    @Expose
    private String caseUID;
    @SerializedName("CaseDisplayID")
    @Expose
    private String caseDisplayID;
    /**
     * PatientName is read from its own key; nothing here builds it from FirstName and LastName, so
     * each holds only what the reply sent.
     */
    @SerializedName("PatientName")
    @Expose
    private String patientName;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("PatientID")
    @Expose
    private String patientID;
    @SerializedName("PatientNumber")
    @Expose
    private String patientNumber;
    /**
     * Kept as a raw string; this class does no date parsing.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("TypeOfVisit")
    @Expose
    private String typeOfVisit;
    /**
     * The follow-up fields are copied as sent and are null when the reply has no such keys.
     */
    @SerializedName("FollowUpCaseId")
    @Expose
    private String followUpCaseId;
    @SerializedName("FollowUpDisplayID")
    @Expose
    private String followUpDisplayID;
    @SerializedName("CareSite")
    @Expose
    private String careSite;
    @SerializedName("CareSiteID")
    @Expose
    private String careSiteID;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * Each element of the JSON array maps to a DropDownData. A missing key leaves null;
     * writeTypedList then writes a length of -1, which createTypedArrayList turns back into null.
     */
    @SerializedName("DermatologySymptoms")
    @Expose
    private List<DropDownData> dermatologySymptoms;
    @SerializedName("DermatologySymptomNote")
    @Expose
    private String dermatologySymptomNote;
    @SerializedName("GeneralSymptoms")
    @Expose
    private List<DropDownData> generalSymptoms;
    @SerializedName("GeneralSymptomNote")
    @Expose
    private String generalSymptomNote;
    @SerializedName("AdditionalComments")
    @Expose
    private String additionalComments;
    /**
     * This key is lower-camel "imagesList", unlike the capitalised keys around it, so the JSON
     * must use that exact spelling.
     */
    @SerializedName("imagesList")
    @Expose
    private List<DropDownData> imagesList;
    @SerializedName("CaseClosedStatus")
    @Expose
    private String caseClosedStatus;
    /**
     * Both timestamps stay raw strings, with no parsing or time zone applied here.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    @SerializedName("UpdatedAt")
    @Expose
    private String updatedAt;

    /**
     * Returns null when the reply had no "ID".
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getCaseUID() {
        return caseUID;
    }

    public void setCaseUID(String caseUID) {
        this.caseUID = caseUID;
    }

    public String getCaseDisplayID() {
        return caseDisplayID;
    }

    public void setCaseDisplayID(String caseDisplayID) {
        this.caseDisplayID = caseDisplayID;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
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

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getTypeOfVisit() {
        return typeOfVisit;
    }

    public void setTypeOfVisit(String typeOfVisit) {
        this.typeOfVisit = typeOfVisit;
    }

    public String getFollowUpCaseId() {
        return followUpCaseId;
    }

    public void setFollowUpCaseId(String followUpCaseId) {
        this.followUpCaseId = followUpCaseId;
    }

    public String getFollowUpDisplayID() {
        return followUpDisplayID;
    }

    public void setFollowUpDisplayID(String followUpDisplayID) {
        this.followUpDisplayID = followUpDisplayID;
    }

    public String getCareSite() {
        return careSite;
    }

    public void setCareSite(String careSite) {
        this.careSite = careSite;
    }

    public String getCareSiteID() {
        return careSiteID;
    }

    public void setCareSiteID(String careSiteID) {
        this.careSiteID = careSiteID;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<DropDownData> getDermatologySymptoms() {
        return dermatologySymptoms;
    }

    public void setDermatologySymptoms(List<DropDownData> dermatologySymptoms) {
        this.dermatologySymptoms = dermatologySymptoms;
    }

    public String getDermatologySymptomNote() {
        return dermatologySymptomNote;
    }

    public void setDermatologySymptomNote(String dermatologySymptomNote) {
        this.dermatologySymptomNote = dermatologySymptomNote;
    }

    public List<DropDownData> getGeneralSymptoms() {
        return generalSymptoms;
    }

    public void setGeneralSymptoms(List<DropDownData> generalSymptoms) {
        this.generalSymptoms = generalSymptoms;
    }

    public String getGeneralSymptomNote() {
        return generalSymptomNote;
    }

    public void setGeneralSymptomNote(String generalSymptomNote) {
        this.generalSymptomNote = generalSymptomNote;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public List<DropDownData> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<DropDownData> imagesList) {
        this.imagesList = imagesList;
    }

    public String getCaseClosedStatus() {
        return caseClosedStatus;
    }

    public void setCaseClosedStatus(String caseClosedStatus) {
        this.caseClosedStatus = caseClosedStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Gson uses this no-argument constructor when one exists, so every field starts null until the
     * JSON fills it; code can also build a case through the setters.
     */
    public CaseFinalDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CaseFinalDetails(Parcel in) {
        // readValue with Integer's class loader pairs with writeValue and returns null if null was
        // written.
        iD = (Integer) in.readValue(Integer.class.getClassLoader());
        caseUID = in.readString();
        caseDisplayID = in.readString();
        patientName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        patientID = in.readString();
        patientNumber = in.readString();
        dOB = in.readString();
        gender = in.readString();
        profileImage = in.readString();
        typeOfVisit = in.readString();
        followUpCaseId = in.readString();
        followUpDisplayID = in.readString();
        careSite = in.readString();
        careSiteID = in.readString();
        duration = in.readString();
        // Rebuilt through DropDownData.CREATOR as a new ArrayList, or null if null was written.
        dermatologySymptoms = in.createTypedArrayList(DropDownData.CREATOR);
        dermatologySymptomNote = in.readString();
        generalSymptoms = in.createTypedArrayList(DropDownData.CREATOR);
        generalSymptomNote = in.readString();
        additionalComments = in.readString();
        imagesList = in.createTypedArrayList(DropDownData.CREATOR);
        caseClosedStatus = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * Parcel and Intent readers use this to rebuild a case; newArray serves typed arrays of cases.
     */
    public static final Creator<CaseFinalDetails> CREATOR = new Creator<CaseFinalDetails>() {
        @Override
        public CaseFinalDetails createFromParcel(Parcel in) {
            return new CaseFinalDetails(in);
        }

        @Override
        public CaseFinalDetails[] newArray(int size) {
            // Returns an array of nulls of the given size, for the reader to fill.
            return new CaseFinalDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the layout the Parcel constructor reads. For example, swapping
        // caseUID and caseDisplayID here alone would load each value into the other's field.
        dest.writeValue(iD);
        dest.writeString(caseUID);
        dest.writeString(caseDisplayID);
        dest.writeString(patientName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(patientID);
        dest.writeString(patientNumber);
        dest.writeString(dOB);
        dest.writeString(gender);
        dest.writeString(profileImage);
        dest.writeString(typeOfVisit);
        dest.writeString(followUpCaseId);
        dest.writeString(followUpDisplayID);
        dest.writeString(careSite);
        dest.writeString(careSiteID);
        dest.writeString(duration);
        // Writes the list length, then each element through DropDownData's own writeToParcel.
        dest.writeTypedList(dermatologySymptoms);
        dest.writeString(dermatologySymptomNote);
        dest.writeTypedList(generalSymptoms);
        dest.writeString(generalSymptomNote);
        dest.writeString(additionalComments);
        dest.writeTypedList(imagesList);
        dest.writeString(caseClosedStatus);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
