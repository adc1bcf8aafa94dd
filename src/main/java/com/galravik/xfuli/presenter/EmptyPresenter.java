/*
 * Presenter with no requests, over a raw, untyped BasePresenter view.
 */
package com.galravik.xfuli.presenter;

import android.os.Bundle;

public class EmptyPresenter extends BasePresenter {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

}
