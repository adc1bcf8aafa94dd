/*
 * Bundles what a dialog shows with the object its buttons act on. A caller fills it through
 * setters and places it in Extras. Texts it leaves unset stay null.
 */
package com.galravik.xfuli.bean;

import java.io.Serializable;

/**
 * Texts of a dialog (title, body and the two buttons) plus an object the dialog works on. Not
 * JSON; Serializable because it travels in Extras.
 */
public class DialogText<T> implements Serializable {

    private String title;
    private String body;
    private String positive;
    private String negative;
    /**
     * Serializing a DialogText also serializes object, so the value stored here must be
     * Serializable at runtime or writing fails with NotSerializableException; a null object is
     * fine.
     */
    private T object;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
