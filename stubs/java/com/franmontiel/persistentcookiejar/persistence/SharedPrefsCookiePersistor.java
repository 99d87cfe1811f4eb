// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry).
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Stores cookies as Set-Cookie strings keyed by scheme://domain/path|name. */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse(e.getKey().substring(0, e.getKey().lastIndexOf('|')));
            Cookie c = url == null ? null : Cookie.parse(url, String.valueOf(e.getValue()));
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    /**
     * Stores the cookie's Set-Cookie text, where the library's persistor stores a hex-encoded
     * serialized cookie under the same key.
     */
    public void save(Cookie cookie) {
        prefs.edit().putString(SetCookieCache.key(cookie), cookie.toString()).apply();
    }

    public void remove(Cookie cookie) {
        prefs.edit().remove(SetCookieCache.key(cookie)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
