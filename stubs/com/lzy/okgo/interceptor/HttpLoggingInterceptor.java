// Stand-in for OkGo's HttpLoggingInterceptor (not served by any registry): logs each request
// and its response (with the body at level BODY) to java.util.logging under the given tag, unless the level is OFF.
// The app builds one but adds it to no client.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    /**
     * Only BODY exists here, while OkGo's Level also has NONE, BASIC and HEADERS. OkGo at BODY
     * also logs headers, which this stub never does.
     */
    public enum Level { BODY }

    private final Logger logger;
    private Level printLevel;
    private java.util.logging.Level level = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level printLevel) {
        this.printLevel = printLevel;
    }

    public void setColorLevel(java.util.logging.Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == java.util.logging.Level.OFF) return chain.proceed(request);
        logger.log(level, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        logger.log(level, "<-- " + response.code() + " " + request.url()
                + (printLevel == Level.BODY ? "\n" + response.peekBody(1 << 20).string() : ""));
        return response;
    }
}
