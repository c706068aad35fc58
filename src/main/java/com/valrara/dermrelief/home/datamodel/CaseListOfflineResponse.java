/*
 * Gson envelope for the offline copy, holding a status, a message and, under the JSON key data, an
 * ArrayList of FinalCaseList entries.
 */
package com.valrara.dermrelief.home.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The cases the user may see, each with its evaluation, for the offline copy.
 */
public class CaseListOfflineResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList that callers can pass on
     * where an ArrayList is needed; an absent key leaves it null.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<FinalCaseList> finalCaseList;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<FinalCaseList> getFinalCaseList() {
        return finalCaseList;
    }

    public void setFinalCaseList(ArrayList<FinalCaseList> finalCaseList) {
        this.finalCaseList = finalCaseList;
    }
}
