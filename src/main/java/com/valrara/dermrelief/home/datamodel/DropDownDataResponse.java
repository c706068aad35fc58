/*
 * Gson mapping of the server reply that carries the lookup lists used when creating cases.
 * HomeViewModel stores the whole reply in the database when status is 1 and otherwise shows
 * message. exploreOrganizationDropdownData uses only careSiteList from the same type. Any list
 * whose key is missing from the JSON stays null, so callers check before iterating.
 */
package com.valrara.dermrelief.home.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DropDownDataResponse {

    /**
     * Success code. exploreResponse accepts only the value 1, while
     * exploreOrganizationDropdownData accepts any value above 0, so a reply with status 2 is
     * stored by one and shown as an error by the other.
     */
    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Server text that HomeViewModel shows to the user when status is not treated as success.
     */
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("providerSites")
    @Expose
    private ArrayList<DropDownData> providerSites;

    @SerializedName("generalSymptoms")
    @Expose
    private ArrayList<DropDownData> generalSymptoms;

    /**
     * Bound to the JSON key exactly as spelled here, "dermotologySymptoms". Renaming the key in
     * the annotation would stop this list from parsing.
     */
    @SerializedName("dermotologySymptoms")
    @Expose
    private ArrayList<DropDownData> dermotologySymptoms;

    /**
     * Unlike the other lists, this one holds plain strings rather than DropDownData items.
     */
    @SerializedName("lesions")
    @Expose
    private ArrayList<String> lesions;

    @SerializedName("caseList")
    @Expose
    private ArrayList<DropDownData> caseList;

    @SerializedName("treatmentsList")
    @Expose
    private ArrayList<DropDownData> treatmentsList;

    @SerializedName("testList")
    @Expose
    private ArrayList<DropDownData> testList;

    @SerializedName("diagnosisList")
    @Expose
    private ArrayList<DropDownData> diagnosisList;

    /**
     * The only list that exploreOrganizationDropdownData reads. It appends these items to the view
     * model's shared list.
     */
    @SerializedName("careSiteList")
    @Expose
    private ArrayList<DropDownData> careSiteList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DropDownData> getProviderSites() {
        return providerSites;
    }

    public void setProviderSites(ArrayList<DropDownData> providerSites) {
        this.providerSites = providerSites;
    }

    public ArrayList<DropDownData> getGeneralSymptoms() {
        return generalSymptoms;
    }

    public void setGeneralSymptoms(ArrayList<DropDownData> generalSymptoms) {
        this.generalSymptoms = generalSymptoms;
    }

    public ArrayList<DropDownData> getDermotologySymptoms() {
        return dermotologySymptoms;
    }

    public void setDermotologySymptoms(ArrayList<DropDownData> dermotologySymptoms) {
        this.dermotologySymptoms = dermotologySymptoms;
    }

    public ArrayList<String> getLesions() {
        return lesions;
    }

    public void setLesions(ArrayList<String> lesions) {
        this.lesions = lesions;
    }

    public ArrayList<DropDownData> getCaseList() {
        return caseList;
    }

    public void setCaseList(ArrayList<DropDownData> caseList) {
        this.caseList = caseList;
    }

    public ArrayList<DropDownData> getTreatmentsList() {
        return treatmentsList;
    }

    public void setTreatmentsList(ArrayList<DropDownData> treatmentsList) {
        this.treatmentsList = treatmentsList;
    }

    public ArrayList<DropDownData> getTestList() {
        return testList;
    }

    public void setTestList(ArrayList<DropDownData> testList) {
        this.testList = testList;
    }

    public ArrayList<DropDownData> getDiagnosisList() {
        return diagnosisList;
    }

    public void setDiagnosisList(ArrayList<DropDownData> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    public ArrayList<DropDownData> getCareSiteList() {
        return careSiteList;
    }

    public void setCareSiteList(ArrayList<DropDownData> careSiteList) {
        this.careSiteList = careSiteList;
    }
}
