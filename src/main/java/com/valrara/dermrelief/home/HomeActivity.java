/*
 * Builds the home screen as a grid of tiles whose labels and click actions depend on the stored
 * user type, 2 or 3, read in onCreate. onCreate registers observers on HomeViewModel and
 * AccountManagementViewModel. When the device is connected, onResume asks for dropdown data (type
 * 2 only) and the offline case list. Saved cases are synced one per round: syncData sends the
 * first one, the save observer deletes it, and caseSavedObserver calls syncData again until none
 * remain. Log-out clears the token and offline list and restarts at login.
 */
package com.valrara.dermrelief.home;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.accountmanagement.AccountManagementActivity;
import com.valrara.dermrelief.accountmanagement.viewmodel.AccountManagementViewModel;
import com.valrara.dermrelief.caselisting.CaseListingActivity;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.createcase.CreateCaseActivity;
import com.valrara.dermrelief.createcase.datamodel.CaseSaveModel;
import com.valrara.dermrelief.createcase.datamodel.CreateCaseSaveResponse;
import com.valrara.dermrelief.home.adapter.HomeItemListAdapter;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineResponse;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.home.datamodel.HomeItemList;
import com.valrara.dermrelief.home.viewmodel.HomeViewModel;
import com.valrara.dermrelief.login.LoginActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.VoidLiveData;

import java.util.ArrayList;

/**
 * Home page shows: List of options related to primary care provider or dermatologist.
 * For Primary care provider, create new case, case listing, offline case syncing
 * and account management will be present.
 * For dermatologist available case listing is included along with account management.
 * Log out is available from the top bar.
 */
public class HomeActivity extends AppCompatActivity implements HomeItemListAdapter.ItemClickListener {
    @BindView(R.id.iv_log_out)
    ImageView ivLogOut;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.rv_home_item_list)
    RecyclerView rvHomeItemList;
    @BindView(R.id.tv_user_type)
    CustomTextView tvUserType;//dermatologist or primary care provider
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    /**
     * Preference singleton used to read userType, firstName and lastName and to overwrite the
     * token on log-out.
     */
    private PreferenceController perfsInstance;
    /**
     * Tiles given to the adapter; setHomeListItems appends to it once in onCreate, and its order
     * fixes the positions that itemClicked switches on.
     */
    private ArrayList<HomeItemList> homeItemsArrayList = new ArrayList<>();
    private HomeViewModel homeViewModel;
    private AccountManagementViewModel accountManagementViewModel;
    /**
     * Posts the delayed reset that ends the double-back-press window in onBackPressed.
     */
    private Handler mBackPressHandler;
    /**
     * True between a first back press and its reset three seconds later; a second press while it
     * is true finishes the activity.
     */
    private boolean mBackPressStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        Util.setFullScreenMode(this);
        mBackPressHandler = new Handler();
        // Starts with the exit window closed, so the first back press only shows the exit message.
        mBackPressStatus = false;

        ivLogOut.setVisibility(View.VISIBLE);
        // The home icon is hidden and log-out is shown because this screen is already home.
        ivHome.setVisibility(View.GONE);

        // ViewModelProviders.of(this) scopes both view models to this activity, so they outlive
        // configuration changes while the activity is alive.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        accountManagementViewModel = ViewModelProviders.of(this).get(AccountManagementViewModel.class);

        // These observers are registered before any API call is made below or in onResume, so
        // events from those calls find a listener.
        homeViewModel.getMessageShower().observe(this, messageObserver);//  message alert
        homeViewModel.getCaseSavedBooleanLiveData().observe(this, caseSavedObserver);//case saved observer
        accountManagementViewModel.getLogOutSuccessLiveData().observe(this, logoutSuccessObserver);//log out success observer
        homeViewModel.getPendingCaseStatusUpdateApiCaller().observe(this, pendingCaseStatusUpdateApiCaller);//pending case status update api caller
        homeViewModel.getUserNotActiveMessageShower().observe(this, userNotActiveObserver);//user not active observer

        perfsInstance = PreferenceController.getInstance();

        /**
         * !!USERTYPE INSTRUCTIONS!!
         * USERTYPE2-PRIMARYCAREPROVIDER
         * USERTYPE3-DERMATOLOGIST
         */

        homeViewModel.setUserType(Integer.parseInt(perfsInstance.get(this).getString("userType","")));
        // The stored userType must parse as an integer or parseInt throws NumberFormatException.
        // setHomeListItems must run before the adapter is built below, because the adapter is
        // handed homeItemsArrayList.
        setHomeListItems(homeViewModel.getUserType());

        /**
         * Setup recycler view here. Primary care providers get a two column grid,
         * dermatologists a single column.
         * */
        if (homeViewModel.getUserType() == 2) {//USERTYPE2-PRIMARYCAREPROVIDER
            // Two columns lay the four type-2 tiles out as a 2 by 2 grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rvHomeItemList.setLayoutManager(gridLayoutManager);
            // Passing this as the click listener routes tile taps to itemClicked. A user type
            // other than 2 or 3 gets no layout manager or adapter, so no tiles show.
            HomeItemListAdapter mHomeAdapter = new HomeItemListAdapter(HomeActivity.this, homeItemsArrayList, this);
            rvHomeItemList.setAdapter(mHomeAdapter);
        } else if (homeViewModel.getUserType() == 3) {//USERTYPE3-DERMATOLOGIST
            // One column stacks the two type-3 tiles vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            rvHomeItemList.setLayoutManager(gridLayoutManager);
            HomeItemListAdapter mHomeAdapter = new HomeItemListAdapter(HomeActivity.this, homeItemsArrayList, this);
            rvHomeItemList.setAdapter(mHomeAdapter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The name is refreshed on every resume, so edits made on another screen show on return.
        // For example, first name "A" and last name "B" display as "A B".
        tvUserName.setText(perfsInstance.get(this).getString("firstName", "") + " " + perfsInstance.get(this).getString("lastName", ""));

        // isConnectedToInternet returns an empty string when a connection is present, so this
        // branch runs only for type 2 users who are online.
        if (homeViewModel.getUserType() == 2 && Util.isConnectedToInternet(this).equalsIgnoreCase("")) {//USERTYPE2-PRIMARYCAREPROVIDER
            Util.showProgressDialog(this);
            homeViewModel.callDropDownDataApi();
            // The observer is attached on each resume, after the call is issued.
            homeViewModel.getDropDownDataResponseTrigger().observe(this, dropDownDataResponseObserver);
            //if there are cases saved earlier and user has not synced,a popup will be displayed for syncing
            if (homeViewModel.getSavedCaseDetails().size() > 0) {
                // Warns that cases saved earlier are still waiting to sync. The sync itself starts
                // only from the sync tile.
                showAlert(getString(R.string.offline_data_alert));
            }
        }
        //call and receive offline case list
        if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
            // Both user types fetch the offline case list whenever a connection is present.
            Util.showProgressDialog(this);
            homeViewModel.callCaseListOfflineApi();
            homeViewModel.getCaseListOfflineResponseTrigger().observe(this, caseListOfflineResponseObserver);
        }

    }

    @OnClick({R.id.iv_log_out, R.id.iv_notification})
    public void onClick(View mView) {
        switch (mView.getId()) {
            /*Log out alert*/
            case R.id.iv_log_out:
                // Logs out only on the positive button; other choices leave the dialog to its
                // default handling.
                Util.showAlert(HomeActivity.this, getString(R.string.are_you_sure_to_logout), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (id == DialogInterface.BUTTON_POSITIVE) {
                            Util.showProgressDialog(HomeActivity.this);
                            // The progress dialog shown just before is dismissed by
                            // logOutApiResponseObserver once the call returns.
                            callLogOutApi();
                            dialog.dismiss();
                        }
                    }
                });
                break;
            /*Starts notification list*/
            case R.id.iv_notification:
                startActivity(new Intent(HomeActivity.this, NotificationListActivity.class));
                break;
        }
    }
    /*Listner for dropDownDataResponseObserver*/
    private ApiResponseLiveData.ApiObserver<DropDownDataResponse> dropDownDataResponseObserver = new ApiResponseLiveData.ApiObserver<DropDownDataResponse>() {
        @Override
        public void showSuccessResponse(DropDownDataResponse mSuccessResponse) {
            Util.dismissProgressDialog();
            // The dialog is dismissed before the null check, so it closes even when the body is
            // null.
            if (mSuccessResponse == null) return;
            // Hands the dropdown data to the view model to process.
            homeViewModel.exploreResponse(mSuccessResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            // Failures and connection errors only close the progress dialog and show nothing to
            // the user.
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
        }
    };
    /*Message listner*/
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            // Dismisses any open progress dialog before showing the view model's message.
            Util.dismissProgressDialog();
            Util.showMessage(HomeActivity.this, message);
        }
    };

    /**
     * Maps the tapped tile position to an action, which differs by user type. Type 2: 0 create
     * case, 1 case listing, 2 sync, 3 account management. Type 3: 0 case listing, 1 account
     * management.
     */
    @Override
    public void itemClicked(int position) {
        /*Respective functionalities are handled based on user type*/
        switch (position) {
            case 0:
                if (homeViewModel.getUserType() == 2) {
                    startActivity(new Intent(this, CreateCaseActivity.class));
                } else if (homeViewModel.getUserType() == 3) {
                    goToCaseListingScreen();
                }

                break;
            case 1:
                if (homeViewModel.getUserType() == 2) {
                    goToCaseListingScreen();
                } else {
                    Intent mNavigateToAccountManageIntent = new Intent(this, AccountManagementActivity.class);
                    startActivity(mNavigateToAccountManageIntent);
                }
                break;

            case 2:
                // Syncing needs both a connection and at least one saved case; otherwise a message
                // explains why nothing happens.
                if (Util.isConnectedToInternet(this).equalsIgnoreCase("")) {
                    if (homeViewModel.getSavedCaseDetails().size() > 0) {
                        syncData();
                    } else {
                        Util.showMessage(this, getString(R.string.no_data_to_sync_alert));
                    }
                } else {
                    Util.showMessage(this, getString(R.string.no_internet_connection));
                }
                break;


            case 3:
                // Only type 2 builds a fourth tile, so this position is reachable only by primary
                // care providers.
                Intent mNavigateToAccountManage = new Intent(this, AccountManagementActivity.class);
                startActivity(mNavigateToAccountManage);
                break;

        }
    }
    /**
     * Opens the case listing screen
     * */
    private void goToCaseListingScreen() {
        Intent goToCaseListing = new Intent(this, CaseListingActivity.class);
        startActivity(goToCaseListing);
    }
    /*Triggers for syncing*/
    private void syncData() {
        // Sends only the first saved case per call; the next one is sent after this one is
        // deleted. For example, three saved cases take three rounds of send, delete and observe.
        ArrayList<CaseSaveModel> maCaseSaveModelList = homeViewModel.getSavedCaseDetails();
        if (maCaseSaveModelList != null && maCaseSaveModelList.size() > 0) {
            // Uses the case-submit progress dialog, which each save response dismisses.
            Util.showProgressDialogCaseSubmit(this);
            homeViewModel.callCreateCaseSaveApi(maCaseSaveModelList.get(0));
            homeViewModel.getCreateCaseSaveResponseTrigger().observe(this, createCaseSaveApiResponseObserver);
        }

    }
    /*Api listner for syncing offline cases*/
    private ApiResponseLiveData.ApiObserver<CreateCaseSaveResponse> createCaseSaveApiResponseObserver = new ApiResponseLiveData.ApiObserver<CreateCaseSaveResponse>() {
        @Override
        public void showSuccessResponse(CreateCaseSaveResponse mSuccessResponse) {
            // On success, the saved list is read again and its first entry is deleted by its
            // database column id, which matches the case syncData just sent.
            Util.dismissProgressDialog();
            if (mSuccessResponse == null) return;
            ArrayList<CaseSaveModel> maCaseSaveModelList = homeViewModel.getSavedCaseDetails();
            homeViewModel.deleteItemFromDb(maCaseSaveModelList.get(0).getDbColumnId());

        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            // A failure ends the chain; the cases still saved stay in the local store for a later
            // sync.
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            // A connection error also ends the chain, and the message tells the user why.
            Util.showMessage(HomeActivity.this, message);
        }
    };
    /**
     * Called when a synced case is removed from the local store.
     * Continues syncing while saved cases remain, otherwise reports completion.
     * */
    private BooleanLiveData.BooleanObserver caseSavedObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            if (value) {
                // The saved list is read again each round, so the loop stops once the deletions
                // empty it. A false value does nothing.
                if (homeViewModel.getSavedCaseDetails().size() > 0) {
                    syncData();
                } else {
                    Util.showMessage(HomeActivity.this, "Case data was successfully synced");
                }
            }
        }
    };

    /**
     * Appends tiles without clearing the list first, and their order sets the positions used in
     * itemClicked. A user type other than 2 or 3 adds no tiles and leaves tvUserType unchanged.
     */
    public void setHomeListItems(int userType) {
        tvUserName.setText(perfsInstance.get(this).getString("firstName", "") + " " +

                perfsInstance.get(this).getString("lastName", ""));

        if (userType == 2) {
            //set additional text - Primary care provider

            tvUserType.setText(getString(R.string.text_primary_care_provider));

            //Create case
            HomeItemList mCreateCaseList = new HomeItemList();
            mCreateCaseList.setName(getString(R.string.create_case));
            mCreateCaseList.setIcon(R.drawable.icon_create_case);
            homeItemsArrayList.add(mCreateCaseList);

            //Submitted Cases
            HomeItemList mSubmittedCasesList = new HomeItemList();
            mSubmittedCasesList.setName(getString(R.string.submitted_cases));
            mSubmittedCasesList.setIcon(R.drawable.icon_submitted_cases);
            homeItemsArrayList.add(mSubmittedCasesList);

            // The sync tile sits at position 2, which itemClicked routes to the offline sync.
            HomeItemList mSyncList = new HomeItemList();
            mSyncList.setName(getString(R.string.sync));
            mSyncList.setIcon(R.drawable.icon_sync);
            homeItemsArrayList.add(mSyncList);

            //Account Managment
            HomeItemList mAccountManagement = new HomeItemList();
            mAccountManagement.setName(getString(R.string.account_management));
            mAccountManagement.setIcon(R.drawable.icon_account_managment);
            homeItemsArrayList.add(mAccountManagement);


        } else if (userType == 3) {
            //set additional text - Dermatologist
            tvUserType.setText(getString(R.string.text_dermatologist));

            //Available cases
            HomeItemList mAvailableCasesList = new HomeItemList();
            mAvailableCasesList.setName(getString(R.string.available_cases));
            // The dermatologist's available-cases tile reuses the create-case icon.
            mAvailableCasesList.setIcon(R.drawable.icon_create_case);
            homeItemsArrayList.add(mAvailableCasesList);

            //Account Managment
            HomeItemList mAccountManagement = new HomeItemList();
            mAccountManagement.setName(getString(R.string.account_management));
            mAccountManagement.setIcon(R.drawable.icon_account_managment);
            homeItemsArrayList.add(mAccountManagement);
        }
    }

    /**
     * @param message Option for showing alert
     * */
    private void showAlert(String message) {

        //builder uses the light dialog theme

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this, R.style.todoDialogLight);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // getButton returns the button only after the dialog is shown, so the colour is set after
        // show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.dark_blue));


    }
    /*Log out api listner*/
    private ApiResponseLiveData.ApiObserver<UserRegistrationResponse> logOutApiResponseObserver = new ApiResponseLiveData.ApiObserver<UserRegistrationResponse>() {
        @Override
        public void showSuccessResponse(UserRegistrationResponse mSuccessResponse) {
            // Passes a non-null log-out body to the account view model; the navigation is handled
            // in logoutSuccessObserver, which watches a separate LiveData.
            Util.dismissProgressDialog();
            if (mSuccessResponse == null) return;
            accountManagementViewModel.exploreResponse(mSuccessResponse);
        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            // The toast uses the application context, so it does not hold a reference to the
            // activity.
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };
    //Log out api call
    private void callLogOutApi() {
        // Issues the log-out call, then attaches the response observer; both buttons that lead to
        // log-out call this method.
        accountManagementViewModel.callLogOutApi();
        accountManagementViewModel.getLogOutApiResponseLiveData().observe(HomeActivity.this, logOutApiResponseObserver);
        Util.showProgressDialog(this);
    }
    /*Log out success listner*/
    private BooleanLiveData.BooleanObserver logoutSuccessObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            if (value) {
                PreferenceController instance = PreferenceController.getInstance();
                // Overwrites the stored token so later screens no longer send it.
                instance.addKeyString(instance.get(getApplicationContext()), "token", "");
                // Clears the cached offline case list so the next user does not see it.
                homeViewModel.clearCaseListOffLineData();
                Intent mSignOutIntent = new Intent(HomeActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from login
                // cannot return to this screen.
                mSignOutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mSignOutIntent);
            }
        }
    };

    private ApiResponseLiveData.ApiObserver<CaseListOfflineResponse> caseListOfflineResponseObserver = new ApiResponseLiveData.ApiObserver<CaseListOfflineResponse>() {
        @Override
        public void showSuccessResponse(CaseListOfflineResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null) return;
            // Hands the offline case list to the view model to process; a null body is ignored
            // after the dialog closes.
            homeViewModel.exploreCaseListOfflineResponse(successResponse);

        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Fires when the view model signals that pending case statuses need updating; it then shows
     * progress, calls the update API and observes the result.
     */
    private VoidLiveData.VoidObserver pendingCaseStatusUpdateApiCaller = new VoidLiveData.VoidObserver() {
        @Override
        public void value() {
            Util.showProgressDialog(HomeActivity.this);
            homeViewModel.callPendingCaseStatusUpdateApi();
            homeViewModel.getPendingCaseStatusUpdateApiResponse().observe(HomeActivity.this, pendingCaseStatusUpdateApiObserver);
        }
    };

    private ApiResponseLiveData.ApiObserver<CaseListOfflineResponse> pendingCaseStatusUpdateApiObserver = new ApiResponseLiveData.ApiObserver<CaseListOfflineResponse>() {
        @Override
        public void showSuccessResponse(CaseListOfflineResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null) return;
            // Passes a non-null update result back to the view model to process.
            homeViewModel.explorePendingCaseStatusUpdateResponse(successResponse);

        }

        @Override
        public void showFailureResponse(Response failureResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(HomeActivity.this.getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();

        }
    };
    /*User not active listner*/
    private MessageShowerLiveData.MessageObserver userNotActiveObserver = new  MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            // The auto log-out alert offers the same log-out path as the top-bar button, taken
            // only on the positive button.
            Util.showAutoLogOutAlert(HomeActivity.this, message, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        Util.showProgressDialog(HomeActivity.this);
                        callLogOutApi();
                        dialog.dismiss();
                    }
                }
            });

        }
    };

    @Override
    public void onBackPressed() {
        // Back must be pressed twice within 3000 ms. For example, presses at 0 s and 2 s finish
        // the activity, while a press at 4 s falls after the reset and shows the exit message
        // again.
        if (!mBackPressStatus) {
            mBackPressStatus = true;
            Util.showMessage(this, getString(R.string.exit_alert_message));
            mBackPressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared when the delay ends, so the next press starts a new
                    // window.
                    if (mBackPressStatus) {
                        mBackPressStatus = false;
                    }
                }
            }, 3000);
        } else {
            finish();
        }
    }
}
