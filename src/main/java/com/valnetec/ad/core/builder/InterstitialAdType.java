package com.valnetec.ad.core.builder;

/**
 * Marks the interstitial builders, which the scumbag checks once more before a show.
 */
public interface InterstitialAdType {
}
