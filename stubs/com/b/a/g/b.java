// Stand-in for OkGo's HttpException (not served by any registry; called com.b.a.g.b): the server answered 404 or >= 500.
package com.b.a.g;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
