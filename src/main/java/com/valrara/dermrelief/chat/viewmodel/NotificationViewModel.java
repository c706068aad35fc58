/*
 * Loads the notification list for the stored user and exposes it to the UI through LiveData.
 * callGetNotificationListApi builds a request from the saved "uid" and replaces
 * mNotificationListApiResponse with the network call's result, so observers read it through the
 * getter after calling. exploreResponse copies a successful result into notificationsArrayList and
 * signals the RecyclerView to refresh. It shows a fixed text when nothing came back, or the
 * server's message on failure.
 */
package com.valrara.dermrelief.chat.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.chat.datamodel.MessageListRequest;
import com.valrara.dermrelief.chat.datamodel.NotificationListResponse;
import com.valrara.dermrelief.chat.datamodel.Notifications;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.StringResourceShower;

import java.util.ArrayList;

public class NotificationViewModel extends AndroidViewModel {

    /**
     * This stays null until callGetNotificationListApi first runs.
     */
    private ApiResponseLiveData<NotificationListResponse> mNotificationListApiResponse;
    private RecyclerViewUpdateLiveData<Notifications> notificationsRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<>();
    private StringResourceShower stringShowerLiveData = new StringResourceShower();
    /**
     * The same list instance lives as long as the view model, and only its contents change.
     */
    private ArrayList<Notifications> notificationsArrayList = new ArrayList<>();
    private MessageShowerLiveData messageShowerLiveData = new MessageShowerLiveData();

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public ArrayList<Notifications> getNotificationsArrayList() {
        return notificationsArrayList;
    }

    public ApiResponseLiveData<NotificationListResponse> getNotificationListApiResponse() {
        return mNotificationListApiResponse;
    }

    public RecyclerViewUpdateLiveData<Notifications> getNotificationsRecyclerViewUpdateLiveData() {
        return notificationsRecyclerViewUpdateLiveData;
    }

    public StringResourceShower getStringShowerLiveData() {
        return stringShowerLiveData;
    }

    public void callGetNotificationListApi(){
        PreferenceController prefs = PreferenceController.getInstance();
        NetworkManager networkManager = NetworkManager.getInstance();
        MessageListRequest request = new MessageListRequest();
        // The UID is read with an empty-string default. No case UID or message is set, because
        // this call needs only the user.
        request.setUID(prefs.get(getApplication().getApplicationContext()).getString("uid",""));
        mNotificationListApiResponse = networkManager.callNotificationListApi(getApplication(),request);
    }

    public void exploreResponse(NotificationListResponse response){
        if(response == null){
            return;
        }
        // Status 1 is success. The list is cleared first so a reload replaces old entries rather
        // than adding to them.
        if(response.getStatus() == 1){
            notificationsArrayList.clear();
            notificationsArrayList.addAll(response.getNotificationsList());
            // This is sent before the empty check, so the view also clears stale rows when the
            // server returns no notifications.
            notificationsRecyclerViewUpdateLiveData.setValue();
            if(response.getNotificationsList().size() == 0)
                stringShowerLiveData.setValue("No Notifications Found");
        }
        else{
            messageShowerLiveData.setValue(response.getMessage());
        }
    }

}
