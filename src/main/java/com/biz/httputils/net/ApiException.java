package com.biz.httputils.net;

/** A server answer with error != "0": code is the server's error, message its message. */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
