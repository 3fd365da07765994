package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Places' PlaceBuffer, the places a query returns.
 */
public interface PlaceBuffer extends Result {
    Status getStatus();

    Place get(int index);

    void release();
}
