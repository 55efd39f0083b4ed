package com.valnetec.ad.mi.builder;

import android.app.Activity;
import android.view.ViewGroup;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.tj.td.TdHelper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Splash ad built on the mediation SDK, which loads and shows it in one go in showSplash; its
 * config also holds splash_ad_switch and hot_run_splash_delay_time.
 */
public class SplashAdBuilder extends AdCoCoBuilder {

    @Override
    public String setBid() {
        return "100";
    }

    @Override
    public void defaultSet() {

    }

    /**
     * Shows the splash in the container and runs onEnd once when it is dismissed, skipped or
     * fails, or at once when the ad SDK is not ready.
     */
    public void showSplash(Activity activity, ViewGroup container, final Runnable onEnd) {
        AdCoCoFactory factory = AdCoCoManager.getAdCoCoFactory();
        // With no factory or a platform that is not ready, no splash can load, but the caller must
        // still go on.
        if (factory == null || !factory.platformOk()) {
            onEnd.run();
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setSplashActivity(activity);
        adConfig.setSplashContainer(container);
        new MMAdSplash(activity, getAdPosID()).load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            // Skip, dismiss and error all end the splash; the flag makes onEnd run once even when
            // more than one of them comes.
            private boolean ended = false;

            private void end() {
                if (!ended) {
                    ended = true;
                    onEnd.run();
                }
            }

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

            @Override
            public void onAdSkip() {
                AdLog.d(LOG, "onAdSkip");
                // A skip ends the splash but sends no close event, unlike a dismiss.
                end();
            }

            @Override
            public void onAdDismissed() {
                AdLog.d(LOG, "onAdDismissed");
                TdHelper.eventTrack("close_" + adTagId);
                end();
            }

            @Override
            public void onError(MMAdError error) {
                AdLog.e(LOG, "onError:" + error);
                end();
            }
        });
    }

    @Override
    public boolean requrieLoad() {
        // The SDK loads the splash only when showSplash shows it.
        return false;
    }

    /**
     * Loading and showing happen only inside showSplash, so these stay empty.
     */
    @Override
    public void load() {
    }

    @Override
    public void show() {
    }

    @Override
    public void hidden() {
    }
}
