/*
 * Shows the message thread of one case and lets the user post new messages to it. onCreate reads
 * the case uid from the intent extras, registers observers on the DermChatViewModel and starts the
 * message-list request. A send posts the trimmed text, and a true send-success flag clears the
 * input and fetches the whole list again. The list observer redraws and scrolls the RecyclerView,
 * while the string observer swaps in the empty-state text. Each API call opens a progress dialog
 * that every callback of its response observer dismisses.
 */
package com.valrara.dermrelief.chat;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.chat.adapter.ChatHistoryAdapter;
import com.valrara.dermrelief.chat.datamodel.MessageListResponse;
import com.valrara.dermrelief.chat.viewmodel.DermChatViewModel;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.valrara.livedatas.RecyclerViewUpdateLiveData;
import com.valrara.livedatas.StringResourceShower;

import java.util.List;

public class DermChatActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.et_message)
    CustomEditText etMessage;
    @BindView(R.id.tv_no_message_found)
    CustomTextView tvNoMessageFound;
    @BindView(R.id.tv_case_id)
    CustomTextView tvCaseId;

    private DermChatViewModel dermChatViewModel;
    /**
     * Case identifier from the "case_uid" extra; it is passed to both the list request and the
     * send request and stays null if the activity has no intent.
     */
    private String caseUid;
    /**
     * Built over the view model's message data; allItemChanged calls notifyDataSetChanged on it to
     * redraw after new data arrives.
     */
    private ChatHistoryAdapter chatHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derm_chat);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout; every later use of those views depends on it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Also reapplied in onWindowFocusChanged, because focus changes and system-bar gestures
        // can undo it.
        Util.setImmersiveFullScreenMode(this);

        // ViewModelProviders keeps one view model per activity across configuration changes;
        // observers registered with this lifecycle owner only get values while the activity is
        // active.
        dermChatViewModel = ViewModelProviders.of(this).get(DermChatViewModel.class);
        dermChatViewModel.getMessageRecyclerViewUpdateLiveData().observe(this, recyclerViewUpDataObserver);
        dermChatViewModel.getMessageSendSuccessLiveData().observe(this, messageSendSuccessObserver);
        dermChatViewModel.getMessageShowerLiveData().observe(this, messageShowerObserver);
        dermChatViewModel.getStringShowerLiveData().observe(this, stringShowerObserver);

        etMessage.setVerticalScrollBarEnabled(true);
        etMessage.setMovementMethod(new ScrollingMovementMethod());

        // Extras are read before callGetMessageListApi so that caseUid is already set when the
        // first request starts.
        if (getIntent() != null) {
            caseUid = getIntent().getExtras().getString("case_uid");
            tvCaseId.setText("Case ID: " + getIntent().getExtras().getString("case_display_id"));
        }
        // The request starts before the adapter is attached; its results reach the screen only
        // through the observers registered above.
        callGetMessageListApi();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short thread pinned to the bottom near the input, with the
        // newest message last.
        layoutManager.setStackFromEnd(true);
        rvChat.setLayoutManager(layoutManager);

        chatHistoryAdapter = new ChatHistoryAdapter(this, dermChatViewModel.getMessageListData());
        rvChat.setAdapter(chatHistoryAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like back; returning true marks the event handled.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(this);
        // Only one listener is kept per decor view, so setting a new one on each focus change
        // replaces the old one; it reapplies immersive mode whenever the system bars are revealed.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Util.setImmersiveFullScreenMode(DermChatActivity.this);
            }
        });
    }

    @OnClick({R.id.iv_send, R.id.iv_home, R.id.iv_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                // Whitespace-only text such as "   " trims to "" and is rejected; "  hi " is sent
                // as "hi".
                if (!etMessage.getText().toString().trim().equalsIgnoreCase("")) {
                    Util.showProgressDialog(DermChatActivity.this);
                    dermChatViewModel.callSendMessageApi(caseUid, etMessage.getText().toString().trim());
                    // The response is handled by sendMessageApiResponseObserver; clearing the
                    // input and refreshing happen later, in messageSendSuccessObserver.
                    dermChatViewModel.getSendMessageApiResponseLiveData().observe(this, sendMessageApiResponseObserver);
                } else {
                    Util.showMessage(DermChatActivity.this, "Message cannot be empty");
                }
                break;

            case R.id.iv_home:
                Util.hideKeyPad(DermChatActivity.this);
                Intent intent = new Intent(DermChatActivity.this, HomeActivity.class);
                // CLEAR_TOP finishes the activities above an existing HomeActivity, including this
                // one, instead of stacking a second home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.iv_notification:
                startActivity(new Intent(DermChatActivity.this, NotificationListActivity.class));
                break;

        }
    }

    //method definition for getting message list
    private void callGetMessageListApi() {
        Util.showProgressDialog(DermChatActivity.this);
        dermChatViewModel.callMessageListApi(caseUid);
        dermChatViewModel.getMessageListApiResponseLiveData().observe(this, messageListApiResponseObserver);
    }

    //message list api response observer
    private ApiResponseLiveData.ApiObserver<MessageListResponse> messageListApiResponseObserver = new ApiResponseLiveData.ApiObserver<MessageListResponse>() {
        @Override
        public void showSuccessResponse(MessageListResponse messageListResponse) {
            Util.dismissProgressDialog();
            if (messageListResponse == null)
                return;
            dermChatViewModel.exploreResponse(messageListResponse);
        }

        @Override
        public void showFailureResponse(Response messageResponse) {
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
        }
    };

    //send message api response observer
    private ApiResponseLiveData.ApiObserver<MessageListResponse> sendMessageApiResponseObserver = new ApiResponseLiveData.ApiObserver<MessageListResponse>() {
        @Override
        public void showSuccessResponse(MessageListResponse successResponse) {
            Util.dismissProgressDialog();
            if (successResponse == null)
                return;
            dermChatViewModel.exploreSendMessageResponse(successResponse);
        }

        @Override
        public void showFailureResponse(Response messageResponse) {
            Util.dismissProgressDialog();
        }

        @Override
        public void showConnectionError(String message) {
            Util.dismissProgressDialog();
        }
    };

    //set observer on message recycler view
    private RecyclerViewUpdateLiveData.RecyclerViewItemObserver recyclerViewUpDataObserver = new RecyclerViewUpdateLiveData.RecyclerViewItemObserver() {
        @Override
        public void itemInserted(int position, Object data) {
        }

        @Override
        public void itemRemoved(int position) {
        }

        @Override
        public void allItemChanged() {
            chatHistoryAdapter.notifyDataSetChanged();
            // Scrolls to the last index, for example position 4 when the adapter holds 5 messages.
            rvChat.scrollToPosition(rvChat.getAdapter().getItemCount() - 1);
            // Reverses stringShowerObserver: clears and hides the empty-state text and shows the
            // list again.
            tvNoMessageFound.setText("");
            tvNoMessageFound.setVisibility(View.GONE);
            rvChat.setVisibility(View.VISIBLE);
        }

        @Override
        public void allItemUpdate(List data) {
        }

        @Override
        public void singleItemChanged(int position, Object data) {
        }
    };

    //message send success boolean observer
    private BooleanLiveData.BooleanObserver messageSendSuccessObserver = new BooleanLiveData.BooleanObserver() {
        @Override
        public void checkValue(Boolean value) {
            if (value) {
                etMessage.setText("");
                callGetMessageListApi();
            }
        }
    };

    //message from livedata
    private MessageShowerLiveData.MessageObserver messageShowerObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(DermChatActivity.this, message);
        }
    };

    //show message on screen when list is disable
    private StringResourceShower.ResourceShowerObserver stringShowerObserver = new StringResourceShower.ResourceShowerObserver() {
        @Override
        public void showString(String resId) {
            tvNoMessageFound.setText(resId);
            tvNoMessageFound.setVisibility(View.VISIBLE);
            rvChat.setVisibility(View.GONE);
        }
    };
}
