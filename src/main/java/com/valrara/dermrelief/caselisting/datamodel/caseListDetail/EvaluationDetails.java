/*
 * Parcelable model of an evaluation, made of three DropDownData lists (treatment, diagnosis,
 * recommended tests) and three free-text strings. Gson fills it through the no-argument
 * constructor. The Parcel constructor and writeToParcel move the six fields in one fixed order,
 * alternating a list and a string.
 */
package com.valrara.dermrelief.caselisting.datamodel.caseListDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.List;

public class EvaluationDetails implements Parcelable {

    /**
     * An absent key leaves this null; the typed-list Parcel calls below rely on
     * DropDownData.CREATOR to rebuild each element.
     */
    @SerializedName("treatmentDetails")
    @Expose
    private List<DropDownData> treatmentDetails = null;
    @SerializedName("treatmentNote")
    @Expose
    private String treatmentNote;
    @SerializedName("diagnosisDetails")
    @Expose
    private List<DropDownData> diagnosisDetails = null;
    @SerializedName("diagnosisNote")
    @Expose
    private String diagnosisNote;
    @SerializedName("recommendedTests")
    @Expose
    private List<DropDownData> recommendedTests = null;
    @SerializedName("additionalComments")
    @Expose
    private String additionalComments;

    public EvaluationDetails(){

    }
    /**
     * Reads list, string, list, string, list, string, the exact order writeToParcel writes, so any
     * change to one order must be made to the other or every later read shifts.
     */
    public EvaluationDetails(Parcel in) {
        // createTypedArrayList returns null when the stored count is -1, so a list written as null
        // stays null, while an empty list comes back as an empty ArrayList.
        treatmentDetails = in.createTypedArrayList(DropDownData.CREATOR);
        treatmentNote = in.readString();
        diagnosisDetails = in.createTypedArrayList(DropDownData.CREATOR);
        diagnosisNote = in.readString();
        recommendedTests = in.createTypedArrayList(DropDownData.CREATOR);
        additionalComments = in.readString();
    }

    public List<DropDownData> getTreatmentDetails() {
        return treatmentDetails;
    }

    public void setTreatmentDetails(List<DropDownData> treatmentDetails) {
        this.treatmentDetails = treatmentDetails;
    }

    public String getTreatmentNote() {
        return treatmentNote;
    }

    public void setTreatmentNote(String treatmentNote) {
        this.treatmentNote = treatmentNote;
    }

    public List<DropDownData> getDiagnosisDetails() {
        return diagnosisDetails;
    }

    public void setDiagnosisDetails(List<DropDownData> diagnosisDetails) {
        this.diagnosisDetails = diagnosisDetails;
    }

    public String getDiagnosisNote() {
        return diagnosisNote;
    }

    public void setDiagnosisNote(String diagnosisNote) {
        this.diagnosisNote = diagnosisNote;
    }

    public List<DropDownData> getRecommendedTests() {
        return recommendedTests;
    }

    public void setRecommendedTests(List<DropDownData> recommendedTests) {
        this.recommendedTests = recommendedTests;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }
    /**
     * Rebuilds instances through the Parcel constructor whenever a Parcel holding an
     * EvaluationDetails is read back.
     */
    public static final Creator<EvaluationDetails> CREATOR = new Creator<EvaluationDetails>() {
        @Override
        public EvaluationDetails createFromParcel(Parcel in) {
            return new EvaluationDetails(in);
        }

        @Override
        public EvaluationDetails[] newArray(int size) {
            return new EvaluationDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null list, otherwise the count followed by each element
        // through DropDownData's own writeToParcel.
        dest.writeTypedList(treatmentDetails);
        dest.writeString(treatmentNote);
        dest.writeTypedList(diagnosisDetails);
        dest.writeString(diagnosisNote);
        dest.writeTypedList(recommendedTests);
        dest.writeString(additionalComments);
    }
}
