// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the result of the SDK start.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
