package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng: a point in degrees, also under the shortened names a
 * (latitude) and b (longitude).
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;
    public final double a;
    public final double b;

    /**
     * Unlike Google Maps, latitude is not clamped to -90..90 and longitude is not wrapped to
     * -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.a = latitude;
        this.b = longitude;
    }
}
