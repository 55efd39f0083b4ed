// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the banner loader; a load hands back
// an ad at once.
package com.xiaomi.ad.mediation.bannerad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdBanner {

    public MMAdBanner(Context context, String posId) {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        // Never calls onBannerAdLoadError, unlike the SDK, whose loads can fail.
        listener.onBannerAdLoaded(new MMBannerAd(config.getContainer()));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(MMBannerAd ad);

        void onBannerAdLoadError(MMAdError error);
    }
}
