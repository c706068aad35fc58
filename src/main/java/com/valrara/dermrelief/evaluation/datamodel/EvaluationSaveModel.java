/*
 * Mutable holder for one evaluation of a case: two ids, lists of DropDownData for diagnoses, tests
 * and treatments, and notes and comments. Every property is null until its setter runs.
 * SendEvaluationRequest has the same eight properties but holds each list as a single String.
 */
package com.valrara.dermrelief.evaluation.datamodel;

import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;

public class EvaluationSaveModel {

    private  String UID;
    private  String CaseUID;
    /**
     * The list setters store the caller's list reference, not a copy, so later changes to that
     * list show through the getter.
     */
    private ArrayList<DropDownData> DiagnosisList;
    private String DiagnosisNote;

    private ArrayList<DropDownData> TestList;
    private  ArrayList<DropDownData> TreatmentList;

    private String TreatmentNote;

    private  String AdditionalComments;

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

    public ArrayList<DropDownData> getDiagnosisList() {
        return DiagnosisList;
    }

    public void setDiagnosisList(ArrayList<DropDownData> diagnosisList) {
        DiagnosisList = diagnosisList;
    }

    public String getDiagnosisNote() {
        return DiagnosisNote;
    }

    public void setDiagnosisNote(String diagnosisNote) {
        DiagnosisNote = diagnosisNote;
    }

    public ArrayList<DropDownData> getTestList() {
        return TestList;
    }

    public void setTestList(ArrayList<DropDownData> testList) {
        TestList = testList;
    }

    public ArrayList<DropDownData> getTreatmentList() {
        return TreatmentList;
    }

    public void setTreatmentList(ArrayList<DropDownData> treatmentList) {
        TreatmentList = treatmentList;
    }

    public String getTreatmentNote() {
        return TreatmentNote;
    }

    public void setTreatmentNote(String treatmentNote) {
        TreatmentNote = treatmentNote;
    }

    public String getAdditionalComments() {
        return AdditionalComments;
    }

    public void setAdditionalComments(String additionalComments) {
        AdditionalComments = additionalComments;
    }
}
