/*
 * Tinker entry point. It hands TinkerApplication all Tinker flags enabled, the delegate class
 * named by a string, the default loader, and false for load verification.
 */
package com.galravik.xfuli;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        // The delegate is looked up by this name, so renaming or moving SampleApplicationLike
        // requires updating the literal.
        super( ShareConstants.TINKER_ENABLE_ALL,
                "com.galravik.xfuli.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);

    }
}
