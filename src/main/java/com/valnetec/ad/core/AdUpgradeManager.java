package com.valnetec.ad.core;

import com.valnetec.ad.core.utils.AdLog;

/**
 * Plugin upgrades: no plugin source is set up, so there is nothing to load.
 */
public class AdUpgradeManager {

    public static void loadPlugin() {
        AdLog.d(AdUpgradeManager.class, "no plugin to load");
    }
}
