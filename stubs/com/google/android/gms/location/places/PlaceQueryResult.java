package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Stand-in for the PlaceBuffer a place-details query returns: the places found and whether the
 * query succeeded.
 */
public final class PlaceQueryResult implements PlaceBuffer {
    private final List<Place> places;
    private final Status status;

    PlaceQueryResult(final boolean success, List<Place> places) {
        this.places = places;
        this.status = new Status() {
            public boolean isSuccess() {
                return success;
            }

            @Override
            public String toString() {
                return success ? "Status{SUCCESS}" : "Status{NOT_FOUND}";
            }
        };
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    /**
     * Does nothing, so get still works afterwards, unlike the library's buffer, whose places may
     * not be used after release.
     */
    public void release() {
    }
}
