/*
 * Plain holder for two string identifiers, UID and CaseUID; both are null until set, and nothing
 * here checks their values.
 */
package com.valrara.dermrelief.caselisting.datamodel.CaseListing;

public class CaseListRequest {
    private String UID;
    private String CaseUID;

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
