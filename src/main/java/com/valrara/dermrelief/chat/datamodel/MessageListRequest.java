/*
 * Request body holding a user UID, a case UID and an optional message text. Each caller fills only
 * the fields its API call needs.
 */
package com.valrara.dermrelief.chat.datamodel;

public class MessageListRequest {

    private String UID;

    private String CaseUID;

    private String Message;

    public String getCaseUID() {
        return CaseUID;
    }

    public void setCaseUID(String caseUID) {
        CaseUID = caseUID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
