/*
 * Requests network-provider location updates as soon as it is constructed, and passes them to a
 * LocationUpdateListener that fills this tracker's coordinates and the static place names.
 * stopUpdates unregisters that listener.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

public final class LocationTracker
{
    public static String city = "";
    public static String state = "";
    public static String country = "";
    double latitude;
    double longitude;
    private LocationListener locationListener;
    private LocationManager locationManager;

    public LocationTracker(Context context)
    {
        this.locationManager = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
        this.locationListener = new LocationUpdateListener(this,context);
        
        try
        {
        	  // Updates come at most every 1000 ms with no minimum distance; a failure such as a
        	  // missing permission is swallowed, and no updates then arrive.
        	  this.locationManager.requestLocationUpdates("network", 1000L, 0.0F, this.locationListener);

        }
        catch(Exception e)
        {
        	
        }

    }
    public final void stopUpdates()
    {
        this.locationManager.removeUpdates(this.locationListener);
    }
}
