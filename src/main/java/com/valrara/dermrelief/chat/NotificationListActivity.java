/*
 * Lists the user's notifications and opens the case details for a tapped entry. onCreate registers
 * the view-model observers, attaches an adapter over the view model's notification list with this
 * activity as its click listener, then requests the list. A non-null success goes to the view
 * model's exploreResponse, and the screen changes through allItemChanged or the no-notifications
 * observer. A tap opens ProviderDetailsActivity only when the case uid exists in the local
 * database.
 */
package com.valrara.dermrelief.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.ProviderDetailsActivity;
import com.valrara.dermrelief.chat.adapter.NotificationListAdapter;
import com.valrara.dermrelief.chat.datamodel.NotificationListResponse;
import com.valrara.dermrelief.chat.viewmodel.NotificationViewModel;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.StringResourceShower;

import java.util.List;

/**
 * Implements the adapter's ItemClickListener so that row taps arrive in itemClicked.
 */
public class NotificationListActivity extends AppCompatActivity implements NotificationListAdapter.ItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_notification_list)
    RecyclerView rvNotificationList;
    @BindView(R.id.tv_no_notifications_found)
    CustomTextView tvNoNotificationsFound;

    private NotificationListAdapter notificationListAdapter;
    private NotificationViewModel notificationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setImmersiveFullScreenMode(this);

        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        notificationViewModel.getNotificationsRecyclerViewUpdateLiveData().observe(this, notificationsRecyclerViewObserver);
        notificationViewModel.getStringShowerLiveData().observe(this, noNitificationsObserver);
        notificationViewModel.getMessageShowerLiveData().observe(this, messageObserver);

        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rvNotificationList.setLayoutManager(layoutManager);
        // The final argument registers this activity as the handler for row taps.
        notificationListAdapter = new NotificationListAdapter(this, notificationViewModel.getNotificationsArrayList(), this);
        rvNotificationList.setAdapter(notificationListAdapter);

        // The fetch starts only after the adapter is attached, so a refresh always has an adapter
        // to notify.
        callGetNotificationsApi();
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    //call api to get Notifications
    private void callGetNotificationsApi() {
        Util.showProgressDialog(NotificationListActivity.this);
        notificationViewModel.callGetNotificationListApi();
        notificationViewModel.getNotificationListApiResponse().observe(this, notificationListResponseObserver);
    }

    //api response observer
    private ApiResponseLiveData.ApiObserver<NotificationListResponse> notificationListResponseObserver = new ApiResponseLiveData.ApiObserver<NotificationListResponse>() {
        @Override
        public void showSuccessResponse(NotificationListResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null) return;
            notificationViewModel.exploreResponse(successResponse);

        }

        @Override
        public void showFailureResponse(Response messageResponse) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_data_found, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
            Toast.makeText(getApplicationContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    };

    //observer for arraylist notificationsArrayList
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver notificationsRecyclerViewObserver = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver() {
        @Override
        public void itemInserted(int dataIndex, Object notificationModel) {
        }

        @Override
        public void itemRemoved(int index) {
        }

        @Override
        public void allItemChanged() {
            notificationListAdapter.notifyDataSetChanged();
            tvNoNotificationsFound.setVisibility(View.GONE);
            rvNotificationList.setVisibility(View.VISIBLE);
        }

        @Override
        public void allItemUpdate(List notificationArrayList) {

        }

        @Override
        public void singleItemChanged(int index, Object data) {
        }
    };

    //show no notification found
    private StringResourceShower.ResourceShowerObserver noNitificationsObserver = new StringResourceShower.ResourceShowerObserver() {
        @Override
        public void showString(String resId) {
            tvNoNotificationsFound.setText(resId);
            tvNoNotificationsFound.setVisibility(View.VISIBLE);
            rvNotificationList.setVisibility(View.GONE);
        }
    };

    //show message
    private MessageShowerLiveData.MessageObserver messageObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    //notification item clicked
    @Override
    public void itemClicked(String caseUid) {
        if (DataBaseManager.getDBInstance(getApplication()).checkCaseUidExists(caseUid)) {
            Intent intent = new Intent(NotificationListActivity.this, ProviderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("case_uid", caseUid);
            bundle.putBoolean("responded", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Util.showMessage(NotificationListActivity.this, "You have no permission to access this case details , Please contact admin.");
        }

    }
}
