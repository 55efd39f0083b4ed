/*
 * Holder for the counts kept for one attention id: the total, today's count, the executed count
 * and the time of the previous one.
 */
package com.valnetec.ad.core.context;

public class AdAttention {

    public static class AttentionEntity {
        public int attentionCount;
        public int todayAttentionCount;
        public int executeAttentionCount;
        public long preAttentionTime;

        @Override
        public String toString() {
            return "AttentionEntity{count=" + attentionCount + ", today=" + todayAttentionCount
                    + ", execute=" + executeAttentionCount + ", preTime=" + preAttentionTime + "}";
        }
    }
}
