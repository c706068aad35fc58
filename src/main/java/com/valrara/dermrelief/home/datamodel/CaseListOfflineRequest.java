/*
 * Request body for two offline-sync calls in HomeViewModel. The case-list call fills UID and
 * LastCaseUID, and the pending-status call fills UID and CaseUID, so the field the other call uses
 * stays null.
 */
package com.valrara.dermrelief.home.datamodel;

import java.util.ArrayList;

public class CaseListOfflineRequest {

    private String LastCaseUID;

    private String UID;

    private ArrayList<String> CaseUID;

    public String getLastCaseUID() {
        return LastCaseUID;
    }

    public void setLastCaseUID(String lastCaseUID) {
        LastCaseUID = lastCaseUID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public ArrayList<String> getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(ArrayList<String> CaseUID) {
        this.CaseUID = CaseUID;
    }
}
