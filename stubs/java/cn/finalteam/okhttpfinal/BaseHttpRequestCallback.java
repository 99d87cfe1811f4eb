// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry): request callback.
package cn.finalteam.okhttpfinal;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Called on the main thread: onStart, then onResponse with the raw body, then onSuccess with the
 * body as T (a String T gets the body unparsed) or onFailure, then onFinish.
 */
public class BaseHttpRequestCallback<T> {
    final Type type;

    public BaseHttpRequestCallback() {
        Type superType = getClass().getGenericSuperclass();
        type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : String.class;
    }

    public void onStart() {
    }

    public void onResponse(Response response, String result, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    void deliver(String body) {
        T t;
        try {
            t = type == String.class ? (T) body : new Gson().<T>fromJson(body, type);
        } catch (RuntimeException e) {
            onFailure(-1, "json parse error: " + e.getMessage());
            return;
        }
        if (t == null) onFailure(-1, "empty response");
        else onSuccess(t);
    }
}
