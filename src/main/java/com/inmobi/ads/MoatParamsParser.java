/*
 * Turns JSON from an ad response into plain maps for Moat viewability tracking. parseMoatParams
 * copies the settings of the first tracker with a "moat" key into a map. buildKeyedMap flattens
 * two JSON arrays into numbered keys. Parse failures are logged and reported, not thrown.
 */
package com.inmobi.ads;

import com.inmobi.commons.core.reporting.ErrorEvent;
import com.inmobi.commons.core.reporting.ErrorReporter;
import com.inmobi.commons.core.utilities.LogLevel;
import com.inmobi.commons.core.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers to build and parse the Moat viewability tracking params
 */
final class MoatParamsParser {

    /**
     * Keys are a prefix plus a 1-based index: with prefixes "v" and "d", vars ["a","b"] and data
     * ["x"], the map is v1=a, v2=b, d1=x. If both prefixes are equal, data values overwrite var
     * values at the same index.
     */
    static HashMap buildKeyedMap(final String varPrefix, final String dataPrefix, final JSONArray vars, final JSONArray data) {
        HashMap keyedMap = new HashMap();
        try {
            // get the variable names
            if (vars != null) {
                final int varsSize = vars.length();
                for (int i = 0; i < varsSize; i++) {
                    keyedMap.put(varPrefix + (i + 1), vars.getString(i));
                }
            }

            // get the variable data
            if (data != null) {
                final int dataSize = data.length();
                for (int i = 0; i < dataSize; i++) {
                    keyedMap.put(dataPrefix + (i + 1), data.getString(i));
                }
            }
        } catch (Exception e) {
            final String tag = AdPlacement.TAG;
            Logger.log(LogLevel.ERROR, "Exception while parsing map details for Moat : " + e.getMessage());
            ErrorReporter.getInstance().report(new ErrorEvent(e));
        }
        return keyedMap;
    }

    static Map parseMoatParams(final JSONArray tracker) {
        // Stays null when no tracker has a moat key, so callers get null both when there is no
        // Moat config and after a parse error.
        Map moatParams = null;
        JSONObject moatParamsJson = null;
        try {
            final int trackersSize = tracker.length();
            for (int i = 0; i < trackersSize; i++) {
                JSONObject t = tracker.getJSONObject(i);
                if (t.has("moat")) {
                    // Only the first tracker with a moat entry is used; later ones are ignored.
                    moatParamsJson = t.getJSONObject("moat");
                    break;
                }
            }

            if (moatParamsJson != null) {
                moatParams = new HashMap();
                // enabled is required: if it is missing or not a boolean, the JSONException makes
                // the method return null; the other keys fall back to defaults or null.
                moatParams.put("enabled", moatParamsJson.getBoolean("enabled"));
                moatParams.put("instrumentVideo", moatParamsJson.optBoolean("instrumentVideo", false));
                moatParams.put("partnerCode", moatParamsJson.optString("partnerCode", null));
                moatParams.put("clientLevels", moatParamsJson.optJSONArray("clientLevels"));
                moatParams.put("clientSlicers", moatParamsJson.optJSONArray("clientSlicers"));
            }
        } catch (JSONException e) {
            final String tag = AdPlacement.TAG;
            Logger.log(LogLevel.ERROR, "Exception while parsing MoatParams from response : " + e.getMessage());
            ErrorReporter.getInstance().report(new ErrorEvent(e));
            return null;
        }
        return moatParams;
    }
}
