package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;

/** A signal with no value: setValue(null) tells the screen that something happened. */
public class VoidLiveData extends CallbackLiveData<Void, VoidLiveData.VoidObserver> {

    public interface VoidObserver {
        void value();
    }

    public void observe(LifecycleOwner owner, VoidObserver observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(VoidObserver observer, Void nothing) {
        observer.value();
    }
}
