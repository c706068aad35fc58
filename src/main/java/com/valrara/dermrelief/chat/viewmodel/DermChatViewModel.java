/*
 * Holds the chat screen's state. It builds the requests for the message-list and send-message
 * calls, keeps the loaded messages and turns responses into LiveData events the UI observes. Each
 * call method replaces its ApiResponseLiveData field with the object NetworkManager returns, so
 * the screen has to read that field through its getter after each call and observe it there. The
 * explore methods take those responses, update the shared messageListData and fire the matching
 * refresh, empty-text or error events.
 */
package com.valrara.dermrelief.chat.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.chat.datamodel.MessageData;
import com.valrara.dermrelief.chat.datamodel.MessageListRequest;
import com.valrara.dermrelief.chat.datamodel.MessageListResponse;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.StringResourceShower;

import java.util.ArrayList;

public class DermChatViewModel extends AndroidViewModel {

    /**
     * Both stay null until the matching call method runs, and each later call reassigns them.
     */
    private ApiResponseLiveData<MessageListResponse> messageListApiResponseLiveData, sendMessageApiResponseLiveData;
    private RecyclerViewUpdateLiveData<MessageData> messageRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<>();
    private BooleanLiveData messageSendSuccessLiveData = new BooleanLiveData();
    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();
    /**
     * The getter hands out this list, and exploreResponse clears and refills the same instance. An
     * adapter holding it sees the new contents once the update event fires.
     */
    private ArrayList<MessageData> messageListData = new ArrayList<>();
    private StringResourceShower stringShowerLiveData = new StringResourceShower();


    public DermChatViewModel(@NonNull Application application) {
        super(application);
    }

    public ApiResponseLiveData<MessageListResponse> getMessageListApiResponseLiveData() {
        return messageListApiResponseLiveData;
    }

    public ArrayList<MessageData> getMessageListData() {
        return messageListData;
    }

    public RecyclerViewUpdateLiveData<MessageData> getMessageRecyclerViewUpdateLiveData() {
        return messageRecyclerViewUpdateLiveData;
    }

    public ApiResponseLiveData<MessageListResponse> getSendMessageApiResponseLiveData() {
        return sendMessageApiResponseLiveData;
    }

    public BooleanLiveData getMessageSendSuccessLiveData() {
        return messageSendSuccessLiveData;
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public StringResourceShower getStringShowerLiveData() {
        return stringShowerLiveData;
    }

    /**
     * The sender UID comes from stored preferences under the key "uid". The argument is the case
     * UID, not the user's.
     */
    public void callMessageListApi(String uid){
        NetworkManager networkManager = NetworkManager.getInstance();
        MessageListRequest request = new MessageListRequest();
        PreferenceController prefs = PreferenceController.getInstance();
        request.setUID(prefs.getKeyString(prefs.get(getApplication()),"uid"));
        request.setCaseUID(uid);
        messageListApiResponseLiveData = networkManager.callMessageListApi(getApplication(),request);
    }

    /**
     * A null response is ignored. Status 1 means success, and any other status shows the server's
     * message.
     */
    public void exploreResponse(MessageListResponse response){
        if(response == null){
            return;
        }
        if(response.getStatus() == 1){
            // Clearing before addAll makes a reload replace the list instead of appending
            // duplicates.
            messageListData.clear();
            messageListData.addAll(response.getData());
            // This fires even for an empty result, so the view drops rows left from a previous
            // load.
            messageRecyclerViewUpdateLiveData.setValue();
            if (response.getData().size() == 0)
                stringShowerLiveData.setValue("No Messages Available");
        }else{
            messageShowerLiveData.setValue(response.getMessage());
        }
    }

    /**
     * Unlike the list call, this also sets the message text.
     */
    public void callSendMessageApi(String caseUID,String message){
        NetworkManager networkManager = NetworkManager.getInstance();
        MessageListRequest request = new MessageListRequest();
        PreferenceController prefs = PreferenceController.getInstance();
        request.setUID(prefs.getKeyString(prefs.get(getApplication()),"uid"));
        request.setCaseUID(caseUID);
        request.setMessage(message);
        sendMessageApiResponseLiveData = networkManager.callSendMessageApi(getApplication(),request);
    }

    public void exploreSendMessageResponse(MessageListResponse response){
        if(response == null){
            return;
        }
        // On success only a boolean event fires, and the message list is not reloaded here.
        if(response.getStatus() == 1){
            messageSendSuccessLiveData.setValue(true);
        }else{
            messageShowerLiveData.setValue(response.getMessage());
        }
    }
}
