/*
 * Plain holder for the four strings of an issue report: a user id, an ID, a case id, and the
 * description text. Each field is null until its setter is called, and nothing is checked or
 * converted.
 */
package com.valrara.dermrelief.evaluation.datamodel;

public class ReportIssueRequest {
    private String UserUID;

    private String ID;

    private String CaseUID;

    private String Description;

    public String getUserUID() {
        return UserUID;
    }

    public void setUserUID(String userUID) {
        UserUID = userUID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
