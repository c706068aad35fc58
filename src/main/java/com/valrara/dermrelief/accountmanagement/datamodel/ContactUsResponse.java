/*
 * Gson fills this envelope from "status", "message" and "data". status is a boxed Integer, so it
 * stays null rather than 0 when the key is absent, and "data" becomes the ContactUs the account
 * screen reads.
 */
package com.valrara.dermrelief.accountmanagement.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to contact us; data holds the contact details.
 */
public class ContactUsResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ContactUs contactUs;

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

    public ContactUs getContactUs() {
        return contactUs;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }
}
