/*
 * Plain Gson data holder for the JSON body that ApiPrototype sends to both user/login and
 * user/forgotPassword. @SerializedName maps each field to a capitalized JSON key such as
 * "DeviceToken". @Expose matters only when Gson is built to honour it.
 */
package com.valrara.dermrelief.login.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    /**
     * The four JSON keys are Email, Password, DeviceToken and DeviceType. Gson by default leaves
     * out fields that are null, so a forgot-password request that sets only the email sends just
     * that key.
     */
    @SerializedName("Email")
    @Expose
    private String Email;
    @SerializedName("Password")
    @Expose
    private String Password;
    @SerializedName("DeviceToken")
    @Expose
    private String DeviceToken;
    @SerializedName("DeviceType")
    @Expose
    private String DeviceType;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

}
