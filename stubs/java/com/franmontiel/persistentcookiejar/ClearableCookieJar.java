// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar that can forget all its cookies. */
public interface ClearableCookieJar extends CookieJar {
    void clear();
}
