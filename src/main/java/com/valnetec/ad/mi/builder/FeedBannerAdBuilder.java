package com.valnetec.ad.mi.builder;

import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.ad.mi.R;

/**
 * A feed ad drawn into the project's banner layout at the bottom of the screen; the variants only
 * change the layout.
 */
public class FeedBannerAdBuilder extends BaseFeedAdBuilder {
    /**
     * Subclasses replace this in an instance initializer; getView reads it at call time, so the
     * subclass layout is used.
     */
    protected int layoutId = R.layout.coco_feed_banner;

    @Override
    public View getView() {
        // Inflated against the container so the layout's own gravity and size are kept.
        return LayoutInflater.from(activity).inflate(layoutId, mContainer, false);
    }

    /**
     * Each variant returns its own bid, and builders are looked up by that bid.
     */
    @Override
    public String setBid() {
        return "210";
    }

    @Override
    public void defaultSet() {

    }
}
