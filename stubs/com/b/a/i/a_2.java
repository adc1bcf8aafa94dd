// Stand-in for OkGo's HttpLoggingInterceptor (not served by any registry; called com.b.a.i.a_2): logs each request
// and its response (with the body at level BODY) to java.util.logging under the given tag, unless the level is OFF.
// The app builds one but adds it to no client.
package com.b.a.i;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 implements Interceptor {
    public enum a_3 { BODY }

    private final Logger logger;
    private a_3 printLevel;
    private Level level = Level.INFO;

    public a_2(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void a(a_3 printLevel) {
        this.printLevel = printLevel;
    }

    public void a(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.OFF) return chain.proceed(request);
        logger.log(level, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        logger.log(level, "<-- " + response.code() + " " + request.url()
                + (printLevel == a_3.BODY ? "\n" + response.peekBody(1 << 20).string() : ""));
        return response;
    }
}
