// Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): only the member this
// project calls; init prints the app key and keeps it in appKey for a run or a test to read.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String appKey;

    public static void init(Context context, String appKey, String channel) {
        // This stub only keeps the key; Umeng's init starts its SDK.
        UMConfigure.appKey = appKey;
        System.out.println("Umeng init " + appKey + "," + channel);
    }
}
