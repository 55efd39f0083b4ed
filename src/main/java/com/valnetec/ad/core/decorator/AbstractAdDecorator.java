/*
 * Serves as the base for ad decorators. The constructor sets the log tag and calls defaultsSet so
 * subclasses can seed the default config. entry gates on the app-level zs_version, merges those
 * defaults into the per-event config and hands off to entryLogic. Shared helpers resolve
 * comma-separated bids and show a builder through AdEventHandler's before and after hooks.
 */
package com.valnetec.ad.core.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>抽象广告装饰</p>
 */
public abstract class AbstractAdDecorator implements AdDecorator {

    //默认全局配置
    protected HashMap<String, String> config = new HashMap<>();
    protected Class LOG;

    public AbstractAdDecorator() {
        LOG = this.getClass();
        // defaultsSet runs before subclass field initializers, so any subclass fields it assigns
        // that have initializers are overwritten afterwards.
        defaultsSet();
    }

    public void configSet(HashMap<String, String> configObj) {
        if (configObj != null) {
            config.putAll(configObj);
        }
    }

    @Override
    public void entry(Map<String, String> conf, PageAdEvent event) {
        AdLog.d(LOG, "entry");

        /**
         * zs_version为0时，不响应广告
         */
        if (AdConfig.intValue(AdAppContextInterface.appConfig, "zs_version",  0) == 0) {
            AdLog.d(LOG, "zs_version为0,广告事件不响应");
            return;
        }

        // With a non-null conf, defaults are written into the caller's map itself, and keys it
        // already has win. A null conf passes the shared default map directly.
        Map<String, String> configMap = conf;
        if (conf == null) {
            configMap = config;
        } else {
            for (String key : config.keySet()) {
                if (!configMap.containsKey(key)) {
                    configMap.put(key, config.get(key));
                }
            }
        }
        entryLogic(configMap, event);
    }

    /**
     * 进入
     */
    public abstract void entryLogic(Map<String, String> configMap, PageAdEvent event);

    @Override
    public void exit() {
        AdLog.d(LOG, "exit");
        exitLogic();
    }

    /**
     * 退出
     */
    public abstract void exitLogic();

    /**
     * 获取广告
     */
    protected List<AdCoCoBuilder> getAdCoCoBuilder(String builders) {
        List<AdCoCoBuilder> list = null;
        if (StringUtils.isNotEmpty(builders)) {
            // For example, "b1, b2,x" trims each id and drops unknown ones such as x. The result
            // is null for empty input and may be an empty list.
            String[] ids = builders.split(",");
            list = new ArrayList<>();
            for (String id : ids) {
                AdCoCoBuilder b = AdCoCoManager.getAdCoCoBuilder(id.trim());
                if (b != null) {
                    list.add(b);
                }
            }
        }
        return list;
    }

    /**
     * 装饰器控制展示
     */
    public void builderShow(PageAdEvent event, AdCoCoBuilder builder){
        if(AdEventHandler.eventOnBuilderShowBeforeHandler(event, builder)) {
            // For event "home", decorator "abShow" and bid "b1", the tag is "home_abShow_b1". The
            // after hook runs only when the before hook allowed the show.
            String tagId = event.getName() + "_" + getName() + "_" + builder.getBid();
            AdLog.d(LOG, "广告的tagId=" + tagId);
            builder.setAdTag(tagId);
            builder.showLogic();
            AdEventHandler.eventOnBuilderShowAfterShowHandler(event, builder);
        }
    }

    /**
     * 初始化默认参数
     */
    public abstract void defaultsSet();
}
