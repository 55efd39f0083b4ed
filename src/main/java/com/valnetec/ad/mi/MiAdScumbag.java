package com.valnetec.ad.mi;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.builder.InterstitialAdType;
import com.valnetec.ad.core.context.AdScumbag;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.StringUtils;

import java.util.Map;

/**
 * Ad suppression from the "scumbag" config of the builder and of the event: day_limit (shows a
 * day) and min_interval (seconds between shows), counted per builder (per attention_id where the
 * builder has one, so builders that share it share the counts) and per event; interstitials
 * also keep the builder's interstitial_interval (seconds since the last interstitial shown).
 * A missing or 0 value sets no limit.
 */
public class MiAdScumbag extends AdScumbag {
    private static final Class LOG = MiAdScumbag.class;
    private static final String INTERSTITIAL_ID = "scumbag_interstitial";

    private static String builderId(AdCoCoBuilder builder) {
        String attentionId = builder.getAttentionId();
        // Builders with the same attention id share one key and so share counts. Without an
        // attention id, the bid keeps the counts separate per builder.
        return "scumbag_builder_" + (StringUtils.isEmpty(attentionId) ? builder.getBid() : attentionId);
    }

    private static String eventId(PageAdEvent event) {
        return "scumbag_event_" + event.getName();
    }

    @Override
    public boolean isLove(PageAdEvent event, AdCoCoBuilder builder) {
        // Both the builder's limits and the event's limits must pass. The event is not checked
        // once the builder refuses.
        return allow(builder.getScumbagConfig(), builderId(builder))
                && allow(event.getScumbagConfig(), eventId(event));
    }

    @Override
    public boolean showInterstitialHandler(PageAdEvent event, AdCoCoBuilder builder) {
        // One key covers every interstitial builder, so the interval runs from the last
        // interstitial shown by any of them.
        return intervalPassed(INTERSTITIAL_ID, AdConfig.longValue(builder.getScumbagConfig(), "interstitial_interval", 0L));
    }

    @Override
    public void addMissTouch(PageAdEvent event, AdCoCoBuilder builder) {
        // Every show counts for the builder and for the event; only InterstitialAdType builders
        // update the interstitial time.
        AdActionRecordUtils.record(builderId(builder));
        AdActionRecordUtils.record(eventId(event));
        if (builder instanceof InterstitialAdType) {
            AdActionRecordUtils.recordTime(INTERSTITIAL_ID);
        }
    }

    private boolean allow(Map<String, String> config, String recordId) {
        // A null config reads as 0 here, so there is no day limit.
        int dayLimit = AdConfig.intValue(config, "day_limit", 0);
        // With day_limit 3, a show is refused once today's count has reached 3, so the fourth show
        // is refused.
        if (dayLimit > 0 && AdActionRecordUtils.getTodayAttentionCount(recordId) >= dayLimit) {
            AdLog.d(LOG, recordId + " reached day_limit " + dayLimit);
            return false;
        }
        return intervalPassed(recordId, AdConfig.longValue(config, "min_interval", 0L));
    }

    private boolean intervalPassed(String recordId, long seconds) {
        // Seconds are turned into ms. With min_interval 60, shows are refused until 60000 ms after
        // the recorded time.
        if (System.currentTimeMillis() - AdActionRecordUtils.getPreAttentionTime(recordId) < seconds * 1000) {
            AdLog.d(LOG, recordId + " inside " + seconds + "s of the last show");
            return false;
        }
        return true;
    }
}
