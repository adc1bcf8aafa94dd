/*
 * Holds a response code and message and can convert them into a BaseBean.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public int code;
    public String message;

    /**
     * 转换自己定义的 {@link BaseBean}
     */
    public BaseBean toLzyResponse() {
        // Only code and message are copied, with message going into msg; any other BaseBean fields
        // keep their defaults.
        BaseBean lzyResponse = new BaseBean<>();
        lzyResponse.code = code;
        lzyResponse.msg = message;
        return lzyResponse;
    }
}
