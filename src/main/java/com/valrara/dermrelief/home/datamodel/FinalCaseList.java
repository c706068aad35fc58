/*
 * Gson wrapper that pairs one case's final details with its evaluation details in a single parsed
 * object. It holds the data only and applies no logic.
 */
package com.valrara.dermrelief.home.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.EvaluationDetails;

public class FinalCaseList {

    @SerializedName("caseFinalDetails")
    @Expose
    private CaseFinalDetails caseFinalDetails;

    /**
     * Filled from the JSON key "doctorTreatmentList", so the key in the annotation, not the field
     * name, decides which part of the reply lands here.
     */
    @SerializedName("doctorTreatmentList")
    @Expose
    private EvaluationDetails evaluationDetails;

    public CaseFinalDetails getCaseFinalDetails() {
        return caseFinalDetails;
    }

    public void setCaseFinalDetails(CaseFinalDetails caseFinalDetails) {
        this.caseFinalDetails = caseFinalDetails;
    }

    public EvaluationDetails getEvaluationDetails() {
        return evaluationDetails;
    }

    public void setEvaluationDetails(EvaluationDetails evaluationDetails) {
        this.evaluationDetails = evaluationDetails;
    }


}
