// Stand-in for the Alipay SDK's H5 pay result (not served by any registry), under the obfuscated
// name the code calls (com.alipay.sdk.j.a_2).
package com.alipay.sdk.j;

public class a_2 {
    private final String returnUrl;

    public a_2(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /** The URL to load after the payment; empty when nothing was paid. */
    public String a() {
        return returnUrl;
    }
}
