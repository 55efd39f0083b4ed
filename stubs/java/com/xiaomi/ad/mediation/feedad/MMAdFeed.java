// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): the native feed ad loader. load() hands
// one MMFeedAd to the listener at once.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public MMAdFeed(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd()));
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
