package com.valnetec.ad.core.context;

import android.app.Activity;

import com.valnetec.common.FastInvoke;

import java.util.HashMap;

/**
 * The platform's hooks into the app's life, and the state shared by the ad layer.
 */
public abstract class AdAppContextInterface {
    /**
     * The app config from the server ("config" of the ad config).
     */
    public static HashMap<String, String> appConfig = new HashMap<>();
    /**
     * 0 no config yet, 2 from the cache, 3 from the server, 4 from a local file.
     */
    public static int configInit = 0;
    public static boolean isFront = false;

    private AdScumbag adScumbag;

    /**
     * The instance is created by initAdScumbag on first use and then reused. If initAdScumbag
     * returns null, it is asked again on the next call.
     */
    public AdScumbag getAdScumbag() {
        if (adScumbag == null) {
            adScumbag = initAdScumbag();
        }
        return adScumbag;
    }

    public abstract void showSplashActivity(Activity activity);

    public abstract void setHotRunSplashAdInterval(FastInvoke adFastRunAction);

    public abstract void onMainActivityCreate(Activity activity);

    public abstract void onMainActivityBackground(Activity activity);

    public abstract void onMainActivityFront(Activity activity);

    public abstract void clickPrivacyAgreement(Activity activity);

    public abstract AdScumbag initAdScumbag();

    public abstract String getRewardVideoBuilderID();
}
