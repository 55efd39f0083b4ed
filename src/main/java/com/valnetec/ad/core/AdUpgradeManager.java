package com.valnetec.ad.core;

import com.valnetec.ad.core.utils.AdLog;

/**
 * Plugin upgrades: no plugin source is set up, so there is nothing to load.
 */
public class AdUpgradeManager {
    private static final Class LOG = AdUpgradeManager.class;

    /**
     * This only writes a debug line and may be called at any time.
     */
    public static void loadPlugin() {
        AdLog.d(LOG, "no plugin to load");
    }
}
