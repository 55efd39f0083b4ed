/*
 * Wraps the mediation SDK's full-screen interstitial in an init, load and show cycle. init creates
 * the loader, load requests an ad with a fixed 1080 by 1920 config, and the load listener stores
 * the returned ad for show. requrieLoad reports true while no ad is held, and show drops the held
 * reference whether or not one was present, so each loaded ad is shown at most once. The
 * interaction listener sends shown, clicked and closed events through TdHelper and uses the shared
 * AdCoCoManager.curAdTag to carry a click over to the next ad shown; closing runs hideLogic.
 */
package com.valnetec.ad.mi.builder;

import android.app.Activity;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.builder.InterstitialAdType;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.tj.td.TdHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialAdBuilder extends AdCoCoBuilder implements InterstitialAdType {
    protected MMAdFullScreenInterstitial fullScreenInterstitial;
    protected MMFullScreenInterstitialAd fullScreenInterstitialAd;
    /**
     * A load error only logs and leaves fullScreenInterstitialAd unchanged; with none held,
     * requrieLoad keeps reporting that a load is needed.
     */
    private final MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            if(null != ad){
                AdLog.d(LOG,"onFullScreenInterstitialAdLoaded");
                fullScreenInterstitialAd = ad;
            }else{
                AdLog.e(LOG,"onFullScreenInterstitialAdLoaded:ad is null");
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            AdLog.e(LOG,"onFullScreenInterstitialAdLoadError:"+error.toString());
        }
    };
    private final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interactionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
            AdLog.d(LOG,"onAdShown");
            // curAdTag is set by a click and consumed here. Example: after a click on tag A, the
            // next show sends backtogame_A and then show_ with its own tag, and clearing the tag
            // makes backtogame_ fire once per click.
            if(!AdCoCoManager.curAdTag.isEmpty()){
                TdHelper.eventTrack("backtogame_"+AdCoCoManager.curAdTag);
                AdCoCoManager.curAdTag="";
            }
            TdHelper.eventTrack("show_"+adTagId);
        }

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
            AdLog.d(LOG,"onAdClicked");
            AdCoCoManager.curAdTag=adTagId;
            TdHelper.eventTrack("click_"+adTagId);
        }
        

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            AdLog.d(LOG,"onAdVideoComplete");
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
            AdLog.d(LOG,"onAdClosed："
            );
            TdHelper.eventTrack("close_"+adTagId);

            // Close is the only callback here that hands control back through hideLogic; skip,
            // render failure and video completion only log.
            hideLogic();
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            AdLog.d(LOG,"onAdVideoSkipped");
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMsg) {            
            AdLog.d(LOG,"onAdRenderFail:"+errorCode+","+errorMsg);
        }

    };

    @Override
    public String setBid() {
        return "300";
    }

    @Override
    public void defaultSet() {

    }

    @Override
    public boolean requrieLoad() {
        return fullScreenInterstitialAd == null;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // The loader is rebuilt when none exists or when init receives an activity other than
        // AdCoCoFactory.mainActivity, so it is bound to the activity passed in; repeated init on
        // the main activity reuses the existing loader.
        if (fullScreenInterstitial == null || activity != AdCoCoFactory.mainActivity) {
            fullScreenInterstitial = new MMAdFullScreenInterstitial(activity, getAdPosID());
            fullScreenInterstitial.onCreate();
        }
    }

    @Override
    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // 是否支持deeplink

        // Image and view sizes describe a portrait 1080 by 1920 area whatever the device screen
        // is.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // 设置插屏广告所在的activity
        adConfig.setInsertActivity(activity);
        // The result is delivered to listener rather than returned, and only a non-null ad is
        // stored.
        fullScreenInterstitial.load(adConfig, listener);
    }

    @Override
    public void show() {
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.setInteractionListener(interactionListener);
            fullScreenInterstitialAd.showAd(activity);
        }
        // Cleared even when nothing was held, so the next requrieLoad returns true and a new load
        // is requested before another show.
        fullScreenInterstitialAd = null;
    }

    @Override
    public void hidden() {
    }

}
