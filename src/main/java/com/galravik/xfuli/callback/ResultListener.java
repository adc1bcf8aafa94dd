/*
 * Callback that receives either a single result string or a code and message pair.
 */
package com.galravik.xfuli.callback;

public interface ResultListener {
    void onResult(String result);

    void onDetailedResult(String code, String msg);
}
