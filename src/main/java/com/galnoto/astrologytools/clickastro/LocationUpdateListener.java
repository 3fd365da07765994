/*
 * Receives location updates for a LocationTracker, stores the coordinates on it and
 * reverse-geocodes them to fill the tracker's static city, state and country.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class LocationUpdateListener
        implements LocationListener
{
    final Context context;
    final LocationTracker tracker;

    LocationUpdateListener(LocationTracker locationTracker, Context context)
    {
        this.tracker = locationTracker;
        this.context = context;
    }

    public final void onLocationChanged(Location location)
    {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Coordinates are stored before geocoding, so they update even when the lookup fails.
        tracker.longitude = longitude;
        tracker.latitude = latitude;
        try
        {
            // Asks for at most one address; an empty list leaves the previous place names in
            // place.
            List addresses = new Geocoder(this.context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0)
            {
                // These getters can return null, so the static fields can become null rather than
                // empty.
                LocationTracker.city = ((Address)addresses.get(0)).getLocality();
                LocationTracker.country = ((Address)addresses.get(0)).getCountryName();
                LocationTracker.state = ((Address)addresses.get(0)).getAdminArea();
            }
        }
        catch (IOException ignored)
        {
        }
    }

    public final void onProviderDisabled(String provider)
    {
    }

    public final void onProviderEnabled(String provider)
    {
    }

    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
}
