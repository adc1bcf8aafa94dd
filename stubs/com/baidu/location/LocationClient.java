// Stand-in for Baidu location's LocationClient (not served by any registry). There is no device
// here: start() reports one fix, on the main looper, to the registered listeners. The fix is the
// city and coordinates of the system properties xfuli.location.city, xfuli.location.lat and
// xfuli.location.lon; when any of them is unset the fix fails (TypeCriteriaException, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /**
     * The context is ignored here, while Baidu's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(report);
    }

    /** Drops a fix not yet delivered. */
    public void stop() {
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        String city = System.getProperty("xfuli.location.city");
        String lat = System.getProperty("xfuli.location.lat");
        String lon = System.getProperty("xfuli.location.lon");
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, option.coorType, null);
        }
        // The property coordinates are reported unchanged under whatever coorType was set, while
        // Baidu's SDK converts the fix into that system.
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat), Double.parseDouble(lon),
                option.coorType, option.isNeedAddress ? city : null);
    }
}
