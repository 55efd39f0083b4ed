package com.valnetec.tj;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.StringUtils;

/**
 * The app's Umeng analytics, started once after the user's consent.
 */
public class YyManager {
    private static final Class LOG = YyManager.class;
    private static boolean init = false;

    /**
     * The sdkId goes to Umeng as the channel; without an app key nothing starts.
     */
    public static synchronized void init(Context context, String sdkId, String umengAppKey) {
        // A repeat call is logged and ignored, so a new key or channel takes a new process;
        // synchronized keeps two threads from starting it twice.
        if (init || StringUtils.isEmpty(umengAppKey)) {
            AdLog.d(LOG, "umeng not started,init:" + init + ",appKey:" + umengAppKey);
            return;
        }
        UMConfigure.init(context, umengAppKey, sdkId);
        init = true;
    }
}
