/*
 * Routes named page events to ad decorators. Decorators live in a name-keyed map seeded with three
 * built-ins in init, and each event name maps to a PageAdEvent that lists decorator configs.
 * handlerAd first sets the active event, whose observer calls exit() on the previous event's
 * decorators. adLogic then calls entry() on each decorator of the new event in list order. Without
 * init the observer is not registered, so the previous event's decorators are never exited.
 */
package com.valnetec.ad.core;

import com.valnetec.ad.core.bean.PageAdConfig;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdCallBack;
import com.valnetec.ad.core.decorator.AbShowDecorator;
import com.valnetec.ad.core.decorator.AbstractAdDecorator;
import com.valnetec.ad.core.decorator.AdDecorator;
import com.valnetec.ad.core.decorator.DefaultDecorator;
import com.valnetec.ad.core.decorator.LoopShowDecorator;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.StringUtils;
import com.valnetec.common.extend.LiveData;

import java.util.HashMap;
import java.util.Map;

public class AdEventManager {
    private static final Class LOG = AdEventManager.class;

    /**
     * 即时数据
     */
    private static final LiveData<String> activeEvent = new LiveData<String>();

    /**
     * 页面事件装饰器集合
     */

    private static final Map<String, AdDecorator> eventDecoratorList = new HashMap<String, AdDecorator>();

    /**
     * 页面事件集合
     */
    private static final Map<String, PageAdEvent> events = new HashMap<String, PageAdEvent>();

    /**
     * Called by AdCoCoManager.init before the custom decorators are registered, so those can
     * replace these three by name.
     */
    protected static void init() {
        AbstractAdDecorator defaultDecorator = new DefaultDecorator();
        AdEventManager.getEventDecoratorList().put(defaultDecorator.getName(), defaultDecorator);

        AbstractAdDecorator abShowDecorator = new AbShowDecorator();
        AdEventManager.getEventDecoratorList().put(abShowDecorator.getName(), abShowDecorator);

        AbstractAdDecorator loopShowDecorator = new LoopShowDecorator();
        AdEventManager.getEventDecoratorList().put(loopShowDecorator.getName(), loopShowDecorator);

        activeEvent.observe(pageObserve);
    }

    /**
     * Receives the previous and new event names but acts only on the previous one, exiting each of
     * its configured decorators; unknown decorator names are skipped without logging.
     */
    private static final LiveData.Observe<String> pageObserve = new LiveData.Observe<String>() {
        @Override
        public void onChanged(String oldEvent, String newEvent) {
            if (StringUtils.isNotEmpty(oldEvent)) {
                PageAdEvent pageAd = events.get(oldEvent);
                if (pageAd != null && pageAd.getDecorators() != null && pageAd.getDecorators().size() > 0) {
                    for (PageAdConfig pageAdConfig : pageAd.getDecorators()) {
                        AdDecorator decorator = eventDecoratorList.get(pageAdConfig.getName());
                        if (decorator != null) {
                            decorator.exit();
                        }
                    }
                }
                AdLog.d(LOG, "上一次页面事件" + oldEvent + "已退出！");
            }
        }
    };

    /**
     * Returns the live map, so callers such as AdCoCoFactory.registerAdDecorator add to it
     * directly.
     */
    public static Map<String, AdDecorator> getEventDecoratorList() {
        return eventDecoratorList;
    }

    /**
     * An event with no PageAdEvent, or with an empty decorator list, only logs an error.
     */
    protected static void adLogic(String adEvent) {
        PageAdEvent pageAd = events.get(adEvent);
        AdLog.d(LOG, "处理页面事件:" + adEvent + "," + pageAd);
        if (pageAd != null && pageAd.getDecorators() != null && pageAd.getDecorators().size() > 0) {

            // The notice is forwarded only when the reward callback also implements AdCallBack.
            if (StringUtils.isNotEmpty(pageAd.getHandlerNotice()) && AdCoCoManager.rewardVideoCallBack != null && AdCoCoManager.rewardVideoCallBack instanceof AdCallBack) {
                ((AdCallBack) AdCoCoManager.rewardVideoCallBack).handlerNotice(pageAd.getHandlerNotice());
            }

            if (StringUtils.isNotEmpty(pageAd.getAttentionId())) {
                AdActionRecordUtils.record(pageAd.getAttentionId());
            }

            // Decorators run in list order, each with its own config and the whole event; a
            // missing name is logged and the remaining decorators still run.
            for (PageAdConfig pageAdConfig : pageAd.getDecorators()) {
                AdDecorator decorator = eventDecoratorList.get(pageAdConfig.getName());
                if (decorator != null) {
                    AdLog.d(LOG, pageAdConfig.getName() + "装饰器处理广告逻辑！" + pageAdConfig.getConfig());
                    decorator.entry(pageAdConfig.getConfig(), pageAd);
                } else {
                    AdLog.e(LOG, pageAdConfig.getName() + "装饰器不存在，请确认或联系开发人员。");
                }
            }
        } else {
            AdLog.e(LOG, adEvent + "事件未定义处理逻辑！");
        }
    }

    /**
     * 事件触发控制
     */
    public static void handlerAd(String adEvent) {
        // The active event is updated before the new event's decorators run.
        activeEvent.setValue(adEvent);
        AdEventManager.adLogic(adEvent);
    }

    /**
     * Keyed by event name, so a later config with the same name replaces the earlier one; null is
     * ignored.
     */
    public static void configPageEvent(PageAdEvent adEvent) {
        if (adEvent != null) {
            events.put(adEvent.getName(), adEvent);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public static Map<String, PageAdEvent> getEvents() {
        return events;
    }
}
