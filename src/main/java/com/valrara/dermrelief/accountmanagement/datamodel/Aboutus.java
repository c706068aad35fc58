/*
 * Gson fills these two strings from the "Title" and "Description" keys; the account screen passes
 * them to its info dialog as the title and the message.
 */
package com.valrara.dermrelief.accountmanagement.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of AboutUsResponse.
 */
public class Aboutus {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
