/*
 * Shows an image of a case passed in by the launching intent, lets the user type a description of
 * a problem with it, and submits that through ReportIssueViewModel. onCreate binds the views, gets
 * the view model, observes its issue-reported flag and message stream, reads the three intent
 * extras, and starts the image load. A submit with non-blank text opens a progress dialog, calls
 * the view model, and observes its API result. Each API callback closes the dialog. When the flag
 * turns true, the activity returns RESULT_OK to its caller and finishes.
 */
package com.valrara.dermrelief.evaluation;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.chat.NotificationListActivity;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.evaluation.datamodel.EvaluationSaveResponse;
import com.valrara.dermrelief.evaluation.viewmodel.ReportIssueViewModel;
import com.valrara.dermrelief.home.HomeActivity;
import com.valrara.dermrelief.network.Response;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.BooleanLiveData;
import com.valrara.livedatas.MessageShowerLiveData;
import com.squareup.picasso.Picasso;

public class ReportIssueActivity extends AppCompatActivity
{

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
    @BindView(R.id.tv_report_isuue)

    CustomTextView tvReportIsuue;
    @BindView(R.id.iv_report)

    ImageView ivReport;
    @BindView(R.id.tag_report_issue)

    CustomTextView tagReportIssue;
    @BindView(R.id.et_comment)

    CustomEditText etComment;
    @BindView(R.id.btn_submit)

    CustomButton btnSubmit;
    @BindView(R.id.progressBar)

    ProgressBar progressBar;
    /**
     * URI string from the "ImageUri" extra that Picasso loads into ivReport; it is null when the
     * extra is absent.
     */
    private String reportImage;
    /**
     * Taken from the "ImageId" extra and sent with the description; null when the extra is absent,
     * as is caseUid.
     */
    private String imageId;
    private String caseUid;



    /**
     * Obtained from ViewModelProviders with this activity as scope, so the same instance comes
     * back after a configuration change.
     */
    private ReportIssueViewModel reportIssueViewModel;

    /**
     * Each callback first closes the progress dialog opened by the submit click. A failure always
     * shows the fixed no-data text, whatever the error response holds, while a connection error
     * shows the text it is given.
     */
    private ApiResponseLiveData.ApiObserver<EvaluationSaveResponse> reportIssueApiResponseObserver = new ApiResponseLiveData.ApiObserver<EvaluationSaveResponse>() {
        @Override
        public void showSuccessResponse(EvaluationSaveResponse response) {
            Util.dismissProgressDialog();
            // A null success body ends here with the dialog closed and the screen left as it is,
            // without a result or finish.
            if (response == null) return;
            reportIssueViewModel.exploreResponse(response);
        }
        @Override
        public void showFailureResponse(Response errorResponse) {
            Util.dismissProgressDialog();
            Util.showMessage(ReportIssueActivity.this, R.string.no_data_found);
        }
        @Override
        public void showConnectionError(String error) {
            Util.dismissProgressDialog();
            Util.showMessage(ReportIssueActivity.this, error);

        }};

    /**
     * Only a true value acts, returning an empty result intent with RESULT_OK to the caller and
     * closing the screen; false is ignored.
     */
    private BooleanLiveData.BooleanObserver issueReportedObserver =
            new BooleanLiveData.BooleanObserver() {
                @Override
                public void checkValue(Boolean booleanLiveData) {
                    if(booleanLiveData){
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            };

    /**
     * Shows any text the view model posts, unchanged.
     */
    private MessageShowerLiveData.MessageObserver messageShowerObserver = new MessageShowerLiveData.MessageObserver() {
        @Override
        public void showMessage(String message) {
            Util.showMessage(ReportIssueActivity.this,message);

        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_issue);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until it runs every @BindView field is null, including the toolbar used on the next
        // line.
        ButterKnife.bind( this );
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The up arrow shown here is handled by onSupportNavigateUp.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        // Applied again in onWindowFocusChanged and whenever system UI visibility changes.
        Util.setImmersiveFullScreenMode(this);

        reportIssueViewModel = ViewModelProviders.of(this).get(ReportIssueViewModel.class);
        // Both observers are registered with this activity as owner before any submit can start a
        // request.
        reportIssueViewModel.getIssueReportedBooleanLiveData().observe(this, issueReportedObserver);
        reportIssueViewModel.getMessageShowerLiveData().
                observe(this, messageShowerObserver);

        if (getIntent() != null) {
            // The keys are case-sensitive and must match what the launching code puts in the
            // intent.
            reportImage = getIntent().getStringExtra("ImageUri");
            imageId = getIntent().getStringExtra("ImageId");
            caseUid = getIntent().getStringExtra("caseUid");

        }

        // Picasso.with returns one shared instance, so logging is turned on for every load made
        // through it, not only this one.
        Picasso.with(this).setLoggingEnabled(true);
        // The progress bar is hidden when the load ends. If the load fails, the placeholder
        // stays.
        Picasso.with(this)
                .load(reportImage)
                .placeholder(R.drawable.ic_place_holder)
                .into(ivReport, new com.squareup.picasso.Callback() {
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


    /**
     * Treats the toolbar up arrow as a back press; returning true reports the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }




    /**
     * Runs for every touch event on the window. If any view has focus, the soft keyboard is hidden
     * first, and the event is then passed on so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(this);
        // Setting the listener replaces any earlier one. Whenever the system bars change
        // visibility, for example when a swipe reveals them, immersive mode is applied again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Util.setImmersiveFullScreenMode(ReportIssueActivity.this);
            }
        });
    }


    /**
     * One handler serves three views, and the view id selects the action.
     */
    @OnClick({R.id.btn_submit, R.id.iv_home, R.id.iv_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //goto reportIssue
                if(!etComment.getText().toString().trim().equalsIgnoreCase("")) {
                    // The dialog stays open until one of the three API observer callbacks closes
                    // it.
                    Util.showProgressDialog(ReportIssueActivity.this);
                    reportIssueViewModel.callReportIssueApi(imageId,caseUid,
                            etComment.getText().toString().trim());
                    // The response observer is attached here, after the request is started, not in
                    // onCreate.
                    reportIssueViewModel.getReportIssueApiResponseLiveData().observe(this,
                            reportIssueApiResponseObserver);
                }
                else {
                    Util.showMessage(ReportIssueActivity.this,R.string.alert_enter_report_description);
                }
                break;
            case R.id.iv_home:
                // Hides the keyboard before leaving the screen.
                Util.hideKeyPad(this);
                Intent homeIntent = new Intent(this, HomeActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity in the task is brought to
                // the front and the activities above it, this one included, are finished.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
            case R.id.iv_notification:
                //goto notification
                Intent intentNoti = new Intent(this, NotificationListActivity.class);
                // Opens the notification list on top, leaving this screen in the back stack.
                startActivity(intentNoti);
                break;
        }
    }

}
