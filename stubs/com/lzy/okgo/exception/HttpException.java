// Stand-in for OkGo's HttpException (not served by any registry): the server answered 404 or >= 500.
package com.lzy.okgo.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
