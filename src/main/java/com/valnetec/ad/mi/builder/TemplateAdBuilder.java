/*
 * Template ad that loads into a FrameLayout of its own, centered in the shared ad root view. init
 * must run before load, show or hidden, since it creates the container and the MMAdTemplate they
 * use and clears any held ad. load asks the SDK to fill the container, and the load listener keeps
 * the returned ad. requrieLoad reports true until an ad is held. show displays that ad only while
 * the container is empty. hidden, when a view is present, tracks a close and destroys the ad, so
 * the next requrieLoad asks for a new load.
 */
package com.valnetec.ad.mi.builder;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.tj.td.TdHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Template ad built on the mediation SDK, shown in the middle of the ad root view in a container
 * of its own.
 */
public class TemplateAdBuilder extends AdCoCoBuilder {
    protected FrameLayout mContainer;
    protected MMAdTemplate mAdTemplate;
    protected MMTemplateAd mTemplateAd;

    /**
     * On success the ad is kept for show; on error mTemplateAd is left unchanged, so while it is
     * null requrieLoad keeps asking for a load.
     */
    private final MMAdTemplate.TemplateAdListener listener = new MMAdTemplate.TemplateAdListener() {
        @Override
        public void onTemplateAdLoaded(MMTemplateAd ad) {
            AdLog.d(LOG, "onTemplateAdLoaded");
            mTemplateAd = ad;
        }

        @Override
        public void onTemplateAdLoadError(MMAdError error) {
            AdLog.e(LOG, "onTemplateAdLoadError:" + error);
        }
    };

    private final MMTemplateAd.TemplateAdInteractionListener interactionListener = new MMTemplateAd.TemplateAdInteractionListener() {
        @Override
        public void onAdShow() {
            AdLog.d(LOG, "onAdShow");
            TdHelper.eventTrack("show_" + adTagId);
        }

        @Override
        public void onAdClicked() {
            AdLog.d(LOG, "onAdClicked");
            // The click makes this builder's tag the current ad tag before the click is tracked.
            AdCoCoManager.curAdTag = adTagId;
            TdHelper.eventTrack("click_" + adTagId);
        }
    };

    @Override
    public String setBid() {
        return "250";
    }

    @Override
    public void defaultSet() {

    }

    @Override
    public boolean requrieLoad() {
        // True until a load succeeds, and true again after hidden destroys the ad.
        return mTemplateAd == null;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // A new root view gets a new container; an ad loaded into the old one is dropped.
        mContainer = new FrameLayout(activity);
        AdCoCoFactory.adRootView.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mAdTemplate = new MMAdTemplate(activity, getAdPosID());
        mTemplateAd = null;
    }

    @Override
    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setTemplateContainer(mContainer);
        mAdTemplate.load(adConfig, listener);
    }

    @Override
    public void show() {
        // The container holds a view only while the ad is shown.
        if (mTemplateAd != null && mContainer.getChildCount() == 0) {
            mTemplateAd.showAd(interactionListener);
        }
    }

    @Override
    public void hidden() {
        // With no view in the container no ad is on screen, so this hide tracks nothing and keeps
        // the loaded ad for a later show.
        if (mContainer.getChildCount() > 0) {
            TdHelper.eventTrack("close_" + adTagId);
            // Each loaded ad is used for one show only; clearing it makes requrieLoad true again.
            mTemplateAd.destroy();
            mTemplateAd = null;
        }
    }
}
