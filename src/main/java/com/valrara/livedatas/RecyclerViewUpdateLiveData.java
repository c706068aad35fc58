package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Tells a list screen that the view model's list changed. The view models change the whole list
 * and call setValue(), which reaches allItemChanged; the finer callbacks are part of the observer
 * the screens implement.
 */
public class RecyclerViewUpdateLiveData<T> extends CallbackLiveData<Void, RecyclerViewUpdateLiveData.RecyclerViewItemObserver<T>> {

    public interface RecyclerViewItemObserver<T> {
        void itemInserted(int position, T item);

        void itemRemoved(int position);

        void allItemUpdate(List<T> items);

        void allItemChanged();

        void singleItemChanged(int position, T item);
    }

    /** The whole list changed. Main thread only, like LiveData.setValue. */
    public void setValue() {
        setValue(null);
    }

    public void observe(LifecycleOwner owner, RecyclerViewItemObserver<T> observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(RecyclerViewItemObserver<T> observer, Void nothing) {
        observer.allItemChanged();
    }
}
