/*
 * Item model shared by the app's drop-downs and case lists, filled from JSON through Gson
 * annotations and passed between Android components as a Parcelable. HomeViewModel reads its ID
 * values to build comma-joined form fields and reads Name as the visit type. Parcelling covers
 * only ID, Name, isChecked and CaseDisplayID.
 */
package com.valrara.dermrelief.home.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DropDownData implements Parcelable {


    @SerializedName("ID")
    @Expose
    private String ID;

    @SerializedName("Name")
    @Expose
    private String Name;

    /**
     * Selection flag with no Gson annotation, so JSON never sets it. It is set through the
     * constructors or setChecked, and it does survive parcelling.
     */
    private boolean isChecked;

    @SerializedName("CaseDisplayID")
    @Expose
    private String CaseDisplayID;

    /**
     * UID and reportImage are not written by writeToParcel, so after a Parcel round trip both come
     * back null.
     */
    @SerializedName("UID")
    @Expose
    private String UID;

    @SerializedName("ReportImage")
    @Expose
    private Boolean reportImage;

    public Boolean getReportImage() {
        return reportImage;
    }

    public void setReportImage(Boolean reportImage) {
        this.reportImage = reportImage;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The fourth argument is stored as CaseDisplayID even though the parameter is named
     * careSiteId.
     */
    public DropDownData(String ID, String name, boolean isChecked, String careSiteId) {
        this.ID = ID;
        Name = name;
        this.isChecked = isChecked;
        this.CaseDisplayID = careSiteId;
    }

    public DropDownData(String ID, String name, boolean isChecked) {
        this.ID = ID;
        Name = name;
        this.isChecked = isChecked;
    }

    public DropDownData() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them. Changing either method alone
     * would shift every later value.
     */
    protected DropDownData(Parcel in) {
        ID = in.readString();
        Name = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        isChecked = in.readByte() != 0;
        CaseDisplayID = in.readString();
    }

    public static final Creator<DropDownData> CREATOR = new Creator<DropDownData>() {
        @Override
        public DropDownData createFromParcel(Parcel in) {
            return new DropDownData(in);
        }

        @Override
        public DropDownData[] newArray(int size) {
            return new DropDownData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(CaseDisplayID);
    }

    public String getCaseDisplayID() {
        return CaseDisplayID;
    }

    public void setCaseDisplayID(String caseDisplayID) {
        CaseDisplayID = caseDisplayID;
    }

    /**
     * Returns the ID rather than Name, so any widget that displays the object through toString
     * shows the ID, or null when none is set.
     */
    @Override
    public String toString() {
        return getID();
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
