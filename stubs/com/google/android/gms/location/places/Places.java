package com.google.android.gms.location.places;

/**
 * Stand-in for Google Places' entry point: the API a client adds and its place-details queries.
 */
public final class Places {
    /**
     * A plain string here, not the Api object that Places hands to addApi.
     */
    public static final Object GEO_DATA_API = "Places.GEO_DATA_API";
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
