/*
 * Callback that delivers two string results in a single call.
 */
package com.galravik.xfuli.callback;

public interface StringPairCallback {
    void onResult(String first, String second);
}
