/*
 * Banner with id "200" on the mediation SDK. init makes a bottom-aligned container in
 * AdCoCoFactory.adRootView and a loader for the position id. load asks for an ad into that
 * container, and the load listener keeps the returned ad, which makes requrieLoad false. show
 * displays the ad only into an empty container. hidden destroys a shown ad, so the next hideLogic
 * or load pass fetches another. Show and click notices go to TdHelper.eventTrack with the ad tag,
 * and a click also stores the tag in AdCoCoManager.curAdTag.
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
import com.xiaomi.ad.mediation.bannerad.MMAdBanner;
import com.xiaomi.ad.mediation.bannerad.MMBannerAd;

/**
 * Banner built on the mediation SDK, shown at the bottom of the ad root view in a container of its
 * own.
 */
public class BannerAdBuilder extends AdCoCoBuilder {
    protected FrameLayout mContainer;
    protected MMAdBanner mAdBanner;
    protected MMBannerAd mBannerAd;

    private final MMAdBanner.BannerAdListener listener = new MMAdBanner.BannerAdListener() {
        @Override
        public void onBannerAdLoaded(MMBannerAd ad) {
            AdLog.d(LOG, "onBannerAdLoaded");
            // Holding an ad makes requrieLoad false, so the load loop stops asking for more.
            mBannerAd = ad;
        }

        @Override
        public void onBannerAdLoadError(MMAdError error) {
            // mBannerAd stays null after an error, so the next load pass tries again.
            AdLog.e(LOG, "onBannerAdLoadError:" + error);
        }
    };

    private final MMBannerAd.AdBannerActionListener actionListener = new MMBannerAd.AdBannerActionListener() {
        @Override
        public void onAdShow() {
            AdLog.d(LOG, "onAdShow");
            TdHelper.eventTrack("show_" + adTagId);
        }

        @Override
        public void onAdClicked() {
            AdLog.d(LOG, "onAdClicked");
            AdCoCoManager.curAdTag = adTagId;
            TdHelper.eventTrack("click_" + adTagId);
        }
    };

    @Override
    public String setBid() {
        return "200";
    }

    @Override
    public void defaultSet() {

    }

    @Override
    public boolean requrieLoad() {
        return mBannerAd == null;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // A new root view gets a new container; an ad loaded into the old one is dropped.
        mContainer = new FrameLayout(activity);
        // adRootView must exist before init, and each init adds one more container to it.
        AdCoCoFactory.adRootView.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mAdBanner = new MMAdBanner(activity, getAdPosID());
        mBannerAd = null;
    }

    @Override
    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setBannerActivity(activity);
        adConfig.setBannerContainer(mContainer);
        mAdBanner.load(adConfig, listener);
    }

    @Override
    public void show() {
        // The container holds a view only while the ad is shown.
        if (mBannerAd != null && mContainer.getChildCount() == 0) {
            mBannerAd.show(actionListener);
        }
    }

    @Override
    public void hidden() {
        // Only a shown banner is destroyed. One that was loaded but never shown is kept for a
        // later show.
        if (mContainer.getChildCount() > 0) {
            TdHelper.eventTrack("close_" + adTagId);
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }
}
