/*
 * Gson bean for one notification, mapping the JSON keys Title, Message, CreatedAt and CaseID onto
 * string fields with plain getters and setters.
 */
package com.valrara.dermrelief.chat.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification; caseID holds the UID of the case it is about, or null.
 */
public class Notifications {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    /**
     * Can be null, so code that opens a case from a notification has to check it first; the id
     * stays a string and is not parsed.
     */
    @SerializedName("CaseID")
    @Expose
    private String caseID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCaseID() {
        return caseID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }
}
