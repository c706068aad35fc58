/*
 * Gson bean for one chat message. It maps the capitalised JSON keys UID, FirstName, LastName,
 * Message and CreatedAt onto plain string fields, each with a getter and setter; no field is
 * checked or converted, and absent keys leave null.
 */
package com.valrara.dermrelief.chat.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message; UID is the sender's.
 */
public class MessageData {

    /**
     * The JSON key is UID while the field is uID and the accessors are getUID and setUID; only the
     * annotation value has to match the server.
     */
    @SerializedName("UID")
    @Expose
    private String uID;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Kept as the raw string from the JSON with no date parsing, so any formatting is left to the
     * caller.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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
}
