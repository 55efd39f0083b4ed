/*
 * Wraps the mediation SDK's rewarded video in an init, load and show cycle. init creates the
 * loader, load requests an ad, the load listener keeps the result, and show plays it once and
 * drops the reference. Playback outcomes go to the shared AdCoCoManager.rewardVideoCallBack with
 * AdCoCoFactory.mainActivity: a granted reward calls success, while a playback error or skip calls
 * fail with the callback's name as the reason. Shown, clicked, closed and complete events are only
 * logged.
 */
package com.valnetec.ad.mi.builder;

import android.app.Activity;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.utils.AdLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdBuilder extends AdCoCoBuilder {
    protected MMAdRewardVideo mAdRewardVideo;
    protected MMRewardVideoAd mRewardVideoAd;

    /**
     * A failed load leaves mRewardVideoAd unchanged; with none held, requrieLoad still reports
     * that a load is needed.
     */
    private final MMAdRewardVideo.RewardVideoAdListener listener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (null != ad) {
                AdLog.d(LOG, "onRewardVideoAdLoaded");
                mRewardVideoAd = ad;
            } else {
                AdLog.d(LOG, "onRewardVideoAdLoaded: ad is null");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            AdLog.e(LOG, "onRewardVideoAdLoadError:" + error.toString());
        }
    };

    /**
     * Only onAdReward and the two failure callbacks report an outcome; onAdClosed and
     * onAdVideoComplete only log, so a close without a reward, error or skip sends neither success
     * nor fail.
     */
    private final MMRewardVideoAd.RewardVideoAdInteractionListener showListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            AdLog.d(LOG, "onAdShown");
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            AdLog.d(LOG, "onAdClicked");
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
            AdLog.e(LOG, "onAdError");
            videoFail("onAdError");
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            AdLog.d(LOG, "onAdVideoComplete");
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            AdLog.d(LOG, "onAdClosed");
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            AdLog.d(LOG, "onAdReward");
            // The reward is granted on the SDK's reward callback, not on video completion, and the
            // reward argument is not read.
            videoSuccess();
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            AdLog.d(LOG, "onAdVideoSkipped");
            // A skip counts as a failure, so the caller receives fail with the reason
            // onAdVideoSkipped.
            videoFail("onAdVideoSkipped");
        }
    };


    @Override
    public String setBid() {
        return "400";
    }

    @Override
    public void defaultSet() {

    }
    @Override
    public boolean requrieLoad() {
        return mRewardVideoAd == null;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Same rule as the interstitial builder: a new loader is created when none exists or when
        // the activity is not AdCoCoFactory.mainActivity, and onCreate runs on it before any load.
        if (mAdRewardVideo == null || activity != AdCoCoFactory.mainActivity) {
            mAdRewardVideo = new MMAdRewardVideo(activity, getAdPosID());
            mAdRewardVideo.onCreate();
        }
    }

    @Override
    public void load() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; // 是否支持deeplink

        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // Reward count and name go to the SDK with the request; nothing in this class reads them
        // back.
        adConfig.rewardCount = 5; // 激励数量
        adConfig.rewardName = "金币"; // 激励名称
        adConfig.userId = "test1234"; // 用户id
        adConfig.setRewardVideoActivity(activity); // 激励视频广告所在的activity
        mAdRewardVideo.load(adConfig, listener);
    }

    @Override
    public void show() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setInteractionListener(showListener);
            mRewardVideoAd.showAd(activity);
            // Cleared only after showAd; with nothing held, show logs an error and leaves state as
            // it is, so requrieLoad still asks for a load.
            mRewardVideoAd = null;
        }else{           
            AdLog.e(LOG, "调用失败，广告未加载成功！");
        }
    }

    /**
     * Both helpers report with AdCoCoFactory.mainActivity rather than the activity given to init,
     * and they only log an error when no callback is registered.
     */
    private void videoSuccess() {
        if (AdCoCoManager.rewardVideoCallBack != null) AdCoCoManager.rewardVideoCallBack.success(AdCoCoFactory.mainActivity);
        else AdLog.e(LOG, "激励视频未注册回调接口!请使用AdCoCoMananager.registerRewardVideoCallBack()注册回调！");
    }

    private void videoFail(String err) {
        if (AdCoCoManager.rewardVideoCallBack != null) AdCoCoManager.rewardVideoCallBack.fail(AdCoCoFactory.mainActivity, err);
        else AdLog.e(LOG, "激励视频未注册回调接口!请使用AdCoCoMananager.registerRewardVideoCallBack()注册回调！");
    }

    @Override
    public void hidden() {
    }

}
