/*
 * Generic result callback: a list of T on success, or an int type and message on failure.
 */
package com.galravik.xfuli.ui.fragment.view;

import java.util.List;

public interface ListCallback<T> {
    void onSuccess(List<T> result);

    void onError(int type, String errorMsg);
}
