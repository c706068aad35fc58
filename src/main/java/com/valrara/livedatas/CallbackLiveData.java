package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

/**
 * Base of this package's live data: each subclass hands its value to a callback interface of its
 * own instead of a plain Observer. Values follow LiveData's rules (main thread for setValue, any
 * thread for postValue, delivery only while the owner is started).
 *
 * @param <V> the value held
 * @param <C> the callback interface the screens implement
 */
abstract class CallbackLiveData<V, C> extends MutableLiveData<V> {

    /**
     * Observing again with the same callback and owner changes nothing, so a screen that
     * re-subscribes after each call is not told twice.
     */
    void observeWith(LifecycleOwner owner, C callback) {
        super.observe(owner, new Relay(callback));
    }

    abstract void deliver(C callback, V value);

    /** LiveData keys its observers by equals, which here means "same callback". */
    private final class Relay implements Observer<V> {
        private final C callback;

        Relay(C callback) {
            this.callback = callback;
        }

        @Override
        public void onChanged(V value) {
            deliver(callback, value);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CallbackLiveData.Relay && ((CallbackLiveData<?, ?>.Relay) other).callback == callback;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(callback);
        }
    }
}
