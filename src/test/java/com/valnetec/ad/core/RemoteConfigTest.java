/*
 * Checks that the config reply of the local ConfigServer fills the static app config, the ad
 * builders and the page ad events; the server is started on port 18765 with the game files of the
 * configServerDir system property. The single test first waits for the config thread to set
 * configInit to 3 and checks the parsed values. It then clears the config and events and runs
 * AdLoadConfigThread again by hand. Last, it sets a game id the server has no file for, so the
 * reply is 404 and an error line is logged.
 */
package com.valnetec.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAppContextInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // Before the app's start, so its config thread reaches it. ConfigServer is in the default package.
        server = (HttpServer) Class.forName("ConfigServer").getMethod("start", int.class, String.class)
                .invoke(null, 18765, System.getProperty("configServerDir"));
    }

    @AfterClass
    public static void stopConfigServer() {
        // stop(0) does not wait for open exchanges, so the port is freed at once.
        server.stop(0);
    }

    @Test
    public void serverConfigFillsAppConfigBuildersAndEvents() throws Exception {
        // Polls at most 100 times 50 ms, about 5 s; if configInit never reaches 3, the assert
        // below fails with the last value seen.
        for (int i = 0; i < 100 && AdAppContextInterface.configInit != 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, AdAppContextInterface.configInit);
        assertEquals("1", AdAppContextInterface.appConfig.get("zs_version"));
        assertEquals("12+", AdAppContextInterface.appConfig.get("age_hint_age"));
        AdCoCoBuilder splash = AdCoCoManager.getAdCoCoBuilder("100");
        assertEquals("splash", splash.getName());
        assertEquals("5000", splash.getConfigValue("hot_run_splash_delay_time"));
        AdCoCoBuilder interstitial = AdCoCoManager.getAdCoCoBuilder("300");
        assertEquals("ad_300", interstitial.getAttentionId());
        assertEquals("20", interstitial.getScumbagConfig().get("day_limit"));
        // 301 is expected to share 300's builder class but to have its own bid and position id.
        AdCoCoBuilder copy = AdCoCoManager.getAdCoCoBuilder("301");
        assertEquals(interstitial.getClass(), copy.getClass());
        assertEquals("301", copy.getBid());
        assertEquals("pos_301", copy.getAdPosID());
        assertEquals("pos_300", interstitial.getAdPosID());
        Map<String, PageAdEvent> events = AdEventManager.getEvents();
        assertEquals(new HashSet<>(Arrays.asList("game_home", "game_play", "reward_video", "game_pause", "level_end",
                "level_fail")), events.keySet());
        PageAdEvent levelEnd = events.get("level_end");
        assertEquals("level_end_notice", levelEnd.getHandlerNotice());
        assertEquals("level_end", levelEnd.getAttentionId());
        assertEquals("abShow", levelEnd.getDecorators().get(0).getName());
        assertEquals("300,320", levelEnd.getDecorators().get(0).getConfig().get("show"));
        assertEquals("10", events.get("level_fail").getScumbagConfig().get("day_limit"));

        // The next start applies the saved reply, and the server's same answer is then skipped.
        AdAppContextInterface.appConfig.clear();
        events.clear();
        new AdLoadConfigThread().run();
        assertEquals(3, AdAppContextInterface.configInit);
        assertEquals("1", AdAppContextInterface.appConfig.get("zs_version"));
        assertTrue(events.containsKey("level_end"));

        // A game the server doesn't know is logged as a server error.
        AdCoCoManager.gameId = "UNKNOWN_GAME";
        new AdLoadConfigThread().run();
        assertTrue(ShadowLog.getLogsForTag("coco-AdLoadConfigThread").stream()
                .anyMatch(log -> log.msg.startsWith("服务器异常:404")));
    }
}
