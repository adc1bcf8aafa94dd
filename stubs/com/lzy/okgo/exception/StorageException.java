// Stand-in for OkGo's StorageException (not served by any registry): a download could not be saved.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
