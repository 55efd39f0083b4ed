/*
 * Holds the core library version string and the config endpoint as constants.
 */
package com.valnetec.ad.core;

public class AdApi {
    public final static String VERSION = "1.0.0.8";

    public final static String API_GATE = "https://api.example/v1/game/config";
}
