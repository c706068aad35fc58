/*
 * Shows a list of drop-down options for one case field, lets the user pick one or several, and
 * returns the picks to the calling screen. onCreate reads the "option_type" extra to choose the
 * data source, the title and the selection mode. It hands the caller's earlier picks to
 * OptionsViewModel and builds an OptionsRecyclerViewAdapter over the view model's preselected
 * list. Checks flow from the adapter through onItemChecked into the view model, and the view
 * model's LiveData update makes the observer redraw the adapter. The done button validates the
 * view model's selected list and sends it back with any typed notes.
 */
package com.valrara.dermrelief.createcase;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.createcase.adapter.OptionsRecyclerViewAdapter;
import com.valrara.dermrelief.createcase.viewmodel.OptionsViewModel;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.utiles.Util;

import java.util.ArrayList;
import java.util.List;

public class OptionsListActivity extends AppCompatActivity implements OptionsRecyclerViewAdapter.onItemSelectedListener {

    /**
     * Values accepted in the "option_type" extra. onCreate matches the same string literals
     * ignoring case, so a caller passing TAG_TREATMENTS lands in the Treatments branch.
     */
    public static final String TAG_OPTION_TYPE = "option_type";
    public static final String TAG_SELECT_CASE_ID = "select_case_id";
    public static final String TAG_DERMATOLOGY_SYMPTOMS = "dermatology_symptoms";
    public static final String TAG_GENERAL_SYMPTOMS = "general_symptoms";
    public static final String TAG_LIKELY_DIAGNOSIS = "likely_diagnosis";
    public static final String TAG_TREATMENTS = "reatments";
    public static final String TAG_TESTS = "tests";

    public static final int REQUEST_SELECT_CASE_ID = 101;
    public static final int REQUEST_DERMATOLOGY_SYMPTOMS = 102;
    public static final int REQUEST_GENERAL_SYMPTOMS = 103;
    public static final int REQUEST_LIKELY_DIAGNOSIS = 104;
    public static final int REQUEST_TREATMENTS = 105;
    public static final int REQUEST_TESTS = 106;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_options_list)
    RecyclerView rvOptionsList;

    @BindView(R.id.cardview)
    CardView cardView;

    @BindView(R.id.tv_head)
    CustomTextView tvHead;

    @BindView(R.id.tv_no_data)
    CustomTextView tvNoData;

    /**
     * Set by the option type in onCreate and true for every type except case IDs. The adapter
     * receives its negation as its single-selection flag, and the view model receives it on each
     * check.
     */
    private boolean multiSelectionEnabled = false;
    /**
     * True only for the two symptom types. It tells the adapter to add a notes row after the
     * options, and valid() detects that row by comparing item counts.
     */
    private boolean isEditTextRequired = false;
    /**
     * Notes the caller passed in "AdditionalNotes". They are read only for the symptom types and
     * handed to the adapter's constructor.
     */
    private String additionalNotesFromIntent = "";
    /**
     * Notes returned to the caller. This stays "" unless valid() reads the typed notes while an
     * "Other" item is selected.
     */
    private String additionalNotes = "";
    private LinearLayoutManager linearLayoutManager;

    private OptionsViewModel optionsViewModel;
    private OptionsRecyclerViewAdapter optionsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setImmersiveFullScreenMode(this);

        // The observer is registered before the adapter exists. This works because LiveData
        // delivers only to observers whose lifecycle is at least started, which happens after
        // onCreate has assigned optionsListAdapter.
        optionsViewModel = ViewModelProviders.of(this).get(OptionsViewModel.class);
        optionsViewModel.getDropDownDataUpdate().observe(this, mOptionsObserver);
        if (getIntent().getExtras() != null) {
            // The caller's earlier picks are stored first so the view model can mark them when it
            // builds the preselected list used below.
            ArrayList<DropDownData> selectedData = getIntent().getExtras().getParcelableArrayList("selected_data");
            optionsViewModel.setSelectedDataArrayList(selectedData);
            // Case IDs and the two symptom types are fetched by the view model, while diagnosis,
            // treatments and tests use the "original_data" list the caller supplies. Only the case
            // ID branch shows the search card.
            if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("select_case_id")) {
                cardView.setVisibility(View.VISIBLE);
                optionsViewModel.getCaseIdsData();
                tvHead.setText("Case IDs");
                multiSelectionEnabled = false;
            } else if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("dermatology_symptoms")) {
                additionalNotesFromIntent = getIntent().getExtras().getString("AdditionalNotes");
                cardView.setVisibility(View.GONE);
                optionsViewModel.getDermatologySymptomsData();
                multiSelectionEnabled = true;
                isEditTextRequired = true;
                tvHead.setText("Dermatology Symptoms");
            } else if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("general_symptoms")) {
                additionalNotesFromIntent = getIntent().getExtras().getString("AdditionalNotes");
                cardView.setVisibility(View.GONE);
                optionsViewModel.getGeneralSymptomsData();
                multiSelectionEnabled = true;
                isEditTextRequired = true;
                tvHead.setText("General Symptoms");
            } else if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("likely_diagnosis")) {
                cardView.setVisibility(View.GONE);
                ArrayList<DropDownData> originalData = getIntent().getExtras().getParcelableArrayList("original_data");
                optionsViewModel.setOptionsArrayList(originalData);
                multiSelectionEnabled = true;
                tvHead.setText("Likely Diagnosis");
            } else if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("reatments")) {
                cardView.setVisibility(View.GONE);
                ArrayList<DropDownData> originalData = getIntent().getExtras().getParcelableArrayList("original_data");
                optionsViewModel.setOptionsArrayList(originalData);
                multiSelectionEnabled = true;
                tvHead.setText("Treatments");
            } else if (getIntent().getExtras().getString("option_type").equalsIgnoreCase("tests")) {
                cardView.setVisibility(View.GONE);
                ArrayList<DropDownData> originalData = getIntent().getExtras().getParcelableArrayList("original_data");
                optionsViewModel.setOptionsArrayList(originalData);
                multiSelectionEnabled = true;
                tvHead.setText("Recommended Tests");
            }
        }
        // Built after the branch above so the adapter gets the final selection mode, notes flag
        // and incoming notes. With no extras these stay false, false and "".
        linearLayoutManager = new LinearLayoutManager(this);
        rvOptionsList.setLayoutManager(linearLayoutManager);
        optionsListAdapter = new OptionsRecyclerViewAdapter(this, optionsViewModel.getOptionsArrayListWithPreselection(), this,
                multiSelectionEnabled == false, isEditTextRequired, additionalNotesFromIntent);
        rvOptionsList.setAdapter(optionsListAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view holds focus hides the soft keyboard first. The event is still
        // passed on, so taps on list rows keep working.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnTextChanged(R.id.et_search)
    protected void onTextChanged(CharSequence s) {
        filter(s.toString());
    }

    /**
     * Keeps options whose name or case display ID contains the text, ignoring case; for example
     * "ec" keeps an option named "Eczema". An empty text matches every option, which restores the
     * full list. It scans getOptionsArrayList, not the preselected list the adapter started with.
     */
    public void filter(String text) {
        ArrayList<DropDownData> temp = new ArrayList();
        for (DropDownData option : optionsViewModel.getOptionsArrayList()) {
            if (option.getName().toLowerCase().contains(text.toLowerCase()) || option.getCaseDisplayID().toLowerCase().contains(text.toLowerCase())) {
                temp.add(option);
            }
        }
        optionsListAdapter.updateList(temp);
        // The no-data label shows only when nothing matched, for example after typing text found
        // in no name or ID.
        if (temp.size() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each view model update. The list argument is not read; instead the adapter gets the
     * view model's current Other-checked state and redraws all rows.
     */
    Observer<List<DropDownData>> mOptionsObserver = new Observer<List<DropDownData>>() {
        @Override
        public void onChanged(@Nullable List<DropDownData> options) {
            optionsListAdapter.setIsOtherChecked(optionsViewModel.isOtherChecked());
            optionsListAdapter.notifyDataSetChanged();
        }
    };

    @OnClick({R.id.btn_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                // Validation uses the view model's selection as tracked through onItemChecked, not
                // anything read back from the rows.
                ArrayList<DropDownData> selectedData = optionsViewModel.getSelectedDataArrayList();
                if (valid(selectedData)) {
                    Intent i = new Intent();
                    i.putParcelableArrayListExtra("selected_data", selectedData);
                    i.putExtra("AdditionalNotes", additionalNotes);
                    // The result code is 1 rather than RESULT_OK, so the caller must match 1 to
                    // receive the picks.
                    setResult(1, i);
                    finish();
                }
                break;
        }
    }

    /**
     * Returns whether the done button may close the screen, and shows a message naming the list
     * title when nothing is selected. It also sets additionalNotes when an Other item is picked.
     */
    private boolean valid(ArrayList<DropDownData> data) {
        // The adapter has an extra text field row after the options when notes are enabled
        if (optionsListAdapter.getItemCount() > optionsViewModel.getOptionsArrayListWithPreselection().size()) {
            boolean isOtherChecked = false;
            for (DropDownData d : data) {
                // A case-sensitive substring test, so "Other General Symptoms" counts but a
                // lower-case "other" does not. This differs from the exact, case-insensitive names
                // used in onItemChecked.
                if (d.getName().contains("Other")) {
                    isOtherChecked = true;
                    break;
                }
            }
            if (isOtherChecked) {
                // The notes row sits at index size(), just after the last option, and may be
                // scrolled off screen, so the notes come from the adapter. An empty note still
                // passes.
                additionalNotes = optionsListAdapter.getAdditionalNotes().trim();
                return true;
            } else {
                if (data.size() == 0) {
                    additionalNotes = "";
                    Util.showMessage(this, "Please select " + tvHead.getText());
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (data.size() == 0) {
                Util.showMessage(this, "Please select " + tvHead.getText());
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onItemChecked(int finalPosition, boolean isChecked, DropDownData data) {
        if ((data.getName().equalsIgnoreCase("Other Dermotological Symptoms") || data.getName().equalsIgnoreCase("Other General Symptoms")) && isChecked) {
            rvOptionsList.scrollToPosition(optionsViewModel.getOptionsArrayListWithPreselection().size());
        }
        optionsViewModel.updateDropDownDetails(finalPosition, isChecked, multiSelectionEnabled, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Util.setImmersiveFullScreenMode(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Util.setImmersiveFullScreenMode(OptionsListActivity.this);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
