// Stand-in for OkGo's Converter (not served by any registry; called com.b.a.d.b): turns an okhttp3 response into T.
package com.b.a.d;

import okhttp3.Response;

public interface b<T> {
    T convertResponse(Response response) throws Throwable;
}
