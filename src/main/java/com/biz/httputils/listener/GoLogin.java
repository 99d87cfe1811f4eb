package com.biz.httputils.listener;

/** Sends the user to login; HttpRequestUtil calls it when the server answers error "101". */
public interface GoLogin {
    void goLogin();
}
