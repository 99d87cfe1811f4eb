package com.biz.httputils.mode;

/** Envelope with a typed payload (parsed by HttpRequestUtil.httpRequestWithGenericity and Retrofit). */
public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
