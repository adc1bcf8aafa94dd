// Stand-in for the Alipay SDK's H5PayResultModel, the H5 pay result (not served by any registry).
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /** The URL to load after the payment; empty when nothing was paid. */
    public String getReturnUrl() {
        return returnUrl;
    }
}
