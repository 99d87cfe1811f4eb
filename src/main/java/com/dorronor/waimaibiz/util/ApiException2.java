/*
 * Runtime exception carrying a detail message and a string error code held privately.
 */
package com.dorronor.waimaibiz.util;

public class ApiException2 extends RuntimeException {
    private String errorCode;

    private String message;

    public ApiException2(String detailMessage, String errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

}
