// Stand-in for AMap's search SDK (com.amap.api.services): what is typed, for input tips.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword.trim();
    }

    public void setCityLimit(boolean limit) {
    }
}
