// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry).
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/** In-memory cookies; a new cookie replaces the one with the same name, domain and path. */
public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) cookies.put(key(c), c);
    }

    public Collection<Cookie> all() {
        return cookies.values();
    }

    /** Drops and returns the expired cookies. */
    public List<Cookie> removeExpired() {
        List<Cookie> expired = new ArrayList<>();
        for (Cookie c : new ArrayList<>(cookies.values())) {
            if (c.expiresAt() < System.currentTimeMillis()) {
                expired.add(c);
                cookies.remove(key(c));
            }
        }
        return expired;
    }

    public void clear() {
        cookies.clear();
    }
}
