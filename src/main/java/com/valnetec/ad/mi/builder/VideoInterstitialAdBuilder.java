package com.valnetec.ad.mi.builder;

/**
 * Video interstitial: the full-screen interstitial on a video ad position (its own pos_id).
 */
public class VideoInterstitialAdBuilder extends InterstitialAdBuilder {

    /**
     * Its own bid lets configs list it apart from its parent's.
     */
    @Override
    public String setBid() {
        return "320";
    }
}
