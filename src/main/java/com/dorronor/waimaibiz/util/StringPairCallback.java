/*
 * Single-method callback that hands a success string and a message string to onResult.
 */
package com.dorronor.waimaibiz.util;

public interface StringPairCallback<T> {

    void onResult(String success, String message);
}
