// Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal, not served by any registry): form fields, files, headers.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<String[]> fields = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    /** A null value is sent as an empty string; the same key and value are added once. */
    public void addFormDataPart(String key, String value) {
        String[] field = {key, value == null ? "" : value};
        for (String[] f : fields) {
            if (f[0].equals(key) && f[1].equals(field[1])) return;
        }
        fields.add(field);
    }

    /** Attaching a file makes the body multipart/form-data. */
    public void addFormDataPart(String key, File file) {
        if (file != null) files.put(key, file);
    }

    public void addHeader(String name, String value) {
        if (name != null && value != null) headers.add(name, value);
    }

    Headers headers() {
        return headers.build();
    }

    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] f : fields) form.add(f[0], f[1]);
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] f : fields) multi.addFormDataPart(f[0], f[1]);
        for (Map.Entry<String, File> e : files.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return multi.build();
    }
}
