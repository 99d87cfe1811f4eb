/*
 * Sends form POSTs to the single base URL held in App. Each POST carries the API name, a JSON
 * payload in the "data" field and client fields read from App at call time. httpRequest lets the
 * library parse a BizResponse, httpRequestWithGenericity parses the raw text with Gson into the
 * callback's type argument, and requestFileData adds the fields to caller-supplied params. All
 * three branch on the server's error string: "0" reaches onSuccess, "101" calls the shared login
 * handler and shows a toast, and any other value reports -220 to onFailure. post only builds an
 * OkHttp Call for the caller to run.
 */
package com.biz.httputils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import com.biz.httputils.listener.GoLogin;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestUtil {

    /**
     * Static and shared by every request method. Each constructor call overwrites it, so the last
     * GoLogin passed in wins, and one must be set before a "101" response is handled.
     */
    private static GoLogin login;

    /**
     * Notified by onOrderCountChange. Adding the same listener twice makes it fire twice, and each
     * remove call takes out one occurrence.
     */
    private static List<OnOrderCountChangeListener> listeners = new ArrayList<>();

    public interface OnOrderCountChangeListener {
        void onOrderCountChange(HashMap<String, String> count);
    }

    public static GoLogin getLogin() {
        return login;
    }


    /**
     * Its only effect is to store the handler in the static login field.
     */
    public HttpRequestUtil(GoLogin login) {
        this.login = login;
    }


    public static void addOnOrderCoundChangeListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeOnOrderChangerListener(OnOrderCountChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    public final static String TAG = "HttpRequestUtil";

    public static void httpRequest(final String api, String dataJson, final HttpRequestCallback callback) {
        // Fields are added whatever their values. post, by contrast, drops empty ones.
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", api);
        params.addFormDataPart("REGISTER_ID", App.getInstance().getRegistrationID());
        params.addFormDataPart("data", dataJson);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());

        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {

            @Override
            public void onResponse(Response response, String result, Headers headers) {
                super.onResponse(response, result, headers);

                // OkHttp's Headers.get returns the last value when several Set-Cookie headers
                // arrive, so only that one reaches App.
                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                // The API in this log line is only for reading. The request itself sends API as a
                // form field.
                Logger.d(App.getInstance().getBaseUrl() + "?API=" + api);
                if (!TextUtils.isEmpty(result))
                    Logger.json(result);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(BizResponse response) {
                super.onSuccess(response);
                // For example, error "0" on api "biz/waimai/order/items" first passes
                // data.count_obj to the order-count listeners, then calls callback.onSuccess.
                if ("0".equals(response.error)) {
                    if ("biz/waimai/order/items".equals(api))
                        onOrderCountChange(response.data.count_obj);
                    callback.onSuccess(response);
                } else if ("101".equals(response.error)) {
                    Log.e("TAG", api);
                    // For "biz/app/info", a "101" response calls neither callback method nor
                    // goLogin, so the caller gets no signal.
                    if (!"biz/app/info".equals(api)) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // -220 is the fixed code for every error other than "0" and "101". The toast
                    // is skipped for error "218" or api "biz/printer/setstatus", but onFailure
                    // still runs.
                    callback.onFailure(-220, response.message);
                    if (!"218".equals(response.error) && !"biz/printer/setstatus".equals(api)) {
                        Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(int errorcode, String errorMsg) {
                super.onFailure(errorcode, errorMsg);
                // Transport-level failures pass on the library's own error code and message.
                callback.onFailure(errorcode, errorMsg);
                if (!TextUtils.isEmpty(errorMsg))
                    Logger.e(errorMsg);
            }
        });
    }

    private static Gson gson = new Gson();

    /**
     * 能自动解析到实体
     */
    public static <T> void httpRequestWithGenericity(final String api, String dataJson, final HttpRequestCallbackWithGenericity<T> callback) {
        // Unlike httpRequest, this sends no REGISTER_ID, and every error code and api shows a
        // toast.
        final RequestParams params = new RequestParams();
        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("CLIENT_VER", App.getInstance().getClient_ver());
        params.addFormDataPart("API", api);
        params.addFormDataPart("data", dataJson);
        params.addHeader("User-Agent", App.getInstance().getUseAgent());

        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<String>() {
            @Override
            public void onResponse(Response response, String result, Headers headers) {
                super.onResponse(response, result, headers);

                if (headers != null && headers.get("Set-Cookie") != null) {
                    Logger.e("onResponse: Set-Cookie received");
                    App.getInstance().setCookieStore(headers.get("Set-Cookie"));
                }
                Logger.d(App.getInstance().getBaseUrl() + "?API=" + api);
                if (!TextUtils.isEmpty(result))
                    Logger.json(result);
            }

            @Override
            public void onFailure(int errorcode, String errorMsg) {
                super.onFailure(errorcode, errorMsg);
                callback.onFailure(errorcode, errorMsg);
                if (!TextUtils.isEmpty(errorMsg))
                    Logger.e(errorMsg);
            }

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    Type type;
                    // The callback's class must directly extend a parameterized superclass. For a
                    // class extending HttpRequestCallbackWithGenericity<OrderResp>,
                    // typeArguments[0] is OrderResp and the JSON is parsed into it. Otherwise the
                    // IllegalArgumentException is caught below and reported as failure -1.
                    Type superType = callback.getClass().getGenericSuperclass();
                    if (superType instanceof ParameterizedType) {
                        Type[] typeArguments = ((ParameterizedType) superType).getActualTypeArguments();
                        if (typeArguments == null || typeArguments.length == 0) {
                            throw new IllegalArgumentException("必须有泛型参数！");
                        }
                        type = typeArguments[0];
                    } else {
                        throw new IllegalArgumentException("必须有泛型参数！");
                    }
                    // The parsed object is read as a BaseResponse for its error and message, then
                    // passed to onSuccess as T. The type argument must therefore be a BaseResponse
                    // subtype, or the cast fails into the catch below.
                    com.biz.httputils.mode.BaseResponse<T> response1 = gson.fromJson(response, type);
                    if ("0".equals(response1.getError())) {
                        callback.onSuccess((T) response1);
                    } else if ("101".equals(response1.getError())) {
                        login.goLogin();
                        Toast.makeText(App.getInstance().getApplication(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        callback.onFailure(-220, response1.getMessage());
                        Toast.makeText(App.getInstance().getApplication(), response1.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    callback.onFailure(-1, "数据解析异常");
                    e.printStackTrace();
                    Log.e(TAG, "response:" + response);
                }
            }
        });
    }

    private static void onOrderCountChange(HashMap<String, String> count) {
        // An empty or missing count map notifies nobody. Otherwise each listener gets the same map
        // object, in the order it was added.
        if (count == null || count.size() == 0) {
            return;
        }
        if (listeners.size() == 0)
            return;
        for (OnOrderCountChangeListener changeListener : listeners) {
            changeListener.onOrderCountChange(count);
        }
    }

    /**
     * Mutates the caller's params and leaves out CLIENT_VER, REGISTER_ID and User-Agent. Its
     * response handler neither stores Set-Cookie nor logs failure messages.
     */
    public static void requestFileData(final String api, final RequestParams params, String dataJson, final HttpRequestCallback callback) {

        params.addFormDataPart("CLIENT_API", App.getInstance().getClientApi());
        params.addFormDataPart("CLIENT_OS", App.getInstance().getClientOs());
        params.addFormDataPart("CITY_ID", App.getInstance().getCityId());
        params.addFormDataPart("TOKEN", App.getInstance().getTOKEN());
        params.addFormDataPart("API", api);
        params.addFormDataPart("data", dataJson);
        HttpRequest.post(App.getInstance().getBaseUrl(), params, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onResponse(Response response, String result, Headers headers) {
                super.onResponse(response, result, headers);
                Logger.d(App.getInstance().getBaseUrl() + "?API=" + api);
                if (!TextUtils.isEmpty(result))
                    Logger.json(result);
            }


            @Override
            public void onFailure(int errorcode, String errorMsg) {
                super.onFailure(errorcode, errorMsg);
                callback.onFailure(errorcode, errorMsg);

            }

            @Override
            public void onStart() {

                super.onStart();

            }

            @Override
            protected void onSuccess(BizResponse response) {
                super.onSuccess(response);
                if ("0".equals(response.error)) {
                    callback.onSuccess(response);
                } else if ("101".equals(response.error)) {
                    login.goLogin();
                    Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                } else {
                    callback.onFailure(-220, response.message);
                    Toast.makeText(App.getInstance().getApplication(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public static Call post(final String api, String dataJson) {

        // Builds a new client from OkHttpFinal's shared builder on every call, so it carries that
        // configuration.
        final OkHttpClient client = OkHttpFinal.getInstance().getOkHttpClientBuilder().build();

        Map<String, String> params = new HashMap<>();
        params.put("CLIENT_API", App.getInstance().getClientApi());
        params.put("CLIENT_OS", App.getInstance().getClientOs());
        params.put("CITY_ID", App.getInstance().getCityId());
        params.put("TOKEN", App.getInstance().getTOKEN());
        params.put("CLIENT_VER", App.getInstance().getClient_ver());
        params.put("API", api);
        params.put("REGISTER_ID", App.getInstance().getRegistrationID());
        params.put("data", dataJson);
        String userAgent = App.getInstance().getUseAgent();
        FormBody.Builder builder = new FormBody.Builder();

        // TextUtils.isEmpty treats null as empty, so unset App values are left out of the form.
        // HashMap iteration gives no fixed field order.
        for (Map.Entry<String, String> m : params.entrySet()) {
            if (!TextUtils.isEmpty(m.getValue())) {
                builder.add(m.getKey(), m.getValue());
            }
        }
        FormBody formBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder().url(App.getInstance().getBaseUrl()).post(formBody);
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.header("User-Agent", userAgent);
        }
        Request request = requestBuilder.build();
        // The Call is returned without being run. The caller must execute or enqueue it and handle
        // the raw response.
        return client.newCall(request);
    }
}
