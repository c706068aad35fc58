package com.valrara.dermrelief.createcase.model.cretedCaseImages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image picked for a new case: the name shown in the list and the file's path on the device.
 * Parcelable inside CaseSaveModel, and stored as JSON with the case drafts.
 */
public class ImageDetail implements Parcelable {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageDetail() {
    }

    protected ImageDetail(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    public static final Creator<ImageDetail> CREATOR = new Creator<ImageDetail>() {
        @Override
        public ImageDetail createFromParcel(Parcel in) {
            return new ImageDetail(in);
        }

        @Override
        public ImageDetail[] newArray(int size) {
            return new ImageDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }
}
