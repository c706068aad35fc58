/*
 * Backs a list of DropDownData options loaded from a database table, supporting single or multiple
 * choice. Callers pass in any earlier selection with setSelectedDataArrayList and then load the
 * options. Loading copies each source item into a new DropDownData, checked when the earlier
 * selection holds an equal item by DropDownData.equals, and publishes the result through
 * dropDownDataDetails. Taps go through updateDropDownDetails, which also records whether an option
 * named with "Other" is checked, and getSelectedDataArrayList rebuilds the selection from the
 * checked flags.
 */
package com.valrara.dermrelief.createcase.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.database.DataBaseManager;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;
import java.util.List;

public class OptionsViewModel extends AndroidViewModel {

    private DataBaseManager mDBManager;
    MutableLiveData<List<DropDownData>> dropDownDataDetails = new MutableLiveData<>();
    private ArrayList<DropDownData> optionsArrayList=new ArrayList<>();
    private ArrayList<DropDownData> preSelectedDataArrayList=new ArrayList<>();
    private ArrayList<DropDownData> selectedDataArrayList=new ArrayList<>();
    private boolean isOtherChecked = false;
    public OptionsViewModel(@NonNull Application application) {
        super(application);
        mDBManager = DataBaseManager.getDBInstance(getApplication());
    }

    public ArrayList<DropDownData> getOptionsArrayList() {
        return optionsArrayList;
    }

    /**
     * Checks each option whose ID matches a preselected ID, ignoring case. It never unchecks
     * anything, and it changes the options in place, returning the same list.
     */
    public ArrayList<DropDownData> getOptionsArrayListWithPreselection() {
        for (DropDownData dropDownData : this.optionsArrayList) {
            String ID = dropDownData.getID();
            for (DropDownData dropDownData1 : this.preSelectedDataArrayList) {
                if (ID.equalsIgnoreCase(dropDownData1.getID())) {
                    dropDownData.setChecked(true);
                }
            }
        }
        return optionsArrayList;
    }
    public ArrayList<DropDownData> getSelectedDataArrayList() {
        // Rebuilt from the checked flags on every call, so the same list instance is returned each
        // time and its contents change with the next call.
        selectedDataArrayList.clear();
        for (DropDownData dropDownData : this.optionsArrayList) {
            if (dropDownData.isChecked()) {
                selectedDataArrayList.add(dropDownData);
            }
        }
        return selectedDataArrayList;
    }

    public void setSelectedDataArrayList(ArrayList<DropDownData> selectedDataArrayList) {
        // A null argument is ignored; otherwise the items are appended to both lists, so repeated
        // calls build up duplicates.
        if (selectedDataArrayList != null) {
            this.selectedDataArrayList.addAll(selectedDataArrayList);
            this.preSelectedDataArrayList.addAll(selectedDataArrayList);
        }
    }

    public void setOptionsArrayList(ArrayList<DropDownData> dropDownDataList) {
        // An empty input keeps the previous options but still publishes them again.
        if (dropDownDataList.size() > 0) {
            this.optionsArrayList.clear();
        }
        for (int i = 0; i < dropDownDataList.size(); i++) {
                DropDownData dropDownData;
                if(selectedDataArrayList!=null && selectedDataArrayList.contains(dropDownDataList.get(i))){
                     dropDownData = new DropDownData(dropDownDataList.get(i).getID(), dropDownDataList.get(i).getName(),true);
                }else {
                     dropDownData = new DropDownData(dropDownDataList.get(i).getID(), dropDownDataList.get(i).getName(),false);
                }
                this.optionsArrayList.add(dropDownData);
        }
        this.dropDownDataDetails.setValue(this.optionsArrayList);
    }

    /**
     * Unlike setOptionsArrayList, this never clears the existing options, so each call appends; it
     * also carries over the case display ID.
     */
    public void setCaseArrayList(ArrayList<DropDownData> dropDownDataList) {
        for (int i = 0; i < dropDownDataList.size(); i++) {
            DropDownData dropDownData;
            if(selectedDataArrayList!=null && selectedDataArrayList.contains(dropDownDataList.get(i))){
                dropDownData = new DropDownData(dropDownDataList.get(i).getID(), dropDownDataList.get(i).getName(),true,dropDownDataList.get(i).getCaseDisplayID());
            }else {
                dropDownData = new DropDownData(dropDownDataList.get(i).getID(), dropDownDataList.get(i).getName(),false,dropDownDataList.get(i).getCaseDisplayID());
            }
            this.optionsArrayList.add(dropDownData);

        }
        this.dropDownDataDetails.setValue(this.optionsArrayList);
    }

    public void updateDropDownDetails(int position, boolean checked, boolean isMultiSelect, DropDownData dropDownData) {
        // single selection: clear every other option first
        if (!isMultiSelect) {
            for (DropDownData item : this.optionsArrayList) {
                item.setChecked(false);
            }
        }
            // dropDownData must already be in optionsArrayList by equals; otherwise indexOf
            // returns -1 and get throws.
            DropDownData dropDownData1 = this.optionsArrayList.get(this.optionsArrayList.indexOf(dropDownData));
            dropDownData1.setChecked(checked);
        
        if (dropDownData1.getName().contains("Other")) {
            isOtherChecked = checked;
        }
        // This scan overrides the flag with the checked state of the first option whose name
        // contains "Other", even when a different such option was tapped.
        for (DropDownData dropDownData2 : this.optionsArrayList) {
            if (dropDownData2.getName().contains("Other")) {
                isOtherChecked = dropDownData2.isChecked();
                break;
            }
        }
        this.dropDownDataDetails.setValue(this.optionsArrayList);
    }

    public boolean isOtherChecked() {
        return isOtherChecked;
    }

    public MutableLiveData<List<DropDownData>> getDropDownDataUpdate() {
        return dropDownDataDetails;
    }

    public void getCaseIdsData() {
       // Goes through setCaseArrayList, so loading case IDs twice lists each case twice.
       setCaseArrayList(mDBManager.getCaseIdDropDownData("tbl_case_ids"));
    }

    public void getDermatologySymptomsData() {
        setOptionsArrayList(mDBManager.getCreateCaseDropDownData("tbl_dermatology_symptoms"));
    }
    public void getGeneralSymptomsData() {
        setOptionsArrayList(mDBManager.getCreateCaseDropDownData("tbl_general_symptoms"));
    }

}
