package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;

/**
 * Asks the screen to start another one with the given extras; a null bundle (LoginViewModel) is
 * passed on as it is.
 */
public class IntentCallerLiveData extends CallbackLiveData<Bundle, IntentCallerLiveData.BundlePassObserver> {

    public interface BundlePassObserver {
        void passedDetails(Bundle bundle);
    }

    public void observe(LifecycleOwner owner, BundlePassObserver observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(BundlePassObserver observer, Bundle bundle) {
        observer.passedDetails(bundle);
    }
}
