/*
 * Gson fills these three strings from the "Email", "Phone" and "Address" keys. The account screen
 * joins them one per line, so any key missing from the reply shows as the text "null".
 */
package com.valrara.dermrelief.accountmanagement.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of ContactUsResponse: how to reach the service.
 */
public class ContactUs {

    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Address")
    @Expose
    private String address;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
