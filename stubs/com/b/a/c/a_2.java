// Stand-in for OkGo's AbsCallback (not served by any registry; called com.b.a.c.a_2): what a request reports back.
// onStart runs when the request is started, before it is sent; convertResponse on a worker thread; the rest on the
// main thread.
package com.b.a.c;

import com.b.a.d.b;
import com.b.a.j.Progress;
import com.b.a.j.Response;
import com.b.a.k.a.e;

public abstract class a_2<T> implements b<T> {

    public void onStart(e<T, ? extends e> request) {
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
