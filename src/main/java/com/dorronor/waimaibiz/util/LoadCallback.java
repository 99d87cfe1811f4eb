/*
 * Three hooks for a load: onStart, onResult with a success string and an error string, and
 * onFinish.
 */
package com.dorronor.waimaibiz.util;

public interface LoadCallback {
    void onStart();

    void onResult(String success, String error);

    void onFinish();
}
