// Stand-in for Baidu location's BDLocation (not served by any registry): one fix as LocationClient
// reports it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String coorType, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres; 0 as this stand-in has no measure of it. */
    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    /** The city name, or null when the fix failed or no address was asked for. */
    public String getCity() {
        return city;
    }
}
