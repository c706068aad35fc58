/*
 * Shows the signed-in user's cases in one list that switches between pending and completed, with a
 * search box that narrows the list by patient name. onCreate attaches observers to three view
 * models and then starts the first load: a server fetch when the previousActivity extra matches
 * one activity name, otherwise a load of the stored case list. View-model events flow back through
 * the observer fields, which refresh the adapter, open case details, show toasts or run the logout
 * sequence. A user-not-active message leads to a logout call, and its success clears the token and
 * stored cases before returning to login with a fresh task.
 */
package com.valrara.dermrelief.caselisting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.accountmanagement.viewmodel.AccountManagementViewModel;
import com.valrara.dermrelief.caselisting.adapter.PendingCaseAdapter;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListResponse;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CasePendingDatum;
import com.valrara.dermrelief.caselisting.viewmodel.SubmittedCaseViewModel;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineResponse;
import com.valrara.dermrelief.home.viewmodel.HomeViewModel;
import com.valrara.dermrelief.login.LoginActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.IntentCallerLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.VoidLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to each PendingCaseAdapter it builds, so the adapter reports taps through
 * itemClicked.
 */
public class CaseListingActivity extends AppCompatActivity implements PendingCaseAdapter.ItemClickListener {

    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    @BindView(R.id.ic_search_case)
    AppCompatImageView icSearchCase;
    @BindView(R.id.et_search)
    CustomEditText etSearch;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.rv_pending_cases)
    RecyclerView rvPendingCases;
    @BindView(R.id.btn_pending_case)
    CustomButton btnPendingCase;
    @BindView(R.id.btn_completed_case)
    CustomButton btnCompletedCase;
    @BindView(R.id.tv_user_type)
    CustomTextView tvUserType;
    @BindView(R.id.tag_no_data)
    CustomTextView tagNoData;

    @BindView(R.id.ic_search_appbar)
    ImageView icSearchAppbar;
    /**
     * A value of 1 means the search card is treated as hidden and 0 as shown; the app-bar search
     * icon flips it, so the first tap takes the 1 branch and reveals the card.
     */
    public int searchViewVisibility = 1;

    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced whenever the user switches between pending and completed, so filter() always
     * updates the adapter that is currently attached.
     */
    private PendingCaseAdapter pendingCaseAdapter;
    /**
     * 0 selects the pending list and 1 the completed list; it starts at 0 and decides which
     * view-model list filter() searches.
     */
    public int selectedCase;
    private SubmittedCaseViewModel submittedCaseViewModel;
    private HomeViewModel homeViewModel;
    private PreferenceController perfsInstance;
    private AccountManagementViewModel accountManagementViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_listing);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setFullScreenMode(this);
        icSearchAppbar.setVisibility(View.VISIBLE);
        perfsInstance = PreferenceController.getInstance();

        // Missing name keys fall back to empty strings, so with neither stored the label is a
        // single space.
        tvUserName.setText(perfsInstance.get(CaseListingActivity.this).getString("firstName", "") + " " + perfsInstance.get(CaseListingActivity.this).getString("lastName", ""));
        // Requires userType to be stored as an integer string, because the empty default would not
        // parse; 2 selects the primary care label and any other number the dermatologist label.
        if (Integer.parseInt(perfsInstance.get(CaseListingActivity.this)
                .getString("userType", "")) == 2) {
            tvUserType.setText(getString(R.string.text_primary_care_provider));
        } else {
            tvUserType.setText(getString(R.string.text_dermatologist));
        }

        submittedCaseViewModel = ViewModelProviders.of(this).get(SubmittedCaseViewModel.class);
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        accountManagementViewModel = ViewModelProviders.of(this).get(AccountManagementViewModel.class);

        // These observers are attached before any load starts, so status-update requests and
        // inactive-user messages raised during the first load have a receiver.
        homeViewModel.getPendingCaseStatusUpdateApiCaller().observe(this, pendingCaseStatusUpdateApiCaller);
        homeViewModel.getPendingCaseStatusUpdatedLiveData().observe(this, pendingCaseStatusUpdatedObserver);
        homeViewModel.getUserNotActiveMessageShower().observe(this, userNotActiveObserver);

        accountManagementViewModel.getLogOutSuccessLiveData().observe(this, logoutSuccessObserver);

        // Only extras whose previousActivity matches this name trigger the server fetch; extras
        // with any other value trigger neither load, and no extras at all load the stored list.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("previousActivity").equalsIgnoreCase("DermetologistEvaluationActivity")) {
                // The progress dialog shown here is dismissed by every branch of
                // caseListOfflineResponseObserver.
                Util.showProgressDialog(this);
                homeViewModel.callCaseListOfflineApi();
                homeViewModel.getCaseListOfflineResponseTrigger().observe(this, caseListOfflineResponseObserver);
            }
        } else {
            submittedCaseViewModel.getCaseOffLineListData();
        }


        submittedCaseViewModel.getPendingDatumRecyclerViewUpdateLiveData().observe(this, casePendingDatumRecyclerViewItem);

        submittedCaseViewModel.getIntentCallerLiveData().observe(this, bundlePassObserver);
        submittedCaseViewModel.getMessageShowerLiveData().observe(this, messageObserver);

        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        rvPendingCases.setLayoutManager(gridLayoutManager);
        // The adapter starts on the view model's pending list itself, which allItemChanged relies
        // on when it only calls notifyDataSetChanged.
        pendingCaseAdapter = new PendingCaseAdapter(this, submittedCaseViewModel.getCasePendingDatumArrayList(), this);
        rvPendingCases.setAdapter(pendingCaseAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view holds focus hides the soft keyboard, including a touch on the
        // search field; the event is then dispatched as usual.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Also fires on programmatic setText(""), so clearing the search box re-runs filter with an
     * empty query.
     */
    @OnTextChanged(R.id.et_search)
    protected void onTextChanged(CharSequence text) {
        filter(text.toString());
    }

    /**
     * Builds a fresh list of the cases in the selected tab whose patient name contains the query,
     * ignoring case, and hands it to the current adapter. An empty query keeps every case, because
     * every string contains the empty string. Example: query "an" against "Ann" and "Dana"
     * lowercases both sides and keeps both. The view-model lists are only read, never changed.
     */
    public void filter(String text) {
        ArrayList<CasePendingDatum> filterdNames;
        filterdNames = new ArrayList<>();
        if (selectedCase == 0) {
            for (CasePendingDatum s : submittedCaseViewModel.getCasePendingDatumArrayList()) {
                if (s.getPatientName().toLowerCase().contains(text.toLowerCase())) {
                    filterdNames.add(s);
                }
            }
        } else {
            for (CasePendingDatum s : submittedCaseViewModel.getCaseCompletedDatumArrayList()) {
                if (s.getPatientName().toLowerCase().contains(text.toLowerCase())) {
                    filterdNames.add(s);
                }
            }
        }


        // The no-data tag is hidden first and shown again only when nothing matched; the list
        // view's visibility is left unchanged here.
        tagNoData.setVisibility(View.GONE);
        pendingCaseAdapter.updateList(filterdNames);

        if (filterdNames.size() <= 0) {
            tagNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void itemClicked(CasePendingDatum selectedCasePendingDatum) {
        // Cases without a UID are ignored, so tapping them does nothing.
        if (selectedCasePendingDatum.getCaseUID() != null) {


            // A respondedBy value of "0" marks the case as not yet responded; any other value
            // marks it responded before the details bundle is built.
            if (!selectedCasePendingDatum.getRespondedBy().equalsIgnoreCase("0")){
                submittedCaseViewModel.setResponded(true);
            }else{
                submittedCaseViewModel.setResponded(false);

            }
            // The view model answers through its intent-caller LiveData, which bundlePassObserver
            // turns into the details screen.
            submittedCaseViewModel.IntentData(selectedCasePendingDatum.getCaseUID());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        super.onBackPressed();
        return true;
    }

    /**
     * Opens ProviderDetailsActivity with whatever bundle the view model built for the tapped case.
     */
    private IntentCallerLiveData.BundlePassObserver bundlePassObserver = new IntentCallerLiveData.BundlePassObserver() {
        @Override
        public void passedDetails(Bundle bundle) {
            Intent intent = new Intent(CaseListingActivity.this, ProviderDetailsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only the whole-list refresh does anything; insert, remove and single-item events are
     * ignored. It checks the pending list size whichever tab is selected and notifies whichever
     * adapter is currently attached.
     */
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver<CasePendingDatum> casePendingDatumRecyclerViewItem = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver<CasePendingDatum>() {
        @Override
        public void allItemChanged() {
            if (submittedCaseViewModel.getCasePendingDatumArrayList().size() > 0) {
                pendingCaseAdapter.notifyDataSetChanged();
                rvPendingCases.setVisibility(View.VISIBLE);
                tagNoData.setVisibility(View.GONE);
            } else {
                rvPendingCases.setVisibility(View.GONE);
                tagNoData.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void itemInserted(int position, CasePendingDatum insertedItem) {

        }

        @Override
        public void itemRemoved(int position) {

        }

        @Override
        public void singleItemChanged(int position, CasePendingDatum insertedItem) {

        }

        @Override
        public void allItemUpdate(List<CasePendingDatum> list) {
        }
    };

    /**
     * The response observer is attached right after the call is issued, and the progress dialog it
     * shows is dismissed in each logOutApiResponseObserver branch.
     */
    private void callLogOutApi() {
        accountManagementViewModel.callLogOutApi();
        accountManagementViewModel.getLogOutApiResponseLiveData().observe(this, logOutApiResponseObserver);
        Util.showProgressDialog(this);
    }

    /**
     * Dismisses the progress dialog in every branch; a null success body stops there, and a
     * non-null one goes to explorePendingCase for parsing.
     */
    private ApiResponseLiveData.ApiObserver<CaseListResponse> caseListResponseApiObserver = new ApiResponseLiveData.ApiObserver<CaseListResponse>() {
        @Override
        public void showSuccessResponse(CaseListResponse caseListResponse) {
            Util.dismissProgressDialog();
            if (caseListResponse == null) {
                return;
            }
            submittedCaseViewModel.explorePendingCase(caseListResponse);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the server fetch started in onCreate. Success with a body goes to the home view
     * model. Failure and connection error both toast, then start the pending-status update call
     * when Util.isConnectedToInternet returns an empty string.
     */
    private ApiResponseLiveData.ApiObserver<CaseListOfflineResponse> caseListOfflineResponseObserver = new ApiResponseLiveData.ApiObserver<CaseListOfflineResponse>() {
        @Override
        public void showSuccessResponse(CaseListOfflineResponse caseListOfflineResponse) {
            Util.dismissProgressDialog();
            if (caseListOfflineResponse == null) {
                return;
            }
            homeViewModel.exploreCaseListOfflineResponse(caseListOfflineResponse);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
            if(Util.isConnectedToInternet(CaseListingActivity.this).equalsIgnoreCase("")) {
                Util.showProgressDialog(CaseListingActivity.this);
                homeViewModel.callPendingCaseStatusUpdateApi();
                homeViewModel.getPendingCaseStatusUpdateApiResponse().observe(CaseListingActivity.this, pendingCaseStatusUpdateApiObserver);
            }
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            if(Util.isConnectedToInternet(CaseListingActivity.this).equalsIgnoreCase("")) {
                Util.showProgressDialog(CaseListingActivity.this);
                homeViewModel.callPendingCaseStatusUpdateApi();
                homeViewModel.getPendingCaseStatusUpdateApiResponse().observe(CaseListingActivity.this, pendingCaseStatusUpdateApiObserver);
            }
        }
    };

    /**
     * Run when the home view model asks for a status update; it shows progress, issues the call
     * and routes the result to pendingCaseStatusUpdateApiObserver.
     */
    private VoidLiveData.VoidObserver pendingCaseStatusUpdateApiCaller = new VoidLiveData.VoidObserver() {
        @Override
        public void value() {
            Util.showProgressDialog(CaseListingActivity.this);
            homeViewModel.callPendingCaseStatusUpdateApi();
            homeViewModel.getPendingCaseStatusUpdateApiResponse().observe(CaseListingActivity.this, pendingCaseStatusUpdateApiObserver);
        }
    };

    /**
     * On success the home view model processes the update. Failure or connection error still loads
     * the stored case list, so the screen gets data even when the update call fails.
     */
    private ApiResponseLiveData.ApiObserver<CaseListOfflineResponse> pendingCaseStatusUpdateApiObserver = new ApiResponseLiveData.ApiObserver<CaseListOfflineResponse>() {
        @Override
        public void showSuccessResponse(CaseListOfflineResponse listResponse) {
            Util.dismissProgressDialog();
            if (listResponse == null) {
                return;
            }
            homeViewModel.explorePendingCaseStatusUpdateResponse(listResponse);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
            submittedCaseViewModel.getCaseOffLineListData();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            submittedCaseViewModel.getCaseOffLineListData();
        }
    };

    /**
     * Only the positive button of the auto-logout alert starts logout; any other button leaves the
     * session as it is.
     */
    private MessageShowerLiveData.MessageObserver userNotActiveObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showAutoLogOutAlert(CaseListingActivity.this, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        Util.showProgressDialog(CaseListingActivity.this);
                        callLogOutApi();
                        dialog.dismiss();
                    }
                }
            });
        }
    };

    /**
     * Dismisses progress in every branch; a non-null success body is handed to the account view
     * model, and failures only toast.
     */
    private ApiResponseLiveData.ApiObserver<UserRegistrationResponse> logOutApiResponseObserver = new ApiResponseLiveData.ApiObserver<UserRegistrationResponse>() {
        @Override
        public void showSuccessResponse(UserRegistrationResponse userRegistrationResponse) {
            Util.dismissProgressDialog();
            if (userRegistrationResponse == null) {
                return;
            }
            accountManagementViewModel.exploreResponse(userRegistrationResponse);
        }

        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * On true it blanks the stored token, clears the stored case list and opens login. NEW_TASK
     * with CLEAR_TASK removes this activity and the rest of its task, so back cannot return here.
     * A false value is ignored.
     */
    private BooleanLiveData.BooleanObserver logoutSuccessObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            if (value) {
                PreferenceController preferenceController = PreferenceController.getInstance();
                PreferenceController.getInstance().addKeyString(preferenceController.get(getApplicationContext()), "token", "");
                homeViewModel.clearCaseListOffLineData();
                Intent intent = new Intent(CaseListingActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    };

    /**
     * Once a status update has been processed, the stored case list is reloaded so the list
     * reflects it.
     */
    private VoidLiveData.VoidObserver pendingCaseStatusUpdatedObserver = new VoidLiveData.VoidObserver() {
        @Override
        public void value() {
            submittedCaseViewModel.getCaseOffLineListData();
        }
    };


    /**
     * ic_search_case and et_search are bound here but have no case below, so clicks on them do
     * nothing.
     */
    @OnClick({R.id.iv_notification, R.id.btn_pending_case, R.id.btn_completed_case, R.id.ic_search_appbar, R.id.iv_home, R.id.ic_search_case, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notification:
                startActivity(new Intent(this, NotificationListActivity.class));
                break;
            case R.id.btn_pending_case:
                // Clearing the text runs filter before selectedCase changes, so it filters the
                // previous tab; the new adapter built below replaces that result whenever this tab
                // has cases.
                etSearch.setText("");
                selectedCase = 0;
                btnPendingCase.setBackgroundResource(R.drawable.bg_pending_case_left_curved_white_filled);
                btnCompletedCase.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
                btnPendingCase.setTextColor(getResources().getColor(R.color.tv_pending_case));
                btnCompletedCase.setTextColor(getResources().getColor(R.color.white));
                // A new adapter is built on the pending list only when it has cases; otherwise the
                // list is hidden and the no-data tag shown, leaving the old adapter attached.
                if (submittedCaseViewModel.getCasePendingDatumArrayList().size() > 0) {
                    pendingCaseAdapter = new PendingCaseAdapter(this, submittedCaseViewModel.getCasePendingDatumArrayList(), this);
                    rvPendingCases.setAdapter(pendingCaseAdapter);
                    rvPendingCases.setVisibility(View.VISIBLE);
                    tagNoData.setVisibility(View.GONE);
                } else {
                    rvPendingCases.setVisibility(View.GONE);
                    tagNoData.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_completed_case:
                // Same order as the pending branch: the clear filters the old tab first, then the
                // completed list gets its own adapter when it has cases.
                etSearch.setText("");
                selectedCase = 1;
                btnCompletedCase.setBackgroundResource(R.drawable.bg_pending_case_right_curved_white_filled);
                btnPendingCase.setBackgroundResource(R.drawable.bg_pending_case_white_boarder);
                btnCompletedCase.setTextColor(getResources().getColor(R.color.tv_pending_case));
                btnPendingCase.setTextColor(getResources().getColor(R.color.white));

                if (submittedCaseViewModel.getCaseCompletedDatumArrayList().size() > 0) {

                    pendingCaseAdapter = new PendingCaseAdapter(this, submittedCaseViewModel.getCaseCompletedDatumArrayList(), this);
                    rvPendingCases.setAdapter(pendingCaseAdapter);
                    rvPendingCases.setVisibility(View.VISIBLE);
                    tagNoData.setVisibility(View.GONE);
                } else {
                    rvPendingCases.setVisibility(View.GONE);
                    tagNoData.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ic_search_appbar:
                // Hiding the card also clears the query, which restores the full list for the
                // selected tab; showing it clears any leftover text too.
                if (searchViewVisibility == 0) {
                    cardview.setVisibility(View.GONE);
                    etSearch.setText("");
                    searchViewVisibility = 1;
                } else if (searchViewVisibility == 1) {
                    cardview.setVisibility(View.VISIBLE);
                    searchViewVisibility = 0;
                    etSearch.setText("");
                }
                break;
            // Closes this screen and returns to whatever activity is below it.
            case R.id.iv_home:
                finish();
                break;
        }
    }
}
