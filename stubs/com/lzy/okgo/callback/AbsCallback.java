// Stand-in for OkGo's AbsCallback (not served by any registry): what a request reports back.
// onStart runs when the request is started, before it is sent; convertResponse on a worker thread; the rest on the
// main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Declares no onFinish or uploadProgress, both of which OkGo's AbsCallback also has.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** Never called: no cache mode is used. */
    public void onCacheSuccess(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }
}
