// Stand-in for Xiaomi's ad SDK (an ad service, not rebuilt): a loaded reward video. showAd reports
// the ad shown, then, once the main looper runs on (the video plays), the reward, the video complete
// and closed. A test may set skip to have the video
// skipped instead of rewarded, or playError to have the play fail.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public static boolean skip = false;
    public static MMAdError playError;
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (playError != null) {
            listener.onAdError(this, playError);
            return;
        }
        listener.onAdShown(this);
        final MMRewardVideoAd ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (skip) {
                    listener.onAdVideoSkipped(ad);
                } else {
                    listener.onAdReward(ad, new MMAdReward());
                    listener.onAdVideoComplete(ad);
                }
                listener.onAdClosed(ad);
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
