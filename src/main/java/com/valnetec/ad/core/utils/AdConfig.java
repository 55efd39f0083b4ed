/*
 * Every reader goes through value, which treats a null map, a missing key and an empty text alike
 * as absent. The typed readers trim the text and convert it, returning the default when conversion
 * fails.
 */
package com.valnetec.ad.core.utils;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.common.StringUtils;

import java.util.Map;

/**
 * Typed reads of text config values; a missing or unreadable value gives the default.
 */
public class AdConfig {

    public static String value(Map<String, String> config, String key, String defaultValue) {
        String v = config == null ? null : config.get(key);
        return StringUtils.isEmpty(v) ? defaultValue : v;
    }

    public static boolean booleanValue(Map<String, String> config, String key, boolean defaultValue) {
        String v = value(config, key, "").trim();
        // Accepts true or false in any case, and 1 or 0. Anything else, for example "yes", gives
        // the default.
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return defaultValue;
    }

    public static boolean booleanValue(AdCoCoBuilder builder, String key, boolean defaultValue) {
        return builder == null ? defaultValue : booleanValue(builder.config, key, defaultValue);
    }

    public static int intValue(Map<String, String> config, String key, int defaultValue) {
        try {
            // An absent value throws here and so reaches the default. " 42 " reads as 42 after the
            // trim. A value beyond int range, such as "3000000000", also throws and gives the
            // default.
            return Integer.parseInt(value(config, key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long longValue(Map<String, String> config, String key, long defaultValue) {
        try {
            return Long.parseLong(value(config, key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
