/*
 * Gson model for one history entry, holding three strings taken from the CaseDisplayID, CaseUID
 * and CreatedAt keys; any missing key leaves its field null. CreatedAt stays a raw string, so no
 * date parsing happens here.
 */
package com.valrara.dermrelief.caselisting.datamodel.caseHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class History {

    @SerializedName("CaseDisplayID")
    @Expose
    private String caseDisplayID;

    @SerializedName("CaseUID")
    @Expose
    private String caseUID;

    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;


    public String getCaseDisplayID() {
        return caseDisplayID;
    }

    public void setCaseDisplayID(String caseDisplayID) {
        this.caseDisplayID = caseDisplayID;
    }

    public String getCaseUID() {
        return caseUID;
    }

    public void setCaseUID(String caseUID) {
        this.caseUID = caseUID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
