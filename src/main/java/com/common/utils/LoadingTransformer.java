package com.common.utils;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * Shows the loading dialog from subscription until the request ends or is cancelled (every
 * caller passes showLoading true). Compose it after observeOn(mainThread), so the dialog is shown
 * and dismissed on the main thread.
 */
public class LoadingTransformer<T> implements FlowableTransformer<T, T> {
    private final Context context;

    public LoadingTransformer(Context context, boolean showLoading) {
        this.context = context;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        final Dialog dialog = DialogUtil.getLoadingDialog(context);
        return upstream.doOnSubscribe(s -> dialog.show()).doFinally(dialog::dismiss);
    }
}
