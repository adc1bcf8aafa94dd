/*
 * Generic response wrapper: code and msg describe the outcome and data carries the payload, typed
 * by T.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * The server's envelope {code, msg, data}. code and msg are public because SimpleResponse fills
 * them directly.
 */
public class BaseBean<T> implements Serializable {

    public int code;
    public String msg;
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the msg field under another name; the JSON key follows the field name, so it stays
     * msg.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
