// Stand-in for OkGo's StorageException (not served by any registry; called com.b.a.g.d): a download could not be saved.
package com.b.a.g;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
