package com.biz.httputils.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.functions.Function;

/**
 * Rx map step: error "0" emits the payload, any other error throws ApiException(error, message).
 * With dataOptional, a success without payload emits the response itself (Rx cannot emit null).
 */
public class ResponseCheck<T> implements Function<BaseResponse<T>, T> {
    private final boolean dataOptional;

    public ResponseCheck(boolean dataOptional) {
        this.dataOptional = dataOptional;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) {
        if (!"0".equals(response.error)) {
            throw new ApiException(response.error, response.message);
        }
        return response.data == null && dataOptional ? (T) response : response.data;
    }
}
