// Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served): told when the image is loaded.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
