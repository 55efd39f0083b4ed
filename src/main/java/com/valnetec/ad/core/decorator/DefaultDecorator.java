/*
 * Implements the "default" decorator. After an optional delay_time in milliseconds, on the main
 * thread, it hides every builder in "hide" and then passes each builder in "show" to builderShow
 * without checking readiness. defaultsSet adds nothing, so only the per-event config applies.
 */
package com.valnetec.ad.core.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.ApkUtils;

import java.util.List;
import java.util.Map;

public class DefaultDecorator extends AbstractAdDecorator {
    public static final String DEFAULT_NAME = "default";
    public static final String HIDE_AD_LIST = "hide";
    public static final String SHOW_AD_LIST = "show";

    @Override
    public String getName() {
        return DEFAULT_NAME;
    }

    @Override
    public void defaultsSet() {
    }

    @Override
    public void entryLogic(Map<String, String> configMap, PageAdEvent event) {
        AdLog.d(LOG, "default装饰器 entryLogic");
        //delay可配置
        long delay = AdConfig.longValue(configMap, "delay_time", 0L);
        if(delay>0){
            AdLog.d(LOG, "延迟" + delay + "毫秒执行！");
        }
        ApkUtils.runMainThread(new ApkUtils.RunMain() {
            @Override
            public void run() {
                // The map is read when the deferred task runs, not when entry was called.
                logic(configMap, event);
            }
        },delay);
    }

    protected void logic(Map<String, String> configMap, PageAdEvent event) {
        String sHide = configMap.get(HIDE_AD_LIST);
        String sShow = configMap.get(SHOW_AD_LIST);
        List<AdCoCoBuilder> hides = getAdCoCoBuilder(sHide);
        if (hides != null && hides.size() > 0) {
            for (AdCoCoBuilder b : hides) {
                b.hideLogic();
            }
        }
        List<AdCoCoBuilder> shows = getAdCoCoBuilder(sShow);
        if (shows != null && shows.size() > 0) {
            // Unlike abShow, every listed builder is offered for display, each one still subject
            // to the before hook.
            for (AdCoCoBuilder b : shows) {
                builderShow(event, b);
            }
        }
    }

    @Override
    public void exitLogic() {

    }
}
