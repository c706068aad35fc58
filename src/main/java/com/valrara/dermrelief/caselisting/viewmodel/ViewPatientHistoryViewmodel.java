/*
 * Loads the history entries of one case from the server and exposes them as a list for a recycler.
 * callpatientHistoryApi replaces the response LiveData field, so the screen must read it through
 * the getter after each call. It then passes each response to exploreReportHistory, which refills
 * the list in place and fires the update or shows the server message.
 */
package com.valrara.dermrelief.caselisting.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListRequest;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.CaseHistoryResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.History;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;

import java.util.ArrayList;

public class ViewPatientHistoryViewmodel extends AndroidViewModel {

    private ApiResponseLiveData<CaseHistoryResponse> caseHistoryResponseApiResponseLiveData;
    private ArrayList<History> caseHistoryList;
    private RecyclerViewUpdateLiveData<History> historyRecyclerViewUpdateLiveData;
    private MessageShowerLiveData messageShowerLiveData;
    public ViewPatientHistoryViewmodel(@NonNull Application application) {
        super(application);
        caseHistoryList = new ArrayList<History>();
        historyRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<History>();
        messageShowerLiveData = new MessageShowerLiveData();
    }

    public ApiResponseLiveData<CaseHistoryResponse> getCaseHistoryResponseApiResponseLiveData() {
        return caseHistoryResponseApiResponseLiveData;
    }

    public RecyclerViewUpdateLiveData<History> getHistoryRecyclerViewUpdateLiveData() {
        return historyRecyclerViewUpdateLiveData;
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

     public ArrayList<History> getCaseHistoryList(){
        return caseHistoryList;
    }

    /**
     * Unlike the other case requests, only the case id is set here, and no user id is added from
     * preferences.
     */
    public void callpatientHistoryApi(String caseUID){
        NetworkManager networkManager = NetworkManager.getInstance();
        CaseListRequest request = new CaseListRequest();
        request.setCaseUID(caseUID);
        caseHistoryResponseApiResponseLiveData = networkManager.callPatientHistoryApi(getApplication(),request);
    }

    /**
     * Any status above zero counts as success and replaces the whole list, while zero or below
     * shows the message. The response must be non-null, since its status is read without a check.
     */
    public void exploreReportHistory(CaseHistoryResponse caseHistoryResponse){
        if (caseHistoryResponse.getStatus().intValue() > 0){
            caseHistoryList.clear();
            caseHistoryList.addAll(caseHistoryResponse.getHistory());
            historyRecyclerViewUpdateLiveData.setValue();
        }else{
            messageShowerLiveData.setValue(caseHistoryResponse.getMessage());
        }
    }
}
