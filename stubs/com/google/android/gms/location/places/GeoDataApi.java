package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Places' GeoDataApi: the details of a place are known only for the places
 * that a picker's result handed out here (PlacePicker.getPlace); any other id fails.
 */
public final class GeoDataApi {
    private final Map<String, Place> handedOut = new HashMap<String, Place>();

    /** Keeps a place that a picker's result handed out. */
    public void keep(Place place) {
        handedOut.put(place.getId(), place);
    }

    public PendingResult getPlaceById(GoogleApiClient client, String... placeIds) {
        List<Place> places = new ArrayList<Place>();
        // Finds only ids kept from a picker's result, while Places looks up any id.
        for (String id : placeIds)
            if (handedOut.containsKey(id))
                places.add(handedOut.get(id));
        return new PendingResult(new PlaceQueryResult(!places.isEmpty() && places.size() == placeIds.length, places));
    }
}
