/*
 * Holds the pending and completed case lists for a submitted-cases screen, loaded from the server
 * or from the local database, and turns a chosen case into a Bundle for navigation.
 * callCaseListApi replaces the response LiveData field, so the screen reads it through the getter
 * afterwards and feeds each response to explorePendingCase. explorePendingCase refills both lists
 * in place and fires one recycler update that covers them both. The public key constants are
 * shared with other screens.
 */
package com.valrara.dermrelief.caselisting.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListRequest;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListResponse;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CasePendingDatum;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;

import java.util.ArrayList;

public class SubmittedCaseViewModel extends AndroidViewModel {
    /**
     * CASE_UID is the Bundle key that IntentData uses for the chosen case; VIEW_CASE_DETAIL is
     * read by ProviderDetailsViewModel.setBundle for parcelled details.
     */
    public static final String CASE_UID = "case_uid";
    public static final String VIEW_CASE_DETAIL = "view_case_detail";
    public static final String RECOMMENDATIONS_DETAIL = "recommendations_detail";
    private RecyclerViewUpdateLiveData<CasePendingDatum> pendingDatumRecyclerViewUpdateLiveData;
    private ArrayList<CasePendingDatum> casePendingDatumArrayList;
    private ArrayList<CasePendingDatum> caseCompletedDatumArrayList;
    private ApiResponseLiveData<CaseListResponse> caseListResponseApiResponseLiveData;
    private IntentCallerLiveData intentCallerLiveData;
    private MessageShowerLiveData messageShowerLiveData;
    private DataBaseManager mDBManager;
    /**
     * This flag is copied into the navigation Bundle by IntentData under "responded". It keeps its
     * last set value and is false by default.
     */
    private boolean isResponded;

    public SubmittedCaseViewModel(@NonNull Application application) {
        super(application);
        pendingDatumRecyclerViewUpdateLiveData = new RecyclerViewUpdateLiveData<CasePendingDatum>();
        casePendingDatumArrayList = new ArrayList<>();
        caseCompletedDatumArrayList = new ArrayList<>();
        intentCallerLiveData = new IntentCallerLiveData();
        messageShowerLiveData = new MessageShowerLiveData();
        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public MessageShowerLiveData getMessageShowerLiveData() {
        return messageShowerLiveData;
    }

    public IntentCallerLiveData getIntentCallerLiveData() {
        return intentCallerLiveData;
    }

    public ArrayList<CasePendingDatum> getCaseCompletedDatumArrayList() {
        return caseCompletedDatumArrayList;
    }

    public RecyclerViewUpdateLiveData<CasePendingDatum> getPendingDatumRecyclerViewUpdateLiveData() {
        return pendingDatumRecyclerViewUpdateLiveData;
    }

    public ArrayList<CasePendingDatum> getCasePendingDatumArrayList() {
        return casePendingDatumArrayList;
    }

    public ApiResponseLiveData<CaseListResponse> getCaseListResponseApiResponseLiveData() {
        return caseListResponseApiResponseLiveData;
    }

    /**
     * The request carries only the stored user id. The returned LiveData replaces the field, which
     * is null before the first call.
     */
    public void callCaseListApi(){
        NetworkManager networkManager = NetworkManager.getInstance();
        CaseListRequest request = new CaseListRequest();
        PreferenceController preferenceController = PreferenceController.getInstance();
        request.setUID(preferenceController.getKeyString(preferenceController.get(getApplication()),"uid"));
        caseListResponseApiResponseLiveData = networkManager.callCaseListResponseApi(getApplication(),request);
    }

    /**
     * Status 1 replaces both lists with the server's pending and completed data and fires one
     * update for both; any other status shows the message. A null response is ignored.
     */
    public void explorePendingCase(CaseListResponse caseListResponse){
        if (caseListResponse == null) return;
        if (caseListResponse.getStatus().intValue() == 1){
            casePendingDatumArrayList.clear();
            caseCompletedDatumArrayList.clear();
            casePendingDatumArrayList.addAll(caseListResponse.getCasePendingData());
            caseCompletedDatumArrayList.addAll(caseListResponse.getCaseCompletedData());
            pendingDatumRecyclerViewUpdateLiveData.setValue();
        }else{
            messageShowerLiveData.setValue(caseListResponse.getMessage());
        }
    }

    public void setResponded(boolean responded) {
        isResponded = responded;
    }

    /**
     * A null case id is ignored, so no navigation event fires. setResponded must run before this
     * call for the flag in the Bundle to match the chosen case.
     */
    public void IntentData(String caseUID){
        if (caseUID != null) {
            Bundle bundle = new Bundle();
            bundle.putString(CASE_UID,caseUID);
            bundle.putBoolean("responded",isResponded);
            intentCallerLiveData.setValue(bundle);
        }
    }

    /**
     * Pending cases are read with "0" and completed cases with "1". Both are appended without
     * clearing, so the earlier contents of each list stay in place.
     */
    public void getCaseOffLineListData(){
        casePendingDatumArrayList.addAll(mDBManager.getCaseOffLineDataFromDB("0"));
        caseCompletedDatumArrayList.addAll(mDBManager.getCaseOffLineDataFromDB("1"));
        pendingDatumRecyclerViewUpdateLiveData.setValue();
    }
}
