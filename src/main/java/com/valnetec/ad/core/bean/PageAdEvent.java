/*
 * Plain holder of one game event: its name, its notice text, the attention id under which its
 * shows are counted, its scumbag limits and its decorator configs. getAttentionEntity looks up the
 * recorded counts for the attention id through AdActionRecordUtils.
 */
package com.valnetec.ad.core.bean;

import com.valnetec.ad.core.context.AdAttention;
import com.valnetec.ad.core.utils.AdActionRecordUtils;
import com.valnetec.common.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * A named event of the game and the decorators that act on it.
 */
public class PageAdEvent {
    private String name;
    private String handlerNotice;
    private String attentionId;
    /**
     * Per-event limits. A null map still works with the AdConfig readers, which then return their
     * defaults.
     */
    private HashMap<String, String> scumbagConfig;
    /**
     * Each entry names a decorator and carries its config. The setter keeps the given list itself,
     * not a copy.
     */
    private List<PageAdConfig> decorators;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHandlerNotice() {
        return handlerNotice;
    }

    public void setHandlerNotice(String handlerNotice) {
        this.handlerNotice = handlerNotice;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public HashMap<String, String> getScumbagConfig() {
        return scumbagConfig;
    }

    public void setScumbagConfig(HashMap<String, String> scumbagConfig) {
        this.scumbagConfig = scumbagConfig;
    }

    public List<PageAdConfig> getDecorators() {
        return decorators;
    }

    public void setDecorators(List<PageAdConfig> decorators) {
        this.decorators = decorators;
    }

    /**
     * The recorded counts of the attention id, or null without one.
     */
    public AdAttention.AttentionEntity getAttentionEntity() {
        return StringUtils.isEmpty(attentionId) ? null : AdActionRecordUtils.getAttentionEntity(attentionId);
    }

    @Override
    public String toString() {
        return "PageAdEvent{name=" + name + ", handlerNotice=" + handlerNotice + ", attentionId=" + attentionId
                + ", scumbag=" + scumbagConfig + ", decorators=" + decorators + "}";
    }
}
