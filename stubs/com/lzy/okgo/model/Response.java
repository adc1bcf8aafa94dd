// Stand-in for OkGo's Response model (not served by any registry): the parsed body
// of a request, or the throwable that ended it.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The body. */
    public T body() {
        return body;
    }

    /** The throwable, or null on success. */
    public Throwable getException() {
        return exception;
    }
}
