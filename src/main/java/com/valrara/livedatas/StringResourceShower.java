package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;

/** A text for the screen to show in place (such as an empty list's notice), not as a toast. */
public class StringResourceShower extends CallbackLiveData<String, StringResourceShower.ResourceShowerObserver> {

    public interface ResourceShowerObserver {
        void showString(String text);
    }

    public void observe(LifecycleOwner owner, ResourceShowerObserver observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(ResourceShowerObserver observer, String text) {
        observer.showString(text);
    }
}
