/*
 * Feed banner with a smaller layout, set in an instance initializer that runs after the parent's
 * field default; it reports bid 220.
 */
package com.valnetec.ad.mi.builder;

import com.valnetec.ad.mi.R;

/**
 * A smaller feed banner.
 */
public class FeedBannerLitterAdBuilder extends FeedBannerAdBuilder {
    {
        layoutId = R.layout.coco_feed_banner_litter;
    }

    @Override
    public String setBid() {
        return "220";
    }
}
