package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.z;

/**
 * Stand-in for Google Places' PlaceBuffer, under its shortened name: b() status, b(int) get,
 * a() release.
 */
public interface e extends z {
    Status b();

    d b(int index);

    void a();
}
