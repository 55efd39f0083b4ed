/*
 * Drives AdEventManager with page events built here and counts shows in the static
 * TalkingDataSDK.events list. A show is logged as show_ plus the event name, the decorator name
 * and the bid. Before each test, gameUp gives consent, inits the ad platform, sets up the game's
 * main activity and loads five builders. Each test then registers its events with configPageEvent
 * and fires them with handlerAd.
 */
package com.valnetec.ad.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.AdEventManager;
import com.valnetec.ad.core.bean.PageAdConfig;
import com.valnetec.ad.core.bean.PageAdEvent;
import com.valnetec.ad.core.context.AdAppContextInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import demo.MainActivity;

/**
 * The Xiaomi decorators and the scumbag, on the game's screen with the ad SDK up; shows are
 * counted from the "show_" analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class MiEventsTest {

    @Before
    public void gameUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AdAppContextInterface.appConfig.put("zs_version", "1");
        AdAppContextInterface.appConfig.put("tdAppId", "test_td");
        AdCoCoManager.userAgree(RuntimeEnvironment.getApplication());
        AdCoCoManager.getAdCoCoFactory().platformInit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only these five bids are loaded; each first gets an empty scumbag config, and the tests
        // set their own limits on top.
        for (String bid : new String[]{"200", "250", "300", "311", "320"}) {
            AdCoCoManager.getAdCoCoBuilder(bid).setScumbagConfig(new HashMap<String, String>());
            AdCoCoManager.getAdCoCoBuilder(bid).load();
        }
    }

    /**
     * Pairs alternate arguments as key and value: map("day_limit", "2") gives {day_limit=2}. An
     * odd count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Registers the event before returning it. The daily test sets a scumbag config on the
     * returned object afterwards and still expects its day limit to hold.
     */
    private static PageAdEvent event(String name, String decorator, String... config) {
        PageAdEvent event = new PageAdEvent();
        event.setName(name);
        PageAdConfig pageConf = new PageAdConfig();
        pageConf.setName(decorator);
        pageConf.getConfig().putAll(map(config));
        event.setDecorators(Arrays.asList(pageConf));
        AdEventManager.configPageEvent(event);
        return event;
    }

    private static void handlerAd(String name) {
        AdEventManager.handlerAd(name);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shows(String tag) {
        // The list only grows, so counts add up over all calls in one test.
        return Collections.frequency(TalkingDataSDK.events, "show_" + tag);
    }

    @Test
    public void bannerShowsTheFirstReadyBannerAndHidesItOnExit() {
        // 210 is not among the bids loaded in gameUp, so the first ready bid in the show order is
        // expected to be 200.
        event("home", "banner", "show", "210,200");
        handlerAd("home");
        assertEquals(0, shows("home_banner_210"));
        assertEquals(1, shows("home_banner_200"));
        handlerAd("play");
        assertTrue(TalkingDataSDK.events.contains("close_home_banner_200"));
    }

    @Test
    public void interstitialOrEggTakesTheEggAtItsRate() {
        // With egg_rate 100 the egg bid 311 is expected, and with 0 the show bid 300, so both
        // picks are fixed.
        event("egg", "interstitialOrEgg", "show", "300", "egg", "311", "egg_rate", "100");
        event("noEgg", "interstitialOrEgg", "show", "300", "egg", "311", "egg_rate", "0");
        handlerAd("egg");
        handlerAd("noEgg");
        assertEquals(1, shows("egg_interstitialOrEgg_311"));
        assertEquals(0, shows("egg_interstitialOrEgg_300"));
        assertEquals(1, shows("noEgg_interstitialOrEgg_300"));
        assertEquals(0, shows("noEgg_interstitialOrEgg_311"));
    }

    @Test
    public void scumbagRefusesPastItsLimitsAndLetsTheNextThroughOnceAllowed() throws Exception {
        event("daily", "default", "show", "300").setScumbagConfig(map("day_limit", "2"));
        event("tpl", "default", "hide", "250", "show", "250");
        AdCoCoManager.getAdCoCoBuilder("250").setScumbagConfig(map("min_interval", "1"));
        // 300 shares 250's attention id: its shows count for 250's min_interval too
        AdCoCoManager.getAdCoCoBuilder("250").setAttentionId("att_300_250");
        AdCoCoManager.getAdCoCoBuilder("300").setAttentionId("att_300_250");
        event("video", "default", "show", "320");
        AdCoCoManager.getAdCoCoBuilder("320").setScumbagConfig(map("interstitial_interval", "1"));
        // Round by round: daily shows 300 in rounds one and two and is refused in round three by
        // its limit of 2. tpl is refused every time because 300, under the same attention id,
        // showed less than a second before. video is then refused by its interstitial interval.
        for (int i = 0; i < 3; i++) {
            handlerAd("daily");
            handlerAd("tpl");
        }
        // the interstitial of "daily" was just shown
        handlerAd("video");
        assertEquals(2, shows("daily_default_300"));
        assertEquals(0, shows("tpl_default_250"));
        assertEquals(0, shows("video_default_320"));

        // Past one second, daily stays at 2 because its day limit is used up, while tpl and video
        // now show once each.
        Thread.sleep(1100);
        handlerAd("daily");
        handlerAd("tpl");
        handlerAd("video");
        assertEquals(2, shows("daily_default_300"));
        assertEquals(1, shows("tpl_default_250"));
        assertEquals(1, shows("video_default_320"));
    }
}
