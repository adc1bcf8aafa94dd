// Stand-in for the Alipay SDK's H5PayCallback (not served by any registry).
package com.alipay.sdk.app;

import com.alipay.sdk.j.a_2;

public interface H5PayCallback {
    void onPayResult(a_2 result);
}
