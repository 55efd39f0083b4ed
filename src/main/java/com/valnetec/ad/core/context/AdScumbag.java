package com.valnetec.ad.core.context;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;

/**
 * Ad suppression, asked around every decorator show.
 */
public abstract class AdScumbag {

    /**
     * false refuses the show.
     */
    public abstract boolean isLove(PageAdEvent event, AdCoCoBuilder builder);

    /**
     * The extra check for interstitials; false refuses the show.
     */
    public abstract boolean showInterstitialHandler(PageAdEvent event, AdCoCoBuilder builder);

    /**
     * Records a show that happened.
     */
    public abstract void addMissTouch(PageAdEvent event, AdCoCoBuilder builder);
}
