/*
 * Base of every ad builder. The constructor fixes the id through setBid and fills defaults through
 * defaultSet, init hands over the activity, and the subclass supplies load, show, hidden and
 * requrieLoad. Text settings live in config and are read through getConfigValue and getAdPosID.
 * Callers go through showLogic and hideLogic, which run on the main thread. After hiding, the hide
 * path loads a fresh ad when the factory's platform is ready. ready is simply the negation of
 * requrieLoad.
 */
package com.valnetec.ad.core;

import android.app.Activity;

import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.ApkUtils;

import java.util.HashMap;

/**
 * One kind of ad: its bid, the server's config for it, and the load, show and hide of the ad.
 */
public abstract class AdCoCoBuilder {
    /**
     * The config key of the ad position id.
     */
    public static final String KEY_POS_ID = "pos_id";

    /**
     * Holds the runtime class, so log lines carry the subclass's simple name.
     */
    protected final Class LOG = getClass();
    public String bid;
    public HashMap<String, String> config = new HashMap<>();
    public Activity activity;
    public String adTagId = "";
    protected String name;
    protected String attentionId;
    protected HashMap<String, String> scumbagConfig;

    /**
     * setBid and defaultSet run here, before the subclass's own field initializers have run, so
     * overrides must not rely on the subclass's fields.
     */
    public AdCoCoBuilder() {
        bid = setBid();
        defaultSet();
    }

    /**
     * The builder's id.
     */
    public abstract String setBid();

    /**
     * Default config, set before the server's.
     */
    public abstract void defaultSet();

    public String getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getConfigValue(String name) {
        return config.get(name);
    }

    public String getAdPosID() {
        return config.get(KEY_POS_ID);
    }

    public void setAdTag(String adTagId) {
        this.adTagId = adTagId;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * An ad is loaded and can be shown.
     */
    public boolean ready() {
        return !requrieLoad();
    }

    public abstract boolean requrieLoad();

    public abstract void load();

    public abstract void show();

    public abstract void hidden();

    public void showLogic() {
        // show always runs on the main thread, posted there from whatever thread calls showLogic.
        ApkUtils.runMainThread(new ApkUtils.RunMain() {
            @Override
            public void run() {
                AdLog.d(LOG, "show " + bid + ",tag=" + adTagId);
                show();
            }
        });
    }

    /**
     * Hides the ad, then loads the next one.
     */
    public void hideLogic() {
        ApkUtils.runMainThread(new ApkUtils.RunMain() {
            @Override
            public void run() {
                AdLog.d(LOG, "hide " + bid);
                hidden();
                AdCoCoFactory factory = AdCoCoManager.getAdCoCoFactory();
                // Reloads only when init has supplied an activity, the factory exists and reports
                // platformOk, and requrieLoad says no ad is held. For example, a banner hidden
                // after showing has cleared its ad, so it loads again here.
                if (activity != null && factory != null && factory.platformOk() && requrieLoad()) {
                    load();
                }
            }
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{bid=" + bid + ", name=" + name + ", config=" + config + "}";
    }
}
