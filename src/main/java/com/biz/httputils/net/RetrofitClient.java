/*
 * Keeps one shared Retrofit instance and rebuilds it when Api's scheme or host changes. Each build
 * wraps OkHttpFinal's client builder with an interceptor. The interceptor copies every field of a
 * form body and appends the app-wide fields read from App at call time, skipping null ones.
 * Requests without a form body pass through unchanged.
 */
package com.biz.httputils.net;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.FormBody;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for BizApi (POST api.php with form fields API and data). It shares OkHttpFinal's client
 * settings (cookies, timeout) and adds the common form fields HttpRequestUtil sends.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /** Built on first use from the server address in Api, and again whenever that address changes. */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = Api.SCHEME + Api.BASE_URL_NOHTTP + "/";
        // Comparing the full base-URL string means a host switch at runtime takes effect on the
        // next call; otherwise the cached instance is reused.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpFinal.getInstance().getOkHttpClientBuilder().addInterceptor(chain -> {
                        Request request = chain.request();
                        if (request.body() instanceof FormBody) {
                            FormBody body = (FormBody) request.body();
                            FormBody.Builder builder = new FormBody.Builder();
                            for (int i = 0; i < body.size(); i++) {
                                // addEncoded keeps names and values already encoded, so they are
                                // not encoded a second time.
                                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                            }
                            // App is read on each request, so a TOKEN set after login is sent
                            // without rebuilding Retrofit.
                            App app = App.getInstance();
                            String[][] common = {{"CLIENT_API", app.getClientApi()}, {"CLIENT_OS", app.getClientOs()},
                                    {"CITY_ID", app.getCityId()}, {"TOKEN", app.getTOKEN()}, {"CLIENT_VER", app.getClient_ver()}};
                            for (String[] field : common) {
                                if (field[1] != null) builder.add(field[0], field[1]);
                            }
                            // The new body replaces the original one and the request is sent as a
                            // POST.
                            request = request.newBuilder().post(builder.build()).build();
                        }
                        return chain.proceed(request);
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
