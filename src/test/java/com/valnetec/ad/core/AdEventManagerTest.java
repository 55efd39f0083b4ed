/*
 * Checks how events run their decorators. The event helper registers a PageAdEvent with a single
 * decorator and its config pairs. tag reads a builder's adTagId, which the asserts use as the mark
 * of a show, in the form event_decorator_bid. clearTags blanks every mark so later asserts only
 * see new shows. Each test starts with the main activity set up and zs_version 1.
 */
package com.valnetec.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnetec.ad.core.bean.PageAdConfig;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.utils.AdActionRecordUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdEventManagerTest {

    @Before
    public void mainActivity() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AdAppContextInterface.appConfig.put("zs_version", "1");
    }

    /**
     * config must come as key, value pairs; with an odd count the last key reads past the array
     * and throws.
     */
    private static void event(String name, String attentionId, String notice, String decorator, String... config) {
        PageAdEvent event = new PageAdEvent();
        event.setName(name);
        event.setAttentionId(attentionId);
        event.setHandlerNotice(notice);
        PageAdConfig pageConf = new PageAdConfig();
        pageConf.setName(decorator);
        for (int i = 0; i < config.length; i += 2) {
            pageConf.getConfig().put(config[i], config[i + 1]);
        }
        event.setDecorators(Arrays.asList(pageConf));
        AdEventManager.configPageEvent(event);
    }

    private static String tag(String bid) {
        return AdCoCoManager.getAdCoCoBuilder(bid).adTagId;
    }

    /**
     * Blanked so an assert only sees shows made after this point.
     */
    private static void clearTags() {
        for (AdCoCoBuilder b : AdCoCoFactory.adCoCoBuilderMap.values()) {
            b.adTagId = "";
        }
    }

    @Test
    public void eventRunsItsDecoratorsAndThePreviousOneExits() {
        event("loop", null, null, "loopShow", "show", "200,250", "loop_time", "1000");
        event("start", "att_start", "level_start", "default", "show", "300");

        AdEventManager.handlerAd("loop");
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle only the first builder of the loop list has shown; 1000 later, at
        // loop_time, the second one has.
        assertEquals("loop_loopShow_200", tag("200"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("loop_loopShow_250", tag("250"));

        AdEventManager.handlerAd("start");
        assertEquals("start_default_300", tag("300"));
        // The event's handler notice reaches the JS bridge as a handlerNotice call with the notice
        // quoted.
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.contains("JsRewardVideoCallBack.handlerNotice(\"level_start\")"));
        AdEventManager.handlerAd("start");
        // Each handlerAd of "start" counts toward att_start: two calls give 2 in total and 2
        // today, and a last time is recorded.
        assertEquals(2, AdActionRecordUtils.getAttentionCount("att_start"));
        assertEquals(2, AdActionRecordUtils.getAttentionEntity("att_start").todayAttentionCount);
        assertTrue(AdActionRecordUtils.getPreAttentionTime("att_start") > 0);

        // the loop stopped when "start" came
        clearTags();
        // 3000 spans three loop_time periods, yet no tag appears, so the loop ended when "start"
        // ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("", tag("200") + tag("250"));

        // zs_version 0: no decorator acts, the event is still counted
        AdAppContextInterface.appConfig.put("zs_version", "0");
        AdEventManager.handlerAd("start");
        assertEquals("", tag("300"));
        // The third call is counted although nothing was shown.
        assertEquals(3, AdActionRecordUtils.getAttentionCount("att_start"));
    }

    @Test
    public void abShowKeepsItsGapAndTakesTheVideoEveryOtherTime() {
        // One video per normal show and a gap of one trigger give the pattern show, skip, video,
        // skip.
        event("ab", "att_ab", null, "abShow", "show", "300,320",
                "zs_video_num", "1", "zs_full_screen_gap_num", "1");
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            clearTags();
            AdEventManager.handlerAd("ab");
            shown[i] = tag("300") + "|" + tag("320");
        }
        // every second trigger is skipped; shows alternate normal, video
        assertEquals("ab_abShow_300|", shown[0]);
        assertEquals("|", shown[1]);
        assertEquals("|ab_abShow_320", shown[2]);
        assertEquals("|", shown[3]);
        // Only the two triggers that showed an ad count as executed.
        assertEquals(2, AdActionRecordUtils.getAttentionExecuteCount("att_ab"));
    }
}
