/*
 * Counts events per record ID in the AdCache key-value store, which works through
 * edit()/put/commit() and getInt/getLong with a default. Each key is the record ID plus a fixed
 * suffix. The daily show key also appends a date string, so a new day reads a fresh key that
 * starts at zero. record() raises the total and today's show counts and stamps the last-show time.
 * recordExecute() raises a separate execute counter. getAttentionEntity() reads all four values
 * into one object.
 */
package com.valnetec.ad.core.utils;

import com.valnetec.ad.core.context.AdAttention;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.common.DateUtil;

/**
 * 事件监听，用来统计三种事件 today:今天 pre:前一次 count:总共次数
 * 1.事件触发并且执行统计 attention
 * 2.事件触发未执行统计 execute
 *
 * 记录事件触发并且执行的次数
 */
public class AdActionRecordUtils {
    private AdActionRecordUtils() {

    }

    /**
     * Stored keys contain this exact string, so changing it would leave counts saved earlier under
     * the old key unread.
     */
    public static final String EXECUTE_FUFFIX = "excute";
    public static final String SHOW_SUFFIX = "show";
    public static final String SHOW_TIME_SUFFIX = "showTime";

    private static String getExecuteKey(String recordId) {
        return recordId + EXECUTE_FUFFIX;
    }

    private static String getShowKey(String recordId) {
        return recordId + SHOW_SUFFIX;
    }

    private static String getTodayShowKey(String recordId) {
        // With record ID "a", the key is "ashow" followed by the current date string, so
        // yesterday's count stays under a key that is no longer read.
        return recordId + SHOW_SUFFIX + DateUtil.getYYMMdd();
    }

    private static String getPreShowTimeKey(String recordId) {
        return recordId + SHOW_TIME_SUFFIX;
    }

    public static void recordExecute(String recordId) {
        // The count is read once here for the log and again below for the write, so both show the
        // same new value only if nothing else writes in between.
        AdLog.d("事件执行统计：", "recordExecute:" + recordId + ",次数=+" + (getAttentionExecuteCount(recordId) + 1));

        String countKey = getExecuteKey(recordId);
        AdCache.get().edit()
                .putInt(countKey, getAttentionExecuteCount(recordId) + 1)
                .commit();
    }

    public static void record(String recordId) {
        AdLog.d("事件统计", "record:" + recordId + "，次数=" + (getAttentionCount(recordId) + 1));
        String countKey = getShowKey(recordId);
        String todayCountKey = getTodayShowKey(recordId);
        String preAttentionTimeKey = getPreShowTimeKey(recordId);
        // The three values are written in separate edit/commit calls, one after another, rather
        // than in one batch.
        AdCache.get().edit()
                .putInt(countKey, getAttentionCount(recordId) + 1)
                .commit();

        AdCache.get().edit()
                .putInt(todayCountKey, getTodayAttentionCount(recordId) + 1)
                .commit();
        AdCache.get().edit()
                .putLong(preAttentionTimeKey, System.currentTimeMillis())
                .commit();
    }

    /**
     * Updates only the last-show time and leaves every counter unchanged.
     */
    public static void recordTime(String recordId) {
        String preAttentionTimeKey = getPreShowTimeKey(recordId);
        AdCache.get().edit()
                .putLong(preAttentionTimeKey, System.currentTimeMillis())
                .commit();
    }

    public static int getAttentionCount(String recordId) {
        String countKey = getShowKey(recordId);
        return AdCache.get().getInt(countKey, 0);
    }

    public static int getAttentionExecuteCount(String recordId) {
        AdLog.d("获取executeTime:", "recordId = " + recordId);
        String countKey = getExecuteKey(recordId);
        return AdCache.get().getInt(countKey, 0);
    }

    public static int getTodayAttentionCount(String recordId) {
        String todayCountKey = getTodayShowKey(recordId);
        return AdCache.get().getInt(todayCountKey, 0);
    }

    public static long getPreAttentionTime(String recordId) {
        String preAttentionTimeKey = getPreShowTimeKey(recordId);
        // Returns 0 when this record has never been shown.
        return AdCache.get().getLong(preAttentionTimeKey, 0);

    }

    /**
     * Each field comes from its own cache read, so an unrecorded ID yields all zeros.
     */
    public static AdAttention.AttentionEntity getAttentionEntity(String recordId) {
        AdAttention.AttentionEntity attentionEntity = new AdAttention.AttentionEntity();
        attentionEntity.attentionCount = getAttentionCount(recordId);
        attentionEntity.todayAttentionCount = getTodayAttentionCount(recordId);
        attentionEntity.preAttentionTime = getPreAttentionTime(recordId);
        attentionEntity.executeAttentionCount = getAttentionExecuteCount(recordId);
        return attentionEntity;
    }
}
