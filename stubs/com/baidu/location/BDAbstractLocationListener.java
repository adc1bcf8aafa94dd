// Stand-in for Baidu location's BDAbstractLocationListener (not served by any registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Diagnostics of a failed fix; this stand-in sends none. */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
