/*
 * Keeps at most one banner on screen. Each entry first hides the banner it showed before. It then
 * walks the builders named by the "show" config in order, shows the first ready one and remembers
 * it so exit can hide it.
 */
package com.valnetec.ad.mi.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.decorator.AbstractAdDecorator;
import com.valnetec.ad.core.utils.AdLog;

import java.util.List;
import java.util.Map;

/**
 * Shows the first ready banner of "show"; exit hides the one it showed.
 */
public class BannerDecorator extends AbstractAdDecorator {
    private AdCoCoBuilder showing;

    @Override
    public String getName() {
        return "banner";
    }

    @Override
    public void defaultsSet() {
    }

    @Override
    public void entryLogic(Map<String, String> configMap, PageAdEvent event) {
        // Hiding first means a repeated entry never leaves two banners, and showing stays null
        // when nothing is ready.
        exitLogic();
        List<AdCoCoBuilder> shows = getAdCoCoBuilder(configMap.get("show"));
        // A null list leaves no banner shown.
        if (shows == null) {
            return;
        }
        for (AdCoCoBuilder b : shows) {
            if (b.ready()) {
                showing = b;
                builderShow(event, b);
                return;
            }
            // Builders that are not ready are logged and skipped.
            AdLog.d(LOG, b.getBid() + " not ready");
        }
    }

    @Override
    public void exitLogic() {
        if (showing != null) {
            showing.hideLogic();
            showing = null;
        }
    }
}
