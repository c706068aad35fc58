/*
 * Holds one case save request as plain string fields, each with a getter and setter and no logic
 * or validation. Most field names match the multipart part names built in
 * CreateCaseViewModel.callCreateCaseSaveApi, such as PatientName, VisitType, Followup_case_id,
 * Duration and Message.
 */
package com.valrara.dermrelief.createcase.datamodel;

public class CreateCaseSaveRequest {

    public String getProviderSite() {
        return ProviderSite;
    }

    public void setProviderSite(String providerSite) {
        ProviderSite = providerSite;
    }

    private String ProviderSite;

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        this.VisitType = visitType;
    }

    private String VisitType;

    /**
     * In the form built by the view model, the matching part holds the first selected follow-up
     * case ID when the visit type ID is "0", and "0" otherwise.
     */
    public String getFollowup_case_id() {
        return Followup_case_id;
    }

    public void setFollowup_case_id(String followup_case_id) {
        Followup_case_id = followup_case_id;
    }

    private String Followup_case_id;

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    private String PatientName;

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    private String PatientID;

    public String getPatientNumber() {
        return PatientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        PatientNumber = patientNumber;
    }

    private String PatientNumber;

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    private String DOB;

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    private String Gender;

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    /**
     * The matching form part holds the lesions text, so this is a free string rather than a
     * number.
     */
    private String Duration;

    public String getDermatologySymptID() {
        return DermatologySymptID;
    }

    public void setDermatologySymptID(String dermatologySymptID) {
        DermatologySymptID = dermatologySymptID;
    }

    /**
     * The matching form part is a comma-joined ID list; for example, IDs 3 and 7 become "3,7".
     */
    private String DermatologySymptID;

    public String getGeneralSymptID() {
        return GeneralSymptID;
    }

    public void setGeneralSymptID(String generalSymptID) {
        GeneralSymptID = generalSymptID;
    }

    private String GeneralSymptID;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    /**
     * The matching form part takes its value from the "uid" preference, or "" when that preference
     * was never stored.
     */
    private String UID;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    private String Message;
}
