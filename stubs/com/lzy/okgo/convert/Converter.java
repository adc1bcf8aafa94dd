// Stand-in for OkGo's Converter (not served by any registry): turns an okhttp3 response into T.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
