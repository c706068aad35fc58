/*
 * Gson envelope holding a status, a message and a list of MessageData under the JSON key data. If
 * the data key is absent the list stays null, not empty, so callers must check it before
 * iterating.
 */
package com.valrara.dermrelief.chat.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Messages of a case, oldest first; also the reply to sending one.
 */
public class MessageListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each element is parsed as MessageData, so its keys must match that class's capitalised
     * annotations.
     */
    @SerializedName("data")
    @Expose
    private List<MessageData> data;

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

    public List<MessageData> getData() {
        return data;
    }

    public void setData(List<MessageData> data) {
        this.data = data;
    }
}
