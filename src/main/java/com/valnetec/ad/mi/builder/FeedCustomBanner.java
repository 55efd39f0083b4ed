package com.valnetec.ad.mi.builder;

import com.valnetec.ad.mi.R;

/**
 * A feed banner in the project's custom layout: a wide image with the title under it.
 */
public class FeedCustomBanner extends FeedBannerAdBuilder {
    {
        // Runs after the parent's field initializer, so this layout wins.
        layoutId = R.layout.coco_feed_custom_banner;
    }

    @Override
    public String setBid() {
        // Needs a bid of its own, apart from the parent's 210.
        return "230";
    }
}
