package com.valnetec.ad.core;

import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.ApkUtils;

import java.util.ArrayList;

/**
 * Keeps the registered builders loaded once the platform is ready, checking every few seconds.
 */
public class AdLoadThread extends Thread {
    private static final Class LOG = AdLoadThread.class;
    private static final long interval = 5000;

    public AdLoadThread() {
        // As a daemon, this loop never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // The loop ends only through an interrupt, which sleep turns into the return.
        while (true) {
            AdCoCoFactory factory = AdCoCoManager.getAdCoCoFactory();
            if (factory != null && factory.platformOk()) {
                // Loading is done on the main thread; this thread only waits 5000 ms between
                // passes.
                ApkUtils.runMainThread(new ApkUtils.RunMain() {
                    @Override
                    public void run() {
                        loadAll();
                    }
                });
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void loadAll() {
        // A copy of the values is walked, so the map may change during a pass without a
        // ConcurrentModificationException.
        for (AdCoCoBuilder builder : new ArrayList<>(AdCoCoFactory.adCoCoBuilderMap.values())) {
            // One builder's failure is logged and skipped, so the others are still loaded on this
            // pass.
            try {
                // A builder copied from the config after the root view was built has not been
                // given the activity yet.
                if (builder.activity == null && AdCoCoFactory.mainActivity != null) {
                    builder.init(AdCoCoFactory.mainActivity);
                }
                if (builder.activity != null && builder.requrieLoad()) {
                    AdLog.d(LOG, "load " + builder.getBid());
                    builder.load();
                }
            } catch (Exception e) {
                AdLog.e(LOG, "load " + builder.getBid() + " error:" + e);
            }
        }
    }
}
