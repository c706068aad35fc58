/*
 * Parcelable model for a case-detail reply: Gson fills all four fields from JSON. The Parcel round
 * trip covers only message and caseFinalDetails, so evaluationDetails and status are null on the
 * receiving side.
 */
package com.valrara.dermrelief.caselisting.datamodel.caseListDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaseDetailResponse implements Parcelable {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("caseFinalDetails")
    @Expose
    private CaseFinalDetails caseFinalDetails;
    /**
     * Filled from the doctorTreatmentList key, whose object supplies the treatment, diagnosis and
     * test lists that EvaluationDetails holds.
     */
    @SerializedName("doctorTreatmentList")
    @Expose
    private EvaluationDetails evaluationDetails;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CaseFinalDetails getCaseFinalDetails() {
        return caseFinalDetails;
    }

    public void setCaseFinalDetails(CaseFinalDetails caseFinalDetails) {
        this.caseFinalDetails = caseFinalDetails;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is message, then caseFinalDetails, matching the constructor below. writeParcelable
     * records the class name, so the reader needs the CaseFinalDetails class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeParcelable(caseFinalDetails, flags);
    }
    /**
     * A caseFinalDetails written as null comes back null from readParcelable.
     */
    protected CaseDetailResponse(Parcel in) {
        message = in.readString();
        caseFinalDetails = in.readParcelable(CaseFinalDetails.class.getClassLoader());
    }

    public static final Creator<CaseDetailResponse> CREATOR = new Creator<CaseDetailResponse>() {
        @Override
        public CaseDetailResponse createFromParcel(Parcel in) {
            return new CaseDetailResponse(in);
        }

        @Override
        public CaseDetailResponse[] newArray(int size) {
            return new CaseDetailResponse[size];
        }
    };

    /**
     * Gson and callers build empty instances here; every field starts null.
     */
    public CaseDetailResponse() {

    }

    public EvaluationDetails getEvaluationDetails() {
        return evaluationDetails;
    }

    public void setEvaluationDetails(EvaluationDetails evaluationDetails) {
        this.evaluationDetails = evaluationDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
