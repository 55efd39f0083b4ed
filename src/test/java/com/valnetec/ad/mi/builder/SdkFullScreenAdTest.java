/*
 * Drives the interstitial of bid 300 and the reward video of bid 400 through the Xiaomi SDK
 * classes. The test sets their static fields to choose a load error, a click, a skip or a play
 * error. The interstitial must report show, click and close under its tag. Each reward video show
 * must send one script to the game through the Cocos bridge.
 */
package com.valnetec.ad.mi.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.valnetec.ad.core.AdCoCoBuilder;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SdkFullScreenAdTest {

    @Test
    public void interstitialReportsItsTagAndRewardVideoAnswersTheGame() {
        AdAppContextInterface.appConfig.put("tdAppId", "td");
        AdCoCoManager.userAgree(Robolectric.buildActivity(MainActivity.class).setup().get());
        AdCoCoManager.getAdCoCoFactory().platformInit();
        assertTrue(AdCoCoManager.getAdCoCoFactory().platformOk());

        AdCoCoBuilder interstitial = AdCoCoManager.getAdCoCoBuilder("300");
        MMAdFullScreenInterstitial.loadError = new MMAdError(-1, "no fill");
        interstitial.load();
        assertFalse(interstitial.ready());
        // loadError is static, so it is reset before the load that must succeed.
        MMAdFullScreenInterstitial.loadError = null;
        interstitial.load();
        assertTrue(interstitial.ready());
        interstitial.setAdTag("t300");
        MMFullScreenInterstitialAd.click = true;
        interstitial.showLogic();
        idle();
        // Compared in full and in order: the click falls between show and close.
        assertEquals(Arrays.asList("show_t300", "click_t300", "close_t300"), TalkingDataSDK.events);

        // reward, then a skip, then a play error
        AdCoCoBuilder reward = AdCoCoManager.getAdCoCoBuilder("400");
        List<String> js = Cocos2dxJavascriptJavaBridge.scripts;
        reward.load();
        reward.showLogic();
        idle();
        assertEquals("JsRewardVideoCallBack.success()", js.get(js.size() - 1));
        // skip and playError are never reset, so the third show has both set, and the test then
        // expects the play error's fail callback.
        MMRewardVideoAd.skip = true;
        reward.load();
        reward.showLogic();
        idle();
        assertEquals("JsRewardVideoCallBack.fail(\"onAdVideoSkipped\")", js.get(js.size() - 1));
        MMRewardVideoAd.playError = new MMAdError(-2, "play");
        reward.load();
        reward.showLogic();
        idle();
        assertEquals("JsRewardVideoCallBack.fail(\"onAdError\")", js.get(js.size() - 1));
        // Each of the three shows adds exactly one script, so the loads add none.
        assertEquals(3, js.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
