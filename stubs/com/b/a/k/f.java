// Stand-in for OkGo's PostRequest (not served by any registry; called com.b.a.k.f): params go into a
// application/x-www-form-urlencoded body.
package com.b.a.k;

import com.b.a.k.a.e;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class f<T> extends e<T, f<T>> {
    public f(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        return builder.url(url).post(form.build()).build();
    }
}
