package com.dorronor.waimaibiz;

import com.dorronor.waimaibiz.model.Api;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The app as tests and the start command run it: each Application gets a fresh stand-in server
 * (seeded state) on a free loopback port, and Api's runtime-changeable address statics point at it
 * before MyApplication reads them. Nothing else differs from MyApplication.
 */
public class TestApplication extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            server = new StubServer().start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Api.SCHEME = "http://";
        Api.BASE_URL_NOHTTP = server.host();
        Api.BASE_URL = server.apiUrl();
        super.onCreate();
    }
}
