/*
 * Each test loads config without a server, either from a reply saved in AdCache or from an asset
 * file, and checks what the load applied. The saved reply is stored under the config request's
 * cache key, and building an AdLoadConfigThread already applies it. The tests cover a full reply,
 * an asset file, replies with bad entries that are skipped or cut off the rest, and a debug log
 * that follows the server switch in a build that is not debuggable.
 */
package com.valnetec.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdCache;
import com.valnetec.ad.core.http.CacheHttpListener;
import com.valnetec.ad.core.utils.AdLog;
import com.valnetec.common.ApkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * No config server runs here: the config comes from the saved reply or an asset.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {

    @Before
    public void forgetConfig() {
        // These maps are static, so without clearing them a previous test's load could satisfy the
        // asserts.
        AdAppContextInterface.appConfig.clear();
        AdEventManager.getEvents().clear();
        // 301 is removed so that finding it after a load shows that this load added it.
        AdCoCoFactory.adCoCoBuilderMap.remove("301");
    }

    /**
     * The reply is wrapped as the cache keeps it: the ad config sits under data.xm_ad_config.
     */
    private static void saveReply(String xmAdConfig) {
        AdCache.get().edit().putString(CacheHttpListener.CACHE_PREFIX + AdLoadConfigThread.METHOD,
                "{\"data\":{\"xm_ad_config\":" + xmAdConfig + "}}").commit();
    }

    @Test
    public void restartAppliesTheSavedReplyWithTheServerDown() throws Exception {
        // configServerDir must be set as a system property; Paths.get throws when it is null.
        saveReply(new String(Files.readAllBytes(Paths.get(System.getProperty("configServerDir"), "YOUR_GAME_ID.json")), "UTF-8"));
        AdLoadConfigThread thread = new AdLoadConfigThread();
        // These hold before run is called: the constructor alone applied the saved reply.
        assertEquals("1", AdAppContextInterface.appConfig.get("zs_version"));
        assertEquals("splash", AdCoCoManager.getAdCoCoBuilder("100").getName());
        assertEquals("pos_301", AdCoCoManager.getAdCoCoBuilder("301").getAdPosID());
        assertEquals("abShow", AdEventManager.getEvents().get("level_end").getDecorators().get(0).getName());
        thread.run();
        // After run, with no server present, configInit is 2.
        assertEquals(2, AdAppContextInterface.configInit);
    }

    @Test
    public void localJsonAppliesAnAssetFile() throws Exception {
        new AdLoadConfigThread().LocalJson("YOUR_GAME_ID.json");
        // An asset load leaves configInit at 4 and adds builders 400 and 301 and the game_home
        // event.
        assertEquals(4, AdAppContextInterface.configInit);
        assertEquals("12+", AdAppContextInterface.appConfig.get("age_hint_age"));
        assertEquals("pos_400", AdCoCoManager.getAdCoCoBuilder("400").getAdPosID());
        assertEquals("pos_301", AdCoCoManager.getAdCoCoBuilder("301").getAdPosID());
        assertTrue(AdEventManager.getEvents().containsKey("game_home"));
    }

    @Test
    public void badEntriesAreSkippedOrStopWhatFollows() {
        // A copy of an unknown bid is skipped; a builder without bid stops the later builders and the events.
        saveReply("{'data':{'builder':[{'bid':'901','copy':'888'},{'bid':'200','name':'b1'},{'name':'no bid'},"
                + "{'bid':'210','name':'b2'}],'events':[{'name':'e1','decorators':[]}]}}");
        // The replies use single quotes, which the config parser must accept for these asserts to
        // hold.
        new AdLoadConfigThread();
        // 901 copies the unknown 888 and is skipped; 200 takes b1; the entry without bid stops the
        // rest, so 210 never takes b2 and e1 is never added.
        assertNull(AdCoCoManager.getAdCoCoBuilder("901"));
        assertEquals("b1", AdCoCoManager.getAdCoCoBuilder("200").getName());
        assertNotEquals("b2", AdCoCoManager.getAdCoCoBuilder("210").getName());
        assertFalse(AdEventManager.getEvents().containsKey("e1"));

        // An event whose decorator has no config stops the events from there on.
        saveReply("{'data':{'events':[{'name':'e1','decorators':[{'name':'default','config':{}}]},"
                + "{'name':'e2','decorators':[{'name':'default'}]},{'name':'e3','decorators':[]}]}}");
        new AdLoadConfigThread();
        // e1 has a config, even an empty one, and is kept; e2 has none and stops the list, so the
        // valid e3 is lost too.
        assertTrue(AdEventManager.getEvents().containsKey("e1"));
        assertFalse(AdEventManager.getEvents().containsKey("e2"));
        assertFalse(AdEventManager.getEvents().containsKey("e3"));
    }

    @Test
    public void debugLogWaitsForTheServerSwitchInABuildThatIsNotDebuggable() {
        // Forces the non-debuggable state, so only the server switch can turn logging on.
        ApkUtils.debug = false;
        saveReply("{'data':{'config':{'debug_log_switch':'false'}}}");
        new AdLoadConfigThread();
        AdLog.d(LocalConfigTest.class, "off");
        saveReply("{'data':{'config':{'debug_log_switch':'true'}}}");
        // Saved but not read yet: the switch only changes on the next load.
        AdLog.d(LocalConfigTest.class, "not read yet");
        new AdLoadConfigThread();
        AdLog.d(LocalConfigTest.class, "on");
        // The log tag is "coco-" followed by the class's simple name.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("coco-LocalConfigTest");
        assertEquals(1, logs.size());
        assertEquals("on", logs.get(0).msg);
    }
}
