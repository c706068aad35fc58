/*
 * Holds about-us and contact-us data for a screen. Each call method asks NetworkManager for a new
 * ApiResponseLiveData and stores it, so the screen must call it before reading the matching
 * getter. When a reply arrives, the screen passes it to exploreData, which copies it into the
 * matching ObjectLiveData only when the status is positive. The ObjectLiveData fields exist from
 * construction, so observers can attach to them before any request.
 */
package com.valrara.dermrelief.accountmanagement.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.valrara.dermrelief.accountmanagement.datamodel.AboutUsResponse;
import com.valrara.dermrelief.accountmanagement.datamodel.ContactUsResponse;
import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.livedatas.ApiResponseLiveData;
import com.valrara.livedatas.ObjectLiveData;

public class AboutUsViewModel extends AndroidViewModel {

    /**
     * Null until callAboutUsApi runs, and replaced on each call, so observers of an earlier
     * instance miss later requests.
     */
    private ApiResponseLiveData<AboutUsResponse> aboutUsResponseApiResponseLiveData;
    private ApiResponseLiveData<ContactUsResponse> contactUsResponseApiResponseLiveData;

    private ObjectLiveData<AboutUsResponse> aboutUsResponseObjectLiveData = new ObjectLiveData<>();
    private ObjectLiveData<ContactUsResponse> contactUsResponseObjectLiveData = new ObjectLiveData<>();

    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }

    public ObjectLiveData<AboutUsResponse> getAboutUsResponseObjectLiveData() {
        return aboutUsResponseObjectLiveData;
    }

    public ApiResponseLiveData<ContactUsResponse> getContactUsResponseApiResponseLiveData() {
        return contactUsResponseApiResponseLiveData;
    }

    public ObjectLiveData<ContactUsResponse> getContactUsResponseObjectLiveData() {
        return contactUsResponseObjectLiveData;
    }


    public void callAboutUsApi() {
        aboutUsResponseApiResponseLiveData = NetworkManager.getInstance().callAboutUsApi(getApplication());
    }

    public ApiResponseLiveData<AboutUsResponse> getAboutUsResponseApiResponseLiveData() {
        return aboutUsResponseApiResponseLiveData;
    }


    /**
     * A status of 1 publishes the reply, while 0 or a negative value drops it silently; a null
     * status throws on unboxing.
     */
    public void exploreData(AboutUsResponse aboutUsResponse) {
        if (0 < aboutUsResponse.getStatus()) {
            aboutUsResponseObjectLiveData.setValue(aboutUsResponse);


        }
    }

    public void callContactUsApi() {
        contactUsResponseApiResponseLiveData = NetworkManager.getInstance().callContactUsApi(getApplication());
    }

    /**
     * Same rule as the about-us overload; Java picks the overload from the argument's declared
     * type.
     */
    public void exploreData(ContactUsResponse contactUsResponse) {
        if (0 < contactUsResponse.getStatus()) {
            contactUsResponseObjectLiveData.setValue(contactUsResponse);


        }
    }
}
