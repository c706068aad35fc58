/*
 * Shows one case to a reviewer: patient header, age and gender, post date, provider name, visit
 * type, symptom chips, notes and a horizontal strip of case images. onCreate reads the case
 * parcelable from the intent into ProviderDetailsViewModel, then builds the image adapter and
 * fills every view from that view model, so the case must be stored before setUIData runs. The
 * drop arrow opens a popup whose item hands the case to the view model's setBundle, and any bundle
 * the view model's IntentCallerLiveData delivers is turned by intentObsrever into a
 * ViewPatientHistoryActivity launch. Tapping an image opens a popup to preview or report it, and
 * the start review button sends the case on to DermetologistEvaluationActivity.
 */
package com.valrara.dermrelief.caselisting;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.adapter.DermetologistDetailImageAdapter;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.viewmodel.ProviderDetailsViewModel;
import com.valrara.dermrelief.components.CustomButton;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.evaluation.DermetologistEvaluationActivity;
import com.valrara.dermrelief.evaluation.ReportIssueActivity;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.utiles.ImagePreviewer;
import com.valrara.dermrelief.utiles.Util;
import com.valrara.livedatas.IntentCallerLiveData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Registers itself as the image adapter's click listener, so image taps arrive in itemClicked.
 */
public class DermetologyDetailActivity extends AppCompatActivity implements DermetologistDetailImageAdapter.ItemClickListener {


    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_notification)
    ImageView ivNotification;
    @BindView(R.id.iv_log_out)
    ImageView ivLogOut;
    @BindView(R.id.img_contact)
    CircleImageView imgContact;
    @BindView(R.id.tv_user_name)
    CustomTextView tvUserName;
    @BindView(R.id.tv_user_Id)
    CustomTextView tvUserId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_age)
    CustomTextView tvAge;
    @BindView(R.id.tv_post_date)
    CustomTextView tvPostDate;
    @BindView(R.id.tag_doc_name)
    CustomTextView tagDocName;
    @BindView(R.id.tv_doc_name)
    CustomTextView tvDocName;
    @BindView(R.id.tag_dematrology_name)
    CustomTextView tagDematrologyName;
    @BindView(R.id.tag_type_of_visit)
    CustomTextView tagTypeOfVisit;
    @BindView(R.id.tv_type_of_visit)
    CustomTextView tvTypeOfVisit;
    @BindView(R.id.tag_symtoms_note)
    CustomTextView tagSymtomsNote;
    @BindView(R.id.tv_lesions)
    CustomTextView tvLesions;
    @BindView(R.id.tag_notes)
    CustomTextView tagNotes;
    @BindView(R.id.tv_notes)
    CustomTextView tvNotes;
    @BindView(R.id.btn_start_review)
    CustomButton btnStartreview;
    @BindView(R.id.ic_search_appbar)
    ImageView icSearchAppbar;
    @BindView(R.id.ic_drop_arrow)
    AppCompatImageView icDropArrow;
    @BindView(R.id.tag_view_patient_history)
    CustomTextView tagViewPatientHistory;
    @BindView(R.id.cl_view_patient_history)
    ConstraintLayout clViewPatientHistory;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tag_general_symptoms)
    CustomTextView tagGeneralSymptoms;
    @BindView(R.id.tag_patient_detail)
    CustomTextView tagPatientDetail;
    @BindView(R.id.tag_post_date)
    CustomTextView tagPostDate;
    @BindView(R.id.cl_symptoms_and_note)
    ConstraintLayout clSymptomsAndNote;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the case shown on this screen; it is obtained through ViewModelProviders, so it
     * survives configuration changes, though onCreate re-stores the case from the intent every
     * time.
     */
    private ProviderDetailsViewModel providerDetailsViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dermetology_detail);
        ButterKnife.bind(this);
        // Immersive full-screen mode is applied here and reapplied on unhandled touches in
        // onTouchEvent.
        Util.setImmersiveFullScreenMode(DermetologyDetailActivity.this);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null depending on the theme, so the title and up arrow
        // are configured only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        providerDetailsViewModel = ViewModelProviders.of(this).get(ProviderDetailsViewModel.class);
        // The observer is tied to this activity's lifecycle, so it only receives bundles while the
        // screen is active.
        providerDetailsViewModel.getIntentCallerLiveData().observe(this, intentObsrever);

        if (getIntent() != null) {
            // The case must be present under "view_case_detail", because the adapter and setUIData
            // below dereference it without a null check.
            CaseFinalDetails caseFinalDetails = getIntent().getParcelableExtra("view_case_detail");
            providerDetailsViewModel.setCaseDetailsData(caseFinalDetails);
            // A responded case hides the start review button; getBoolean returns false when the
            // key is absent, so the button stays visible.
            boolean responded = getIntent().getExtras().getBoolean("responded");
            if (responded) {
                btnStartreview.setVisibility(View.GONE);
            }
        }

        // Horizontal, not reversed, so images run left to right in list order.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(linearLayoutManager);
        // The activity is passed both as the context and as the item click listener.
        DermetologistDetailImageAdapter adapter = new DermetologistDetailImageAdapter(this, providerDetailsViewModel.getCaseDetailsData().getImagesList(), this);
        rvImage.setAdapter(adapter);

        setUIData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach here; returning false leaves them unhandled
        // after restoring full-screen mode.
        Util.setImmersiveFullScreenMode(this);
        return false;
    }

    private void setUIData() {
        CaseFinalDetails caseFinalDetails = providerDetailsViewModel.getCaseDetailsData();
        tvUserName.setText(caseFinalDetails.getPatientName());
        tvUserId.setText("Case ID: " + caseFinalDetails.getCaseDisplayID());
        Picasso.with(this).load(caseFinalDetails.getProfileImage()).error(R.drawable.ic_place_holder).into(imgContact);
        tvName.setText(caseFinalDetails.getPatientName());
        // Builds text such as "34 year-old Female" when getAge returns "34" and the gender is
        // "Female".
        tvAge.setText(Util.getAge("" + caseFinalDetails.getDOB()) + " year-old " + caseFinalDetails.getGender());
        tvPostDate.setText(Util.formatDate(caseFinalDetails.getCreatedAt()));
        tvDocName.setText(caseFinalDetails.getFirstName() + " " + caseFinalDetails.getLastName());

        FlowLayout dermatologyFlowLayout = findViewById(R.id.fl_dematrology_systoms);
        setSymptoms(caseFinalDetails.getDermatologySymptoms(), dermatologyFlowLayout);
        FlowLayout generalFlowLayout = findViewById(R.id.fl_general_symtoms);
        setSymptoms(caseFinalDetails.getGeneralSymptoms(), generalFlowLayout);

        // The comparison ignores case; any other visit type gets the linked case id appended, for
        // example "Follow Up" with id 120 gives "Follow Up (Case ID: 120)".
        if (caseFinalDetails.getTypeOfVisit().equalsIgnoreCase("New Case")) {
            tvTypeOfVisit.setText(caseFinalDetails.getTypeOfVisit());
        } else {
            tvTypeOfVisit.setText(caseFinalDetails.getTypeOfVisit() + " (Case ID: " + caseFinalDetails.getFollowUpCaseId() + ")");
        }

        tvLesions.setText(caseFinalDetails.getDuration());
        // The notes text and its label are made visible only for a non-empty comment; otherwise
        // they keep their layout visibility.
        if (!caseFinalDetails.getAdditionalComments().equalsIgnoreCase("")) {
            tvNotes.setText(caseFinalDetails.getAdditionalComments());
            tvNotes.setVisibility(View.VISIBLE);
            tagNotes.setVisibility(View.VISIBLE);
        }

        // The history drop arrow is hidden for new cases; for every other visit type it keeps its
        // layout visibility.
        if (caseFinalDetails.getTypeOfVisit().equalsIgnoreCase("New Case")) {
            icDropArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a flow layout with one rounded text chip per symptom name, in list order.
     */
    private void setSymptoms(List<DropDownData> symptomsList, FlowLayout flowLayout) {
        // Clears existing chips first, so calling this again replaces the chips instead of adding
        // duplicates.
        flowLayout.removeAllViews();
        for (int i = 0; i < symptomsList.size(); i++) {
            CustomTextView customTextView = new CustomTextView(getApplicationContext());
            customTextView.setText("" + symptomsList.get(i).getName());
            customTextView.setTextColor(getResources().getColor(R.color.dark_blue));
            customTextView.setBackground(getResources().getDrawable(R.drawable.bg_rounded_case_detail_textview));
            // setTextSize with a plain number uses scaled pixels, while the padding and margins
            // below are raw pixels, so chip spacing varies with screen density.
            customTextView.setTextSize(14);
            // The typeface is loaded from assets again for each chip.
            customTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SF-Pro-Text-Semibold.otf"));
            customTextView.setPadding(15, 15, 15, 15);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 15 pixel left margin and no other margins separate neighbouring chips
            // horizontally.
            lp.setMargins(15, 0, 0, 0);
            customTextView.setLayoutParams(lp);
            flowLayout.addView(customTextView);
        }
    }

    /**
     * Starts ViewPatientHistoryActivity with whatever extras the view model's live data passes in.
     */
    private IntentCallerLiveData.BundlePassObserver intentObsrever = new IntentCallerLiveData.BundlePassObserver() {
        @Override
        public void passedDetails(Bundle bundle) {
            Intent intent = new Intent(DermetologyDetailActivity.this, ViewPatientHistoryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button and returns to the previous screen.
        super.onBackPressed();
        return true;
    }

    @OnClick({R.id.btn_start_review, R.id.ic_drop_arrow, R.id.tag_view_patient_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_review:
                // The case is forwarded under the same "view_case_detail" key this screen read it
                // from.
                Bundle bundle = new Bundle();
                bundle.putParcelable("view_case_detail", providerDetailsViewModel.getCaseDetailsData());
                Intent intent = new Intent(this, DermetologistEvaluationActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ic_drop_arrow:
                PopupViewPatientHistory(DermetologyDetailActivity.this, tvUserId);
                break;
        }
    }

    /**
     * Shows a full-width popup just below the anchor and returns it; the anchor passed in is
     * tvUserId, so locateView is given a non-null view.
     */
    private PopupWindow PopupViewPatientHistory(final DermetologyDetailActivity context, CustomTextView anchor) {
        View view = View.inflate(context, R.layout.popup_dermetology_view_history, null);
        final PopupWindow viewPatienthistory = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomTextView tagViewPatientHistory= view.findViewById(R.id.tag_view_patient_history);
        // Being focusable lets the popup take back presses, and the background drawable together
        // with outside-touchable lets a tap outside dismiss it.
        viewPatienthistory.setFocusable(true);
        viewPatienthistory.setBackgroundDrawable(new BitmapDrawable());
        Rect location = locateView(anchor);
        // The y offset is the anchor's bottom edge on screen; for an anchor whose top is at 200
        // with height 60, the popup's top sits at y 260.
        viewPatienthistory.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location.bottom);

        tagViewPatientHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPatienthistory.dismiss();
                // The popup is dismissed first, then the current case is handed to the view model
                // to build the history bundle.
                providerDetailsViewModel.setBundle(providerDetailsViewModel.getCaseDetailsData());
            }
        });
        viewPatienthistory.setOutsideTouchable(true);
        return viewPatienthistory;
    }

    /**
     * Same placement and dismissal setup as the history popup, offering two actions for the tapped
     * image.
     */
    private PopupWindow imageAndReportView(final DermetologyDetailActivity context, CustomTextView anchor, final String image, View v, final ImageView imageview) {
        View view = View.inflate(context, R.layout.popup_dermetology_view_image_reportimage, null);
        final PopupWindow viewreporImage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomTextView tagViewPatientImage = view.findViewById(R.id.tv_view_patient_image);
        CustomTextView tagReportImage = view.findViewById(R.id.tv_report_image);
        viewreporImage.setFocusable(true);
        viewreporImage.setBackgroundDrawable(new BitmapDrawable());
        Rect location = locateView(anchor);
        viewreporImage.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location.bottom);

        tagViewPatientImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewreporImage.dismiss();
                ImagePreviewer imagePreviewer = new ImagePreviewer();
                // Previews the image string over the tapped thumbnail view.
                imagePreviewer.show(context, imageview, image, false);
            }
        });

        tagReportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DermetologyDetailActivity.this, ReportIssueActivity.class);
                // The report screen receives the image string under the "ImageUri" key.
                intent.putExtra("ImageUri", image);
                startActivity(intent);
                viewreporImage.dismiss();
            }
        });
        viewreporImage.setOutsideTouchable(true);
        return viewreporImage;
    }

    /**
     * Returns the view's bounds in screen coordinates, or null when the view is null or the
     * position lookup throws; a view at (10, 200) sized 300 by 60 gives left 10, top 200, right
     * 310, bottom 260.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    @Override
    public void itemClicked(String image, int position, View v, ImageView imageView) {
        // Taps that carry a null image are ignored; for the others the popup is placed under
        // tvUserId, not under the tapped item.
        if (image != null) {
            imageAndReportView(this, tvUserId, image, v, imageView);
        }
    }
}
