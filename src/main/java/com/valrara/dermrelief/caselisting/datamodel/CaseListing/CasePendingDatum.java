/*
 * Each field is bound to a JSON key by SerializedName and is read or replaced through its own
 * getter and setter. Beyond the keys it shares with CaseCompletedDatum, it adds CaseDisplayID and
 * RespondedBy.
 */
package com.valrara.dermrelief.caselisting.datamodel.CaseListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one case row, used for both the pending and completed lists in CaseListResponse.
 * Absent keys leave fields null. Serializable, so that CaseListResponse can write both lists to a
 * Parcel.
 */
public class CasePendingDatum implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping any field changes it.
     */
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
     * Typed Object, so Gson stores any JSON shape here; like every other field, its runtime value
     * must be Serializable or writing the enclosing list to a Parcel fails.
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
     * List of string lists built from a JSON array of arrays; null when absent.
     */
    @SerializedName("imagesList")
    @Expose
    private List<List<String>> imagesList = null;

    public String getCaseDisplayID() {
        return CaseDisplayID;
    }

    public void setCaseDisplayID(String caseDisplayID) {
        CaseDisplayID = caseDisplayID;
    }

    /**
     * Declared between methods and named in capitals, but Gson maps it like the others by its
     * SerializedName key, not by field position or name.
     */
    @SerializedName("CaseDisplayID")
    @Expose
    private String CaseDisplayID;

    /**
     * Filled from the RespondedBy key; null whenever a row omits it.
     */
    @SerializedName("RespondedBy")
    @Expose
    private String respondedBy;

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

    public String getRespondedBy() {
        return respondedBy;
    }

    public void setRespondedBy(String respondedby) {
        this.respondedBy = respondedby;
    }

}
