/*
 * Gson writes these fields under the keys "UID" and "Password". With Gson's default settings a
 * null field is left out, so a body with only UID set carries just "UID".
 */
package com.valrara.dermrelief.accountmanagement.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of change password and log out. Log out sets only UID.
 */
public class ChangePasswordRequest {

    @SerializedName("UID")
    @Expose
    private String uID;
    @SerializedName("Password")
    @Expose
    private String password;

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
