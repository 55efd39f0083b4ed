package com.valnetec.ad.core.utils;

import android.util.Log;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.common.ApkUtils;

/**
 * Debug lines are written in a debug build, or when the server config turns them on; errors always.
 */
public class AdLog {
    /**
     * Tags are this prefix plus the class's simple name, for example "coco-AdLoadThread".
     */
    private static final String TAG = "coco-";
    public static final String KEY_DEBUG_LOG = "debug_log_switch";
    private static boolean serverDebug = false;

    public static void d(Class clazz, String msg) {
        d(clazz.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf writes "null" for a null message instead of throwing.
        if (ApkUtils.debug || serverDebug) {
            Log.d(TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(Class clazz, String msg) {
        Log.e(TAG + clazz.getSimpleName(), String.valueOf(msg));
    }

    /**
     * Only in a debug build, whatever the server says.
     */
    public static void dd(Class clazz, String msg) {
        if (ApkUtils.debug) {
            Log.d(TAG + clazz.getSimpleName(), String.valueOf(msg));
        }
    }

    public static void initServerDebugConfig() {
        // The switch is read only here; later changes to appConfig take effect when this is called
        // again.
        serverDebug = AdConfig.booleanValue(AdAppContextInterface.appConfig, KEY_DEBUG_LOG, false);
    }
}
