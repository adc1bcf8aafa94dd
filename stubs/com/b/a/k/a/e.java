// Stand-in for OkGo's base Request (not served by any registry; called com.b.a.k.a.e): collects tag, params and the
// User-Agent header, then b(callback) sends it through okhttp3 asynchronously and reports to the callback.
package com.b.a.k.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.OkGo;
import com.b.a.c.a_2;
import com.b.a.j.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class e<T, R extends e> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected e(String url) {
        this.url = url;
    }

    /** Builds the okhttp3 request: the url with the params, the method and the body. */
    protected abstract Request build(Request.Builder builder);

    /** The tag OkGo.a().a(tag) cancels by. */
    public R a(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A param; the key "User-Agent" is a header. A null value is not sent. */
    public R a(String key, String value) {
        if ("User-Agent".equals(key)) {
            headers.removeAll(key).addUnsafeNonAscii(key, value);
        } else if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R a(String key, String value, boolean... isReplace) {
        return a(key, value);
    }

    public R a(String key, int value, boolean... isReplace) {
        return a(key, String.valueOf(value));
    }

    public R a(String key, long value, boolean... isReplace) {
        return a(key, String.valueOf(value));
    }

    /**
     * Calls callback.onStart now, sends the request, runs convertResponse on okhttp's worker thread and posts
     * onSuccess or onError (with the exact throwable) to the main thread. A cancelled request reports nothing.
     */
    public void b(a_2<?> callback) {
        final a_2 cb = callback;
        cb.onStart(this);
        Call call;
        try {
            call = OkGo.a().getOkHttpClient().newCall(build(new Request.Builder().headers(headers.build()).tag(tag)));
        } catch (Throwable t) {
            deliver(null, cb, null, t);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                deliver(call, cb, null, ex);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Object body = null;
                Throwable error = null;
                try {
                    if (response.code() == 404 || response.code() >= 500) {
                        throw new com.b.a.g.b("HTTP " + response.code() + " " + response.message());
                    }
                    body = cb.convertResponse(response);
                } catch (Throwable t) {
                    error = t;
                } finally {
                    response.close();
                }
                deliver(call, cb, body, error);
            }
        });
    }

    private static void deliver(Call call, a_2 cb, Object body, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call != null && call.isCanceled()) return;
            if (error == null) {
                cb.onSuccess(new Response(body, null));
            } else {
                cb.onError(new Response(null, error));
            }
        });
    }
}
