/*
 * On each entry a random draw picks either the "egg" list or the "show" list, and the first ready
 * builder of that list is shown. At most one ad shows per entry. Nothing is held between entries,
 * so exit has nothing to undo.
 */
package com.valnetec.ad.mi.decorator;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.decorator.AbstractAdDecorator;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.ad.core.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Shows the first ready builder of "show" (interstitials) or, at "egg_rate" percent, of "egg"
 * instead.
 */
public class InterstitialOrEggDecorator extends AbstractAdDecorator {

    @Override
    public String getName() {
        return "interstitialOrEgg";
    }

    @Override
    public void defaultsSet() {
    }

    @Override
    public void entryLogic(Map<String, String> configMap, PageAdEvent event) {
        // The draw is compared with egg_rate, which is given 0 as its default, so a higher rate
        // takes the egg list more often.
        boolean egg = Utils.randomInt(100) < AdConfig.intValue(configMap, "egg_rate", 0);
        List<AdCoCoBuilder> shows = getAdCoCoBuilder(configMap.get(egg ? "egg" : "show"));
        AdLog.d(LOG, "egg:" + egg + ",builders:" + shows);
        // There is no fallback to "show" when the egg list is null; the entry then shows nothing.
        if (shows == null) {
            return;
        }
        // If no builder is ready, nothing shows and nothing is logged.
        for (AdCoCoBuilder b : shows) {
            if (b.ready()) {
                builderShow(event, b);
                return;
            }
        }
    }

    @Override
    public void exitLogic() {
    }
}
