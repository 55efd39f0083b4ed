/*
 * Follows the launcher's first start. The ad platform and Umeng must stay off until the privacy
 * agree button is clicked; after that the splash ad and the age hint image show. Four seconds of
 * main-looper time later, the splash must be finishing and must have started MainActivity. That
 * activity is then built from the intent to check that it becomes the factory's main activity and
 * holds the ad root view.
 */
package com.valnetec.ad.mi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.commonsdk.UMConfigure;
import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import demo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartAsksConsentThenTheSplashLeadsToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Put before the launcher starts, so that UMConfigure.appKey, still null before consent,
        // can be checked as set after it.
        AdAppContextInterface.appConfig.put("umengAppKey", "test_umeng");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The activity's own layout, the first child of the content frame; its first child is
        // expected to be the ad container and its last child the age hint.
        ViewGroup root = (ViewGroup) splash.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertFalse(AdCoCoManager.getAdCoCoFactory().platformOk());
        assertNull(UMConfigure.appKey);

        splash.findViewById(R.id.coco_privacy_agree).performClick();
        assertNull(splash.findViewById(R.id.coco_privacy_agree));
        assertTrue(AdCoCoManager.isUserAgree(app));
        assertTrue(AdCoCoManager.getAdCoCoFactory().platformOk());
        assertNotNull(UMConfigure.appKey);
        // the splash ad in its container, the age hint above it
        assertEquals(1, ((ViewGroup) root.getChildAt(0)).getChildCount());
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ImageView);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // idleFor moves the looper's clock forward and runs the tasks that fall due, the splash's
        // end among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(game, AdCoCoFactory.mainActivity);
        assertSame(game.findViewById(android.R.id.content), AdCoCoFactory.adRootView.getParent());
    }
}
