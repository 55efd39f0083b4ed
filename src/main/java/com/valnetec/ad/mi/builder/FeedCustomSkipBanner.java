package com.valnetec.ad.mi.builder;

import com.valnetec.ad.mi.R;

/**
 * The custom feed banner with a skip control that hides it.
 */
public class FeedCustomSkipBanner extends FeedCustomBanner {
    {
        // Runs after FeedCustomBanner's initializer, so this layout wins.
        layoutId = R.layout.coco_feed_custom_skip_banner;
    }

    @Override
    public String setBid() {
        // Needs a bid of its own, apart from the parent's 230.
        return "240";
    }
}
