/*
 * Flat counterpart of EvaluationSaveModel with the same eight properties, but the diagnosis, test
 * and treatment lists are each a single String. A caller must turn its lists into strings before
 * setting them, and the format of that string is not fixed here. All fields start as null and are
 * stored exactly as given.
 */
package com.valrara.dermrelief.evaluation.datamodel;

public class SendEvaluationRequest {
    private  String UID;
    private  String CaseUID;
    /**
     * Holds the diagnosis list as one String in whatever form the caller produced; TestList and
     * TreatmentList below work the same way.
     */
    private String DiagnosisList;
    private String DiagnosisNote;

    private String TestList;
    private  String AdditionalComments;
    private String TreatmentList;
    private String TreatmentNote;


    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public String getDiagnosisList() {
        return DiagnosisList;
    }

    public void setDiagnosisList(String diagnosisList) {
        DiagnosisList = diagnosisList;
    }

    public String getDiagnosisNote() {
        return DiagnosisNote;
    }

    public void setDiagnosisNote(String diagnosisNote) {
        DiagnosisNote = diagnosisNote;
    }


    public String getTestList() {
        return TestList;
    }

    public void setTestList(String testList) {
        TestList = testList;
    }

    public String getAdditionalComments() {
        return AdditionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        AdditionalComments = additionalComments;
    }

    public String getTreatmentList() {
        return TreatmentList;
    }

    public void setTreatmentList(String treatmentList) {
        TreatmentList = treatmentList;
    }

    public String getTreatmentNote() {
        return TreatmentNote;
    }

    public void setTreatmentNote(String treatmentNote) {
        TreatmentNote = treatmentNote;
    }
}
