// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the SDK start, which reports success;
// a test may set initErrorCode to a non-zero code to have it report onFailed(code) instead.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static int initErrorCode = 0;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        if (initErrorCode != 0) {
            listener.onFailed(initErrorCode);
        } else {
            listener.onSuccess();
        }
    }
}
