package com.valnetec.ad.core.utils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Shared helpers for JSON maps and random numbers.
 */
public class Utils {
    private static final Random random = new Random();

    /**
     * Puts every key of the object into the map as text; other keys of the map stay.
     */
    public static void jsonToMap(Map<String, String> map, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives every value as text, so numbers and nested objects are stored as
            // their text form.
            map.put(key, json.optString(key));
        }
    }

    /**
     * 0 to n-1.
     */
    public static int randomInt(int n) {
        // n must be positive; nextInt throws IllegalArgumentException for zero or less.
        return random.nextInt(n);
    }
}
