package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;

/** Any object for the screen to show, such as the About Us and Contact Us responses. */
public class ObjectLiveData<T> extends CallbackLiveData<T, ObjectLiveData.ObjectObserver<T>> {

    public interface ObjectObserver<T> {
        void showObject(T object);
    }

    public void observe(LifecycleOwner owner, ObjectObserver<T> observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(ObjectObserver<T> observer, T object) {
        observer.showObject(object);
    }
}
