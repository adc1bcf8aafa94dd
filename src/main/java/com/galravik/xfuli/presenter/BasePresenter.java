/*
 * Holds the single view a presenter reports to: setView attaches it, detachView clears it, and
 * subclasses null-check it inside asynchronous callbacks.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

import com.galravik.xfuli.ui.UiMarker;

public abstract class BasePresenter<T extends UiMarker> {

    protected T view;

    /**
     * 绑定view
     *
     * @param view 要绑定的view
     */
    public void setView(T view) {
        this.view = view;
    }

    public void detachView(){
        this.view=null;
    }

    public abstract void onCreate(Bundle bundle);
}
