package com.valnetec.tj.td;

import android.app.Activity;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.StringUtils;

/**
 * The app's TalkingData analytics: started on the main activity's create, then takes the ad events.
 */
public class TdHelper {
    private static final Class LOG = TdHelper.class;
    public static String KEY_TD_APP_ID = "tdAppId";
    private static boolean init = false;

    /**
     * Starts once, when appConfig has an app id; the platform mark goes as the channel.
     */
    public static void initTd(Activity activity) {
        String appId = AdConfig.value(AdAppContextInterface.appConfig, KEY_TD_APP_ID, null);
        // A missing app id leaves events dropped until a later call finds one.
        if (init || StringUtils.isEmpty(appId)) {
            AdLog.d(LOG, "td not started,init:" + init + ",appId:" + appId);
            return;
        }
        // The application context goes to the SDK, so the activity itself is not passed on.
        TalkingDataSDK.init(activity.getApplicationContext(), appId, AdCoCoManager.platformMark);
        init = true;
    }

    /**
     * Events before initTd are logged and dropped.
     */
    public static void eventTrack(String eventName) {
        // Ad show, click and close events before initTd are lost, not queued.
        if (!init) {
            AdLog.d(LOG, "td not started,event dropped:" + eventName);
            return;
        }
        TalkingDataSDK.onEvent(eventName);
    }
}
