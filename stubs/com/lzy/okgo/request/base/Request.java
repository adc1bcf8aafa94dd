// Stand-in for OkGo's base Request (not served by any registry): collects tag, params and the
// User-Agent header, then execute(callback) sends it through okhttp3 asynchronously and reports to the callback.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the okhttp3 request: the url with the params, the method and the body. */
    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    /** The tag OkGo.getInstance().cancelTag(tag) cancels by. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A header; the app sets only User-Agent. */
    public R headers(String key, String value) {
        headers.removeAll(key).addUnsafeNonAscii(key, value);
        return (R) this;
    }

    /** A param. A null value is not sent. */
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            // isReplace is ignored here, so each key keeps only its last value; in OkGo, passing
            // false adds the value beside those already stored under the key instead of replacing
            // them.
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    /**
     * Calls callback.onStart now, sends the request, runs convertResponse on okhttp's worker thread and posts
     * onSuccess or onError (with the exact throwable) to the main thread. A cancelled request reports nothing.
     */
    public void execute(AbsCallback<?> callback) {
        final AbsCallback cb = callback;
        cb.onStart(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build(new okhttp3.Request.Builder().headers(headers.build()).tag(tag)));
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
                        throw new HttpException("HTTP " + response.code() + " " + response.message());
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

    private static void deliver(Call call, AbsCallback cb, Object body, Throwable error) {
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
