/*
 * Holds, in one process-wide instance, the client identity values that HttpRequestUtil reads while
 * building each request: API name, OS, city, token, version, registration ID, user agent and base
 * URL. It also keeps the last Set-Cookie header value and a lazily built persistent cookie jar.
 * Values are read at request time, so setters must run before the requests that need them.
 * setApplication should come before the first getCookieJar call, because the jar is built once
 * from the application set at that moment and then reused.
 */
package com.biz.httputils;

import android.app.Application;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class App {
    /**
     * Public, so code can read or replace it directly as well as through getInstance.
     */
    public static App mInstance;
    private ClearableCookieJar cookieJar;
    private Application application;
    private String CLIENT_API;
    private String client_ver;
    private String CLIENT_OS;
    private String CITY_ID;
    private String BASE_URL;
    /**
     * Only reachable through getUploadToken and setUploadToken; none of HttpRequestUtil's request
     * builders send it.
     */
    private String UPLOAD_TOKEN;
    private String scheme;
    private String app_url;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getClient_ver() {
        return client_ver;
    }

    public void setClient_ver(String client_ver) {
        this.client_ver = client_ver;
    }

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUploadToken() {
        return UPLOAD_TOKEN;
    }

    public void setUploadToken(String uploadToken) {
        UPLOAD_TOKEN = uploadToken;
    }

    private String useAgent;

    public String getUseAgent() {
        return useAgent;
    }

    public void setUseAgent(String useAgent) {
        this.useAgent = useAgent;
    }

    public String getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(String cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Raw Set-Cookie header text written by HttpRequestUtil's response callbacks; each new header
     * overwrites the previous value rather than merging with it.
     */
    private String cookieStore;

    /**
     * Creates an empty list on the first call and returns that same list afterwards, so callers
     * change it in place.
     */
    public List<Cookie> getCookieStores() {
        if (cookieStores == null) {
            cookieStores = new ArrayList<>();
        }
        return cookieStores;
    }

    private List<Cookie> cookieStores;

    private String TOKEN;

    private String registrationID;


    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getClientApi() {
        return CLIENT_API;
    }

    public void setClientApi(String CLIENTAPI) {
        CLIENT_API = CLIENTAPI;
    }

    public String getClientOs() {
        return CLIENT_OS;
    }

    public void setClientOs(String CLIENTOS) {
        CLIENT_OS = CLIENTOS;
    }

    public String getCityId() {
        return CITY_ID;
    }

    public void setCityId(String CITYID) {
        CITY_ID = CITYID;
    }


    public String getBaseUrl() {
        return BASE_URL;
    }

    public void setBaseUrl(String BASEURL) {
        BASE_URL = BASEURL;
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static App getInstance() {
        if (mInstance == null) {
            synchronized (App.class) {
                if (mInstance == null) {
                    mInstance = new App();
                }
            }
        }
        return mInstance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /***
     * 拿到缓存的cookieJar
     */
    public ClearableCookieJar getCookieJar() {
        // Pairs an in-memory SetCookieCache with SharedPreferences storage tied to the
        // application, so cookies outlive the process.
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(application));
        }
        return cookieJar;
    }

    /**
     * HttpRequestUtil.httpRequest and post send this value as the REGISTER_ID field.
     */
    public void setRegistrationID(String reg) {
        registrationID = reg;
    }

    public String getRegistrationID() {
        return registrationID;
    }
}
