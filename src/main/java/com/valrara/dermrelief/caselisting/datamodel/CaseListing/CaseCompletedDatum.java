/*
 * Gson model for one case record: each field takes the JSON value under the key in its
 * SerializedName and stays null when that key is absent. Its keys match the first eight of
 * CasePendingDatum, which CaseListResponse uses for both of its lists. This class is not
 * Serializable, so Parcel.writeValue cannot write it the way it writes that one.
 */
package com.valrara.dermrelief.caselisting.datamodel.CaseListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaseCompletedDatum {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("CaseUID")
    @Expose
    private String caseUID;
    @SerializedName("PatientName")
    @Expose
    private String patientName;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives here, whether string, number, map,
     * list or null, and callers must check the runtime type.
     */
    @SerializedName("ProfileImage")
    @Expose
    private Object profileImage;
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    /**
     * Built from a JSON array of string arrays; null when the key is missing, so callers check
     * before iterating.
     */
    @SerializedName("imagesList")
    @Expose
    private List<List<String>> imagesList = null;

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

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Object getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Object profileImage) {
        this.profileImage = profileImage;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<List<String>> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<List<String>> imagesList) {
        this.imagesList = imagesList;
    }

}
