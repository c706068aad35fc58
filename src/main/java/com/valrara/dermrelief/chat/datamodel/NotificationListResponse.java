/*
 * Gson envelope holding a status, a message and the notifications, which are parsed as
 * Notifications objects from the array under the JSON key data.
 */
package com.valrara.dermrelief.chat.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's notifications, newest first.
 */
public class NotificationListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is data while the field and accessors say notificationsList; only the
     * annotation value has to match the server. An absent key leaves the list null rather than
     * empty.
     */
    @SerializedName("data")
    @Expose
    private List<Notifications> notificationsList;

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

    public List<Notifications> getNotificationsList() {
        return notificationsList;
    }

    public void setNotificationsList(List<Notifications> notificationsList) {
        this.notificationsList = notificationsList;
    }
}
