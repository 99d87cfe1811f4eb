// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry): asynchronous POST.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {

    /** Posts params to url on the shared client; callback methods run on the main looper. */
    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        final RequestParams p = params == null ? new RequestParams() : params;
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        Request request = new Request.Builder().url(url).headers(p.headers()).post(p.body()).build();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> {
                    callback.onFailure(0, String.valueOf(e.getMessage()));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                main.post(() -> {
                    callback.onResponse(response, body, response.headers());
                    if (response.isSuccessful()) callback.deliver(body);
                    else callback.onFailure(response.code(), response.message());
                    callback.onFinish();
                });
            }
        });
    }
}
