/*
 * Gson model of the about-us API reply, holding a message, a numeric status and a payload;
 * AboutUsViewModel publishes it only when the status is above zero.
 */
package com.valrara.dermrelief.accountmanagement.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The payload is read from the JSON key "data", not "aboutus", so changing this annotation
     * leaves the payload null after parsing.
     */
    @SerializedName("data")
    @Expose
    private Aboutus aboutus;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Aboutus getAboutus() {
        return aboutus;
    }

    public void setAboutus(Aboutus aboutus) {
        this.aboutus = aboutus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
