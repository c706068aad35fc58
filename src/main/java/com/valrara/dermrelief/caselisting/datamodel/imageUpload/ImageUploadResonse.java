/*
 * Gson fills this bean from the upload reply, with status and message plus the case's images as
 * DropDownData entries; any key missing from the JSON leaves its field null.
 */
package com.valrara.dermrelief.caselisting.datamodel.imageUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.List;

/**
 * Reply to an image upload: the case's whole image list after the upload.
 */
public class ImageUploadResonse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key imagesList drives the mapping, not the field name imageList, so the field can
     * be renamed but the annotation value must match the server.
     */
    @SerializedName("imagesList")
    @Expose
    private List<DropDownData> imageList;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DropDownData> getImageList() {
        return imageList;
    }

    public void setImageList(List<DropDownData> imageList) {
        this.imageList = imageList;
    }
}
