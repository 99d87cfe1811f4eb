// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry): client settings.
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {
    final CookieJar cookieJar;
    final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        cookieJar = builder.cookieJar;
        timeout = builder.timeout;
    }

    public static class Builder {
        private CookieJar cookieJar = CookieJar.NO_COOKIES;
        private long timeout = 30000;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /** Connect, read and write timeout in milliseconds. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
