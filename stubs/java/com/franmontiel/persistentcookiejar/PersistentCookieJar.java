// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry).
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps cookies in memory and writes the persistent ones through to SharedPreferences. */
public class PersistentCookieJar implements ClearableCookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        for (Cookie c : cookies) {
            if (c.persistent()) persistor.save(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        for (Cookie c : cache.removeExpired()) persistor.remove(c);
        for (Cookie c : cache.all()) {
            if (c.matches(url)) valid.add(c);
        }
        return valid;
    }

    /**
     * Only clear() is offered here, while the library also has clearSession(), which drops the
     * session cookies by reloading the cache from the persistor.
     */
    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
