/*
 * Gson body for the notification-status API, carrying the user id and the chosen status under the
 * exact JSON keys "UID" and "NotificationStatus"; AccountManagementViewModel fills both fields,
 * taking the id from stored preferences.
 */
package com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationStatusRequest {

    @SerializedName("UID")
    @Expose
    private String uID;
    @SerializedName("NotificationStatus")
    @Expose
    private String notificationStatus;

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
