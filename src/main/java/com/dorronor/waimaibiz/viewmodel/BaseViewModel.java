package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model base that keeps the Rx subscriptions of its requests and disposes them when cleared.
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
    }

    public final void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public final Context getContext() {
        return getApplication();
    }

    @Override
    protected void onCleared() {
        subscriptions.dispose();
        super.onCleared();
    }
}
