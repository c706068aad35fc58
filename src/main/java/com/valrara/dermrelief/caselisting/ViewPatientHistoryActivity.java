/*
 * Shows one patient's case history. The header is filled from the CaseFinalDetails in the
 * launching intent, and the list below is loaded through ViewPatientHistoryViewmodel. onCreate
 * binds the views, starts the history request with the case UID, registers three observers on the
 * view model and attaches an adapter built over the view model's case-history list. The API
 * observer closes the progress dialog and passes a successful response to the view model, and the
 * list observer redraws the rows. Tapping a row opens ProviderDetailsActivity for that entry's
 * case, and the toolbar icons go home or to notifications.
 */
package com.valrara.dermrelief.caselisting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.adapter.ViewPatientHistoryAdapter;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.CaseHistoryResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.History;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.viewmodel.ViewPatientHistoryViewmodel;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Acts as the adapter's ItemClickListener, so row taps come back to itemClicked.
 */
public class ViewPatientHistoryActivity extends AppCompatActivity implements ViewPatientHistoryAdapter.ItemClickListener {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ic_search_appbar)
    ImageView icSearchAppbar;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.iv_log_out)
    ImageView ivLogOut;
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    @BindView(R.id.tag_patient_detail)
    CustomTextView tagPatientDetail;
    @BindView(R.id.img_contact)
    CircleImageView imgContact;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_age)
    CustomTextView tvAge;
    @BindView(R.id.cl_details)
    ConstraintLayout clDetails;
    @BindView(R.id.rv_cases)
    RecyclerView rvCases;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_patient_phone)
    CustomTextView tvPhone;
    @BindView(R.id.tv_patient_id)
    CustomTextView tvPatientId;
    /**
     * Patient and case from the launching intent; it supplies the case UID for the history request
     * and every header value.
     */
    private CaseFinalDetails caseFinalDetails;
    private ViewPatientHistoryViewmodel viewPatientHistoryViewmodel;
    private LinearLayoutManager linearLayoutManager;
    private ViewPatientHistoryAdapter viewPatientHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_patient_history);
        // Must run right after setContentView, because it looks views up in the inflated layout,
        // and the toolbar used next comes from it.
        ButterKnife.bind(this);
        Util.setImmersiveFullScreenMode(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Hides the default title and shows the up arrow, which onSupportNavigateUp handles.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPatientHistoryViewmodel = ViewModelProviders.of(ViewPatientHistoryActivity.this).get(ViewPatientHistoryViewmodel.class);

        if (getIntent() != null) {
            // The launcher must put a CaseFinalDetails under this key, since the lines below read
            // it directly.
            caseFinalDetails = getIntent().getParcelableExtra("view_case_detail");
        }

        // Each of the three API observer callbacks closes this dialog, whether the call succeeds,
        // fails or has no connection.
        Util.showProgressDialog(ViewPatientHistoryActivity.this);
        viewPatientHistoryViewmodel.callpatientHistoryApi(caseFinalDetails.getCaseUID());

        viewPatientHistoryViewmodel.getCaseHistoryResponseApiResponseLiveData().observe(ViewPatientHistoryActivity.this, caseHistoryResponseApiObserver);
        viewPatientHistoryViewmodel.getHistoryRecyclerViewUpdateLiveData().observe(ViewPatientHistoryActivity.this, historyRecyclerViewItemObserver);
        viewPatientHistoryViewmodel.getMessageShowerLiveData().observe(ViewPatientHistoryActivity.this, messageObserver);

        linearLayoutManager = new LinearLayoutManager(ViewPatientHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        rvCases.setLayoutManager(linearLayoutManager);
        // The adapter is given the view model's case-history list, and allItemChanged below tells
        // it to redraw every row from that list.
        viewPatientHistoryAdapter = new ViewPatientHistoryAdapter(ViewPatientHistoryActivity.this, viewPatientHistoryViewmodel.getCaseHistoryList(), this);
        rvCases.setAdapter(viewPatientHistoryAdapter);
        setpatientHistoryData(caseFinalDetails);


    }

    @OnClick({R.id.iv_home, R.id.iv_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                Intent i = new Intent(ViewPatientHistoryActivity.this, HomeActivity.class);
                // If HomeActivity is already in the task, CLEAR_TOP finishes the activities above
                // it, this one included, instead of stacking another copy on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
            case R.id.iv_notification:
                Intent intent = new Intent(ViewPatientHistoryActivity.this, NotificationListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setpatientHistoryData(CaseFinalDetails caseFinalDetails) {
        // For patient name X the heading reads "X History".
        tvUserName.setText(caseFinalDetails.getPatientName() + " History");
        tvName.setText(caseFinalDetails.getPatientName());
        // Concatenating with an empty string turns the DOB into a String for Util.getAge; if
        // getAge returns 34 and the gender is Female, the label reads "34 year-old Female".
        tvAge.setText(Util.getAge(caseFinalDetails.getDOB() + "") + " year-old " + caseFinalDetails.getGender());
        tvPhone.setText(caseFinalDetails.getPatientNumber());
        tvPatientId.setText(caseFinalDetails.getPatientID());
        // The progress bar follows the profile image load: both Picasso callbacks hide it, so a
        // failed load still clears the spinner.
        Picasso.with(ViewPatientHistoryActivity.this)
                .load(caseFinalDetails.getProfileImage())
                .into(imgContact, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back; returning true marks the navigation as handled.
        super.onBackPressed();
        return true;
    }

    /*<=====================================CallBack Handlers===========================================>*/
    private ApiResponseLiveData.ApiObserver<CaseHistoryResponse> caseHistoryResponseApiObserver = new ApiResponseLiveData.ApiObserver<CaseHistoryResponse>() {

        // Handles the outcome of the history request started in onCreate; every branch closes the
        // progress dialog first.
        @Override
        public void showSuccessResponse(CaseHistoryResponse caseHistoryResponse) {
            Util.dismissProgressDialog();
            // A null body stops here after the dialog is closed, and the list stays as it was.
            if (caseHistoryResponse == null)
                return;

            viewPatientHistoryViewmodel.exploreReportHistory(caseHistoryResponse);

        }

        @Override
        public void showFailureResponse(Response response) {
            Util.dismissProgressDialog();
            // Server-side failures show the no-data message; connection errors below get their
            // own.
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows any text the view model posts, using the application context rather than the activity.
     */
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only allItemChanged acts, redrawing every row; the insert, remove and single-change
     * callbacks leave the view untouched.
     */
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver<History> historyRecyclerViewItemObserver = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver<History>() {
        @Override
        public void allItemChanged() {
            viewPatientHistoryAdapter.notifyDataSetChanged();
        }

        @Override
        public void allItemUpdate(List<History> list) {

        }

        @Override
        public void itemInserted(int position, History t) {
        }

        @Override
        public void itemRemoved(int position) {
        }

        @Override
        public void singleItemChanged(int position, History t) {

        }
    };

    @Override
    public void itemClicked(History history) {
        // Null items are ignored; for any other row, ProviderDetailsActivity receives the row's
        // case UID and the value 1 under "intent_from_view_history".
        if (history != null) {
            Intent intent = new Intent(getApplicationContext(), ProviderDetailsActivity.class);
            intent.putExtra("case_uid", history.getCaseUID());
            intent.putExtra("intent_from_view_history", 1);
            startActivity(intent);
        }

    }

}
