package com.common.bleutils;

/**
 * Result of one write to a Bluetooth printer.
 */
public interface JHWriteDataCallback {
    void onWriteSuccess();

    void onWriteFailure(Exception exception);
}
