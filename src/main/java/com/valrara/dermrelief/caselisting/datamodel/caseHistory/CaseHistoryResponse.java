/*
 * Gson envelope whose "data" array becomes a List of History, with status and message beside it. A
 * reply that lacks any of these keys leaves that field null, not 0 or an empty list.
 */
package com.valrara.dermrelief.caselisting.datamodel.caseHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The patient's cases, newest first as the server sends them.
 */
public class CaseHistoryResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<History> history;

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

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }
}
