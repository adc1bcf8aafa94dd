// Stand-in for OkGo's GetRequest (not served by any registry; called com.b.a.k.b): params go into the query string.
package com.b.a.k;

import com.b.a.k.a.e;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class b<T> extends e<T, b<T>> {
    public b(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            u.addQueryParameter(p.getKey(), p.getValue());
        }
        return builder.url(u.build()).get().build();
    }
}
