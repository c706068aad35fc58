package com.valrara.livedatas;

import android.arch.lifecycle.LifecycleOwner;

import com.valrara.dermrelief.network.NetworkManager;
import com.valrara.dermrelief.network.Response;

/**
 * The single result of one backend call; NetworkManager posts it from OkHttp's thread.
 */
public class ApiResponseLiveData<T> extends CallbackLiveData<Response<T>, ApiResponseLiveData.ApiObserver<T>> {

    public interface ApiObserver<T> {
        /** The server answered and its body was parsed. */
        void showSuccessResponse(T response);

        /** The server answered with an error code or an empty body, or the call failed otherwise. */
        void showFailureResponse(Response<T> response);

        /** No connection or a timeout; the message says which. */
        void showConnectionError(String message);
    }

    public void observe(LifecycleOwner owner, ApiObserver<T> observer) {
        observeWith(owner, observer);
    }

    @Override
    void deliver(ApiObserver<T> observer, Response<T> response) {
        if (response == null) return;
        if (response.success) {
            observer.showSuccessResponse(response.body);
        } else if (response.status == NetworkManager.CONNECTION_PROBLEM) {
            observer.showConnectionError(response.errorBody);
        } else {
            observer.showFailureResponse(response);
        }
    }
}
