/*
 * Parcelable wrapper for the case-list reply: Gson fills message, status and two lists of
 * CasePendingDatum. The Parcel constructor and writeToParcel move those same four fields in the
 * same order, so an instance can be put into a Bundle or Intent and rebuilt intact.
 */
package com.valrara.dermrelief.caselisting.datamodel.CaseListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CaseListResponse implements Parcelable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("casePendingData")
    @Expose
    private List<CasePendingDatum> casePendingData = null;
    /**
     * The completed list is also typed CasePendingDatum, so completed rows keep CaseDisplayID and
     * RespondedBy.
     */
    @SerializedName("caseCompletedData")
    @Expose
    private List<CasePendingDatum> caseCompletedData = null;
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Reads in write order: message, pending list, completed list, status. Both lists start as new
     * ArrayLists, so a list written as null comes back empty rather than null.
     */
    protected CaseListResponse(Parcel in) {
        message = in.readString();
        casePendingData = new ArrayList<CasePendingDatum>();
        in.readList(casePendingData, CasePendingDatum.class.getClassLoader());
        caseCompletedData = new ArrayList<CasePendingDatum>();
        in.readList(caseCompletedData, CasePendingDatum.class.getClassLoader());
        status = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    public CaseListResponse() {
    }

    public static final Creator<CaseListResponse> CREATOR = new Creator<CaseListResponse>() {
        @Override
        public CaseListResponse createFromParcel(Parcel in) {
            return new CaseListResponse(in);
        }

        @Override
        public CaseListResponse[] newArray(int size) {
            return new CaseListResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CasePendingDatum> getCasePendingData() {
        return casePendingData;
    }

    public void setCasePendingData(List<CasePendingDatum> casePendingData) {
        this.casePendingData = casePendingData;
    }

    public List<CasePendingDatum> getCaseCompletedData() {
        return caseCompletedData;
    }

    public void setCaseCompletedData(List<CasePendingDatum> caseCompletedData) {
        this.caseCompletedData = caseCompletedData;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList passes each element to writeValue, which handles CasePendingDatum as
        // Serializable; a null status is written as a null marker and read back as null.
        dest.writeString(message);
        dest.writeList(casePendingData);
        dest.writeList(caseCompletedData);
        dest.writeValue(status);
    }
}
