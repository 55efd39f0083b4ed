/*
 * Connects the Xiaomi ad mediation SDK and the Xiaomi game-center platform to the AdCoCo
 * framework. It registers one builder per supported ad type and two decorators, and supplies
 * MiAppContextInterface for app hooks. platformInit() starts the ad SDK once, and only after the
 * user has agreed to the privacy terms. It starts the game-center platform once, whenever an app
 * key is present. Ad SDK start-up is asynchronous: its callback sets the ok flag, and platformOk()
 * reports that flag. Both SDKs read AdCoCoManager.context, so that context must be set before
 * platformInit() runs.
 */
package com.valnetec.ad.mi;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.mi.builder.BannerAdBuilder;
import com.valnetec.ad.mi.builder.FeedBannerAdBuilder;
import com.valnetec.ad.mi.builder.FeedBannerLitterAdBuilder;
import com.valnetec.ad.mi.builder.FeedCustomBanner;
import com.valnetec.ad.mi.builder.FeedCustomSkipBanner;
import com.valnetec.ad.mi.builder.FeedInterstitialAdBuilder;
import com.valnetec.ad.mi.builder.FeedSplashAdBuilder;
import com.valnetec.ad.mi.builder.InterstitialAdBuilder;
import com.valnetec.ad.mi.builder.RewardVideoAdBuilder;
import com.valnetec.ad.mi.builder.SplashAdBuilder;
import com.valnetec.ad.mi.builder.TemplateAdBuilder;
import com.valnetec.ad.mi.builder.VideoInterstitialAdBuilder;
import com.valnetec.ad.mi.decorator.BannerDecorator;
import com.valnetec.ad.mi.decorator.InterstitialOrEggDecorator;
import com.valnetec.common.ApkUtils;
import com.valnetec.common.StringUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAdCoCoFactory extends AdCoCoFactory {
    private static final Class LOG = MiAdCoCoFactory.class;
    public String appId;
    public String appKey;
    /**
     * Stays false until the ad SDK's onSuccess callback runs, and returns to false if onFailed
     * runs.
     */
    private boolean ok = false;
    private boolean platformInit = false;
    /**
     * Each flag is set only after its init call, so that init runs at most once for this instance.
     */
    private boolean adInit = false;

    public MiAdCoCoFactory(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        AdLog.dd(LOG, "appId:" + appId + ",appKey:" + appKey);
    }

    @Override
    public AdAppContextInterface configAdAppContextInterface() {

        return new MiAppContextInterface();
    }

    @Override
    public void registerAllAdBuilder() {
        registerAdCoCoBuilder(new SplashAdBuilder());
        registerAdCoCoBuilder(new BannerAdBuilder());
        registerAdCoCoBuilder(new InterstitialAdBuilder());
        registerAdCoCoBuilder(new VideoInterstitialAdBuilder());
        registerAdCoCoBuilder(new TemplateAdBuilder());
        registerAdCoCoBuilder(new RewardVideoAdBuilder());
        registerAdCoCoBuilder(new FeedInterstitialAdBuilder());
        registerAdCoCoBuilder(new FeedBannerAdBuilder());
        registerAdCoCoBuilder(new FeedBannerLitterAdBuilder());
        registerAdCoCoBuilder(new FeedSplashAdBuilder());
        registerAdCoCoBuilder(new FeedCustomBanner());
        registerAdCoCoBuilder(new FeedCustomSkipBanner());
    }

    private void initMiCommplatform() {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        // The listener only logs, and it logs "success" whatever code it receives. Nothing else
        // here depends on this callback.
        MiCommplatform.Init(AdCoCoManager.context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                AdLog.d(LOG, "miPlatform init success,finishInitProcess,list:" + list + ",code:" + code);
            }

            @Override
            public void onMiSplashEnd() {
                AdLog.d(LOG, "miPlatform onMiSplashEnd");
            }
        });
    }

    private void initAd() {

        boolean debug = ApkUtils.isApkInDebug(AdCoCoManager.context);
        AdLog.d(LOG, "debug:" + debug);
        AdLog.d(LOG, "begin initAd,appId:" + appId);


        MIMOAdSdkConfig miMoAdConfig = new MIMOAdSdkConfig.Builder()
                //是否处于DEBUG环境
                .setDebug(false)
                //是否是沙箱环境
                .setStaging(false)
                .build();
        // Returns before the SDK is ready, so platformOk() stays false until one of these
        // callbacks runs.
        MiMoNewSdk.init(AdCoCoManager.context, appId, ApkUtils.getAppName(AdCoCoManager.context), miMoAdConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                AdLog.d(LOG, "miAd config init success");
                ok = true;
            }

            @Override
            public void onFailed(int code) {
                AdLog.d(LOG, "miAd config init failed:" + code);
                ok = false;
            }


        });


    }

    @Override
    public synchronized void platformInit() {
        // With an empty appId, neither SDK starts and platformOk() keeps returning false.
        if (StringUtils.isNotEmpty(appId)) {

            // If the user has not yet agreed, adInit stays false, so a later call made after
            // agreement still starts the ad SDK.
            if (!adInit && AdCoCoManager.isUserAgree(AdCoCoManager.context)) {
                AdLog.d(LOG, "begin init platformInit,appId:" + appId + ",appKey:" + appKey);
                //只有同意了用户隐私协议才调
                initAd();
                adInit = true;
            }
            // The game-center start does not depend on user agreement, only on a non-empty appKey.
            if (StringUtils.isNotEmpty(appKey) && !platformInit) {
                initMiCommplatform();
                platformInit = true;
            }
        }
    }


    @Override
    public boolean platformOk() {
        // Reflects only the ad SDK result, not the game-center init.
        return this.ok;
    }

    @Override
    public void registerAdDecoratorAll() {
        // Decorators are registered separately from the builders above.
        registerAdDecorator(new BannerDecorator());
        registerAdDecorator(new InterstitialOrEggDecorator());
    }

}
