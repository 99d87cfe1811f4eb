package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Rx map step: error "0" emits the payload, any other error throws ApiException(error, message).
 * dataOptional is not read: the payload is passed on as it came.
 */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {

    public ResponseCheck(boolean dataOptional) {
    }

    @Override
    public T apply(BaseResponse<T> response) {
        if (!"0".equals(response.error)) {
            throw new ApiException(response.error, response.message);
        }
        return response.data;
    }
}
