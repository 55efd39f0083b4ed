/*
 * Provides static hooks around showing a builder, both delegating to the AdScumbag from
 * AdCoCoManager.appContextInterface. With no context or no scumbag, every show is allowed and
 * nothing is recorded afterwards.
 */
package com.valnetec.ad.core.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.builder.InterstitialAdType;
import com.valnetec.ad.core.context.AdScumbag;
import com.valnetec.ad.core.utils.AdLog;

/**
 * 事件处理器
 */
public class AdEventHandler {
    /**
     * show之前处理，返回false表示不显示。
     */
    public static  boolean eventOnBuilderShowBeforeHandler(PageAdEvent event,AdCoCoBuilder builder) {
        AdLog.d("AdEventHandler", "eventOnBuilderShowBeforeHandler");
        boolean showFlag = true;
        //抑制检查
        AdScumbag scumbag = AdCoCoManager.appContextInterface != null ? AdCoCoManager.appContextInterface.getAdScumbag() : null;
        if (scumbag != null) {
            // isLove decides first; interstitial builders must also pass showInterstitialHandler,
            // which is consulted only when isLove allowed the show.
            showFlag = scumbag.isLove(event, builder);
            if (showFlag && builder instanceof InterstitialAdType) {
                if (!scumbag.showInterstitialHandler(event, builder)) {
                    showFlag = false;
                }
            }
        }
        return showFlag;
    }
    //show之后处理，记录missTouch
    public static void eventOnBuilderShowAfterShowHandler(PageAdEvent event,AdCoCoBuilder builder) {
        AdScumbag scumbag = AdCoCoManager.appContextInterface != null ? AdCoCoManager.appContextInterface.getAdScumbag() : null;
        if (scumbag != null) {
            // This is reached only after showLogic has run, from builderShow.
            scumbag.addMissTouch(event, builder);
        }
    }
}
