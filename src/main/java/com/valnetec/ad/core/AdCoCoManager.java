/*
 * Holds process-wide ad state and performs one-time setup. init checks its input, then runs the
 * factory steps in order: platform init, app context interface, ad builders, built-in event
 * decorators and custom decorators. It then registers the lifecycle callbacks and starts the
 * config loading thread. Other classes read the static fields directly, and prepareLoadAdData
 * starts the ad loading thread once per process. User consent is stored in AdCache and kept in
 * memory once true.
 */
package com.valnetec.ad.core;

import android.app.Application;
import android.content.Context;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.ad.core.context.AdRewardVideoCallBack;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.ApkUtils;

public class AdCoCoManager {

    private static final Class LOG = AdCoCoManager.class;

    /**
     * Non-null only after a successful init, which also makes later init calls return early.
     */
    private static AdCoCoFactory adCoCoFactory;

    public static Application context;

    public static String gameId;

    public static String platformMark;

    public static String sdk_id;

    public static String configVersion;

    /**
     * 激励广告回调
     */
    public static AdRewardVideoCallBack rewardVideoCallBack;

    public static AdAppContextInterface appContextInterface;

    /**
     * Holds the current ad's tag; the lifecycle callbacks track a return event for it and then
     * clear it.
     */
    public static String curAdTag = "";

    private static boolean userAgree = false;

    private static AdActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * Never reset, so the load thread is started at most once per process.
     */
    private static Thread loadAdThread;

    public static AdActionRecordUtils adActionContext;

    public static void setGameId(String platformMark, String gameId, String version) {
        AdCoCoManager.platformMark = platformMark;
        AdCoCoManager.gameId = gameId;
        AdCoCoManager.configVersion = version;
    }

    /**
     * 管理器初始化
     *
     * @param context
     * @param adCoCoFactory
     */
    public static void init(Application context, String sdk_id, AdCoCoFactory adCoCoFactory) {

        ApkUtils.isApkInDebug(context);

        // sdk_id is stored before the input check, so it is set even when init returns early.
        AdCoCoManager.sdk_id = sdk_id;
        if (adCoCoFactory == null || context == null) {
            AdLog.e(LOG, "input error,adManager init not complete!");
            return;
        }
        // A second call with valid input is logged and ignored, and the first factory is kept.
        if (AdCoCoManager.adCoCoFactory != null) {
            AdLog.d(LOG, "adManager init already complete,duplicate invoke!");
            return;
        }

        AdLog.d(LOG, "ad begin init(core_version=" + AdApi.VERSION + "):" + adCoCoFactory.getClass().getSimpleName() + ".");
        AdCoCoManager.adCoCoFactory = adCoCoFactory;
        AdCoCoManager.context = context;

        /**
         * 注册平台
         */
        adCoCoFactory.platformInit();
        registerAdAppContextInterface(adCoCoFactory.configAdAppContextInterface());

        /**
         * 注册广告渠道
         */
        AdCoCoManager.adCoCoFactory.registerAllAdBuilder();
        AdLog.d(LOG, "registerAllAdBuilder complete!" + AdCoCoFactory.adCoCoBuilderMap);


        // Built-in decorators are registered before the factory's own, so factory decorators with
        // the same name replace them.
        AdEventManager.init();

        /**
         * 注册装饰器
         */
        AdCoCoManager.adCoCoFactory.registerAdDecoratorAll();
        AdLog.d(LOG, "registerAdDecoratorAll complete!" + AdEventManager.getEventDecoratorList());

        // Registered at most once per process, since the field is never cleared.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new AdActivityLifecycleCallbacks();
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }

        AdLoadConfigThread adLoadConfigThread = new AdLoadConfigThread();
        adLoadConfigThread.start();
    }

    public static AdCoCoFactory getAdCoCoFactory() {
        return AdCoCoManager.adCoCoFactory;
    }

    public static void prepareLoadAdData() {

        if (loadAdThread == null) {
            loadAdThread = new AdLoadThread();
            loadAdThread.start();
        }
    }


    /**
     * 获取广告构造器
     *
     * @param bid
     * @return
     */
    public static AdCoCoBuilder getAdCoCoBuilder(String bid) {
        return AdCoCoFactory.adCoCoBuilderMap.get(bid);
    }


    /**
     * Returns null when no builder is registered under bid; otherwise it returns the builder's own
     * config lookup.
     */
    public static String getAdCoCoBuilderConfig(String bid, String configName) {
        AdCoCoBuilder builder = getAdCoCoBuilder(bid);
        if (builder != null) {
            return builder.getConfigValue(configName);
        }
        return null;
    }

    /**
     * 注册广告全局回调接口
     *
     * @param adCallBackInterface
     */
    public static void registerAdAppContextInterface(AdAppContextInterface adCallBackInterface) {
        appContextInterface = adCallBackInterface;
    }

    /**
     * 注册激励视频回调接口
     *
     * @param rewardVideoCallBack
     */
    public static void registerRewardVideoCallBack(AdRewardVideoCallBack rewardVideoCallBack) {
        AdCoCoManager.rewardVideoCallBack = rewardVideoCallBack;
    }

    /**
     * Only a true value stays in memory; while the flag is false, the stored value is re-read on
     * each call, so a later userAgree() is picked up.
     */
    public static boolean isUserAgree(Context context) {
        if (AdCoCoManager.userAgree) {
            return AdCoCoManager.userAgree;
        } else {
            AdCache cache = AdCache.get(context);
            AdCoCoManager.userAgree = cache.getBoolean("userAgree", false);
            return AdCoCoManager.userAgree;
        }
    }

    /**
     * Writes synchronously with commit(); the in-memory flag updates on the next isUserAgree call.
     */
    public static void userAgree(Context context) {
        AdCache cache = AdCache.get(context);
        cache.edit().putBoolean("userAgree", true).commit();
    }
}
