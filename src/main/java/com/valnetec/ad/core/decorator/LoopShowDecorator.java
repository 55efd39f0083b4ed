/*
 * On entry it posts a runnable to the main looper. Each run shows the next builder of the "show"
 * list through builderShow, then reposts itself after loop_time milliseconds. The builders
 * therefore rotate until exitLogic removes the runnable. Entering again first cancels the loop
 * that is running.
 */
package com.valnetec.ad.core.decorator;

import android.os.Handler;
import android.os.Looper;

import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.ad.core.utils.AdLog;

import java.util.List;
import java.util.Map;

/**
 * Shows the builders of "show" in turn, one every "loop_time" ms, hiding the one before, until
 * exit.
 */
public class LoopShowDecorator extends AbstractAdDecorator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable loop;

    @Override
    public String getName() {
        return "loopShow";
    }

    @Override
    public void defaultsSet() {
        config.put("loop_time", "30000");
    }

    @Override
    public void entryLogic(Map<String, String> configMap, final PageAdEvent event) {
        exitLogic();
        final List<AdCoCoBuilder> shows = getAdCoCoBuilder(configMap.get("show"));
        if (shows == null || shows.isEmpty()) {
            return;
        }
        // A missing or non-numeric value gives 30000 ms.
        final long loopTime = AdConfig.longValue(configMap, "loop_time", 30000L);
        loop = new Runnable() {
            int index = 0;

            @Override
            public void run() {
                // index counts the shows made so far. With three builders, the fourth run (index
                // 3) hides builder 2 and shows builder 0.
                if (index > 0) {
                    shows.get((index - 1) % shows.size()).hideLogic();
                }
                AdCoCoBuilder builder = shows.get(index++ % shows.size());
                AdLog.d(LOG, "loopShow:" + builder.getBid());
                builderShow(event, builder);
                handler.postDelayed(this, loopTime);
            }
        };
        handler.post(loop);
    }

    @Override
    public void exitLogic() {
        if (loop != null) {
            handler.removeCallbacks(loop);
            loop = null;
        }
    }
}
