// Stand-in for OkGo (com.lzy.okgo, an HTTP client not served by any registry):
// the app-wide entry point. It hands requests to okhttp3 through the OkHttpClient the app passes in.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private int retryCount;
    /**
     * Until setOkHttpClient is called, this client has no retry interceptor, so setRetryCount
     * changes nothing in this stub, while OkGo retries timed-out requests whatever client it
     * holds.
     */
    private OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** GET request. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** POST request. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing here needs the application; kept for the app's init chain. */
    public OkGo init(Application app) {
        return this;
    }

    /** How many times a request is sent again after a read/connect timeout. */
    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(chain -> {
            for (int i = 0; ; i++) {
                try {
                    return chain.proceed(chain.request());
                } catch (SocketTimeoutException e) {
                    if (i >= retryCount) throw e;
                }
            }
        }).build();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels every queued or running request whose tag equals tag; its callback is not called. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
